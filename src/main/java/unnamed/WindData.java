package unnamed;

/**
 * Winds aloft over the drop zone's station at 3000, 6000, 9000 and 12000 ft. An empty string means
 * no value.
 */
public final class WindData {
    /**
     * Each level starts empty and HttpFetcher fills only what its group supplies, so 3000 ft never
     * gets a temperature.
     */
    public final Level level3k = new Level();
    public final Level level6k = new Level();
    public final Level level9k = new Level();
    public final Level level12k = new Level();

    /** Direction in degrees, speed in miles per hour, temperature in F. */
    public static final class Level {
        public String direction = "";
        public String speed = "";
        public String temperature = "";
    }
}
