/*
 * Downloads one video on a thread of its own and reports each step to a download listener on the
 * Swing event thread. For a watch page it first fetches and parses the page with PageParser and
 * takes the main video's direct link; a failure there goes to the library listeners instead. The
 * bytes are streamed to the target file in 8 KB reads, and each read is reported as a running
 * total. cancel may be called from any thread: the volatile flag is checked between reads and
 * suppresses later reports, and run then deletes the file and sends the cancellation event.
 */
package com.gt.jigiy.core.downloadmanagement;

import com.gt.jigiy.core.cevents.JigiyLibraryListener;
import com.gt.jigiy.core.downloadmanagement.events.DownloaderEventListener;
import com.gt.jigiy.core.pageparsing.PageParser;
import com.gt.jigiy.core.pageparsing.model.PageModel;

import java.awt.EventQueue;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Vector;

/**
 * One download, on its own thread: saves the video at its address (or, for a related video, at the
 * direct link of its watch page) to the library's Media Files folder under the download's name.
 */
public class Downloader extends Thread {
    private final String address;
    private final boolean isWatchPage;
    private final String downloadName;
    private final DownloaderEventListener listener;
    private final Vector<JigiyLibraryListener> libraryListeners;
    private final File target;
    private volatile boolean cancelled = false;

    public Downloader(String address, boolean isWatchPage, String downloadName, DownloaderEventListener listener,
            Vector<JigiyLibraryListener> libraryListeners) {
        this.address = address;
        this.isWatchPage = isWatchPage;
        this.downloadName = downloadName;
        this.listener = listener;
        this.libraryListeners = libraryListeners;
        // The target is fixed at construction, so every event carries the same path; a name of
        // "Clip" gives user.home + "/Jigiy Downloads/Media Files/Clip.mp4".
        this.target = new File(System.getProperty("user.home") + "/Jigiy Downloads/Media Files/" + downloadName + ".mp4");
    }

    /** Stops the download; the thread deletes the partial file and reports the cancellation. */
    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        try {
            download();
        } finally {
            // Runs whether download returned or threw, so a cancel at any stage removes what was
            // written and is reported, even though report now drops every other event.
            if (cancelled) {
                target.delete();
                EventQueue.invokeLater(() -> listener.onDownloadCancelled(downloadName));
            }
        }
    }

    private void download() {
        String videoAddress = address;
        if (isWatchPage) {
            PageModel model;
            try {
                model = PageParser.parsePage(PageParser.downloadPage(address));
            } catch (IOException ex) {
                reportToLibrary(false);
                return;
            }
            // A null model means the page was fetched but lacked the main video's name or link, so
            // library listeners get a parse error rather than a connection error.
            if (model == null) {
                reportToLibrary(true);
                return;
            }
            videoAddress = model.getMainVideo().directVideoLink;
        }
        // A cancel during the page fetch stops here, before any connection to the video is opened.
        if (cancelled) {
            return;
        }
        final String path = target.getPath();
        try {
            HttpURLConnection connection = PageParser.openConnection(videoAddress);
            // getContentLength gives -1 when the server sends no length, and that value reaches
            // onBinaryDownloadStarted unchanged.
            final int size = connection.getContentLength();
            report(() -> listener.onBinaryDownloadStarted(path, size));
            long total = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int read;
                while (!cancelled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    total += read;
                    // The lambda needs an effectively final copy, because total keeps changing
                    // while earlier events still wait on the event queue.
                    final long soFar = total;
                    report(() -> listener.onProgressUpdateReceived(path, soFar));
                }
            }
            // Also reached when the loop ended on a cancel, but report then drops the completion
            // event.
            final long downloaded = total;
            report(() -> listener.onBinaryDownloadCompleted(path, downloaded));
        } catch (final IOException ex) {
            target.delete();
            report(() -> listener.onDownloadError(path + ": " + ex));
        }
    }

    private void reportToLibrary(final boolean pageParsed) {
        report(() -> {
            for (JigiyLibraryListener l : libraryListeners) {
                if (pageParsed) {
                    l.onErrorParsingSubVideo(downloadName);
                } else {
                    l.onErrorConnectingToSubVideoUrl(downloadName);
                }
            }
        });
    }

    /**
     * The flag is checked on this thread before queuing, so an event queued just before a cancel
     * can still be delivered after it.
     */
    private void report(final Runnable event) {
        if (!cancelled) {
            EventQueue.invokeLater(event);
        }
    }
}
