/*
 * Drives the main window's fetch path end to end: a watch address goes into the window's address
 * field, the fetch button is clicked, and the Media Results tab that appears is read through
 * reflection on its private fields. All tests share one window started once in start(), so tabs
 * pile up across tests, and each test finds its own tab by component rather than by a fixed index.
 * Swing state is only touched through onEdt, and results that arrive later are awaited with
 * waitFor. The last test skips the GUI and runs PageParser directly against a throwaway HTTP
 * server, collecting its callbacks in a Recorder queue.
 */
package com.gt.jigiy.gui;

import static com.gt.jigiy.gui.JigiyTestSupport.*;
import static org.junit.Assert.*;

import com.gt.jigiy.core.pageparsing.PageParser;
import com.gt.jigiy.core.pageparsing.events.PageParserListener;
import com.gt.jigiy.core.pageparsing.model.PageModel;
import com.gt.jigiy.gui.mediaResults.MediaResultsPanel;
import com.gt.jigiy.gui.mediaResults.TabHeader;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Fetching watch pages from the YouTube stand-in into Media Results tabs.
 */
public class FetchMediaTest {
    private static JigiyGUI_BaseWindow window;

    @BeforeClass
    public static void start() throws Exception {
        // The order matters: the home and the proxy properties must be set before main() runs, so
        // the program makes its files in the temporary home and sends its page requests to the
        // local server started by startStandIn.
        newHome();
        startStandIn();
        window = startJigiy();
    }

    /**
     * Returns the last tab of the media pane as soon as the click returns, without waiting for the
     * page to load, so callers wait on a label themselves; if the click adds no tab, this is
     * whichever tab was last before, or null when the pane is empty.
     */
    static MediaResultsPanel fetch(final JigiyGUI_BaseWindow window, final String address) throws Exception {
        onEdt(() -> ((JTextField) field(window, "jTextField2")).setText(address));
        onEdt(() -> ((JButton) field(window, "jButton9")).doClick());
        return onEdt(() -> window.getMediaTabbedPane().getTabCount() == 0 ? null
                : (MediaResultsPanel) window.getMediaTabbedPane().getComponentAt(window.getMediaTabbedPane().getTabCount() - 1));
    }

    static String text(Object owner, String label) throws Exception {
        return onEdt(() -> ((JLabel) field(owner, label)).getText());
    }

    @Test
    public void fetchShowsTheVideoAndItsRelatedVideos() throws Exception {
        final MediaResultsPanel results = fetch(window, "http://www.youtube.com/watch?v=jgy0000001");
        final TabHeader header = onEdt(() -> (TabHeader) window.getMediaTabbedPane().getTabComponentAt(window.getMediaTabbedPane().getTabCount() - 1));
        // The header label carries a leading space; waiting for the full title is the signal that
        // the page has been fetched and parsed.
        waitFor(() -> ((JLabel) field(header, "jLabel1")).getText().equals(" Sunset Over The Harbour"));
        // Index 4 of the main tab pane is the Media Results tab, so a successful fetch also
        // switches the window there.
        assertEquals(4, (int) onEdt(() -> ((JTabbedPane) field(window, "jTabbedPane1")).getSelectedIndex()));
        assertEquals("Sunset Over The Harbour", text(results, "jLabel2"));
        assertEquals("A calm evening at the harbour, filmed from the pier.", text(results, "jLabel5"));
        assertEquals("harbourcams", text(results, "jLabel7"));
        assertEquals("June 12, 2010", text(results, "jLabel9"));
        // A width of 96 shows that the thumbnail image was actually loaded, not just that an icon
        // was set.
        assertEquals(96, (int) onEdt(() -> ((JLabel) field(results, "jLabel3")).getIcon().getIconWidth()));
        JTable related = field(results, "jTable1");
        assertEquals(3, (int) onEdt(() -> related.getRowCount()));
        // Related rows hold the thumbnail address in column 0, the title in column 1 and the watch
        // address in column 2.
        assertEquals("Learning To Juggle Part 1", onEdt(() -> related.getValueAt(0, 1)));
        assertEquals("http://www.youtube.com/watch?v=jgy0000002", onEdt(() -> related.getValueAt(0, 2)));
        assertEquals("http://i.ytimg.com/vi/jgy0000002/default.jpg", onEdt(() -> related.getValueAt(0, 0)));

        // fetching again from the tab's own address bar replaces its results
        onEdt(() -> results.setUrlBar("http://www.youtube.com/watch?v=jgy0000003"));
        onEdt(() -> ((JButton) field(results, "jButton1")).doClick());
        waitFor(() -> ((JLabel) field(results, "jLabel2")).getText().equals("Morning Traffic Time Lapse"));
        // The count drops from 3 to 2, which shows the second fetch replaces the table's rows
        // rather than appending to them.
        assertEquals(2, (int) onEdt(() -> related.getRowCount()));
    }

    @Test
    public void seriesVideosAreOfferedAndAddedAtTheTopUnlessDisabled() throws Exception {
        final MediaResultsPanel results = fetch(window, "http://www.youtube.com/watch?v=jgy0000002");
        // Answering YES accepts the offer; the message states the number of series videos found.
        assertTrue(answerMessage(JOptionPane.YES_OPTION).startsWith("Jigiy has found 2 additional related series videos"));
        final JTable table = field(results, "jTable1");
        // The table grows to 4 rows, and the two series videos take rows 0 and 1, above the
        // related videos.
        waitFor(() -> table.getRowCount() == 4);
        assertEquals("Learning To Juggle Part 2", onEdt(() -> table.getValueAt(0, 1)));
        assertEquals("Learning To Juggle Part 3", onEdt(() -> table.getValueAt(1, 1)));

        // Turning series videos off here is undone in the finally block, so later tests see the
        // default setting even if an assertion fails.
        onEdt(() -> window.toggleViewSeriesVideos.doClick());
        try {
            final MediaResultsPanel quiet = fetch(window, "http://www.youtube.com/watch?v=jgy0000005");
            waitFor(() -> ((JLabel) field(quiet, "jLabel2")).getText().equals("Learning To Juggle Part 2"));
            // The pause gives an offer dialog time to appear if one were going to; only then is
            // the absence of any showing dialog meaningful.
            Thread.sleep(1000);
            assertNull(onEdt(() -> showing(javax.swing.JDialog.class)));
        } finally {
            onEdt(() -> window.toggleViewSeriesVideos.doClick());
        }
    }

    @Test
    public void anInvalidAddressOrAnUnknownVideoGetsItsMessage() throws Exception {
        // The tab count is taken first because tabs from earlier tests remain; an address without
        // a scheme must be rejected without adding a tab.
        int tabs = onEdt(() -> window.getMediaTabbedPane().getTabCount());
        fetch(window, "www.youtube.com/watch?v=jgy0000001");
        assertTrue(closeMessage().startsWith("Invalid Url Detected!"));
        assertEquals(tabs, (int) onEdt(() -> window.getMediaTabbedPane().getTabCount()));

        // An unknown video id makes the server answer 404, yet a tab is still created, which the
        // rest of the test relies on.
        final MediaResultsPanel failed = fetch(window, "http://www.youtube.com/watch?v=unknown0001");
        String error = closeMessage();
        assertTrue(error, error.startsWith("An error occured whilst communicating with the server.") && error.contains("404"));

        // the tab's own Fetch button works in a tab whose first fetch failed
        onEdt(() -> failed.setUrlBar("http://www.youtube.com/watch?v=jgy0000003"));
        onEdt(() -> ((JButton) field(failed, "jButton1")).doClick());
        // The tab is looked up by component, since it need not be the last one.
        final TabHeader header = onEdt(() -> (TabHeader) window.getMediaTabbedPane().getTabComponentAt(window.getMediaTabbedPane().indexOfComponent(failed)));
        waitFor(() -> ((JLabel) field(header, "jLabel1")).getText().equals(" Morning Traffic Time Lapse"));
    }

    @Test
    public void theCloseIconRemovesTheTab() throws Exception {
        final MediaResultsPanel results = fetch(window, "http://www.youtube.com/watch?v=jgy0000003");
        final TabHeader header = onEdt(() -> (TabHeader) window.getMediaTabbedPane().getTabComponentAt(window.getMediaTabbedPane().indexOfComponent(results)));
        waitFor(() -> ((JLabel) field(header, "jLabel1")).getText().equals(" Morning Traffic Time Lapse"));
        // The header's second label acts as the close icon; removal is awaited because the tab may
        // go away after the click returns.
        click(field(header, "jLabel2"));
        waitFor(() -> window.getMediaTabbedPane().indexOfComponent(results) == -1);
    }

    /** Records what a page parser reports. */
    static class Recorder implements PageParserListener {
        final BlockingQueue<String> events = new ArrayBlockingQueue<String>(10);

        public void onPageParseError() {
            events.add("parse error");
        }

        public void onPageDownloadError(String error) {
            events.add("download error");
        }

        public void onPageParseSuccessful(PageModel pm) {
            events.add("parsed " + pm.getMainVideo().videoName);
        }

        public void onAdditionalContentParsed(int seriesVideoCount) {
            events.add("series " + seriesVideoCount);
        }
    }

    @Test
    public void aPageWithoutTheVideosDetailsOrAServerThatCantBeReachedIsReported() throws Exception {
        // Port 0 lets the system pick a free port, read back after start so the parser's address
        // can be built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers 200 with a page that has none of a video's details, so the download
        // succeeds and the parser must report a parse error instead.
        server.createContext("/", exchange -> {
            byte[] page = "<html><head><title>YouTube - Broadcast Yourself.</title></head><body>This video is private.</body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        int port = server.getAddress().getPort();
        try {
            Recorder privateVideo = new Recorder();
            new PageParser("http://127.0.0.1:" + port + "/watch?v=private", privateVideo).start();
            // poll waits up to 30 seconds and returns null if nothing came, which fails the
            // comparison.
            assertEquals("parse error", privateVideo.events.poll(30, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
        // Once the server is stopped the same port is expected to have no listener, so this
        // parser's download has to fail.
        Recorder unreachable = new Recorder();
        new PageParser("http://127.0.0.1:" + port + "/watch?v=jgy0000001", unreachable).start();
        assertEquals("download error", unreachable.events.poll(30, TimeUnit.SECONDS));
    }
}
