package unnamed;

/**
 * Forecast for four consecutive days, each bound to this container. The pager reads them by index
 * 0 to 3.
 */
public final class WeatherData {
    public final DayForecastStore today = new TodayForecast(this);
    public DayForecastHolder tomorrow = new TomorrowForecast(this);
    public final DayForecastSource dayAfterTomorrow = new DayAfterForecast(this);
    public DayForecastSlot twoDaysLater = new TwoDaysLaterForecast(this);
}
