/*
 * SQLiteException subclass with an optional message, for raising database errors under this
 * package's own type.
 */
package unnamed;

import android.database.sqlite.SQLiteException;

public final class SqlException extends SQLiteException {

	public SqlException() {
	}

	public SqlException(final String error) {
		super(error);
	}

}
