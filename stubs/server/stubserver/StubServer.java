// Stand-in for the app's outside servers (remote ads config, elevation, weather): a small HTTP server
// on this machine. Start it with:  java stubs/server/stubserver/StubServer.java [port]   (default 8765)
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** JSON documents by path: PUT /docs/NAME stores the body, GET /docs/NAME returns it. */
    static final Map<String, byte[]> documents = new ConcurrentHashMap<>();

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/docs/", StubServer::handleDocument);
        server.createContext("/elevation", StubServer::handleElevation);
        server.createContext("/weather", StubServer::handleWeather);
        server.start();
        return server;
    }

    static void handleDocument(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("PUT".equals(exchange.getRequestMethod()) || "POST".equals(exchange.getRequestMethod())) {
            documents.put(path, exchange.getRequestBody().readAllBytes());
            send(exchange, 204, null);
        } else if (documents.containsKey(path)) {
            send(exchange, 200, documents.get(path));
        } else {
            send(exchange, 404, "{}".getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Known places: latitude, longitude, published elevation in metres. No terrain model. */
    static final double[][] PLACES = {
            {39.7392, -104.9903, 1609},  // Denver
            {19.4326, -99.1332, 2240},   // Mexico City
            {-16.4897, -68.1193, 3640},  // La Paz
            {27.7172, 85.3240, 1400},    // Kathmandu
            {-0.1807, -78.4678, 2850},   // Quito
            {52.3676, 4.9041, -2},       // Amsterdam
            {51.5074, -0.1278, 11},      // London
            {48.8566, 2.3522, 35},       // Paris
            {31.5590, 35.4732, -430},    // Dead Sea shore
            {-1.2921, 36.8219, 1795},    // Nairobi
            {9.0300, 38.7400, 2355},     // Addis Ababa
            {29.6520, 91.1721, 3656},    // Lhasa
    };
    static final double ELEVATION_RADIUS_KM = 50;

    /** GET /elevation?locations=lat,lng: {"results":[metres]} of the nearest known place within the radius, else []. */
    static void handleElevation(HttpExchange exchange) throws IOException {
        String[] latLng = query(exchange).getOrDefault("locations", "").split(",");
        double lat, lng;
        try {
            lat = Double.parseDouble(latLng[0]);
            lng = Double.parseDouble(latLng[1]);
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"results\":[]}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String results = "";
        double nearest = ELEVATION_RADIUS_KM;
        for (double[] place : PLACES) {
            double km = kilometres(lat, lng, place[0], place[1]);
            if (km <= nearest) {
                nearest = km;
                results = String.valueOf((int) place[2]);
            }
        }
        send(exchange, 200, ("{\"results\":[" + results + "]}").getBytes(StandardCharsets.UTF_8));
    }

    /** Great-circle distance between two points given in degrees (haversine). */
    static double kilometres(double lat1, double lon1, double lat2, double lon2) {
        double h = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lon2 - lon1) / 2), 2);
        return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The request's query parameters by name. */
    static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new java.util.HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        return query;
    }

    /** A place and its current weather: temperature °C, humidity %, wind km/h. */
    record Weather(String place, double lat, double lon, double temperature, String conditions, int humidity, double wind) {
    }

    /**
     * These readings are fixed, so every request gets the same values however much time passes,
     * unlike live current weather.
     */
    static final Weather[] WEATHER = {
            new Weather("London", 51.51, -0.13, 11.0, "Light rain", 82, 19.0),
            new Weather("Paris", 48.86, 2.35, 13.5, "Overcast", 74, 12.0),
            new Weather("Berlin", 52.52, 13.40, 9.0, "Cloudy", 70, 15.0),
            new Weather("Moscow", 55.76, 37.62, -2.0, "Snow", 88, 10.0),
            new Weather("Cairo", 30.04, 31.24, 29.0, "Sunny", 28, 14.0),
            new Weather("Nairobi", -1.29, 36.82, 22.5, "Partly cloudy", 60, 11.0),
            new Weather("Dubai", 25.20, 55.27, 34.0, "Clear", 45, 9.0),
            new Weather("Mumbai", 19.08, 72.88, 31.0, "Haze", 79, 13.0),
            new Weather("Tokyo", 35.68, 139.69, 17.0, "Clear", 55, 8.0),
            new Weather("Sydney", -33.87, 151.21, 20.0, "Windy", 65, 30.0),
            new Weather("New York", 40.71, -74.01, 15.0, "Thunderstorm", 77, 24.0),
            new Weather("Sao Paulo", -23.55, -46.63, 24.0, "Showers", 85, 7.0),
    };

    /** GET /weather?lat=..&lon=.. answers the current weather of the nearest place; 400 without a position. */
    static void handleWeather(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        double lat, lon;
        try {
            lat = Double.parseDouble(query.get("lat"));
            lon = Double.parseDouble(query.get("lon"));
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"error\":\"lat and lon are required\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Weather nearest = null;
        double best = Double.MAX_VALUE;
        for (Weather place : WEATHER) {
            double km = kilometres(lat, lon, place.lat(), place.lon());
            if (km < best) {
                best = km;
                nearest = place;
            }
        }
        String json = String.format(java.util.Locale.ROOT,
                "{\"place\":\"%s\",\"temperature\":%.1f,\"conditions\":\"%s\",\"humidity\":%d,\"wind\":%.1f}",
                nearest.place(), nearest.temperature(), nearest.conditions(), nearest.humidity(), nearest.wind());
        send(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("Stand-in servers on http://localhost:" + port + "/");
    }
}
