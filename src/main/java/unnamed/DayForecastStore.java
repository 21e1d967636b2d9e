package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One forecast day: its title, its number of samples and the samples' values under each key.
 */
public final class DayForecastStore {
    public String title = "";
    /**
     * add never changes this count; whoever fills the store sets it.
     */
    public int size;
    private final Map<String, List<String>> values = new HashMap<>();

    public DayForecastStore(final WeatherData owner) {
    }

    /** The keys "today", "tomorrow", "day_after" and "day_day_after" set the title. */
    public void add(final String key, final String value) {
        if (key.equals("today") || key.equals("tomorrow") || key.equals("day_after") || key.equals("day_day_after")) {
            title = value;
        } else {
            getValues(key).add(value);
        }
    }

    /**
     * An unseen key gets a new empty list that stays in the map, so this never returns null.
     */
    public List<String> getValues(final String key) {
        List<String> list = values.get(key);
        if (list == null) {
            list = new ArrayList<>();
            values.put(key, list);
        }
        return list;
    }
}
