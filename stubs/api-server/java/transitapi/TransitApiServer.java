/*
 * Stand-in for the transit REST API that the app calls, written for this project. It answers
 * from its data file (stubs/api-server/data.txt, format described at the top of that file);
 * departures are computed from the clock.
 *
 * Run from the repository root:
 *   java stubs/api-server/java/transitapi/TransitApiServer.java [port] [data file]
 * Tests can call TransitApiServer.start(port, dataFile) and stop the returned server.
 */
package transitapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TransitApiServer {

    /** Minutes a vehicle takes from one station to the next. */
    private static final int MINUTES_PER_STATION = 2;
    /** Rows in a departures answer. */
    private static final int ROWS = 3;
    private static final String CLOSED_MESSAGE = "Service indisponible";

    /** One record of the data file. Destinations and stations are {id, name} pairs. */
    static class Line {
        String type;
        String name;
        String[][] destinations = new String[2][];
        List<String[]> stations = new ArrayList<>();
        List<String> closedStationIds = new ArrayList<>();
        String slug;
        String title;
        String message;
    }

    /** An answer other than 200, sent as {"error": message}. */
    static class ApiError extends Exception {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        String dataFile = args.length > 1 ? args[1] : "stubs/api-server/data.txt";
        start(port, dataFile);
        System.out.println("Transit API stand-in listening on http://localhost:" + port + "/");
    }

    public static HttpServer start(int port, String dataFile) throws IOException {
        final List<Line> lines = load(dataFile);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> handle(exchange, lines));
        server.start();
        return server;
    }

    static List<Line> load(String dataFile) throws IOException {
        List<Line> lines = new ArrayList<>();
        for (String record : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (record.trim().isEmpty() || record.startsWith("#")) {
                continue;
            }
            String[] fields = record.split("\\|", -1);
            if (fields.length != 8) {
                throw new IOException("Expected 8 fields in " + dataFile + ": " + record);
            }
            Line line = new Line();
            line.type = fields[0];
            line.name = fields[1];
            line.destinations[0] = fields[2].split("=", 2);
            line.destinations[1] = fields[3].split("=", 2);
            for (String station : fields[4].split(";")) {
                boolean closed = station.startsWith("!");
                String[] pair = (closed ? station.substring(1) : station).split("=", 2);
                line.stations.add(pair);
                if (closed) {
                    line.closedStationIds.add(pair[0]);
                }
            }
            line.slug = fields[5];
            line.title = fields[6];
            line.message = fields[7];
            lines.add(line);
        }
        return lines;
    }

    static void handle(HttpExchange exchange, List<Line> lines) throws IOException {
        int status = 200;
        String body;
        try {
            body = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    exchange.getRequestURI().getRawQuery(), lines);
        } catch (ApiError e) {
            status = e.status;
            body = "{\"error\":" + quote(e.getMessage()) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String route(String method, String path, String query, List<Line> lines) throws ApiError {
        if (!"GET".equals(method)) {
            throw new ApiError(405, "Only GET is supported");
        }
        String[] parts = path.replaceAll("^/+|/+$", "").split("/");
        if (parts.length == 3 && parts[0].equalsIgnoreCase("traffic")) {
            return traffic(find(lines, parts[1], parts[2]));
        }
        if (parts.length == 1 && !parts[0].isEmpty()) {
            return transport(lines, parts[0]);
        }
        if (parts.length == 2) {
            return line(find(lines, parts[0], parts[1]));
        }
        if (parts.length == 3 && parts[2].equals("stations")) {
            return "{\"response\":{\"stations\":" + stations(find(lines, parts[0], parts[1])) + "}}";
        }
        if (parts.length == 4 && parts[2].equals("stations")) {
            return departures(find(lines, parts[0], parts[1]), parts[3], parameter(query, "destination"));
        }
        throw new ApiError(404, "Unknown path: " + path);
    }

    static Line find(List<Line> lines, String type, String name) throws ApiError {
        boolean typeFound = false;
        for (Line line : lines) {
            if (line.type.equalsIgnoreCase(type)) {
                typeFound = true;
                if (line.name.equalsIgnoreCase(name)) {
                    return line;
                }
            }
        }
        throw new ApiError(404, typeFound ? "Unknown line: " + type + "/" + name : "Unknown type: " + type);
    }

    /** {type}: every line of the type with its two destinations. */
    static String transport(List<Line> lines, String type) throws ApiError {
        StringBuilder items = new StringBuilder();
        String key = null;
        for (Line line : lines) {
            if (line.type.equalsIgnoreCase(type)) {
                key = line.type;
                items.append(items.length() == 0 ? "" : ",").append("{\"line\":").append(quote(line.name))
                        .append(",\"destinations\":").append(destinations(line, "name")).append("}");
            }
        }
        if (key == null) {
            throw new ApiError(404, "Unknown type: " + type);
        }
        return "{\"response\":{" + quote(key) + ":[" + items + "]}}";
    }

    /** {type}/{line}: the two destinations and the stations. */
    static String line(Line line) {
        return "{\"response\":{\"destinations\":" + destinations(line, "destination")
                + ",\"stations\":" + stations(line) + "}}";
    }

    /** The two destinations, their name under nameKey. */
    static String destinations(Line line, String nameKey) {
        return "[" + object(nameKey, line.destinations[0][1], "id_destination", line.destinations[0][0]) + ","
                + object(nameKey, line.destinations[1][1], "id_destination", line.destinations[1][0]) + "]";
    }

    static String stations(Line line) {
        StringBuilder items = new StringBuilder();
        for (String[] station : line.stations) {
            items.append(items.length() == 0 ? "" : ",").append(object("name", station[1], "id", station[0]));
        }
        return "[" + items + "]";
    }

    /**
     * {type}/{line}/stations/{stationId}?destination={id}. Vehicles leave the far end of the line
     * every headway minutes, counted from midnight, and take MINUTES_PER_STATION per station.
     */
    static String departures(Line line, String stationId, String destinationId) throws ApiError {
        int index = -1;
        for (int i = 0; i < line.stations.size(); i++) {
            if (line.stations.get(i)[0].equals(stationId)) {
                index = i;
            }
        }
        if (index < 0) {
            throw new ApiError(404, "Unknown station: " + stationId);
        }
        int toward = line.destinations[0][0].equals(destinationId) ? 0 : line.destinations[1][0].equals(destinationId) ? 1 : -1;
        if (toward < 0) {
            throw new ApiError(404, "Unknown destination for line " + line.name + ": " + destinationId);
        }
        String[] station = line.stations.get(index);
        String[] destination = line.destinations[toward];
        // Stations are listed from the destination 1 end to the destination 2 end.
        int place = toward == 0 ? line.stations.size() - 1 - index : index;
        String kind = kind(line.type);
        int headway = headway(kind);
        boolean rer = kind.equals("rer");
        boolean closed = line.closedStationIds.contains(stationId);
        int now = LocalTime.now().toSecondOfDay() / 60;
        int wait = headway - Math.floorMod(now - place * MINUTES_PER_STATION, headway);
        StringBuilder schedules = new StringBuilder();
        for (int i = 0; i < ROWS; i++, wait += headway) {
            int time = (now + wait) % (24 * 60);
            String message = closed ? CLOSED_MESSAGE
                    : rer ? String.format(Locale.ROOT, "%02d:%02d", time / 60, time % 60) : wait + " mn";
            schedules.append(i == 0 ? "" : ",").append(object("destination", destination[1], "message", message));
        }
        return "{\"response\":{\"informations\":{\"line\":" + quote(line.name) + ",\"type\":" + quote(kind)
                + ",\"destination\":" + object(rer ? "id" : "id_destination", destination[0], "name", destination[1])
                + ",\"station\":" + object(rer ? "id" : "id_station", station[0], "name", station[1])
                + "},\"schedules\":[" + schedules + "]}}";
    }

    /** traffic/{type}/{line}. */
    static String traffic(Line line) {
        return "{\"response\":{\"line\":" + quote(line.name) + ",\"slug\":" + quote(line.slug)
                + ",\"title\":" + quote(line.title) + ",\"message\":" + quote(line.message) + "}}";
    }

    /** The type name used inside departures answers. */
    static String kind(String type) {
        switch (type.toLowerCase(Locale.ROOT)) {
            case "metros": return "metro";
            case "rers": return "rer";
            case "tramways": return "tram";
            default: return "bus";
        }
    }

    /** Minutes between two departures. */
    static int headway(String kind) {
        switch (kind) {
            case "metro": return 4;
            case "rer": return 15;
            case "tram": return 7;
            default: return 12;
        }
    }

    /** A query parameter's raw value, or "" when absent (ids are digits, nothing to decode). */
    static String parameter(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        return "";
    }

    static String object(String key1, String value1, String key2, String value2) {
        return "{" + quote(key1) + ":" + quote(value1) + "," + quote(key2) + ":" + quote(value2) + "}";
    }

    static String quote(String text) {
        StringBuilder out = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            if (c == '"' || c == '\\') {
                out.append('\\').append(c);
            } else if (c < 0x20) {
                out.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
            } else {
                out.append(c);
            }
        }
        return out.append('"').toString();
    }
}
