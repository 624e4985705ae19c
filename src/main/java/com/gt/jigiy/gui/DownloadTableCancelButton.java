/*
 * Ties a table button to one download by name, so that cancelDownload asks the library manager to
 * cancel that download.
 */
package com.gt.jigiy.gui;

import com.gt.jigiy.core.JigiyLibraryManager;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * The Cancel button drawn in a row of the Downloads table.
 */
public class DownloadTableCancelButton extends JButton {
    protected String downloadName;
    protected JigiyLibraryManager jigiylm;

    public DownloadTableCancelButton(String downloadName, JigiyLibraryManager jigiyLM) {
        super("Cancel", new ImageIcon(DownloadTableCancelButton.class.getResource("/com/gt/jigiy/gui/resources/close tab.png")));
        this.downloadName = downloadName;
        this.jigiylm = jigiyLM;
    }

    /**
     * The name must match the one the manager knows the download by.
     */
    public void cancelDownload() {
        jigiylm.cancelDownload(downloadName);
    }
}
