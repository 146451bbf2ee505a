package example;

import java.awt.Image;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import velox.api.layer1.gui.Layer1DefaultAlertIcons;
import velox.api.layer1.layers.utils.SoundSynthHelper;

/**
 * What an add-on does on an alert: shows the default alert icons, then speaks the alert text.
 * Run with the command in README.md.
 */
public class AlertExample {

    public static void main(String[] args) throws Exception {
        // The host's part: its look and feel provides the alert icons.
        for (String kind : new String[] {"information", "warning", "error"}) {
            UIManager.put("Popup." + kind + "Icon", UIManager.get("OptionPane." + kind + "Icon"));
        }
        SwingUtilities.invokeAndWait(() -> {
            Layer1DefaultAlertIcons.init();
            print("info", Layer1DefaultAlertIcons.getInfoIcon());
            print("warn", Layer1DefaultAlertIcons.getWarnIcon());
            print("error", Layer1DefaultAlertIcons.getErrorIcon());
        });

        String text = String.join(" ", args);
        SoundSynthHelper.initialize();
        SoundSynthHelper.waitUntilInitialized();
        byte[] wave = SoundSynthHelper.synthesize(text);
        Path file = Files.write(Path.of("target", "alert.wav"), wave);
        System.out.println("Wrote " + wave.length + " bytes to " + file);
        SoundSynthHelper.say(text);
        System.out.println("Said: " + text);
    }

    private static void print(String name, Image icon) {
        System.out.println(name + " icon: " + icon.getWidth(null) + "x" + icon.getHeight(null));
    }
}
