/*
 * Background task that reads visible drop zones (show='1') ordered by p4 descending, then by state
 * and name. It turns each row into a DropZone and, on the UI thread, installs a DropZoneAdapter on
 * the fragment's list.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import java.util.ArrayList;

import callatix.skyweather.R;

final class LoadDropZonesTask extends AsyncTask<Void, Void, Void> {

	private DropZoneListFragment fragment;
	private final ArrayList zones = new ArrayList();
	private final Context context;
	private DropZoneDatabase db;
	private Cursor cursor;

	public LoadDropZonesTask(final DropZoneListFragment fragment, final Context context) {

		this.fragment = fragment;
		this.context = context;

	}

	@Override
	protected final Void doInBackground (final Void... p) {

		db = new DropZoneDatabase(context);
		cursor = db.queryDropZones(null, "show='1'", null, null, null, "p4 DESC, state ASC, name ASC");

		// The cursor starts on its first row, and the count bounds the loop, so moveToNext runs
		// once per row.
		for (int i = 0; i < cursor.getCount(); ++i) {

			final String p4 = cursor.getString(cursor.getColumnIndex("p4"));
			final String id = cursor.getString(cursor.getColumnIndex("id"));
			final Boolean set = WordRegistry.containsWord(id);

			// A checkmark appears only when p4 is "1" and the id is registered. For example, p4
			// "1" with an unregistered id gets the blank icon.
			final int iconRes = p4.equals("1") && set ? R.drawable.ic_check_circle_black_24dp : R.drawable.blank;

			final DropZone dropZone = new DropZone(id, cursor.getString(cursor.getColumnIndex("dz")),
			                                        cursor.getString(cursor.getColumnIndex("state")), iconRes);
			zones.add(dropZone);
			cursor.moveToNext();
		}

		cursor.close();
		db.close();

		return null;

	}

	@Override
	protected final void onPostExecute(final Void result) {

		super.onPostExecute(result);
		final DropZoneAdapter adapter = new DropZoneAdapter(fragment.getActivity(), zones);
		fragment.getListView().setAdapter(adapter);

	}
}
