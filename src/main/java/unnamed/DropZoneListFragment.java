/*
 * List fragment for drop zones. Once the activity exists, it starts a background load that fills
 * the list. A tap on a row reads that zone's details from the database and shows a dialog offering
 * either to make the zone the default or to subscribe to it. The dialog's OK handler then acts on
 * the checkbox state.
 */
package unnamed;

import android.app.ListFragment;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;

import callatix.skyweather.R;

public final class DropZoneListFragment extends ListFragment {

    @Override
    public final void onActivityCreated(final Bundle savedInstanceState) {

	    super.onActivityCreated(savedInstanceState);
        new LoadDropZonesTask(this, getActivity()).execute();
	
    }

@Override
public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

	return inflater.inflate(R.layout.dz_search, container, false);

}

// Do the following when a list item is clicked
@Override
public final void onListItemClick(final ListView l, final View v, final int position, final long id) {

	super.onListItemClick(l, v, position, id);

	final DropZone dropZone = (DropZone)l.getAdapter().getItem(position);
	final String dzId = dropZone.id;
	final int iconRes = dropZone.iconRes;
	final String dzName = dropZone.name;

	final DropZoneDatabase db = new DropZoneDatabase(getActivity());

	// The selection is built by concatenating the id, and the cursor arrives on its first row, so
	// the reads below take that row.
	final Cursor cursor = db.queryDropZones(new String[]{"def", "dz", "loc", "phone", "lat", "lon"}, "id=" + dzId, null, null, null, null);
	final String def = cursor.getString(cursor.getColumnIndex("def"));
	final String location = cursor.getString(cursor.getColumnIndex("loc"));
	final String phone = cursor.getString(cursor.getColumnIndex("phone"));
	final String lat = cursor.getString(cursor.getColumnIndex("lat"));
	final String lon = cursor.getString(cursor.getColumnIndex("lon"));

	cursor.close();

	db.close();

	// A zone whose def column is "true" is already the default, so no dialog is shown for it.
	if (def.equals("true")) {
		return;
	}

	final String message = dzName +'\n'+location+"\nPhone:"+phone+"\nLat:"+lat+"\nLon:"+lon;

	final View checkBox = View.inflate(getActivity(), R.layout.checkbox, null);

	final CheckBox cb = (CheckBox) checkBox.findViewById(R.id.checkbox);

	// if the dz has an icon AND is subscribed
	if (iconRes != 0 && WordRegistry.containsWord(dzId)) {

		// The label itself decides nothing, because SubscribeClickListener repeats the same icon
		// and registry test when OK is pressed.
		cb.setText("Set as default DZ");

	} else {

		cb.setText("Subscribe to this DZ ($1.99/year)");

	}

	// Cleared here; the OK handler sets it true only when it changes the default zone.
	AppHolder.refreshNeeded = false;

	// add your dropzone details
	final AlertDialogBuilder builder = new AlertDialogBuilder(getActivity());
	builder.setTitle(dzName);
	builder.params.message = message;
	builder.params.view = checkBox;

	builder.params.iconResId = 0;
	builder.params.cancelable = false;
	builder.params.showTitle = false;

	// subscribe or set default
	builder.params.positiveText = "OK";
	builder.params.positiveListener = new SubscribeClickListener(this, cb, iconRes, dzId);

	builder.create().show();

}

}
