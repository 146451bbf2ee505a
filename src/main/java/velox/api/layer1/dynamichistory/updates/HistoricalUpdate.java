/*
 * Carries a batch of history events and the half-open nanosecond range, timeFrom inclusive and
 * timeTo exclusive, that the batch covers. The list reference is stored as given, and subclasses
 * add completion or progress markers.
 */
package velox.api.layer1.dynamichistory.updates;

import java.util.List;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.dynamichistory.events.DynamicHistoryEvent;

@Layer1ApiPublic
public class HistoricalUpdate<T extends DynamicHistoryEvent> {
    public final List<T> events;
    /**
     * Inclusive timestamp in nanoseconds.
     */
    public final long timeFrom;
    /**
     * Exclusive timestamp in nanoseconds.
     */
    public final long timeTo;

    public HistoricalUpdate(List<T> events, long timeFrom, long timeTo) {
        this.events = events;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
    }
}
