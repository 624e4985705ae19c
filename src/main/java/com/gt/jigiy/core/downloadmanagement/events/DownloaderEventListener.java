package com.gt.jigiy.core.downloadmanagement.events;

/**
 * Receives the events of one download. The path events carry the path of the saved file.
 * All calls arrive on the Swing event thread.
 */
public interface DownloaderEventListener {

    public void onTextResponseReceived(String responseKey, String responseText);

    public void onProgressUpdateReceived(String downloadPath, long amountDownloaded);

    public void onBinaryDownloadStarted(String downloadPath, int fileSize);

    public void onBinaryDownloadCompleted(String downloadPath, long fileSize);

    public void onDownloadError(String error);

    public void onDownloadCancelled(String downloadName);
}
