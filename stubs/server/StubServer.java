// Stand-in for the two remote servers the app calls, which can't be reached here: the ads config JSON
// (ApiService.getAdsJson) and the pins API (ApiService.getImagePinterestSection). It answers on 127.0.0.1
// from the data files in stubs/server/data, and draws the placeholder images that the pins point at.
// The app's HTTP client sends every request here while the system property app.server.url is set.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public final class StubServer {
    public static final String URL_PROPERTY = "app.server.url";

    private final HttpServer http;
    private final File dataDir;
    private final String url;
    private final AtomicInteger requests = new AtomicInteger();
    private volatile int configStatus = HttpURLConnection.HTTP_OK;

    private StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        url = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts the server on a free port of 127.0.0.1 and points the app at it. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer(new File(System.getProperty("stub.data", "stubs/server/data")));
        System.setProperty(URL_PROPERTY, server.url);
        return server;
    }

    public void stop() {
        System.clearProperty(URL_PROPERTY);
        http.stop(0);
    }

    public String url() {
        return url;
    }

    /** The number of requests answered so far. */
    public int requestCount() {
        return requests.get();
    }

    /** The status the ads config answers with (200 serves the file). */
    public void setConfigStatus(int status) {
        configStatus = status;
    }

    // A path maps to a file under the data folder: "/a/b/" and "/a/b" read a/b.json, "/x.json" reads
    // x.json; "/images/RRGGBB.png" is drawn in that colour. Missing files answer 404.
    private void handle(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        byte[] body;
        String type = "application/json";
        int status = HttpURLConnection.HTTP_OK;
        if (path.startsWith("images/") && path.endsWith(".png")) {
            body = image(path.substring(7, path.length() - 4));
            type = "image/png";
        } else {
            File file = new File(dataDir, path.contains(".") ? path : path + ".json");
            if (path.endsWith(".json") && configStatus != HttpURLConnection.HTTP_OK) {
                status = configStatus;
                body = "{}".getBytes(StandardCharsets.UTF_8);
            } else if (!path.contains("..") && file.isFile()) {
                body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                        .replace("{server}", url).getBytes(StandardCharsets.UTF_8);
            } else {
                status = HttpURLConnection.HTTP_NOT_FOUND;
                body = "{}".getBytes(StandardCharsets.UTF_8);
            }
        }
        System.out.println("stub server: GET /" + path + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // A solid 600x800 picture of the given colour, big enough for the puzzle to cut.
    private static byte[] image(String rgb) throws IOException {
        BufferedImage picture = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
        Graphics2D canvas = picture.createGraphics();
        canvas.setColor(new Color(Integer.parseInt(rgb, 16)));
        canvas.fillRect(0, 0, picture.getWidth(), picture.getHeight());
        canvas.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }
}
