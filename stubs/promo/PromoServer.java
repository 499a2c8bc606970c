// Local stand-in for the app's promo server: serves the promo XML and its pictures from a folder
// on disk over HTTP at 127.0.0.1 on a free port; "{base}" in .xml files becomes the server's address.
package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class PromoServer {
    public static final String XML_NAME = "startad_version1_new.xml";

    private final HttpServer server;
    private final File dir;

    private PromoServer(HttpServer server, File dir) {
        this.server = server;
        this.dir = dir;
    }

    /** Serves stubs/promo under the working directory (the project root). */
    public static PromoServer start() throws IOException {
        return start(new File("stubs/promo"));
    }

    /** Serves the files of dir, by path, until stop(). */
    public static PromoServer start(File dir) throws IOException {
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        PromoServer promo = new PromoServer(server, dir.getCanonicalFile());
        server.createContext("/", promo::handle);
        server.start();
        return promo;
    }

    /** http://127.0.0.1:PORT */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Full URL of the promo XML. */
    public String xmlUrl() {
        return baseUrl() + "/" + XML_NAME;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            File file = new File(dir, path).getCanonicalFile();
            boolean inside = file.getPath().startsWith(dir.getPath() + File.separator);
            if (!"GET".equals(exchange.getRequestMethod()) || !inside || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            String name = file.getName();
            String type = "application/octet-stream";
            if (name.endsWith(".xml")) {
                type = "text/xml; charset=utf-8";
                body = new String(body, StandardCharsets.UTF_8).replace("{base}", baseUrl())
                        .getBytes(StandardCharsets.UTF_8);
            } else if (name.endsWith(".png")) {
                type = "image/png";
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
