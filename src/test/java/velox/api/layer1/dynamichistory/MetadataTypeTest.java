/*
 * Checks the MetadataType tokens: each factory returns one shared instance whose toString is its
 * class name, and whose type field casts lookup results to the result class.
 */
package velox.api.layer1.dynamichistory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Optional;

import org.junit.jupiter.api.Test;

import velox.api.layer1.dynamichistory.metadata.FirstEventTime;
import velox.api.layer1.dynamichistory.metadata.MetadataType;

class MetadataTypeTest {

    @Test
    void tokensAreSingletonsNamedByTheirClass() {
        assertSame(MetadataType.firstEventTimeType(), MetadataType.firstEventTimeType());
        assertSame(MetadataType.linearMetadataType(), MetadataType.linearMetadataType());
        assertEquals("FirstEventTimeType", MetadataType.firstEventTimeType().toString());
        assertEquals("LinearMetadataType", MetadataType.linearMetadataType().toString());
    }

    @Test
    void tokensCastLookupResults() {
        // type is a Class object, so cast returns its argument unchanged when it is an instance of
        // that class and throws ClassCastException otherwise.
        var type = MetadataType.firstEventTimeType().type;
        Object found = new FirstEventTime.Found(42);
        Object notAvailable = new FirstEventTime.HistoryNotAvailable();

        assertEquals(42, ((FirstEventTime.Found) type.cast(found)).firstEventTimeNs());
        assertSame(notAvailable, type.cast(notAvailable));
        // A Long is neither a Found nor a HistoryNotAvailable, so the cast rejects it.
        assertThrows(ClassCastException.class, () -> type.cast(42L));
        // The linear metadata token's type accepts Optional.empty(), so that lookup's result is an
        // Optional.
        assertEquals(Optional.empty(), MetadataType.linearMetadataType().type.cast(Optional.empty()));
    }
}
