/*
 * Stand-in for the picture package server (a game's server, not rebuilt): serves
 * GET /PhotoQuiz/Bildpacket1.zip over HTTPS, a zip built on each request from the placeholder
 * photos in a folder, and 404 for any other path. Run by run-with-server.sh.
 *
 * Usage: java PictureServer.java <port> <keystore.p12> <password> <photo folder>
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Serves HTTPS on the loopback address only, with keys from a PKCS12 store whose one password
 * opens both the store and the key. A GET of the one zip path gets the folder's .jpg files, sorted
 * by path and zipped in memory so that the length can go in the headers. Anything else gets 404
 * with no body.
 */
public class PictureServer {
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args[0]);
        char[] password = args[2].toCharArray();
        File photoDir = new File(args[3]);

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(args[1])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keyManagers.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> answer(exchange, photoDir));
        server.start();
        System.out.println("picture server on " + server.getAddress());
    }

    private static void answer(HttpExchange exchange, File photoDir) throws java.io.IOException {
        if (!"GET".equals(exchange.getRequestMethod())
                || !"/PhotoQuiz/Bildpacket1.zip".equals(exchange.getRequestURI().getPath())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            File[] photos = photoDir.listFiles((dir, name) -> name.endsWith(".jpg"));
            Arrays.sort(photos);
            for (File photo : photos) {
                zip.putNextEntry(new ZipEntry(photo.getName()));
                zip.write(Files.readAllBytes(photo.toPath()));
                zip.closeEntry();
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "application/zip");
        exchange.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = exchange.getResponseBody()) {
            bytes.writeTo(out);
        }
    }
}
