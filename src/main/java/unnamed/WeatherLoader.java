/*
 * Fetches a forecast in the background, parses up to four daytime periods into a WeatherData, and
 * publishes it on the main thread. doInBackground hands its two string parameters to parseWeather,
 * which fetches text with HttpFetcher and reads it as JSON. onPostExecute stores the result in
 * AppHolder.weatherData and sets the activity's dropZoneChanged flag, which lets
 * MainGestureListener open the swipe screen on a fling. A MapOverlayTask built before this
 * completes keeps the older forecast in its own field.
 */
package unnamed;

import android.os.AsyncTask;

import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callatix.skyweather.MainActivity;

public final class WeatherLoader extends AsyncTask {

      /**
       * The activity whose dropZoneChanged flag is set once parsing finishes.
       */
      private MainActivity activity;

      private WeatherLoader(final MainActivity activity) {
        super();
        this.activity = activity;
      }

      /**
       * The byte argument is not read; this constructor only forwards to the private one.
       */
      public WeatherLoader(final MainActivity activity, final byte ignored) {
        this(activity);
      }

      /**
       * Fetches from params[0] and params[1] and keeps at most four daytime periods, filling
       * today, tomorrow, dayAfterTomorrow and twoDaysLater in ascending numeric key order. On a
       * JSONException it returns an empty WeatherData, so callers always receive a non-null
       * object.
       */
      private static WeatherData parseWeather(final String... params) {
        // The fetch sits outside the try block, so only JSON errors below fall back to the empty
        // result.
        StringBuilder jsonStringBuilder = new HttpFetcher().fetch(params[0], params[1]);

        WeatherData result = new WeatherData();
        try {
          // Create a JSON object that we can use from the String
          JSONObject jsonObject = new JSONObject
              (jsonStringBuilder.toString());

          // Filled separately from result, so a JSONException partway through discards any periods
          // already parsed and the caller gets the empty result.
          WeatherData forecast = new WeatherData();
          // Keys of PeriodNameList are numeric strings that name periods; the object must be
          // present, because its keys are iterated directly.
          JSONObject periodNames = jsonObject.optJSONObject("PeriodNameList");
          // A TreeMap keyed by the parsed integer sorts periods numerically, so key 10 comes after
          // 9 rather than after 1 as string order would put it.
          SortedMap<Integer, String> map = new TreeMap<Integer, String>();
          for (Iterator<String> it = periodNames.keys(); it.hasNext();) {
            String key = it.next();
            // Each value must be a string for the cast, and a key that is not an integer makes
            // Integer.valueOf throw NumberFormatException, which the JSONException handler does
            // not catch.
            String value = (String) periodNames.get(key);
            // Example: {"1":"Today","2":"Tonight","3":"Friday","4":"Friday Night","5":"Saturday"}
            // keeps 1, 3 and 5, which become slots 0, 1 and 2; a name written as "NIGHT" matches
            // neither test and is kept.
            if (!value.contains("night") && !value.contains("Night")) // throw away night nodes
              map.put(Integer.valueOf(key), value);
          }
          // slot counts kept periods from 0, and the check after each increment stops at the
          // fifth, so only slots 0 to 3 reach the switch, one for each day field.
          int slot = -1;
          for (Map.Entry<Integer, String> entry : map.entrySet()) {
            ++slot;
            if (slot > 3) {
              break;
            }
            String value = entry.getValue();
            // Each period name must also be a top-level object in the response, or getJSONObject
            // throws and the whole parse falls back to the empty result; any of its eight arrays
            // may be absent.
            JSONArray time = jsonObject.getJSONObject(value).optJSONArray("time");
            if (time == null) time = new JSONArray();
            JSONArray windSpeed = jsonObject.getJSONObject(value).optJSONArray("windSpeed");
            JSONArray cloudAmount = jsonObject.getJSONObject(value).optJSONArray("cloudAmount");
            JSONArray pop = jsonObject.getJSONObject(value).optJSONArray("pop");
            JSONArray windGust = jsonObject.getJSONObject(value).optJSONArray("windGust");
            JSONArray temperature = jsonObject.getJSONObject(value).optJSONArray("temperature");
            JSONArray windDirection = jsonObject.getJSONObject(value).optJSONArray("windDirection");
            JSONArray weather = jsonObject.getJSONObject(value).optJSONArray("weather");

            // The four cases differ only in the target day field and in the label key (today,
            // tomorrow, day_after or day_day_after) under which the period name is recorded before
            // the rows.
            switch(slot) {
              case 0: {
                forecast.today.add("today", value);
                // The row count comes from the "time" array alone; every other array is read at
                // the same index, so a shorter array makes getString throw and abandons the parse.
                // A missing "time" array gives the day no rows.
                forecast.today.size = time.length();
                // Each row adds eight values under fixed keys, with null for an absent array, so a
                // period with three times makes 24 add calls after its label.
                for (int i = 0; i < time.length(); ++i) {
                  if (time != null)
                    forecast.today.add("time", time.getString(i));
                  else
                    forecast.today.add("time", null);

                  if (windSpeed != null)
                    forecast.today.add("wind_speed", windSpeed.getString(i));
                  else
                    forecast.today.add("wind_speed", null);

                  if (cloudAmount != null)
                    forecast.today.add("cloud_amount", cloudAmount.getString(i));
                  else
                    forecast.today.add("cloud_amount", null);

                  if (pop != null)
                    forecast.today.add("pop", pop.getString(i));
                  else
                    forecast.today.add("pop", null);

                  if (windGust != null)
                    forecast.today.add("wind_gust", windGust.getString(i));
                  else
                    forecast.today.add("wind_gust", null);

                  if (temperature != null)
                    forecast.today.add("temperature", temperature.getString(i));
                  else
                    forecast.today.add("temperature", null);

                  if (windDirection != null)
                    forecast.today.add("wind_direction", windDirection.getString(i));
                  else
                    forecast.today.add("wind_direction", null);

                  if (weather != null)
                    forecast.today.add("weather", weather.getString(i));
                  else
                    forecast.today.add("weather", null);
                } // end for
              } break;
              case 1: {
                forecast.tomorrow.add("tomorrow", value);
                // The same row-count rule as today applies: only the time array sets size, and
                // every other array present must be at least that long.
                forecast.tomorrow.size = time.length();
                for (int i = 0; i < time.length(); ++i) {
                  if (time != null)
                    forecast.tomorrow.add("time", time.getString(i));
                  else
                    forecast.tomorrow.add("time", null);

                  if (windSpeed != null)
                    forecast.tomorrow.add("wind_speed", windSpeed.getString(i));
                  else
                    forecast.tomorrow.add("wind_speed", null);

                  if (cloudAmount != null)
                    forecast.tomorrow.add("cloud_amount", cloudAmount.getString(i));
                  else
                    forecast.tomorrow.add("cloud_amount", null);

                  if (pop != null)
                    forecast.tomorrow.add("pop", pop.getString(i));
                  else
                    forecast.tomorrow.add("pop", null);

                  if (windGust != null)
                    forecast.tomorrow.add("wind_gust", windGust.getString(i));
                  else
                    forecast.tomorrow.add("wind_gust", null);

                  if (temperature != null)
                    forecast.tomorrow.add("temperature", temperature.getString(i));
                  else
                    forecast.tomorrow.add("temperature", null);

                  if (windDirection != null)
                    forecast.tomorrow.add("wind_direction", windDirection.getString(i));
                  else
                    forecast.tomorrow.add("wind_direction", null);

                  if (weather != null)
                    forecast.tomorrow.add("weather", weather.getString(i));
                  else
                    forecast.tomorrow.add("weather", null);
                } // end for
              } break;
              case 2: {
                forecast.dayAfterTomorrow.add("day_after", value);
                forecast.dayAfterTomorrow.size = time.length();
                for (int i = 0; i < time.length(); ++i) {
                  if (time != null)
                    forecast.dayAfterTomorrow.add("time", time.getString(i));
                  else
                    forecast.dayAfterTomorrow.add("time", null);

                  if (windSpeed != null)
                    forecast.dayAfterTomorrow.add("wind_speed", windSpeed.getString(i));
                  else
                    forecast.dayAfterTomorrow.add("wind_speed", null);

                  if (cloudAmount != null)
                    forecast.dayAfterTomorrow.add("cloud_amount", cloudAmount.getString(i));
                  else
                    forecast.dayAfterTomorrow.add("cloud_amount", null);

                  if (pop != null)
                    forecast.dayAfterTomorrow.add("pop", pop.getString(i));
                  else
                    forecast.dayAfterTomorrow.add("pop", null);

                  if (windGust != null)
                    forecast.dayAfterTomorrow.add("wind_gust", windGust.getString(i));
                  else
                    forecast.dayAfterTomorrow.add("wind_gust", null);

                  if (temperature != null)
                    forecast.dayAfterTomorrow.add("temperature", temperature.getString(i));
                  else
                    forecast.dayAfterTomorrow.add("temperature", null);

                  if (windDirection != null)
                    forecast.dayAfterTomorrow.add("wind_direction", windDirection.getString(i));
                  else
                    forecast.dayAfterTomorrow.add("wind_direction", null);

                  if (weather != null)
                    forecast.dayAfterTomorrow.add("weather", weather.getString(i));
                  else
                    forecast.dayAfterTomorrow.add("weather", null);
                } // end for
              } break;
              case 3: {
                forecast.twoDaysLater.add("day_day_after", value);
                forecast.twoDaysLater.size = time.length();
                for (int i = 0; i < time.length(); ++i) {
                  if (time != null)
                    forecast.twoDaysLater.add("time", time.getString(i));
                  else
                    forecast.twoDaysLater.add("time", null);

                  if (windSpeed != null)
                    forecast.twoDaysLater.add("wind_speed", windSpeed.getString(i));
                  else
                    forecast.twoDaysLater.add("wind_speed", null);

                  if (cloudAmount != null)
                    forecast.twoDaysLater.add("cloud_amount", cloudAmount.getString(i));
                  else
                    forecast.twoDaysLater.add("cloud_amount", null);

                  if (pop != null)
                    forecast.twoDaysLater.add("pop", pop.getString(i));
                  else
                    forecast.twoDaysLater.add("pop", null);

                  if (windGust != null)
                    forecast.twoDaysLater.add("wind_gust", windGust.getString(i));
                  else
                    forecast.twoDaysLater.add("wind_gust", null);

                  if (temperature != null)
                    forecast.twoDaysLater.add("temperature", temperature.getString(i));
                  else
                    forecast.twoDaysLater.add("temperature", null);

                  if (windDirection != null)
                    forecast.twoDaysLater.add("wind_direction", windDirection.getString(i));
                  else
                    forecast.twoDaysLater.add("wind_direction", null);

                  if (weather != null)
                    forecast.twoDaysLater.add("weather", weather.getString(i));
                  else
                    forecast.twoDaysLater.add("weather", null);
                } // end for
              } break;
              default: break;
            } // end switch(slot)
          } // end for
          // Reached only when every kept period parsed, and forecast then replaces the empty
          // result.
          return forecast;
        } catch (JSONException e) {
          // After the stack trace is printed, the empty WeatherData from before the try is
          // returned, so a failed parse reaches callers as an empty forecast rather than an
          // exception.
          e.printStackTrace();
        }
        return result;
      } // end parseWeather

      @Override
      protected final Object doInBackground(Object[] params) {
        // Both params are cast to String, so the task must be executed with two string arguments.
        return parseWeather((String) params[0], (String) params[1]);
      }

      @Override
      protected final void onPostExecute(final Object result) {
        // Never null here, since parseWeather returns a WeatherData on every path that does not
        // throw.
        WeatherData forecast = (WeatherData) result;
        super.onPostExecute(forecast);
        AppHolder.weatherData = forecast;
        activity.dropZoneChanged = true;
      }
}
