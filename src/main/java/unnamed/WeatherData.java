/*
 * Groups four day stores, each created with this object as its argument. ForecastPageFragment
 * picks one of them by page index, from 0 to 3.
 */
package unnamed;

public final class WeatherData {
    public final DayForecastStore today = new DayForecastStore(this);
    public DayForecastStore tomorrow = new DayForecastStore(this);
    public final DayForecastStore dayAfterTomorrow = new DayForecastStore(this);
    public DayForecastStore twoDaysLater = new DayForecastStore(this);
}
