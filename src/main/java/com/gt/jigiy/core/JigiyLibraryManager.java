/*
 * Single entry point of the Jigiy library, combining a RegistrationManager for the Jigiy product,
 * a DownloadManager, page parsers kept by their listener, media conversion and a
 * MediaBurningModule. initialize and fetchAndParsePage check the trial or registration first and
 * pass its RegistrationException on to the caller; the download, conversion and burning calls are
 * delegated without that check. Library listeners are kept in one list that is shared with the
 * DownloadManager, which hands it on to each download.
 */
package com.gt.jigiy.core;

import com.gt.genericcomponents.registrationmanagement.RegistrationDetails;
import com.gt.genericcomponents.registrationmanagement.RegistrationManager;
import com.gt.genericcomponents.registrationmanagement.exceptions.RegistrationException;
import com.gt.jigiy.core.cevents.JigiyLibraryListener;
import com.gt.jigiy.core.downloadmanagement.DownloadManager;
import com.gt.jigiy.core.downloadmanagement.events.DownloaderEventListener;
import com.gt.jigiy.core.downloadmanagement.events.DownloaderManagementEventListener;
import com.gt.jigiy.core.mediaburning.MediaBurningModule;
import com.gt.jigiy.core.mediaconversion.MediaConverter;
import com.gt.jigiy.core.mediaconversion.UnsupportedFormatException;
import com.gt.jigiy.core.mediaconversion.events.MediaConverterListener;
import com.gt.jigiy.core.pageparsing.PageParser;
import com.gt.jigiy.core.pageparsing.events.PageParserListener;

import java.awt.EventQueue;
import java.io.File;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The Jigiy library: its trial and registration, its folders, page fetching, downloads,
 * conversions and DVD burning.
 */
public class JigiyLibraryManager {
    public static final String REGISTRATION_ADDRESS = "http://www.jigiy.com/registration/register";
    public static final String[] LIBRARY_FOLDERS = {"Media Files", "Audio Conversions", "Video Conversions", "Mobile Video Conversions"};

    /**
     * Must be declared before downloadManager: fields are initialised in order, and the
     * DownloadManager keeps this same Vector, so listeners added later reach the downloads as
     * well.
     */
    private final Vector<JigiyLibraryListener> libraryListeners = new Vector<JigiyLibraryListener>();
    /**
     * Holds at most one parser per listener; a new fetch for the same listener replaces the entry.
     */
    private final Hashtable<PageParserListener, PageParser> pageParsers = new Hashtable<PageParserListener, PageParser>();
    private final RegistrationManager registrationManager = new RegistrationManager("Jigiy", REGISTRATION_ADDRESS);
    private final DownloadManager downloadManager = new DownloadManager(libraryListeners);
    private final MediaBurningModule mediaBurningModule = new MediaBurningModule();

    public void registerTubeRobberLibraryListener(JigiyLibraryListener listener) {
        libraryListeners.add(listener);
    }

    public void registerDownloaderManagerListener(DownloaderManagementEventListener listener) {
        downloadManager.registerListener(listener);
    }

    /**
     * Starts the trial on a first start, refuses once the trial is over, and creates the library folders.
     */
    public void initialize() throws RegistrationException {
        // Throws before any folder is made when the trial is over and the copy is not registered.
        registrationManager.checkRegistration();
        for (String folder : LIBRARY_FOLDERS) {
            // mkdirs also makes missing parent folders and leaves existing folders as they are;
            // its result is not checked.
            new File(System.getProperty("user.home") + "/Jigiy Downloads/" + folder).mkdirs();
        }
    }

    public boolean isLibraryRegistered() throws RegistrationException {
        return registrationManager.isRegistered();
    }

    public int getRemainingTrialDays() throws RegistrationException {
        return registrationManager.getRemainingTrialDays();
    }

    public RegistrationDetails getLibraryRegistraionDetails() throws RegistrationException {
        return registrationManager.getRegistrationDetails();
    }

    public void registerLibrary(String name, String key) throws RegistrationException {
        registrationManager.register(name, key);
    }

    /**
     * Fetches and parses a watch page for the listener, in place of the listener's earlier fetch.
     */
    public void fetchAndParsePage(String pageUrl, PageParserListener listener) throws RegistrationException {
        registrationManager.checkRegistration();
        PageParser parser = new PageParser(pageUrl, listener);
        // put returns the parser this listener held before. That parser is stopped after the new
        // one is recorded and before the new one starts.
        PageParser earlier = pageParsers.put(listener, parser);
        if (earlier != null) {
            earlier.stopParsing();
        }
        parser.start();
    }

    public void removePageParser(final PageParserListener listener) {
        PageParser parser = pageParsers.remove(listener);
        if (parser != null) {
            parser.stopParsing();
        }
        // Library listeners are told of the removal on the event thread, even when the listener
        // held no parser.
        EventQueue.invokeLater(() -> {
            for (JigiyLibraryListener l : libraryListeners) {
                l.onPageParserRemoved(listener);
            }
        });
    }

    public void downloadMainVideo(String videoUrl, String downloadName, DownloaderEventListener listener) {
        // false marks videoUrl as the video's own address rather than a watch page.
        downloadManager.startDownload(videoUrl, false, downloadName, listener);
    }

    public void downloadSubVideo(String watchUrl, String downloadName, DownloaderEventListener listener) {
        // true marks watchUrl as a watch page address for the Downloader.
        downloadManager.startDownload(watchUrl, true, downloadName, listener);
    }

    public void cancelDownload(String downloadName) {
        downloadManager.cancelDownload(downloadName);
    }

    public void executeMediaConversion(String inputFile, String outputFile, MediaConverterListener listener) throws UnsupportedFormatException {
        MediaConverter.executeMediaConversion(inputFile, outputFile, listener);
    }

    public MediaBurningModule getMediaBurningExtentionModule() {
        return mediaBurningModule;
    }
}
