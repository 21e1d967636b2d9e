package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import callatix.skyweather.R;

/**
 * Renders DropZone items into row_layout rows.
 */
final class DropZoneAdapter extends ArrayAdapter {

	public DropZoneAdapter(final Context context, final ArrayList dropZones) {
		super(context, R.layout.row_layout, dropZones);
	}

	@Override
	public final View getView (final int position, View convertView, final ViewGroup parent) {

		// Get the data item for this position
		final DropZone dropZone = (DropZone) getItem(position);
		// Check if an existing view is being reused, otherwise inflate the view
		ViewHolder viewHolder; // view lookup cache stored in tag
		// New rows are inflated once and their child views cached in the tag, so recycled rows
		// skip findViewById.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			final LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.row_layout, parent, false);
			viewHolder.idView = (TextView) convertView.findViewById(R.id.exp_hidden_id);
			viewHolder.siteView = (TextView) convertView.findViewById(R.id.tvSite);
			viewHolder.stateView = (TextView) convertView.findViewById(R.id.tvEstado);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.ivUserIcon);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Every field is set on each call, so a recycled row never shows values from the previous
		// item.
		viewHolder.idView.setText(dropZone.id);
		viewHolder.siteView.setText(dropZone.name);
		viewHolder.stateView.setText(dropZone.state);
		viewHolder.iconView.setImageResource(dropZone.iconRes);

		// Return the completed view to render on screen
		return convertView;
	}

}
