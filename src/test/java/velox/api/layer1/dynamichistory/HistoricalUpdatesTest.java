/*
 * Checks that a lightweight update keeps its events, range and final flag, and that a
 * LoadingProgress walks level by level from its start to its target and then ends, using a minimal
 * DynamicHistoryEvent subclass.
 */
package velox.api.layer1.dynamichistory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import velox.api.layer1.dynamichistory.events.DynamicHistoryEvent;
import velox.api.layer1.dynamichistory.updates.HeavyweightHistoricalUpdate;
import velox.api.layer1.dynamichistory.updates.HeavyweightHistoricalUpdate.LoadingProgress;
import velox.api.layer1.dynamichistory.updates.LightweightHistoricalUpdate;

class HistoricalUpdatesTest {

    static class VolumeEvent extends DynamicHistoryEvent {
        VolumeEvent(long timeFrom, long timeTo) {
            super(timeFrom, timeTo);
        }
    }

    @Test
    void lightweightUpdateCarriesEventsStampedAtTheirEnd() {
        var event = new VolumeEvent(100, 200);
        var update = new LightweightHistoricalUpdate<>(List.of(event), 100, 300, true);

        assertSame(event, update.events.get(0));
        // The event spans 100 to 200, yet the test expects its time to read 200, the end of its
        // span.
        assertEquals(200, update.events.get(0).time);
        assertEquals(100, update.timeFrom);
        assertEquals(300, update.timeTo);
        assertTrue(update.isFinalUpdate);
    }

    @Test
    void progressChainStepsFromFirstToTargetLevelThenEnds() {
        // Progress from level 2 to target 5 with no events; the loop follows nextProgress until it
        // returns null.
        var update = new HeavyweightHistoricalUpdate<VolumeEvent>(List.of(), 0, 10, new LoadingProgress(2, 5));
        var levels = new ArrayList<Integer>();
        for (var progress = update.progress; progress != null; progress = progress.nextProgress()) {
            levels.add(progress.level());
            // Only the starting level should count as first and only the target as last, so levels
            // 3 and 4 are neither.
            assertEquals(progress.level() == 2, progress.isFirstUpdate());
            assertEquals(progress.level() == 5, progress.isLastUpdate());
        }
        // Four steps, 2 through 5 inclusive, so the chain covers both ends of the range.
        assertEquals(List.of(2, 3, 4, 5), levels);
    }

    @Test
    void singleLevelProgressIsFirstAndLast() {
        // When start and target are the same level, the single step is both first and last and has
        // no successor.
        var progress = new LoadingProgress(3, 3);

        assertTrue(progress.isFirstUpdate());
        assertTrue(progress.isLastUpdate());
        assertNull(progress.nextProgress());
    }
}
