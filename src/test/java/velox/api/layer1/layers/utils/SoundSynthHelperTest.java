/*
 * Tests SoundSynthHelper after one shared initialization: synthesis to WAVE bytes, a fixed empty
 * wave for text with nothing speakable, playback, and a failed voice setup that must not leave
 * waiters blocked.
 */
package velox.api.layer1.layers.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs on the stand-in voice and sound device in stubs/ (see README.md). */
class SoundSynthHelperTest {

    /**
     * initialize starts the setup and waitUntilInitialized blocks until it ends, so every test
     * sees a ready helper.
     */
    @BeforeAll
    static void initialize() throws InterruptedException {
        SoundSynthHelper.initialize();
        SoundSynthHelper.waitUntilInitialized();
    }

    @Test
    void synthesizesTextToWave() throws Exception {
        // Parsing with AudioSystem checks that the bytes form a WAVE file and that at least one
        // audio frame follows the header.
        byte[] wave = SoundSynthHelper.synthesize("Price crossed (1) 4500 level");

        AudioFileFormat format = AudioSystem.getAudioFileFormat(new ByteArrayInputStream(wave));
        assertEquals(AudioFileFormat.Type.WAVE, format.getType());
        assertTrue(format.getFrameLength() > 0);
    }

    @Test
    void blankOrUnspeakableTextGivesAFreshEmptyWave() {
        // Neither input has a letter, a digit or punctuation, so both have nothing to say.
        byte[] blank = SoundSynthHelper.synthesize(" ");
        byte[] symbols = SoundSynthHelper.synthesize("★ ↑");

        // 44 bytes is a bare RIFF/WAVE header: the RIFF tag at 0, the WAVE form at 8 and a zero
        // data size in the last four bytes, so the wave holds no samples.
        assertEquals(44, blank.length);
        assertEquals("RIFF", new String(blank, 0, 4, StandardCharsets.US_ASCII));
        assertEquals("WAVE", new String(blank, 8, 4, StandardCharsets.US_ASCII));
        assertArrayEquals(new byte[4], Arrays.copyOfRange(blank, 40, 44));
        assertArrayEquals(blank, symbols);
        // Equal content but distinct arrays, and changing one returned array leaves later results
        // intact, so each call returns a fresh copy.
        assertNotSame(blank, symbols);
        blank[0] = 0;
        assertEquals('R', SoundSynthHelper.synthesize(" ")[0]);
    }

    @Test
    void sayPlaysOnTheDefaultDevice() {
        // The test expects playback to land in target/played.raw; deleting it first means a
        // nonzero length afterwards comes from this call.
        var played = new File("target/played.raw");
        played.delete();

        SoundSynthHelper.say("Alert");

        assertTrue(played.length() > 0);
    }

    @Test
    void waitersPassWhenTheVoiceCannotBeSet() throws Exception {
        // The class path without the test classes, so the voice cmu-bdl-hsmm is not installed
        List<URL> classPath = new ArrayList<>();
        // Keeps every class path entry except the test-classes folder.
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (!entry.endsWith("test-classes")) {
                classPath.add(new File(entry).toURI().toURL());
            }
        }
        Thread thread = Thread.currentThread();
        ClassLoader testLoader = thread.getContextClassLoader();
        // With the platform loader as parent, SoundSynthHelper is loaded afresh here with its own
        // static state, not the copy already initialized by the other tests.
        try (var loader = new URLClassLoader(classPath.toArray(URL[]::new), ClassLoader.getPlatformClassLoader())) {
            // The context loader is switched as well and restored in finally, so later tests get
            // the original loader back.
            thread.setContextClassLoader(loader);
            Class<?> helper = loader.loadClass(SoundSynthHelper.class.getName());

            var failure = assertThrows(InvocationTargetException.class, () -> helper.getMethod("initialize").invoke(null));
            // Reflection wraps the thrown exception in InvocationTargetException; the test expects
            // an IllegalArgumentException one level further in.
            assertEquals(IllegalArgumentException.class, failure.getCause().getCause().getClass());
            // Waiting must return within five seconds after the failed initialize;
            // assertTimeoutPreemptively aborts the wait otherwise instead of hanging the run.
            assertTimeoutPreemptively(Duration.ofSeconds(5), () -> helper.getMethod("waitUntilInitialized").invoke(null));
        } finally {
            thread.setContextClassLoader(testLoader);
        }
    }
}
