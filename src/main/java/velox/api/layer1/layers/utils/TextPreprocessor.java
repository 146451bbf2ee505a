package velox.api.layer1.layers.utils;

/**
 * Prepares alert text for the speech voice.
 */
public class TextPreprocessor {

    private TextPreprocessor() {
    }

    /**
     * Replaces each character that is neither a letter, a digit, punctuation nor white space
     * (symbols such as emoji and arrows, which the voice cannot say) with a space, so the result
     * can be blank where the input was not.
     */
    public static String preprocess(String text) {
        return text.replaceAll("[^\\p{L}\\p{N}\\p{P}\\s]", " ");
    }
}
