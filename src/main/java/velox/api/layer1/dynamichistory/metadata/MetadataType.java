/*
 * Typed keys for metadata lookups, where each concrete kind is a singleton reached through a
 * static factory. Its public type field gives the class that a lookup result is cast to. The
 * sealed class and private constructor limit the kinds to the two nested ones. The optional-valued
 * kind needs an unchecked cast, because Optional.class cannot express its element type.
 */
package velox.api.layer1.dynamichistory.metadata;

import com.bookmap.api.lineardata.LinearDataMetadata;

import java.util.Optional;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Typed token for metadata lookup requests.
 * <p>
 * Token identity identifies the metadata family, while type parameter drives result cast.
 *
 * @param <T> expected result type
 */
@Layer1ApiPublic
public abstract sealed class MetadataType<T> permits MetadataType.FirstEventTimeType, MetadataType.LinearMetadataType {
    public final Class<T> type;

    private MetadataType(Class<T> type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints FirstEventTimeType or LinearMetadataType, the simple name of the singleton's
        // concrete class.
        return getClass().getSimpleName();
    }

    public static FirstEventTimeType firstEventTimeType() {
        return FirstEventTimeType.INSTANCE;
    }

    public static LinearMetadataType linearMetadataType() {
        return LinearMetadataType.INSTANCE;
    }

    @Layer1ApiPublic
    public static final class FirstEventTimeType extends MetadataType<FirstEventTime> {
        private static final FirstEventTimeType INSTANCE = new FirstEventTimeType();

        private FirstEventTimeType() {
            super(FirstEventTime.class);
        }
    }

    @Layer1ApiPublic
    public static final class LinearMetadataType extends MetadataType<Optional<LinearDataMetadata>> {
        private static final LinearMetadataType INSTANCE = new LinearMetadataType();

        private LinearMetadataType() {
            super(typedOptionalClass());
        }
    }

    /**
     * The result is plain Optional.class, so a cast through it checks only that a value is an
     * Optional, not what it contains.
     */
    @SuppressWarnings("unchecked")
    private static <T> Class<Optional<T>> typedOptionalClass() {
        return (Class<Optional<T>>) (Class<?>) Optional.class;
    }
}
