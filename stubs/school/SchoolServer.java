/*
 * Stand-in for the school's timetable server and image API, which can't be had here: a small program
 * on loopback that serves /current from timetable.txt and the clock, and the image records and files
 * from records.txt and images/. Run: SchoolServer [port] (none or 0 picks a free one).
 */
package school;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Clock;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SchoolServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, Paths.get("stubs/school"), Clock.systemDefaultZone());
        System.out.println("http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port, Path dir, Clock clock) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/current", exchange -> send(exchange, 200, current(dir, clock).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/api/collections/images/records", exchange -> send(exchange, 200, records(dir, exchange.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8)));
        server.createContext("/api/files/images/", exchange -> {
            // /api/files/images/{id}/{img}: the file of the record with that id and image
            String[] path = exchange.getRequestURI().getPath().split("/");
            for (Map<String, String> record : readRecords(dir)) {
                if (path.length == 6 && record.get("id").equals(path[4]) && record.get("img").equals(path[5])) {
                    send(exchange, 200, Files.readAllBytes(dir.resolve("images").resolve(path[5])));
                    return;
                }
            }
            send(exchange, 404, new byte[0]);
        });
        server.start();
        return server;
    }

    /** The lesson running now, else the next one today, else none; each line of the timetable is "start end subject". */
    static String current(Path dir, Clock clock) throws IOException {
        LocalTime now = LocalTime.now(clock);
        String[] next = null;
        for (String line : Files.readAllLines(dir.resolve("timetable.txt"))) {
            String[] lesson = line.trim().split("\\s+", 3);
            if (lesson.length < 3) {
                continue;
            }
            LocalTime start = LocalTime.parse(lesson[0]);
            if (!now.isBefore(start) && now.isBefore(LocalTime.parse(lesson[1]))) {
                return lesson(lesson, "running", clock);
            }
            if (now.isBefore(start) && (next == null || start.isBefore(LocalTime.parse(next[0])))) {
                next = lesson;
            }
        }
        return next == null ? "{}" : lesson(next, "next", clock);
    }

    static String lesson(String[] lesson, String status, Clock clock) {
        return "{\"lesson\":{\"subject\":{\"name\":" + quote(lesson[2]) + "},\"startTime\":\"" + at(lesson[0], clock)
                + "\",\"endTime\":\"" + at(lesson[1], clock) + "\"},\"status\":\"" + status + "\"}";
    }

    static String at(String time, Clock clock) {
        ZonedDateTime dateTime = ZonedDateTime.of(LocalDate.now(clock), LocalTime.parse(time), clock.getZone());
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(dateTime);
    }

    /** The records matching filter=field=value, at most perPage of them. */
    static String records(Path dir, String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String param : query == null ? new String[0] : query.split("&")) {
            String[] pair = param.split("=", 2);
            params.put(pair[0], pair.length > 1 ? URLDecoder.decode(pair[1], StandardCharsets.UTF_8) : "");
        }
        String[] filter = params.getOrDefault("filter", "").split("=", 2);
        int perPage = Integer.parseInt(params.getOrDefault("perPage", "30"));
        List<String> items = new ArrayList<>();
        for (Map<String, String> record : readRecords(dir)) {
            if (items.size() < perPage && (filter.length < 2 || filter[1].equals(record.get(filter[0])))) {
                items.add("{\"id\":" + quote(record.get("id")) + ",\"img\":" + quote(record.get("img")) + ",\"allowed\":" + record.get("allowed") + "}");
            }
        }
        return "{\"items\":[" + String.join(",", items) + "]}";
    }

    /** Each line of records.txt is "id img allowed". */
    static List<Map<String, String>> readRecords(Path dir) throws IOException {
        List<Map<String, String>> records = new ArrayList<>();
        for (String line : Files.readAllLines(dir.resolve("records.txt"))) {
            String[] fields = line.trim().split("\\s+");
            if (fields.length == 3) {
                records.add(Map.of("id", fields[0], "img", fields[1], "allowed", fields[2]));
            }
        }
        return records;
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
