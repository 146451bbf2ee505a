/*
 * Turns text into speech with a local MaryTTS engine held in static state. initialize builds the
 * engine in up to ten attempts, picks a voice, lowers marytts loggers to WARN, and then releases
 * the semaphore that waitUntilInitialized waits on. synthesize renders preprocessed text to WAVE
 * bytes, or returns a copy of a fixed empty WAVE array when there is no engine or the text is
 * blank. say plays those bytes through a Clip and blocks until playback stops.
 */
package velox.api.layer1.layers.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Semaphore;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

import marytts.LocalMaryInterface;
import marytts.MaryInterface;
import marytts.exceptions.MaryConfigurationException;
import marytts.exceptions.SynthesisException;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.config.Configurator;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.common.Log;

@Layer1ApiPublic
public class SoundSynthHelper {

    /**
     * After ten MaryConfigurationException failures in a row the loop stops, and marytts keeps its
     * previous value, which is null unless an earlier call succeeded.
     */
    private static final int INIT_ATTEMPTS_MAX_COUNT = 10;

    // To avoid exceptions about broken wave file header
    private static final byte[] EMPTY_WAVE_FILE = new byte[] {82, 73, 70, 70, 36, 0, 0, 0, 87, 65, 86, 69, 102, 109,
            116, 32, 16, 0, 0, 0, 1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 8, 0, 100, 97, 116, 97, 0, 0, 0, 0};
    
    private static MaryInterface marytts;
    /**
     * Starts with zero permits, so waiters block until the finally block of initialize releases
     * one.
     */
    private static Semaphore initializedSemaphore = new Semaphore(0);
    /**
     * Volatile so that once one synthesis sets the flag, other threads see it and skip the logger
     * reset.
     */
    private static volatile boolean isAllMaryttsLoggersSetToWarn = false;

    public static synchronized void initialize() {
        try {
            System.setProperty("log4j.logger.marytts", "ERROR");
            int attemptsCount = 0;
            boolean success = false;
            // Only MaryConfigurationException triggers a retry. Any other exception goes to the
            // outer catch and is rethrown as a RuntimeException, and the semaphore is still
            // released.
            do {
                attemptsCount++;
                try {
                    marytts = new LocalMaryInterface();
                    success = true;
                } catch (MaryConfigurationException e) {
                    Log.error("When initializing marrytts: " + e + ", will try again", e);
                }
            } while (!success && attemptsCount < INIT_ATTEMPTS_MAX_COUNT);

            final LoggerContext logContext = (LoggerContext)LogManager.getContext(false);
            for (final Logger logger : logContext.getLoggers()) {
                if (logger.getName().startsWith("marytts.")) {
                    Configurator.setLevel(logger.getName(), Level.WARN);
                }
            }

            if (marytts != null) {
                marytts.setVoice("cmu-bdl-hsmm");
            } else {
                Log.error("marrytts: max attempts count reached. synthesize won't work");
            }

            setMaryttsLoggersToWarn();

        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            // Released even when all attempts failed or the voice cannot be set, so waiters are not
            // blocked forever by an initialization failure.
            initializedSemaphore.release();
        }
    }

    private static void setMaryttsLoggersToWarnIfNotSet() {
        if (!isAllMaryttsLoggersSetToWarn) {
            Log.info("Settings marytts loggers to warn");
            setMaryttsLoggersToWarn();
            isAllMaryttsLoggersSetToWarn = true;
        }
    }

    /**
     * When we're trying to set their levels before synthesize is called, it
     * works only on some of the loggers. So we call this method after synthesize
     * is called at least once.
     */
    private static void setMaryttsLoggersToWarn() {
        final LoggerContext logContext = (LoggerContext)LogManager.getContext(false);
        for (final Logger logger : logContext.getLoggers()) {
            if (logger.getName().startsWith("marytts.")) {
                Configurator.setLevel(logger.getName(), Level.WARN);
            }
        }
    }

    /**
     * Takes the permit and hands it straight back, so every waiter passes once initialize has
     * finished at least once.
     */
    public static void waitUntilInitialized() throws InterruptedException {
        initializedSemaphore.acquire();
        initializedSemaphore.release();
    }

    public static byte[] synthesize(String text) {
        // A missing engine short-circuits before the blank check. When the engine exists, null
        // text throws NullPointerException at isBlank.
        if (marytts == null) {
            Log.warn("Synthesize is disabled due to initialization error: " + text);
            // A fresh copy lets callers change the returned bytes without touching the shared
            // constant.
            return Arrays.copyOf(EMPTY_WAVE_FILE, EMPTY_WAVE_FILE.length);
        }

        if (!text.isBlank()) {
            Log.debug("Synthesize: " + text);
        }

        text = TextPreprocessor.preprocess(text);
        text = fixNumberSkipping(text);

        if (!text.trim().isEmpty()) {
            try (AudioInputStream audioInputStream = marytts.generateAudio(text);
                    ByteArrayOutputStream soundBytes = new ByteArrayOutputStream()) {
                // Encodes the stream as a WAVE file in memory. The array is taken before
                // try-with-resources closes both streams.
                AudioSystem.write(audioInputStream, AudioFileFormat.Type.WAVE, soundBytes);
                setMaryttsLoggersToWarnIfNotSet();
                return soundBytes.toByteArray();
            } catch (IOException | SynthesisException e) {
                Log.error("Unexpected error while synthesizing text, text=%s.".formatted(text), e);
                // Synthesis failures are logged and rethrown unchecked instead of falling back to
                // the empty wave.
                throw new RuntimeException("Speach synthesis unexpectedly failed", e);
            }
        } else {
            Log.warn("Synthesized empty/silent audio file due to received blank text");
            return Arrays.copyOf(EMPTY_WAVE_FILE, EMPTY_WAVE_FILE.length);
        }
    }

    /**
     * Static synchronized, so it shares the class lock with initialize: clips play one after
     * another, and initialize waits while one is playing.
     */
    public static synchronized void say(String text) {
        byte[] data = synthesize(text);
        try (AudioInputStream audio = AudioSystem.getAudioInputStream(new ByteArrayInputStream(data));
                Clip clip = AudioSystem.getClip(null)) {
            clip.open(audio);
            Semaphore semaphore = new Semaphore(0);
            // Registered before start so a STOP of a very short clip is not missed
            clip.addLineListener( new LineListener() {
                public void update(LineEvent event)  {
                    if (event.getType() == LineEvent.Type.STOP) {
                        semaphore.release();
                    }
                }
            });
            clip.start();
            // An interrupt while waiting here ends up as a RuntimeException through the catch
            // below.
            semaphore.acquire();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static String fixNumberSkipping(String text) {
        // replaceAll takes a regex, hence the escaped bracket; for example "a) b" becomes "a, b".
        return text.replaceAll("\\)", ",");
    }
}
