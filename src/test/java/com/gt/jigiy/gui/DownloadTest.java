/*
 * Starts downloads from fetched Media Results panels and checks the download table's rows and
 * progress bars, the files saved in Media Files, and the messages shown. Each test fetches a watch
 * page by id and waits for the panel's title before pressing its download button. Rows are found
 * by name in column 1 of the window's download table model, with the progress bar in column 3,
 * always read on the event thread. The window is started once and shared, and each test downloads
 * a different video, so rows and files of other tests never share a name.
 */
package com.gt.jigiy.gui;

import static com.gt.jigiy.gui.FetchMediaTest.fetch;
import static com.gt.jigiy.gui.JigiyTestSupport.*;
import static org.junit.Assert.*;

import com.gt.jigiy.gui.mediaResults.MediaResultsPanel;

import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Downloads from Media Results tabs: progress, duplicates, cancel and errors.
 */
public class DownloadTest {
    private static JigiyGUI_BaseWindow window;
    private static String mediaFiles;

    @BeforeClass
    public static void start() throws Exception {
        newHome();
        startStandIn();
        window = startJigiy();
        mediaFiles = System.getProperty("user.home") + "/Jigiy Downloads/Media Files/";
    }

    private static MediaResultsPanel fetched(String id, String title) throws Exception {
        final MediaResultsPanel results = fetch(window, "http://www.youtube.com/watch?v=" + id);
        waitFor(() -> ((JLabel) field(results, "jLabel2")).getText().equals(title));
        return results;
    }

    private static int rowOf(final String name) throws Exception {
        return onEdt(() -> {
            for (int i = 0; i < window.DownloadResultsTableModel.getRowCount(); i++) {
                if (window.DownloadResultsTableModel.getValueAt(i, 1).equals(name)) {
                    return i;
                }
            }
            // -1 means that no row has this name.
            return -1;
        });
    }

    private static JProgressBar bar(String name) throws Exception {
        final int row = rowOf(name);
        // Gives null when there is no row, so waitFor can poll until the row appears.
        return row < 0 ? null : onEdt(() -> (JProgressBar) window.DownloadResultsTableModel.getValueAt(row, 3));
    }

    private static void clickDownload(MediaResultsPanel results) throws Exception {
        onEdt(() -> ((JButton) field(results, "jButton2")).doClick());
    }

    @Test
    public void downloadFillsItsBarEndsCompleteAndIsListedInTheLibrary() throws Exception {
        clickDownload(fetched("jgy0000001", "Sunset Over The Harbour"));
        final JProgressBar bar = bar("Sunset Over The Harbour");
        waitFor(() -> "Complete".equals(bar.getString()));
        File video = new File(mediaFiles + "Sunset Over The Harbour.mp4");
        assertEquals(video.length(), new File("stubs/videos/jgy0000001.mp4").length());
        // The maximum comes from the server's content length and the value from the bytes read, so
        // both equal the source file's size when the download is whole.
        assertEquals(video.length(), (long) onEdt(() -> bar.getMaximum()));
        assertEquals(video.length(), (long) onEdt(() -> bar.getValue()));

        selectTab(field(window, "jTabbedPane1"), 2);
        final JTable library = field(window, "jTable2");
        assertTrue(onEdt(() -> {
            for (int i = 0; i < library.getRowCount(); i++) {
                if (library.getValueAt(i, 1).equals("Sunset Over The Harbour.mp4")) {
                    return true;
                }
            }
            return false;
        }));
    }

    @Test
    public void doubleClickingARelatedVideoDownloadsItUnderItsName() throws Exception {
        MediaResultsPanel results = fetched("jgy0000003", "Morning Traffic Time Lapse");
        final JTable related = field(results, "jTable1");
        // Clicking the selected row downloads that related video, saved under its listed title
        // rather than the page's.
        onEdt(() -> related.setRowSelectionInterval(1, 1)); // Learning To Juggle Part 1
        click(related, 2, MouseEvent.BUTTON1);
        final JProgressBar bar = waitFor(() -> bar("Learning To Juggle Part 1"));
        waitFor(() -> "Complete".equals(bar.getString()));
        assertEquals(new File("stubs/videos/jgy0000002.mp4").length(), new File(mediaFiles + "Learning To Juggle Part 1.mp4").length());
    }

    @Test
    public void aSecondDownloadOfARunningOneIsRefusedAndItsRowGoes() throws Exception {
        MediaResultsPanel results = fetched("jgy0000005", "Learning To Juggle Part 2");
        answerMessage(JOptionPane.NO_OPTION); // its series videos
        clickDownload(results);
        // The second click comes while the first download is still running, so it is refused.
        clickDownload(results);
        assertTrue(closeMessage().contains("The file is already downloading."));
        final JProgressBar bar = bar("Learning To Juggle Part 2");
        waitFor(() -> "Complete".equals(bar.getString()));
        // Counts rows by name: the refused attempt must leave no row behind.
        int rows = 0;
        for (int i = 0; i < window.DownloadResultsTableModel.getRowCount(); i++) {
            rows += window.DownloadResultsTableModel.getValueAt(i, 1).equals("Learning To Juggle Part 2") ? 1 : 0;
        }
        assertEquals(1, rows);
    }

    private static void clickCancel(final String name) throws Exception {
        final JTable downloads = window.getDownloadTable();
        final int row = rowOf(name);
        onEdt(() -> downloads.changeSelection(row, 5, false, false));
        click(downloads);
    }

    @Test
    public void cancelStopsTheDownloadDeletesItsFileAndRemovesTheRowAndAFinishedOneOnlyGoes() throws Exception {
        MediaResultsPanel results = fetched("jgy0000006", "Learning To Juggle Part 3");
        answerMessage(JOptionPane.NO_OPTION);
        clickDownload(results);
        final JProgressBar bar = waitFor(() -> bar("Learning To Juggle Part 3"));
        // Waits for some bytes so that the cancel hits a running transfer.
        waitFor(() -> bar.getValue() > 0);
        clickCancel("Learning To Juggle Part 3");
        waitFor(() -> rowOf("Learning To Juggle Part 3") == -1);
        File partial = new File(mediaFiles + "Learning To Juggle Part 3.mp4");
        waitFor(() -> !partial.exists());
        // Checks again after a pause that no late write has recreated the file.
        Thread.sleep(500);
        assertFalse(partial.exists());

        clickDownload(results);
        final JProgressBar again = waitFor(() -> bar("Learning To Juggle Part 3"));
        waitFor(() -> "Complete".equals(again.getString()));
        // Cancelling a finished download removes its row but leaves the saved file.
        clickCancel("Learning To Juggle Part 3");
        waitFor(() -> rowOf("Learning To Juggle Part 3") == -1);
        assertTrue(partial.exists());
    }

    @Test
    public void aDownloadWhoseAddressFailsWarnsAndItsRowGoes() throws Exception {
        final MediaResultsPanel removed = fetched("jgy0000004", "Old Concert Recording");
        final MediaResultsPanel listedAfter = fetched("jgy0000003", "Morning Traffic Time Lapse");
        // Both buttons are pressed in one event-thread task, so both rows exist when the error
        // arrives; the checks below show that only the failing row is removed.
        onEdt(() -> {
            ((JButton) field(removed, "jButton2")).doClick();
            ((JButton) field(listedAfter, "jButton2")).doClick();
        });
        assertTrue(closeMessage().startsWith("An error occured whilst attempting to download"));
        waitFor(() -> rowOf("Old Concert Recording") == -1);
        assertNotEquals(-1, rowOf("Morning Traffic Time Lapse"));
        // The failed download leaves no file in Media Files.
        assertFalse(new File(mediaFiles + "Old Concert Recording.mp4").exists());

        // A related-video download whose address yields no video shows the library's start error
        // for that name.
        window.JLM.downloadSubVideo("http://www.youtube.com/watch?v=unknown0002", "Unknown Video", window);
        assertTrue(closeMessage().startsWith("Unable to start download file: Unknown Video"));
    }
}
