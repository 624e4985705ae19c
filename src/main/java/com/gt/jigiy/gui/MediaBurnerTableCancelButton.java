/*
 * A download-table cancel button whose cancelDownload only prints a console message, and whose
 * removeFileFromProject takes downloadName out of the "jigiyDVD" burning project.
 */
package com.gt.jigiy.gui;

import com.gt.jigiy.core.JigiyLibraryManager;

public class MediaBurnerTableCancelButton extends DownloadTableCancelButton

{

    public MediaBurnerTableCancelButton(String fileNameAndPath, JigiyLibraryManager jigiyLM) {
        super(fileNameAndPath, jigiyLM);
    }

    @Override
    public void cancelDownload()
    {
        System.out.println("Cancel download not supported by this class.");
    }


    public void removeFileFromProject()
    {
        jigiylm.getMediaBurningExtentionModule().removeFileToBurningProject("jigiyDVD", downloadName);

    }
}
