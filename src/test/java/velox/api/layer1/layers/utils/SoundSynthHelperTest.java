package velox.api.layer1.layers.utils;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioSystem;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Runs on the stand-in voice and sound device in stubs/ (see README.md). */
class SoundSynthHelperTest {

    @BeforeAll
    static void initialize() throws InterruptedException {
        SoundSynthHelper.initialize();
        SoundSynthHelper.waitUntilInitialized();
    }

    @Test
    void synthesizesTextToWave() throws Exception {
        byte[] wave = SoundSynthHelper.synthesize("Price crossed (1) 4500 level");

        AudioFileFormat format = AudioSystem.getAudioFileFormat(new ByteArrayInputStream(wave));
        assertEquals(AudioFileFormat.Type.WAVE, format.getType());
        assertTrue(format.getFrameLength() > 0);
    }

    @Test
    void blankOrUnspeakableTextGivesAFreshEmptyWave() {
        byte[] blank = SoundSynthHelper.synthesize(" ");
        byte[] symbols = SoundSynthHelper.synthesize("★ ↑");

        assertEquals(44, blank.length);
        assertEquals("RIFF", new String(blank, 0, 4, StandardCharsets.US_ASCII));
        assertEquals("WAVE", new String(blank, 8, 4, StandardCharsets.US_ASCII));
        assertArrayEquals(new byte[4], Arrays.copyOfRange(blank, 40, 44));
        assertArrayEquals(blank, symbols);
        assertNotSame(blank, symbols);
        blank[0] = 0;
        assertEquals('R', SoundSynthHelper.synthesize(" ")[0]);
    }

    @Test
    void sayPlaysOnTheDefaultDevice() {
        var played = new File("target/played.raw");
        played.delete();

        SoundSynthHelper.say("Alert");

        assertTrue(played.length() > 0);
    }
}
