/*
 * Opens the bundled "DZ_db" database through SQLiteAssetHelper at version 1. It offers a read
 * query on the dropZones table and a helper that runs one write statement inside a transaction.
 * Query cursors come back already moved to their first row.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public final class DropZoneDatabase extends SQLiteAssetHelper {

	private static final String dbName = "DZ_db";

	public DropZoneDatabase(Context context) {

		super(context, dbName, null, 1);

		setForcedUpgrade();

	}

	/*
	 * Query "dropZones" table
	 */
	public final Cursor queryDropZones(final String[] projection, final String selection, final String[] selectionArgs,
	                                   final String groupBy, final String having, final String sortOrder) {

		final SQLiteDatabase db = getReadableDatabase();
		final SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
		builder.setTables("dropZones");
		final Cursor cursor = builder.query(db, projection, selection, null, null, null, sortOrder);
		// Callers read columns straight away, so an empty result leaves the cursor past the end
		// and their reads fail.
		cursor.moveToFirst();

		return cursor;

	}

	// Use when INSERT, DELETE or UPDATE operations are needed
	public final void executeInTransaction(final String sql) {

		final SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {

			db.execSQL(sql);

			db.setTransactionSuccessful();
		} finally {
			// The change commits only if setTransactionSuccessful was reached, so a failing
			// statement is rolled back.
			db.endTransaction();
		}

	}

}
