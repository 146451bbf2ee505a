package velox.api.layer1.dynamichistory.updates;

import java.util.List;

import velox.api.layer1.annotations.Layer1ApiPublic;
import velox.api.layer1.dynamichistory.events.DynamicHistoryEvent;

@Layer1ApiPublic
public class HeavyweightHistoricalUpdate<T extends DynamicHistoryEvent> extends HistoricalUpdate<T> {

    public final LoadingProgress progress;

    /**
     * Represents current loading progress during a multi-fetch process.
     * Used to track loading progress when data needs to be fetched from multiple sources.
     *
     * @param firstLevel the first level that historical request was split into
     * @param targetLevel the level at which historical request needs to be fetched completely
     * @param level the currently fetched level
     */
    @Layer1ApiPublic
    public record LoadingProgress(int firstLevel, int targetLevel, int level) {

        /**
         * Starts at firstLevel. For example, (2, 5) steps through levels 2, 3, 4 and 5 via
         * nextProgress.
         */
        public LoadingProgress(int firstLevel, int lastLevel) {
            this(firstLevel, lastLevel, firstLevel);
        }

        public boolean isFirstUpdate() {
            return level == firstLevel;
        }

        public boolean isLastUpdate() {
            return level == targetLevel;
        }

        /**
         * Returns null once targetLevel is reached, which ends the chain. If firstLevel equals
         * targetLevel, the first update is also the last.
         */
        public LoadingProgress nextProgress() {
            if (level == targetLevel) {
                return null;
            }
            return new LoadingProgress(firstLevel, targetLevel, level + 1);
        }
    }

    public HeavyweightHistoricalUpdate(List<T> events, long timeFrom, long timeTo,
            LoadingProgress loadingProgress) {
        super(events, timeFrom, timeTo);
        progress = loadingProgress;
    }
}
