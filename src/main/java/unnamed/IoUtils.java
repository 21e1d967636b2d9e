/*
 * Static stream and text helpers: splitting a script on semicolons, opening the first entry of a
 * zip stream, copying one stream into another, and reading a whole stream as text. Throwables from
 * stream calls are rethrown unchecked through sneakyThrow, so callers need no throws clauses.
 */
package unnamed;

import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

final class IoUtils {

	private static final String logTag = SQLiteAssetHelper.class.getSimpleName();

	// Splits on ';' outside of double quotes; the separator argument is not used
	public static List splitOutsideQuotes(final String s, final char separator) {

		final List parts = new ArrayList();

		StringBuilder buffer = new StringBuilder();
		final char[] chars = s.toCharArray();

		boolean insideQuotes = false;
		// Quote characters flip the state and stay in the output, and a whitespace-only segment
		// becomes "". Example: a;"b;c";;d gives a, "b;c" and d, with the empty segment skipped.
		for (int i = 0; i < s.length(); ++i) {

			if (chars[i] == '"') {
				insideQuotes = !insideQuotes;
			}

			if (chars[i] == ';' && !insideQuotes) {
				if (buffer.length() > 0) {
					parts.add(buffer.toString().trim());
					buffer = new StringBuilder();
				}
			} else {
				buffer.append(chars[i]);
			}
		}
		if (buffer.length() > 0) {
			parts.add(buffer.toString().trim());
		}

		return parts;
	}

	public static ZipInputStream openFirstZipEntry(final InputStream inputStream) {

	try {

		final ZipInputStream zis = new ZipInputStream(inputStream);
		// Returns the stream positioned at the first entry's data, or null if the archive has no
		// entries.
		final ZipEntry zipEntry = zis.getNextEntry();

		if (zipEntry != null) {
			Log.w(logTag, "extracting file: '" + zipEntry.getName() + "'...");
		}
		else {
			return null;
		}

		return zis;

	} catch (final Throwable e) {
		throw sneakyThrow(e);
    }

	}

public static void copyStream(final InputStream inputStream, final OutputStream outputStream) {

	// Both streams are closed on exit, output first, even when a read or write throws.
	try (inputStream; outputStream) {

		int len;
		final byte[] buffer = new byte[1024];

		while ((len = inputStream.read(buffer)) > 0) {
			outputStream.write(buffer, 0, len);
		}

		outputStream.flush();

	} catch (final Throwable e) {
		throw sneakyThrow(e);
    }

}

public static String readToString(final InputStream inputStream) {

	final Scanner scanner = new Scanner(inputStream);
	// The "\A" delimiter matches only at input start, so next() returns the whole stream as one
	// token, or "" from an empty stream.
	scanner.useDelimiter("\\A");
	return scanner.hasNext() ? scanner.next() : "";

}

// Rethrows any throwable without declaring it
@SuppressWarnings("unchecked")
private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {

	// Type erasure makes the cast unchecked, so the original throwable propagates as is. The
	// RuntimeException return type only lets callers write throw sneakyThrow(e).
	throw (T) thrown;

}

}
