/*
 * Fetches a watch page over HTTP and scrapes it with regular expressions into a PageModel of the
 * main video plus its related and series videos. As a thread, run fetches and parses pageUrl and
 * queues one outcome to the listener: a download error, a parse error, or success followed by a
 * series count when there are series videos. The static methods openConnection, downloadPage and
 * parsePage are public and also serve callers that don't run the thread. stopParsing sets a flag
 * that queued reports check on the event thread.
 */
package com.gt.jigiy.core.pageparsing;

import com.gt.jigiy.core.pageparsing.events.PageParserListener;
import com.gt.jigiy.core.pageparsing.model.MainVideo;
import com.gt.jigiy.core.pageparsing.model.PageModel;
import com.gt.jigiy.core.pageparsing.model.SubVideo;

import java.awt.EventQueue;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fetches a YouTube watch page on its own thread, parses it and reports the result to its listener
 * on the Swing event thread, unless the fetch was stopped.
 */
public class PageParser extends Thread {
    /**
     * Group 1 is the list kind, 2 the href, 3 the title and 4 the thumbnail address; markup with
     * other attribute order or spacing does not match.
     */
    private static final Pattern SUB_VIDEO = Pattern.compile(
            "<li class=\"video-list-item (related|series)-video\"><a href=\"([^\"]*)\" title=\"([^\"]*)\"><img src=\"([^\"]*)\"");

    private final String pageUrl;
    private final PageParserListener listener;
    private volatile boolean stopped = false;

    public PageParser(String pageUrl, PageParserListener listener) {
        this.pageUrl = pageUrl;
        this.listener = listener;
    }

    public void stopParsing() {
        stopped = true;
        interrupt();
    }

    @Override
    public void run() {
        final PageModel model;
        try {
            model = parsePage(downloadPage(pageUrl));
        } catch (final IOException ex) {
            report(() -> listener.onPageDownloadError(ex.getMessage()));
            return;
        }
        if (model == null) {
            report(() -> listener.onPageParseError());
            return;
        }
        report(() -> listener.onPageParseSuccessful(model));
        // Queued after the success event, and invokeLater runs events in order, so the listener
        // sees the model before the count.
        if (model.seriesVideoCount() > 0) {
            report(() -> listener.onAdditionalContentParsed(model.seriesVideoCount()));
        }
    }

    private void report(final Runnable event) {
        EventQueue.invokeLater(() -> {
            // Checked when the event runs, not when it is queued, so a stop also discards results
            // already waiting on the queue.
            if (!stopped) {
                event.run();
            }
        });
    }

    /** Opens an address over HTTP; throws unless the server answers 200 OK. */
    public static HttpURLConnection openConnection(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        // getResponseCode sends the request; any status other than 200 becomes an IOException that
        // carries the code and the message.
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("Server returned " + connection.getResponseCode() + " " + connection.getResponseMessage());
        }
        return connection;
    }

    public static String downloadPage(String address) throws IOException {
        try (InputStream in = openConnection(address).getInputStream()) {
            ByteArrayOutputStream page = new ByteArrayOutputStream();
            in.transferTo(page);
            // The whole body is decoded as UTF-8, whatever charset the server declares.
            return page.toString(StandardCharsets.UTF_8);
        }
    }

    /**
     * Returns the page's model, or null when the page lacks the main video's name or its direct link.
     */
    public static PageModel parsePage(String page) {
        MainVideo mainVideo = new MainVideo();
        mainVideo.videoName = find(page, "<meta name=\"title\" content=\"([^\"]*)\">");
        mainVideo.directVideoLink = find(page, "\"fmt_url_map\": \"\\d+\\|([^\",]*)");
        if (mainVideo.videoName == null || mainVideo.directVideoLink == null) {
            return null;
        }
        mainVideo.directVideoLink = mainVideo.directVideoLink.replace("\\/", "/").replace("\\u0026", "&");
        mainVideo.videoDescription = find(page, "<meta name=\"description\" content=\"([^\"]*)\">");
        mainVideo.imageThumnailUrl = find(page, "<link rel=\"image_src\" href=\"([^\"]*)\">");
        mainVideo.uploadedBy = find(page, "<a class=\"watch-username\" href=\"[^\"]*\">([^<]*)</a>");
        mainVideo.videoUploadDate = find(page, "<span class=\"watch-video-date\">([^<]*)</span>");

        Vector<SubVideo> related = new Vector<SubVideo>();
        Vector<SubVideo> series = new Vector<SubVideo>();
        Matcher m = SUB_VIDEO.matcher(page);
        while (m.find()) {
            // Relative hrefs are made absolute on the site; the thumbnail address is kept as
            // matched, without unescaping.
            SubVideo sv = new SubVideo(m.group(4), unescape(m.group(3)), "http://www.youtube.com" + unescape(m.group(2)));
            (m.group(1).equals("series") ? series : related).add(sv);
        }
        return new PageModel(mainVideo, related, series);
    }

    private static String find(String page, String regex) {
        // The pattern is compiled on each call, and only the first match counts.
        Matcher m = Pattern.compile(regex).matcher(page);
        return m.find() ? unescape(m.group(1)) : null;
    }

    private static String unescape(String text) {
        // &amp; is replaced last so the text is decoded only once: "&amp;lt;" becomes "&lt;", not
        // "<".
        return text.replace("&quot;", "\"").replace("&#39;", "'").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
    }
}
