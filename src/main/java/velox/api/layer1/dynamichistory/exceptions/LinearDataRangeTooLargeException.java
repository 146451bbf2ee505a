package velox.api.layer1.dynamichistory.exceptions;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Thrown when a historical request resolves to too many blocks of the requested linear-data interval
 * type. The caller must either narrow the range or pick a coarser interval.
 */
@Layer1ApiPublic
public class LinearDataRangeTooLargeException extends RuntimeException {

    private final long requestedBlocks;
    private final long maxBlocks;
    private final String interval;

    public LinearDataRangeTooLargeException(long requestedBlocks, long maxBlocks, String interval) {
        // Only the first literal is a format string, and the suffix is appended after formatting.
        // %,d groups digits by the default locale, e.g. 1234567 prints as 1,234,567 in English.
        super(("Requested range resolves to %,d blocks of interval '%s', the limit is %,d: "
                .formatted(requestedBlocks, interval, maxBlocks))
                + "request a narrower time range or a coarser interval");
        this.requestedBlocks = requestedBlocks;
        this.maxBlocks = maxBlocks;
        this.interval = interval;
    }

    public long getRequestedBlocks() {
        return requestedBlocks;
    }

    public long getMaxBlocks() {
        return maxBlocks;
    }

    public String getInterval() {
        return interval;
    }
}
