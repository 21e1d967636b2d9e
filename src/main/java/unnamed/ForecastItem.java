/*
 * Immutable row of five display strings for one forecast page, each set once by the constructor
 * and read through public final fields.
 */
package unnamed;

/**
 * One row of a forecast page.
 */
public final class ForecastItem {
    public final String time;
    public final String temperature;
    public final String rain;
    public final String wind;
    public final String weather;

    public ForecastItem(final String time, final String temperature, final String rain, final String wind,
                        final String weather) {
        this.time = time;
        this.temperature = temperature;
        this.rain = rain;
        this.wind = wind;
        this.weather = weather;
    }
}
