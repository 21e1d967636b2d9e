/*
 * Stand-in for the weather services (the point forecast in digital JSON and the winds aloft as FD
 * text), which this machine cannot reach: a small HTTP server on 127.0.0.1 that serves the files of
 * one folder. /forecast?lat=LAT&lon=LON answers forecast_LAT_LON.json, /windsaloft answers
 * windsaloft.txt, and anything it has no file for is a 404.
 */
package weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public final class WeatherServer {
    private final HttpServer server;
    private final File folder;

    private WeatherServer(final File folder) throws IOException {
        this.folder = folder;
        // Port 0 lets the system pick a free port on each start, so callers must take addresses
        // from forecastUrl and windDataUrl.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/forecast", this::forecast);
        server.createContext("/windsaloft", exchange -> send(exchange, "windsaloft.txt"));
        server.start();
    }

    public static WeatherServer start(final File folder) throws IOException {
        return new WeatherServer(folder);
    }

    /** The forecast address, in the form the app's forecastUrl setting takes. */
    public String forecastUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/forecast?lat=%s&lon=%s";
    }

    public String windDataUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/windsaloft";
    }

    private void forecast(final HttpExchange exchange) throws IOException {
        String lat = null;
        String lon = null;
        final String query = exchange.getRequestURI().getQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("lat=")) {
                lat = pair.substring(4);
            } else if (pair.startsWith("lon=")) {
                lon = pair.substring(4);
            }
        }
        send(exchange, "forecast_" + lat + "_" + lon + ".json");
    }

    private void send(final HttpExchange exchange, final String name) throws IOException {
        final File file = new File(folder, name);
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        final byte[] body = Files.readAllBytes(file.toPath());
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
