/*
 * Checks the library's conversion actions through the main window. Each popup item converts the
 * Media Files video into its own library folder and tab, a file that is not mp4 is refused with a
 * message, and a file that fails to convert shows the converter's error in the progress window.
 * The last test calls MediaConverter.conversionOptions directly to pin which input and output
 * kinds are accepted. The window is started once per class and shared, and the tests act on row 0
 * of the library table.
 */
package com.gt.jigiy.gui;

import static com.gt.jigiy.gui.JigiyTestSupport.*;
import static org.junit.Assert.*;

import com.gt.jigiy.core.mediaconversion.MediaConverter;
import com.gt.jigiy.core.mediaconversion.UnsupportedFormatException;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Converting library files from the Media Files popup.
 */
public class ConversionTest {
    private static JigiyGUI_BaseWindow window;
    private static String library;

    @BeforeClass
    public static void start() throws Exception {
        newHome();
        startStandIn();
        window = startJigiy();
        library = System.getProperty("user.home") + "/Jigiy Downloads/";
    }

    private static String status(ConversionView view) throws Exception {
        return onEdt(() -> ((JLabel) field(view, "jLabel2")).getText());
    }

    @Test
    public void convertsToMp3MpgAndMobileMp4IntoTheirLibraryFolders() throws Exception {
        // Each job holds the popup item, the library folder the output lands in, the output file
        // name, and the index of the output's tab in jTabbedPane2, which also picks its table
        // below.
        String[][] jobs = {
            {"Convert to mp3 (Audio Only)", "Audio Conversions", "Traffic.mp3", "1"},
            {"Convert to mpg (Windows Video)", "Video Conversions", "Traffic.mpg", "2"},
            {"Convert to mp4 (Mobile Video)", "Mobile Video Conversions", "Traffic.mp4", "3"},
        };
        for (String[] job : jobs) {
            // The source is written again before each job, replacing any earlier copy.
            Files.copy(new File("stubs/videos/jgy0000003.mp4").toPath(), new File(library + "Media Files/Traffic.mp4").toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            selectTab(field(window, "jTabbedPane1"), 2);
            choose(window, "pop1", "libraryMediaFilesSelectedRowAtPoint", 0, job[0]);
            final ConversionView view = waitFor(() -> (ConversionView) showing(ConversionView.class));
            waitFor(() -> status(view).equals("Conversion Finished."));
            JProgressBar bar = field(view, "jProgressBar1");
            assertEquals(600, bar.getMaximum()); // six seconds, in hundredths
            assertEquals(bar.getMaximum(), bar.getValue());
            onEdt(() -> view.dispose());

            selectTab(field(window, "jTabbedPane2"), Integer.parseInt(job[3]));
            // Index 0 is unused; tabs 1 to 3 show jTable3 to jTable5.
            final JTable table = field(window, new String[]{"", "jTable3", "jTable4", "jTable5"}[Integer.parseInt(job[3])]);
            assertEquals(job[2], waitFor(() -> table.getRowCount() > 0 ? table.getValueAt(0, 1) : null));
            // The output must exist in the job's folder and not be empty; length gives 0 for a
            // missing file.
            assertTrue(new File(library + job[1] + "/" + job[2]).length() > 0);
            selectTab(field(window, "jTabbedPane2"), 0);
        }
    }

    @Test
    public void aFileOfAnotherKindGetsTheUnsupportedFormatWarning() throws Exception {
        // Emptying Media Files makes the written file the only library row, so row 0 is that file.
        for (File f : new File(library + "Media Files").listFiles()) {
            f.delete();
        }
        Files.writeString(new File(library + "Media Files/notes.txt").toPath(), "not a video");
        selectTab(field(window, "jTabbedPane1"), 2);
        choose(window, "pop1", "libraryMediaFilesSelectedRowAtPoint", 0, "Convert to mp3 (Audio Only)");
        assertEquals("Unsupported input or ouput conversion format detected. Conversion Aborted.", closeMessage());
        new File(library + "Media Files/notes.txt").delete();
    }

    @Test
    public void aFileThatFfmpegFailsOnShowsTheErrorInTheProgressWindow() throws Exception {
        for (File f : new File(library + "Media Files").listFiles()) {
            f.delete();
        }
        Files.writeString(new File(library + "Media Files/Broken.mp4").toPath(), "this is not an mp4 file");
        selectTab(field(window, "jTabbedPane1"), 2);
        choose(window, "pop1", "libraryMediaFilesSelectedRowAtPoint", 0, "Convert to mpg (Windows Video)");
        final ConversionView view = waitFor(() -> (ConversionView) showing(ConversionView.class));
        // Yields the status once it carries the error prefix; the assertion message is that
        // status, so a failure shows the converter's text.
        String error = waitFor(() -> status(view).startsWith("Conversion Error: ") ? status(view) : null);
        assertTrue(error, error.contains("Invalid data found when processing input"));
        onEdt(() -> view.dispose());
        new File(library + "Media Files/Broken.mp4").delete();
    }

    @Test
    public void onlyTheLibrarysMp4DownloadsAreConvertedAndOnlyToMp3MpgOrMp4() throws Exception {
        // An avi input, a wav output and an mp3 input are each refused.
        for (String[] pair : new String[][]{{"a.avi", "a.mp3"}, {"a.mp4", "a.wav"}, {"a.mp3", "a.mp4"}}) {
            try {
                MediaConverter.conversionOptions(pair[0], pair[1]);
                fail(pair[0] + " to " + pair[1]);
            } catch (UnsupportedFormatException expected) {
            }
        }
        // The input extension is matched regardless of case, and the mp3 options include -vn,
        // ffmpeg's option to drop the video stream.
        assertTrue(MediaConverter.conversionOptions("a.MP4", "a.mp3").contains("-vn"));
    }
}
