package com.gt.jigiy.core.mediaconversion.events;

/**
 * Receives the events of a media conversion. All calls arrive on the Swing event thread.
 */
public interface MediaConverterListener {

    public void onMediaConverterProgress(String name, String progressAmount);

    public void onConversionStarted(String fileName);

    public void onConversionFinished(String fileName);

    public void onConversionCancelled(String fileName);

    public void onConversionWarning(String fileName, String warning);

    public void onConversionError(String fileName, String error);

    public void onFileMetaParseComplete(String fileName, String metaData);
}
