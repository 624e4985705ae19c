package com.gt.jigiy.core.downloadmanagement.events;

/**
 * Receives the events of the download manager. All calls arrive on the Swing event thread.
 */
public interface DownloaderManagementEventListener {

    public void onDuplicateDownloadAttempted(String downloadName);

    public void onDownloadRemoved(String downloadName);
}
