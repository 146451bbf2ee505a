/*
 * Extends a plain historical update with a flag that tells the receiver whether this batch is the
 * last one delivered for its request.
 */
package velox.api.layer1.dynamichistory.updates;

import java.util.List;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.dynamichistory.events.DynamicHistoryEvent;

@Layer1ApiPublic
public class LightweightHistoricalUpdate<T extends DynamicHistoryEvent> extends HistoricalUpdate<T> {

    public final boolean isFinalUpdate;

    public LightweightHistoricalUpdate(List<T> events, long timeFrom, long timeTo, boolean isFinalUpdate) {
        super(events, timeFrom, timeTo);
        this.isFinalUpdate = isFinalUpdate;
    }
}
