/*
 * Checks the message and getters of the exception for a requested range that needs more blocks
 * than the limit allows.
 */
package velox.api.layer1.dynamichistory;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

import velox.api.layer1.dynamichistory.exceptions.LinearDataRangeTooLargeException;

class LinearDataRangeTooLargeExceptionTest {

    @Test
    void messageGroupsDigitsAndKeepsValues() {
        // The expected message has commas as digit separators, which depend on the default locale,
        // so the test fixes Locale.US and restores the saved default in finally to leave other
        // tests unaffected.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            var e = new LinearDataRangeTooLargeException(1_234_567, 100_000, "1m");

            assertEquals("Requested range resolves to 1,234,567 blocks of interval '1m', the limit is 100,000: "
                    + "request a narrower time range or a coarser interval", e.getMessage());
            assertEquals(1_234_567, e.getRequestedBlocks());
            assertEquals(100_000, e.getMaxBlocks());
            assertEquals("1m", e.getInterval());
        } finally {
            Locale.setDefault(saved);
        }
    }
}
