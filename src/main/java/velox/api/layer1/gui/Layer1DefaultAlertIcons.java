package velox.api.layer1.gui;

import java.awt.Image;
import java.util.Objects;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.common.Utils;

/**
 * Initializes and stores default icon images for alerts.
 * Any changes in L&F should be caught by Look and feel listener.
 *
 * <p> Can only be used from EDT. To use off EDT make a copy in your layer </p>
 */
@Layer1ApiPublic
public class Layer1DefaultAlertIcons {

    private static final String NOT_INITIALIZED_ERROR = "Layer1DefaultAlertIcons has not been initialized";

    private static Image infoIcon;
    private static Image warnIcon;
    private static Image errorIcon;

    private Layer1DefaultAlertIcons() {
    }

    /**
     * Fails fast if the current L&F has no value for the key. The cast fails if the value is not
     * an ImageIcon.
     */
    private static Image getImageOrThrowException(String imageKey) {
        var imageIcon = (ImageIcon)UIManager.get(imageKey);
        if (imageIcon == null) {
            throw new RuntimeException("Cannot find an icon in L&F: " + imageKey);
        }

        return imageIcon.getImage();
    }

    /**
     * Must be called to initialize the icons
     */
    public static void init() {
        // The static fields have no synchronization, so both writes and reads must stay on the
        // EDT.
        Utils.throwExceptionIfNotFromEdt();

        final var infoIconKey = "Popup.informationIcon";
        final var warnIconKey = "Popup.warningIcon";
        final var errorIconKey = "Popup.errorIcon";

        // Reads from the L&F that is active at call time; calling init again after an L&F change
        // refreshes the cached images.
        infoIcon = getImageOrThrowException(infoIconKey);
        warnIcon = getImageOrThrowException(warnIconKey);
        errorIcon = getImageOrThrowException(errorIconKey);
    }

    /**
     * Returns cached info icon for alert
     *
     * @return icon image
     */
    public static Image getInfoIcon() {
        // Throws NullPointerException until init has run.
        return Objects.requireNonNull(infoIcon, NOT_INITIALIZED_ERROR);
    }

    /**
     * Returns cached warn icon for alert
     *
     * @return icon image
     */
    public static Image getWarnIcon() {
        return Objects.requireNonNull(warnIcon, NOT_INITIALIZED_ERROR);
    }

    /**
     * Returns cached error icon for alert
     *
     * @return icon image
     */
    public static Image getErrorIcon() {
        return Objects.requireNonNull(errorIcon, NOT_INITIALIZED_ERROR);
    }
}
