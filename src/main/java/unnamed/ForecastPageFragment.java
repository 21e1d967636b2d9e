/*
 * Shows one day's forecast as a page in a four-page pager, chosen by the index that newInstance
 * stores under "fragNum". onCreate reads that index and the shared AppHolder.weatherData.
 * onCreateView uses them to write a heading, and onActivityCreated turns the chosen day's parallel
 * value lists into ForecastItems and attaches a ForecastAdapter to the list set up by the base
 * class. Both later callbacks depend on the fields that onCreate sets.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import callatix.skyweather.R;

public final class ForecastPageFragment extends SupportFragment {
    /**
     * This is a boxed Integer, and switching on it unboxes it. It has to be set by onCreate before
     * onCreateView or onActivityCreated run, or the switch throws NullPointerException.
     */
    private Integer pageIndex;
    private WeatherData weatherData;
    /**
     * Because this field is static, all page instances share it, and it holds the items of
     * whichever page last ran onActivityCreated.
     */
    private static ArrayList forecastItems = null;

    /**
     * The index travels in the fragment's arguments rather than through a constructor. Callers
     * pass 0 to 3, and any other value falls through to the default handling in the switches.
     */
    public static ForecastPageFragment newInstance(int index) {

        ForecastPageFragment fragment = new ForecastPageFragment();

        Bundle args = new Bundle();
        args.putInt("fragNum", index);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pager_list, container, false);
        View tv = v.findViewById(R.id.text);

        String text = "";
        // Only indexes 0 to 3 pick a day. Any other index leaves text empty, so the heading ends
        // with " on " and nothing after it.
        switch (pageIndex)
        {
            case 0:
                text = weatherData.today.title;
                break;
            case 1:
                text = weatherData.tomorrow.title;
                break;
            case 2:
                text = weatherData.dayAfterTomorrow.title;
                break;
            case 3:
                text = weatherData.twoDaysLater.title;
                break;
        }
        // For example, with a locationName of "Home" and a day title of "Friday", the heading
        // reads "Home on Friday".
        text = AppConstants.locationName + " on " + text;

        ((TextView)tv).setText(text);

        return v;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> time = this.arguments.getStringArrayList("time");
        ArrayList<String> temp = this.arguments.getStringArrayList("temp");
        ArrayList<String> wind_speed = this.arguments.getStringArrayList("wind_speed");
        ArrayList<String> pop = this.arguments.getStringArrayList("pop");
        ArrayList<String> weather = this.arguments.getStringArrayList("weather");

        // When there are no arguments, the page falls back to index 0, the first day.
        pageIndex = (this.arguments != null ? this.arguments.getInt("fragNum") : 0);

        // This keeps a reference to the shared object, not a copy, so the day data is read as it
        // stands when the later callbacks run.
        weatherData = AppHolder.weatherData;
    }

    @Override
    public final void onViewCreated(View view) {
        Context context = null;
        if (host != null) {
            context = host.context;
        }

        // Context.getColor is only available from API 23 (M) onward. Older releases take the color
        // through Resources.getColor instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.setBackgroundColor(context.getColor(R.color.blue_gray));
        }
        else {
            view.setBackgroundColor(context.getResources().getColor(R.color.blue_gray));
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        ArrayList<ForecastItem> items = new ArrayList<>();
        // Each case reads five lists by key from one day's store. The row count comes from the
        // "time" list, so the other four lists must be at least that long, or get(i) throws
        // IndexOutOfBoundsException.
        switch (pageIndex)
        {
            case 0:
                int size = weatherData.today.getValues("time").size();
                for (int i = 0; i < size; i++){

                    String time = weatherData.today.getValues("time").get(i);
                    String temperature = weatherData.today.getValues("temperature").get(i);
                    String wind_speed = weatherData.today.getValues("wind_speed").get(i);
                    String pop = weatherData.today.getValues("pop").get(i);
                    String weather = weatherData.today.getValues("weather").get(i);

                    // Only a value of exactly four characters gets a leading zero. For example,
                    // "9:00" becomes "09:00", while five-character and empty values are left as
                    // they are.
                    if (time.length() == 4)
                    {
                        time = "0" + time;
                    }
                    // Only one-character values are padded, so a wind speed of "5" becomes "05"
                    // and "12" stays "12". The pop check below follows the same rule.
                    if (wind_speed.length() == 1)
                    {
                        wind_speed = "0" + wind_speed;
                    }
                    if (pop.length() == 1)
                    {
                        pop = "0" + pop;
                    }

                    // Note the argument order: pop is passed before wind_speed.
                    items.add(new ForecastItem(time, temperature, pop, wind_speed, weather));
                }
                break;
            case 1:
                size = weatherData.tomorrow.getValues("time").size();
                for (int i = 0; i < size; i++){

                    String time = weatherData.tomorrow.getValues("time").get(i);
                    String temperature = weatherData.tomorrow.getValues("temperature").get(i);
                    String wind_speed = weatherData.tomorrow.getValues("wind_speed").get(i);
                    String pop = weatherData.tomorrow.getValues("pop").get(i);
                    String weather = weatherData.tomorrow.getValues("weather").get(i);

                    if (time.length() == 4)
                    {
                        time = "0" + time;
                    }
                    if (wind_speed.length() == 1)
                    {
                        wind_speed = "0" + wind_speed;
                    }
                    if (pop.length() == 1)
                    {
                        pop = "0" + pop;
                    }

                    items.add(new ForecastItem(time, temperature, pop, wind_speed, weather));
                }
                break;
            case 2:
                size = weatherData.dayAfterTomorrow.getValues("time").size();
                for (int i = 0; i < size; i++){

                    String time = weatherData.dayAfterTomorrow.getValues("time").get(i);
                    String temperature = weatherData.dayAfterTomorrow.getValues("temperature").get(i);
                    String wind_speed = weatherData.dayAfterTomorrow.getValues("wind_speed").get(i);
                    String pop = weatherData.dayAfterTomorrow.getValues("pop").get(i);
                    String weather = weatherData.dayAfterTomorrow.getValues("weather").get(i);

                    if (time.length() == 4)
                    {
                        time = "0" + time;
                    }
                    if (wind_speed.length() == 1)
                    {
                        wind_speed = "0" + wind_speed;
                    }
                    if (pop.length() == 1)
                    {
                        pop = "0" + pop;
                    }

                    items.add(new ForecastItem(time, temperature, pop, wind_speed, weather));
                }
                break;
            case 3:
                size = weatherData.twoDaysLater.getValues("time").size();
                for (int i = 0; i < size; i++){

                    String time = weatherData.twoDaysLater.getValues("time").get(i);
                    String temperature = weatherData.twoDaysLater.getValues("temperature").get(i);
                    String wind_speed = weatherData.twoDaysLater.getValues("wind_speed").get(i);
                    String pop = weatherData.twoDaysLater.getValues("pop").get(i);
                    String weather = weatherData.twoDaysLater.getValues("weather").get(i);

                    if (time.length() == 4)
                    {
                        time = "0" + time;
                    }
                    if (wind_speed.length() == 1)
                    {
                        wind_speed = "0" + wind_speed;
                    }
                    if (pop.length() == 1)
                    {
                        pop = "0" + pop;
                    }

                    items.add(new ForecastItem(time, temperature, pop, wind_speed, weather));
                }
                break;
            // Any index outside 0 to 3 logs a line and leaves items null, and that null is then
            // handed to the adapter.
            default:
                System.out.println("Error: got fragment bigger than 4");
                items = null;
        }
        forecastItems = items;

        final ForecastAdapter adapter = new ForecastAdapter(getContext(), forecastItems);
        // listView is used only after prepareList from the base class has run, so keep this order.
        super.prepareList();
        listView.setAdapter(adapter);
        // Notifying after setAdapter makes the list draw the rows that were just attached.
        adapter.notifyDataSetChanged();
    }
}
