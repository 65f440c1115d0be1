/*
 * Stand-in for the movie API server (stubs/, see README): serves GET /api/v2/list_movies.json on
 * this machine in the API's reply shape, built from a data file of one movie a line (id, title
 * and year, tab-separated), such as stubs/movies.tsv, perPage movies to the page that the query
 * parameter "page" names (1 when none is given).
 */
package host;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MovieServer {

    /** Starts the server on a free port of this machine. */
    public static HttpServer start(Path data, int perPage) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v2/list_movies.json", exchange -> {
            List<Map<String, Object>> movies = new ArrayList<>();
            for (String line : Files.readAllLines(data)) {
                String[] fields = line.split("\t");
                movies.add(Map.of("id", Integer.parseInt(fields[0]), "title", fields[1],
                        "year", Integer.parseInt(fields[2])));
            }
            int page = 1;
            String query = exchange.getRequestURI().getQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("page=")) {
                    page = Integer.parseInt(pair.substring(5));
                }
            }
            int from = Math.max(0, Math.min(movies.size(), (page - 1) * perPage));
            Map<String, Object> reply = Map.of("status", "ok", "data", Map.of("movie_count", movies.size(),
                    "movies", movies.subList(from, Math.min(movies.size(), from + perPage))));
            byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    /** The base URL to give the app in the system property movie.api.url. */
    public static String baseUrl(HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v2/";
    }
}
