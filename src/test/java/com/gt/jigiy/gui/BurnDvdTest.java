/*
 * Drives the main window's DVD burning list and burning wizard end to end, checking both the Swing
 * components and the calls made to a MediaBurnerListener registered for the jigiyDVD project. The
 * window, the wizard and the burning-list table are opened once per class and shared by all tests,
 * so each test starts from an emptied list and an empty event log. Files are added by writing them
 * to Media Files and choosing the library popup's menu item; the wizard's drive and region boxes
 * are then set before its start button is pressed.
 */
package com.gt.jigiy.gui;

import static com.gt.jigiy.gui.JigiyTestSupport.*;
import static org.junit.Assert.*;

import com.gt.jigiy.core.mediaburning.events.MediaBurnerListener;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The DVD burning list and the burning wizard, through the stand-in DVD writer.
 */
public class BurnDvdTest {
    private static JigiyGUI_BaseWindow window;
    private static MediaBurningViewer wizard;
    private static JTable list;
    private static String mediaFiles;
    /**
     * Each listener call is logged as its method name, followed by a space and the first argument
     * when there are arguments, e.g. "onFileAddedToProject " plus the file's path; Vector's
     * synchronized methods allow adds from any thread.
     */
    private static final Vector<String> events = new Vector<String>();

    @BeforeClass
    public static void start() throws Exception {
        newHome();
        startStandIn();
        new File(System.getenv("APPDATA")).mkdirs();
        window = startJigiy();
        wizard = field(window, "mediaburnwindow");
        list = field(window, "jTable6");
        mediaFiles = System.getProperty("user.home") + "/Jigiy Downloads/Media Files/";
        // A dynamic proxy answers every MediaBurnerListener method with the one logging handler.
        window.JLM.getMediaBurningExtentionModule().registerMediaBurnerListener("jigiyDVD", (MediaBurnerListener) Proxy.newProxyInstance(
                BurnDvdTest.class.getClassLoader(), new Class<?>[]{MediaBurnerListener.class},
                (proxy, method, args) -> events.add(method.getName() + (args == null ? "" : " " + args[0]))));
    }

    @Before
    public void emptyTheList() throws Exception {
        // The remove-all button empties the list, and the log is cleared only once the list is
        // empty, so no event from the previous test's list is left.
        click(field(window, "jButton10"));
        waitFor(() -> list.getRowCount() == 0);
        events.clear();
    }

    /** Puts a file in Media Files and adds it to the burning list with the library's popup. */
    private static void addToList(String name, byte[] content) throws Exception {
        Files.write(new File(mediaFiles + name).toPath(), content);
        selectTab(field(window, "jTabbedPane1"), 2);
        final JTable library = field(window, "jTable2");
        // Waits until the library table lists the written file and yields its row index, which the
        // popup item needs.
        final int row = waitFor(() -> {
            for (int i = 0; i < library.getRowCount(); i++) {
                if (library.getValueAt(i, 1).equals(name)) {
                    return i;
                }
            }
            return null;
        });
        choose(window, "pop1", "libraryMediaFilesSelectedRowAtPoint", row, "Add to DVD Burning List..");
        // Adding is confirmed by the listener event, not by the table.
        waitFor(() -> events.contains("onFileAddedToProject " + mediaFiles + name));
    }

    private static byte[] video(String id) throws Exception {
        return Files.readAllBytes(new File("stubs/videos/" + id + ".mp4").toPath());
    }

    private static void startBurning(final int drive, final int region) throws Exception {
        onEdt(() -> {
            ((JComboBox) field(wizard, "jComboBox1")).setSelectedIndex(drive);
            ((JComboBox) field(wizard, "jComboBox2")).setSelectedIndex(region);
        });
        click(field(wizard, "jButton1"));
    }

    @Test
    public void addedFilesAreListedAndRemoveAndRemoveAllTakeThemOff() throws Exception {
        addToList("Traffic.mp4", video("jgy0000003"));
        addToList("Juggling.mp4", video("jgy0000005"));
        // Adding a file switches the main tabs to index 1.
        assertEquals(1, (int) onEdt(() -> ((JTabbedPane) field(window, "jTabbedPane1")).getSelectedIndex()));
        assertEquals(2, (int) onEdt(() -> list.getRowCount()));
        assertEquals("Traffic.mp4", onEdt(() -> list.getValueAt(0, 1)));

        onEdt(() -> {
            // A click inside column 3 of row 0 removes that row only.
            Rectangle cell = list.getCellRect(0, 3, true);
            list.dispatchEvent(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 5, cell.y + 5, 1, false, MouseEvent.BUTTON1));
        });
        waitFor(() -> list.getRowCount() == 1);
        assertEquals("Juggling.mp4", onEdt(() -> list.getValueAt(0, 1)));

        // A removed file can be listed again; remove-all then takes off both rows.
        addToList("Traffic.mp4", video("jgy0000003"));
        click(field(window, "jButton10"));
        waitFor(() -> list.getRowCount() == 0);
    }

    @Test
    public void aMissingOrAlreadyListedFileIsRefused() throws Exception {
        addToList("Traffic.mp4", video("jgy0000003"));
        window.JLM.getMediaBurningExtentionModule().addFileToBurningProject("jigiyDVD", mediaFiles + "Traffic.mp4");
        window.JLM.getMediaBurningExtentionModule().addFileToBurningProject("jigiyDVD", mediaFiles + "Missing.mp4");
        // Waits for the second call's error and then expects the first's, so the errors must
        // arrive in call order.
        waitFor(() -> events.contains("onAddFileError " + mediaFiles + "Missing.mp4"));
        assertTrue(events.contains("onAddFileError " + mediaFiles + "Traffic.mp4"));
        assertEquals(1, (int) onEdt(() -> list.getRowCount()));
    }

    @Test
    public void theWizardNeedsADriveAndARegionThenBurnsTheListToTheDisc() throws Exception {
        addToList("Traffic.mp4", video("jgy0000003"));
        addToList("Juggling.mp4", video("jgy0000005"));
        click(field(window, "jButton1"));
        assertTrue(onEdt(() -> wizard.isShowing()));
        // Drive index 0 and region index 0 are each refused with a message; only drive 4 with
        // region 1 starts a burn here.
        startBurning(0, 0);
        assertTrue(closeMessage().startsWith("Please select a valid DVD Writable/ReWritable Optical Drive"));
        startBurning(4, 0);
        assertTrue(closeMessage().startsWith("Please select a valid Region"));

        File disc = new File(System.getProperty("user.dir"), "target/disc-D.iso");
        // Deleted first so that the checks below read the image this burn wrote.
        disc.delete();
        startBurning(4, 1);
        click(field(wizard, "jButton1")); // the button is disabled while the burn runs
        assertEquals("The Burning project has completed Successfully.", closeMessage());
        // Exactly one project start shows that the second click during the burn started nothing.
        assertEquals(1, events.stream().filter(e -> e.equals("onCompleteProjectStarted UnamedProject1")).count());
        assertTrue(events.contains("onBurningProgress UnamedProject1") && events.contains("onProjectStageChange Burning"));
        // Row 1's progress cell in column 2 shows the transcoding state of the second file.
        assertEquals("Transcoding Complete", onEdt(() -> ((JProgressBar) list.getValueAt(1, 2)).getString()));
        assertFalse(onEdt(() -> wizard.isShowing()));
        // ISO-8859-1 maps every byte to one char, so the binary image can be searched for the DVD
        // folder and file names.
        String image = new String(Files.readAllBytes(disc.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(image.contains("VIDEO_TS") && image.contains("VTS_01_1.VOB"));
        assertTrue(events.contains("onFileTranscodingFinished " + mediaFiles + "Traffic.mp4"));
        assertTrue(events.contains("onFileTranscodingFinished " + mediaFiles + "Juggling.mp4"));
    }

    @Test
    public void burningAnEmptyListGivesTheWizardsError() throws Exception {
        click(field(window, "jButton1"));
        startBurning(4, 1);
        assertTrue(closeMessage().contains("The burning project holds no files."));
    }

    @Test
    public void aFileThatCantBeTranscodedStopsTheBurnWithItsError() throws Exception {
        // Content that is not a video makes transcoding fail.
        addToList("Broken.mp4", "not a video".getBytes(StandardCharsets.UTF_8));
        click(field(window, "jButton1"));
        startBurning(4, 2);
        assertTrue(closeMessage().startsWith("An error occured whilst transcoding file: " + mediaFiles + "Broken.mp4"));
        // The burn stops before authoring, and the wizard is reset: its start button is enabled
        // with its original label and the window is hidden.
        assertFalse(events.contains("onAuthoingStarted UnamedProject1"));
        JButton start = field(wizard, "jButton1");
        assertTrue(onEdt(() -> start.isEnabled() && start.getText().equals("Start Burning") && !wizard.isShowing()));
    }
}
