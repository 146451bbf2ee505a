/*
 * Static facade that forwards each message to one shared Log4j logger named "layer1", so the level
 * filtering and output of every call follow that logger's configuration.
 */
package velox.api.layer1.common;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import velox.api.layer1.annotations.Layer1ApiPublic;

@Layer1ApiPublic
public class Log {

    private static final Logger LOGGER = LogManager.getLogger("layer1");

    /**
     * The private constructor keeps the class from being instantiated, so only the static methods
     * are used.
     */
    private Log() {
    }

    public static void debug(String message) {
        LOGGER.debug(message);
    }

    public static void info(String message) {
        LOGGER.info(message);
    }

    public static void warn(String message) {
        LOGGER.warn(message);
    }

    public static void error(String message) {
        LOGGER.error(message);
    }

    public static void error(String message, Throwable throwable) {
        LOGGER.error(message, throwable);
    }
}
