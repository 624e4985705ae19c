/*
 * Checks the program's first start and its menu, toolbar and Library tab actions without the local
 * server, since nothing here fetches pages. Files are written straight into the download folders
 * under the temporary home, then listed, inspected and deleted through the Library popups, with
 * row indices passed through the window's public row fields. All tests share one window started in
 * start().
 */
package com.gt.jigiy.gui;

import static com.gt.jigiy.gui.JigiyTestSupport.*;
import static org.junit.Assert.*;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Start, menus and toolbar, and the Library tab's file jobs.
 */
public class StartAndLibraryTest {
    private static JigiyGUI_BaseWindow window;
    private static String library;

    @BeforeClass
    public static void start() throws Exception {
        newHome();
        window = startJigiy();
        // The path ends with a separator so folder and file names can be appended directly.
        library = System.getProperty("user.home") + "/Jigiy Downloads/";
    }

    @Test
    public void startOpensTheSkinnedWindowAndStartsTheTrial() throws Exception {
        // The class name prefix shows that the skinned look and feel was installed before the
        // window was built.
        assertTrue(UIManager.getLookAndFeel().getClass().getName().startsWith("org.jvnet.substance"));
        JTabbedPane tabs = field(window, "jTabbedPane1");
        // Five top tabs, with Media Results at index 4, which other tests rely on.
        assertEquals(5, tabs.getTabCount());
        assertEquals("Media Results", tabs.getTitleAt(4));
        assertEquals("Registration", window.getJMenuBar().getMenu(4).getText());
        assertEquals("Unregistered 30 Days Remaining", ((JLabel) field(window, "jLabel3")).getText());
        // First start writes the registration file and creates the four download folders.
        assertTrue(new File(System.getProperty("user.home"), ".Jigiy.registration").isFile());
        for (String folder : new String[]{"Media Files", "Audio Conversions", "Video Conversions", "Mobile Video Conversions"}) {
            assertTrue(folder, new File(library + folder).isDirectory());
        }
    }

    @Test
    public void exitEndsTheProgram() throws Exception {
        // Cleared so the assertion reads only the status from this click.
        exitStatus = null;
        onEdt(() -> {
            try {
                window.exitMenuItem.doClick();
            } catch (SecurityException keptRunning) {
            }
        });
        assertEquals(Integer.valueOf(0), exitStatus);
    }

    @Test
    public void copyCutAndPasteUseTheSystemClipboard() throws Exception {
        final JTextField address = field(window, "jTextField2");
        onEdt(() -> address.setText("http://www.youtube.com/watch?v=copied"));
        onEdt(() -> window.copyMenuItem.doClick());
        // The clipboard is read directly, not on the event thread.
        assertEquals("http://www.youtube.com/watch?v=copied", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));

        onEdt(() -> address.setText("http://www.youtube.com/watch?v=cut"));
        // The toolbar cut button reacts to a mouse click, so it is clicked, not triggered with
        // doClick; it empties the field and paste brings the text back from the clipboard.
        click(field(window, "jButton3"));
        assertEquals("", onEdt(() -> address.getText()));
        onEdt(() -> window.pasteMenuItem.doClick());
        assertEquals("http://www.youtube.com/watch?v=cut", onEdt(() -> address.getText()));
    }

    @Test
    public void viewMenusAndSeriesToggle() throws Exception {
        final JTabbedPane tabs = field(window, "jTabbedPane1");
        onEdt(() -> window.viewLibraryMenuItem.doClick());
        // Library, Media Player and Home select tabs 2, 3 and 0.
        assertEquals(2, (int) onEdt(() -> tabs.getSelectedIndex()));
        onEdt(() -> window.viewMediaPlayerMenuItem.doClick());
        assertEquals(3, (int) onEdt(() -> tabs.getSelectedIndex()));
        onEdt(() -> window.viewHomeMenuItem.doClick());
        assertEquals(0, (int) onEdt(() -> tabs.getSelectedIndex()));

        // Clicking twice leaves series videos enabled again, as other tests expect.
        onEdt(() -> window.toggleViewSeriesVideos.doClick());
        assertEquals("Enable Series Videos", window.toggleViewSeriesVideos.getText());
        assertFalse(window.DisplaySeriesVideos);
        onEdt(() -> window.toggleViewSeriesVideos.doClick());
        assertEquals("Disable Series Videos", window.toggleViewSeriesVideos.getText());
        assertTrue(window.DisplaySeriesVideos);
    }

    @Test
    public void libraryListsShowsInfoAndDeletesFiles() throws Exception {
        File video = new File(library + "Media Files/Harbour.mp4");
        // 4321 zero bytes give a size that the file info window must report.
        Files.write(video.toPath(), new byte[4321]);
        // The tabs are selected with a click so that the click handlers refresh the list.
        selectTab(field(window, "jTabbedPane1"), 2);
        selectTab(field(window, "jTabbedPane2"), 0);
        final JTable table = field(window, "jTable2");
        // Column 1 holds the file name; the name is returned only once exactly one row is listed.
        assertEquals("Harbour.mp4", waitFor(() -> table.getRowCount() == 1 ? table.getValueAt(0, 1) : null));

        // right-click the row, then View File Info
        onEdt(() -> table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 20, 5, 1, true, MouseEvent.BUTTON3)));
        assertEquals(0, window.libraryMediaFilesSelectedRowAtPoint);
        choose(window, "pop1", "libraryMediaFilesSelectedRowAtPoint", 0, "View File Info");
        FileInfo info = waitFor(() -> (FileInfo) showing(FileInfo.class));
        assertEquals("Harbour.mp4", ((JLabel) field(info, "jLabel3")).getText());
        assertTrue(((JLabel) field(info, "jLabel4")).getText().startsWith("4321 bytes"));
        onEdt(() -> info.dispose());

        choose(window, "pop1", "libraryMediaFilesSelectedRowAtPoint", 0, "Delete File");
        // Deleting removes both the file and its row.
        assertFalse(video.exists());
        assertEquals(0, (int) onEdt(() -> table.getRowCount()));
    }

    @Test
    public void aFileThatCantBeDeletedGetsTheWarning() throws Exception {
        File video = new File(library + "Video Conversions/Gone.mpg");
        Files.write(video.toPath(), new byte[10]);
        JTabbedPane libraryTabs = field(window, "jTabbedPane2");
        selectTab(field(window, "jTabbedPane1"), 2);
        selectTab(libraryTabs, 2);
        final JTable table = field(window, "jTable4");
        waitFor(() -> table.getRowCount() == 1);
        // The file is removed behind the program's back, so its own delete fails and must show the
        // warning.
        video.delete();
        choose(window, "pop3", "libraryVideoConversionsSelectedRowAtPoint", 0, "Delete File");
        assertTrue(closeMessage().startsWith("Unable to delete the selected file"));
    }

    @Test
    public void viewInFolderOpensTheFileManager() throws Exception {
        choose(window, "pop1", "libraryMediaFilesSelectedRowAtPoint", 0, "View In Folder");
        // pgrep exits with 0 only when a process matching the pattern runs; pkill then ends it so
        // it does not outlive the test.
        assertTrue(waitFor(() -> new ProcessBuilder("pgrep", "-f", "pcmanfm").start().waitFor() == 0));
        new ProcessBuilder("pkill", "-f", "pcmanfm").start().waitFor();
    }

    @Test
    public void aboutShowsTheMakerAndCopyright() throws Exception {
        onEdt(() -> window.aboutMenuItem.doClick());
        AboutView about = waitFor(() -> (AboutView) showing(AboutView.class));
        assertEquals("Northwind Softworks Ltd.", ((JLabel) field(about, "jLabel3")).getText());
        // The About window repeats the main window's label text instead of holding its own.
        assertEquals(((JLabel) field(window, "jLabel8")).getText(), ((JLabel) field(about, "jLabel4")).getText());
        onEdt(() -> about.dispose());
    }
}
