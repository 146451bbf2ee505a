// Stand-in for the voice cmu-bdl-hsmm, which no registry serves: it registers the served voice
// cmu-slt-hsmm's configuration under the name cmu-bdl-hsmm, so that voice does the real synthesis.
package marytts.voice.CmuBdlHsmm;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import marytts.config.VoiceConfig;
import marytts.exceptions.MaryConfigurationException;

public class Config extends VoiceConfig {

    public Config() throws MaryConfigurationException {
        super(renamedServedConfig());
    }

    private static InputStream renamedServedConfig() throws MaryConfigurationException {
        try (InputStream served = Config.class.getResourceAsStream("/marytts/voice/CmuSltHsmm/voice.config")) {
            if (served == null) {
                throw new MaryConfigurationException("voice-cmu-slt-hsmm is not on the class path");
            }
            String config = new String(served.readAllBytes(), StandardCharsets.UTF_8);
            return new ByteArrayInputStream(
                    config.replace("cmu-slt-hsmm", "cmu-bdl-hsmm").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new MaryConfigurationException("Cannot read the voice-cmu-slt-hsmm config", e);
        }
    }
}
