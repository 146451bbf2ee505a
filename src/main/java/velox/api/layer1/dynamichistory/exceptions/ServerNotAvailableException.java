/*
 * Unchecked exception that only forwards a caller-supplied message and keeps no other state.
 */
package velox.api.layer1.dynamichistory.exceptions;

import velox.api.layer1.annotations.Layer1ApiPublic;

@Layer1ApiPublic
public class ServerNotAvailableException extends RuntimeException {
    public ServerNotAvailableException(String text) {
        super(text);
    }
}
