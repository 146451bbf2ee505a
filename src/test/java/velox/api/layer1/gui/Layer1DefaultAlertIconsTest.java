/*
 * Exercises Layer1DefaultAlertIcons, which caches three images read from the Popup icon keys
 * during an init that must run on the event dispatch thread. The getters are checked before init,
 * then the two ways init fails, then a successful init whose images later calls keep seeing.
 */
package velox.api.layer1.gui;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Image;
import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The icons are static state, so the cases run in order: before init, failed init, init. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class Layer1DefaultAlertIconsTest {

    /**
     * Copies the OptionPane icons into the Popup keys that init reads; later tests that touch
     * UIManager see these values.
     */
    @BeforeAll
    static void installIconsAsTheHostDoes() {
        UIManager.put("Popup.informationIcon", UIManager.get("OptionPane.informationIcon"));
        UIManager.put("Popup.warningIcon", UIManager.get("OptionPane.warningIcon"));
        UIManager.put("Popup.errorIcon", UIManager.get("OptionPane.errorIcon"));
    }

    /**
     * Runs init on the event thread and rethrows init's own exception, since invokeAndWait wraps
     * anything the task throws in InvocationTargetException.
     */
    private static void initOnEdt() throws Throwable {
        try {
            SwingUtilities.invokeAndWait(Layer1DefaultAlertIcons::init);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * Assumes the look-and-feel entry is an ImageIcon; the cached icons are compared with its
     * Image by identity.
     */
    private static Image lookAndFeelImage(String key) {
        return ((ImageIcon) UIManager.get(key)).getImage();
    }

    @Test
    @Order(1)
    void gettersFailBeforeInit() {
        // While nothing is cached, each of the three getters fails with the same
        // NullPointerException message.
        for (Supplier<Image> getter : List.<Supplier<Image>>of(Layer1DefaultAlertIcons::getInfoIcon,
                Layer1DefaultAlertIcons::getWarnIcon, Layer1DefaultAlertIcons::getErrorIcon)) {
            var e = assertThrows(NullPointerException.class, getter::get);
            assertEquals("Layer1DefaultAlertIcons has not been initialized", e.getMessage());
        }
    }

    @Test
    @Order(2)
    void initFailsOffTheEventThread() {
        // Called directly on the test thread, which is not the event thread, so the thread check
        // throws.
        assertThrows(IllegalStateException.class, Layer1DefaultAlertIcons::init);
    }

    @Test
    @Order(3)
    void initFailsWhenTheLookAndFeelLacksAnIcon() {
        // Removes one icon for this case and puts it back in finally, so the successful init in
        // the next case finds all three.
        Object errorIcon = UIManager.get("Popup.errorIcon");
        UIManager.put("Popup.errorIcon", null);
        try {
            var e = assertThrows(RuntimeException.class, Layer1DefaultAlertIconsTest::initOnEdt);
            // The message names the missing key.
            assertEquals("Cannot find an icon in L&F: Popup.errorIcon", e.getMessage());
        } finally {
            UIManager.put("Popup.errorIcon", errorIcon);
        }
    }

    @Test
    @Order(4)
    void initCachesTheLookAndFeelIcons() throws Throwable {
        initOnEdt();

        // assertSame shows init keeps the look-and-feel Image objects themselves, not copies.
        assertSame(lookAndFeelImage("OptionPane.informationIcon"), Layer1DefaultAlertIcons.getInfoIcon());
        assertSame(lookAndFeelImage("OptionPane.warningIcon"), Layer1DefaultAlertIcons.getWarnIcon());
        assertSame(lookAndFeelImage("OptionPane.errorIcon"), Layer1DefaultAlertIcons.getErrorIcon());
    }

    @Test
    void textFieldStateHasOnlyError() {
        assertArrayEquals(new TextFieldState[] {TextFieldState.ERROR}, TextFieldState.values());
    }
}
