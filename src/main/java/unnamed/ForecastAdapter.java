/*
 * Binds ForecastItem objects to rows of the text_listview layout for a list view. getView inflates
 * a row only when no recycled view is passed in, caches the row's five TextViews in a
 * ForecastViewHolder kept as the view's tag, and reads that holder back when a row is reused.
 * Either way, it then copies the item's five strings into the cached views.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import callatix.skyweather.R;

public final class ForecastAdapter extends ArrayAdapter<ForecastItem> {
    public ForecastAdapter(Context context, ArrayList<ForecastItem> items) {
        // The same layout resource is inflated by hand in getView, so the two references have to
        // name the same layout.
        super(context, R.layout.text_listview, items);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ForecastItem item = getItem(position);
        ForecastViewHolder viewHolder;
        // A null convertView means there is no row to recycle. A non-null one came from an earlier
        // call to this method, which is why its tag can safely be cast to ForecastViewHolder.
        if (convertView == null) {
            viewHolder = new ForecastViewHolder();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            // Passing false for attachToRoot lets the list view attach the row itself, while the
            // parent's layout parameters are still applied.
            convertView = inflater.inflate(R.layout.text_listview, parent, false);

            viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
            viewHolder.tempView = (TextView) convertView.findViewById(R.id.temp);
            viewHolder.rainView = (TextView) convertView.findViewById(R.id.rain);
            viewHolder.windView = (TextView) convertView.findViewById(R.id.wind);
            viewHolder.weatherView = (TextView) convertView.findViewById(R.id.weather);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ForecastViewHolder) convertView.getTag();
        }

        // These values are written on both paths, so a recycled row never keeps text from the item
        // it showed before.
        String time = item.time;
        viewHolder.timeView.setText(time);

        String temperature = item.temperature;
        viewHolder.tempView.setText(temperature);

        String rain = item.rain;
        viewHolder.rainView.setText(rain);

        String wind = item.wind;
        viewHolder.windView.setText(wind);

        String weather = item.weather;
        viewHolder.weatherView.setText(weather);

        return convertView;
    }
}
