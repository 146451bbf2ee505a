package velox.api.layer1.exception;

import velox.api.layer1.annotations.Layer1ApiPublic;

/**
 * Thrown when requesting instrument not known to L1. Services should retry later
 */
@Layer1ApiPublic
public class InstrumentNotDefinedException extends RuntimeException {
    /**
     * Unchecked; the condition can be transient, so callers catch it and retry later.
     */
    public InstrumentNotDefinedException(String message) {
        super(message);
    }
}
