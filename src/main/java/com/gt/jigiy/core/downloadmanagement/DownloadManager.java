/*
 * Tracks downloads by name, each run by its own Downloader thread, which also receives the library
 * listeners. startDownload and cancelDownload are synchronized, so a name check and the start or
 * removal that follows it happen together. Notices to the management listeners are posted to the
 * Swing event thread.
 */
package com.gt.jigiy.core.downloadmanagement;

import com.gt.jigiy.core.cevents.JigiyLibraryListener;
import com.gt.jigiy.core.downloadmanagement.events.DownloaderEventListener;
import com.gt.jigiy.core.downloadmanagement.events.DownloaderManagementEventListener;

import java.awt.EventQueue;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Keeps the downloads by name: refuses a second download of a name that is still downloading,
 * and cancels and removes downloads.
 */
public class DownloadManager {
    private final Vector<JigiyLibraryListener> libraryListeners;
    private final Vector<DownloaderManagementEventListener> managerListeners = new Vector<DownloaderManagementEventListener>();
    private final Hashtable<String, Downloader> downloads = new Hashtable<String, Downloader>();

    public DownloadManager(Vector<JigiyLibraryListener> libraryListeners) {
        this.libraryListeners = libraryListeners;
    }

    public void registerListener(DownloaderManagementEventListener listener) {
        managerListeners.add(listener);
    }

    public synchronized void startDownload(String address, boolean isWatchPage, final String downloadName, DownloaderEventListener listener) {
        Downloader running = downloads.get(downloadName);
        // Only a download that is still running blocks the name; a finished one is replaced by the
        // new download under the same name.
        if (running != null && running.isAlive()) {
            EventQueue.invokeLater(() -> {
                for (DownloaderManagementEventListener l : managerListeners) {
                    l.onDuplicateDownloadAttempted(downloadName);
                }
            });
            return;
        }
        // The new Downloader is recorded before it starts, so a second call for the same name sees
        // it at once.
        Downloader downloader = new Downloader(address, isWatchPage, downloadName, listener, libraryListeners);
        downloads.put(downloadName, downloader);
        downloader.start();
    }

    /** Stops the named download if it still runs, then removes it. */
    public synchronized void cancelDownload(final String downloadName) {
        // The entry is removed even if the download has finished, and listeners receive
        // onDownloadRemoved even for a name that was never started.
        Downloader downloader = downloads.remove(downloadName);
        if (downloader != null && downloader.isAlive()) {
            downloader.cancel();
        }
        EventQueue.invokeLater(() -> {
            for (DownloaderManagementEventListener l : managerListeners) {
                l.onDownloadRemoved(downloadName);
            }
        });
    }
}
