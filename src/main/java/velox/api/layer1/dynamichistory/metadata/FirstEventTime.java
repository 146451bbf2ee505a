package velox.api.layer1.dynamichistory.metadata;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Typed value for {@link MetadataType#firstEventTimeType()}.
 * <p>
 * Represents the first known event timestamp for the requested instrument and suffix and
 * can explicitly signal that history is unavailable.
 */
@Layer1ApiPublic
public sealed interface FirstEventTime permits FirstEventTime.Found, FirstEventTime.HistoryNotAvailable {
    /**
     * First known event timestamp in nanoseconds.
     *
     * @param firstEventTimeNs first event timestamp in nanoseconds
     */
    @Layer1ApiPublic
    record Found(long firstEventTimeNs) implements FirstEventTime {
    }

    /**
     * Marker value indicating that server-backed history is unavailable for this request.
     */
    @Layer1ApiPublic
    record HistoryNotAvailable() implements FirstEventTime {
    }
}
