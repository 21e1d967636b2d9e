package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads the point forecast and the winds aloft from the weather services.
 */
public final class HttpFetcher {

    /** The point forecast's body for the location, or an empty builder when it cannot be read. */
    public StringBuilder fetch(final String latitude, final String longitude) {
        return read(String.format(AppConstants.forecastUrl, latitude, longitude));
    }

    /** The winds aloft at the station of AppConstants.iata, from FD text. */
    public WindData fetch(final String url) {
        final WindData windData = new WindData();
        String header = null;
        // A station line counts only after an "FT " header, which gives the level columns; the
        // first matching station ends the search.
        for (String line : read(url).toString().split("\n")) {
            if (line.startsWith("FT ")) {
                header = line;
            } else if (header != null && line.startsWith(AppConstants.iata + " ")) {
                readLevel(header, line, "3000", windData.level3k);
                readLevel(header, line, "6000", windData.level6k);
                readLevel(header, line, "9000", windData.level9k);
                readLevel(header, line, "12000", windData.level12k);
                break;
            }
        }
        return windData;
    }

    /**
     * Each group ends under the last digit of its level in the header: ddss at 3000 ft, ddss+tt above
     * (direction in tens of degrees, speed in knots, temperature in C). 9900 is light and variable;
     * a direction of 51 to 86 tens carries 100 knots more.
     */
    private static void readLevel(final String header, final String line, final String level, final WindData.Level into) {
        // In "FT  3000    6000", " 6000" starts at 11, so end is 16 and the 6000 group spans
        // columns 9 to 15.
        final int end = header.indexOf(" " + level) + 1 + level.length();
        final int width = level.equals("3000") ? 4 : 7;
        // A line ending before this level, or a blank or short group, leaves the level empty.
        if (end > line.length()) {
            return;
        }
        final String group = line.substring(end - width, end).trim();
        if (group.length() < 4) {
            return;
        }
        int direction = Integer.parseInt(group.substring(0, 2)) * 10;
        int knots = Integer.parseInt(group.substring(2, 4));
        if (direction == 990 && knots == 0) {
            direction = 0;
        } else if (direction >= 510 && direction <= 860) {
            direction -= 500;
            knots += 100;
        }
        into.direction = String.valueOf(direction);
        // 115 knots gives 132 mph; below, -4 C becomes 25 F.
        into.speed = String.valueOf(Math.round(knots * 1.15078));
        if (group.length() > 4) {
            into.temperature = String.valueOf(Math.round(Integer.parseInt(group.substring(4)) * 1.8 + 32));
        }
    }

    private static StringBuilder read(final String url) {
        final StringBuilder body = new StringBuilder();
        try {
            final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    final BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        body.append(line).append('\n');
                    }
                    reader.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // A failure partway drops lines already read, so callers get all or nothing.
            body.setLength(0);
        }
        return body;
    }
}
