/*
 * Stand-in for YouTube (2010) and for Jigiy's licence server, which can't be had here.
 * A single-file program: java stubs/YouTubeStandIn.java PORT STUBS_FOLDER
 * Jigiy reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so requests
 * arrive with full addresses. From catalogue.txt and videos/ID.mp4 it serves, on any host:
 *   /watch?v=ID          the watch page in 2010-style markup (404 for an unknown id)
 *   /vi/ID/default.jpg   a thumbnail drawn for the id
 *   /videoplayback?id=ID the video file, with Content-Length, at a steady pace
 *   /registration/...    the licence server: it refuses every key
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public class YouTubeStandIn {
    static final Map<String, String[]> catalogue = new LinkedHashMap<>();
    static Path folder;

    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        folder = Path.of(args[1]);
        for (String line : Files.readAllLines(folder.resolve("catalogue.txt"))) {
            if (!line.startsWith("#") && !line.isBlank()) {
                String[] f = line.split("\t", -1);
                catalogue.put(f[0], f);
            }
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", YouTubeStandIn::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("YouTube stand-in listening on 127.0.0.1:" + args[0]);
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getQuery() == null ? "" : ex.getRequestURI().getQuery();
            String id = query.replaceAll("^.*\\b(v|id)=([^&]*).*$", "$2");
            if (path.startsWith("/registration/")) {
                ex.getRequestBody().readAllBytes();
                send(ex, 403, "text/plain", "INVALID: the registration key is not valid for this product.".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/watch") && catalogue.containsKey(id)) {
                send(ex, 200, "text/html; charset=utf-8", watchPage(catalogue.get(id)).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/vi/[^/]+/default\\.jpg") && catalogue.containsKey(path.split("/")[2])) {
                send(ex, 200, "image/jpeg", thumbnail(path.split("/")[2]));
            } else if (path.equals("/videoplayback") && Files.isRegularFile(folder.resolve("videos/" + id + ".mp4"))) {
                sendPaced(ex, folder.resolve("videos/" + id + ".mp4"));
            } else {
                send(ex, 404, "text/html", "<html><body><h1>404 Not Found</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    static String watchPage(String[] v) {
        StringBuilder page = new StringBuilder();
        page.append("<!DOCTYPE html>\n<html lang=\"en\"><head>\n<title>YouTube - ").append(esc(v[1])).append("</title>\n")
            .append("<meta name=\"title\" content=\"").append(esc(v[1])).append("\">\n")
            .append("<meta name=\"description\" content=\"").append(esc(v[2])).append("\">\n")
            .append("<link rel=\"image_src\" href=\"").append(thumbnailAddress(v[0])).append("\">\n</head><body>\n")
            .append("<div id=\"watch-headline-title\"><h1>").append(esc(v[1])).append("</h1></div>\n")
            .append("<div id=\"watch-description\">\n<a class=\"watch-username\" href=\"/user/").append(esc(v[3])).append("\">")
            .append(esc(v[3])).append("</a>\n<span class=\"watch-video-date\">").append(esc(v[4])).append("</span>\n</div>\n")
            .append("<script>\nvar swfConfig = {\"url\": \"http://s.ytimg.com/yt/swf/watch_as3.swf\", \"args\": {\"video_id\": \"")
            .append(v[0]).append("\", \"fmt_url_map\": \"18|http:\\/\\/v1.lscache1.c.youtube.com\\/videoplayback?id=").append(v[0])
            .append("\\u0026itag=18,5|http:\\/\\/v2.lscache2.c.youtube.com\\/videoplayback?id=").append(v[0]).append("\\u0026itag=5\"}};\n</script>\n<ul id=\"watch-related\">\n");
        list(page, v[6], "related");
        page.append("</ul>\n<ul id=\"watch-playlist\">\n");
        list(page, v[7], "series");
        return page.append("</ul>\n</body></html>\n").toString();
    }

    static void list(StringBuilder page, String ids, String kind) {
        for (String id : ids.split(",")) {
            if (catalogue.containsKey(id)) {
                page.append("<li class=\"video-list-item ").append(kind).append("-video\"><a href=\"/watch?v=").append(id)
                    .append("\" title=\"").append(esc(catalogue.get(id)[1])).append("\"><img src=\"").append(thumbnailAddress(id))
                    .append("\"></a></li>\n");
            }
        }
    }

    static String thumbnailAddress(String id) {
        return "http://i.ytimg.com/vi/" + id + "/default.jpg";
    }

    static String esc(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static byte[] thumbnail(String id) throws IOException {
        BufferedImage image = new BufferedImage(96, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((id.hashCode() & 0xff) / 255f, 0.6f, 0.8f));
        g.fillRect(0, 0, 96, 36);
        g.setColor(Color.WHITE);
        g.drawString(id, 6, 22);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    /** Sends the file at 8 KB every 50 ms, so that a download's progress can be watched and cancelled. */
    static void sendPaced(HttpExchange ex, Path video) throws IOException {
        ex.getResponseHeaders().set("Content-Type", "video/mp4");
        ex.sendResponseHeaders(200, Files.size(video));
        try (InputStream in = Files.newInputStream(video); OutputStream out = ex.getResponseBody()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                out.flush();
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }
}
