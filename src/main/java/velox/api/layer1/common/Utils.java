/*
 * Guard for code that must run on the Swing event dispatch thread; any other thread gets an
 * IllegalStateException naming that thread.
 */
package velox.api.layer1.common;

import javax.swing.SwingUtilities;

import velox.api.layer1.annotations.Layer1ApiPublic;

@Layer1ApiPublic
public class Utils {

    private Utils() {
    }

    public static void throwExceptionIfNotFromEdt() {
        if (!SwingUtilities.isEventDispatchThread()) {
            throw new IllegalStateException("Must be called from the event dispatch thread, not from "
                    + Thread.currentThread().getName());
        }
    }
}
