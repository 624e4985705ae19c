/*
 * Builds real media and plays it in the Theatre tab, index 3: ffmpeg writes a 6 second bars and
 * tone mp4 into Media Files, then the program's own conversion jobs turn it into an mp3 and an
 * mpg. Tests open those files from the Library popups, check the player's state and controls, and
 * compare the last video picture shown with ffmpeg's decode of the same file. RegisterCodecs.main
 * runs before the window starts so JMF knows the decoders, and a last test checks that a non-media
 * file is logged without breaking the window.
 */
package com.gt.jigiy.gui;

import static com.gt.jigiy.gui.JigiyTestSupport.*;
import static org.junit.Assert.*;

import com.gt.jigiy.gui.mediaplayer.MediaPlayerPanel;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.media.Buffer;
import javax.media.CannotRealizeException;
import javax.media.Controller;
import javax.media.Player;
import javax.media.control.FrameGrabbingControl;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.table.DefaultTableModel;

import jmfcodecs.RegisterCodecs;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Playing the program's own mp3 and mpg conversions in the Theatre, through JMF and the stand-in decoders,
 * on the null sound card (which takes the sound at once, so the clips play faster than real time).
 */
public class TheatreTest {
    private static JigiyGUI_BaseWindow window;
    private static JTabbedPane tabs;
    private static String library;

    @BeforeClass
    public static void start() throws Exception {
        newHome();
        // Codecs are registered before the program starts so its players can find them.
        RegisterCodecs.main(new String[0]);
        window = startJigiy();
        tabs = field(window, "jTabbedPane1");
        library = System.getProperty("user.home") + "/Jigiy Downloads/";
        // 320x240 at 25 frames a second for 6 seconds, with H.264 video and AAC sound.
        ffmpeg("-f", "lavfi", "-i", "smptebars=size=320x240:rate=25:duration=6", "-f", "lavfi", "-i", "sine=duration=6",
                "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", library + "Media Files/Bars.mp4");
        for (String job : new String[]{"Convert to mp3 (Audio Only)", "Convert to mpg (Windows Video)"}) {
            selectTab(tabs, 2);
            // Row 0 is Bars.mp4, the only file in the new home's Media Files.
            choose(window, "pop1", "libraryMediaFilesSelectedRowAtPoint", 0, job);
            final ConversionView view = waitFor(() -> (ConversionView) showing(ConversionView.class));
            // Each conversion is awaited to its finished message, so the next job and the tests
            // start from complete files.
            waitFor(() -> ((JLabel) field(view, "jLabel2")).getText().equals("Conversion Finished."));
            onEdt(() -> view.dispose());
        }
    }

    private static byte[] ffmpeg(String... args) throws Exception {
        // -nostdin keeps ffmpeg from reading the terminal, and -y overwrites existing output.
        Vector<String> command = new Vector<String>(Arrays.asList("ffmpeg", "-nostdin", "-loglevel", "error", "-y"));
        command.addAll(Arrays.asList(args));
        Process ffmpeg = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        // Standard output is read to the end before waiting, so a large output such as a raw frame
        // cannot fill the pipe and stall the process.
        byte[] output = ffmpeg.getInputStream().readAllBytes();
        assertEquals(0, ffmpeg.waitFor());
        return output;
    }

    /** Plays a file of the Audio (1) or Video (2) Conversions list from its popup, as a user does. */
    private static MediaPlayerPanel play(int list, final String name) throws Exception {
        selectTab(tabs, 2);
        selectTab(field(window, "jTabbedPane2"), list);
        final DefaultTableModel files = field(window, list == 1 ? "LibraryAudioConversionsTableModel" : "LibraryVideoConversionsTableModel");
        // The row number is returned as soon as the named file is listed; row 0 is a non-null
        // Integer, so waitFor accepts it.
        int row = waitFor(() -> {
            for (int i = 0; i < files.getRowCount(); i++) {
                if (files.getValueAt(i, 1).equals(name)) {
                    return i;
                }
            }
            return null;
        });
        if (list == 1) {
            choose(window, "pop2", "libraryAudioConversionsSelectedRowAtPoint", row, "Play Audio File In Jigiy Theatre");
        } else {
            choose(window, "pop3", "libraryVideoConversionsSelectedRowAtPoint", row, "Play Video File In Jigiy Theatre");
        }
        // Playing from the popup switches to the Theatre tab.
        assertEquals(3, (int) onEdt(() -> tabs.getSelectedIndex()));
        // Returns the window's mpp field as it stands after the choice.
        return window.mpp;
    }

    private static void waitForTheEnd(final Player player) throws Exception {
        // A clip is at its end once the player has stopped and its time has passed 5.9 of its 6
        // seconds.
        waitFor(() -> player.getState() != Controller.Started && player.getMediaTime().getSeconds() > 5.9);
    }

    @Test
    public void theMp3MadeByConvertToMp3PlaysToItsEndWithItsControlsAndNoPictureAndPausesAndPlays() throws Exception {
        final MediaPlayerPanel panel = play(1, "Bars.mp3");
        assertTrue(panel.isAudio);
        final Player player = panel.getPlayer();
        assertNull(player.getVisualComponent());
        assertTrue(((JPanel) field(panel, "jPanel1")).isVisible());
        onEdt(() -> ((JButton) field(panel, "jButton2")).doClick()); // Pause
        waitFor(() -> player.getState() != Controller.Started);
        // A time below 5 seconds shows the pause took effect before the clip ran out.
        assertTrue(player.getMediaTime().getSeconds() < 5);
        onEdt(() -> ((JButton) field(panel, "jButton1")).doClick()); // Play
        waitForTheEnd(player);
    }

    @Test
    public void theMpgMadeByConvertToMpgShowsItsDecodedPicturesToItsEndAndIsReplacedByTheNext() throws Exception {
        // A copy under a new name gives a second file to play in the same list.
        Files.copy(new File(library + "Video Conversions/Bars.mpg").toPath(), new File(library + "Video Conversions/Bars Again.mpg").toPath());
        MediaPlayerPanel first = play(2, "Bars.mpg");
        MediaPlayerPanel second = play(2, "Bars Again.mpg");
        assertNotSame(first, second);
        // The first panel's player is no longer started once the second file replaces it.
        assertNotEquals(Controller.Started, first.getPlayer().getState());
        assertFalse(second.isAudio);
        Player player = second.getPlayer();
        assertTrue(second.isAncestorOf(player.getVisualComponent()));
        waitForTheEnd(player);

        // the last picture shown, after several I-frames, against ffmpeg's decode of the same file
        Buffer shown = ((FrameGrabbingControl) player.getControl("javax.media.control.FrameGrabbingControl")).grabFrame();
        int[] picture = (int[]) shown.getData();
        byte[] expected = ffmpeg("-i", library + "Video Conversions/Bars.mpg", "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
        // The player gives one packed RGB int per pixel, ffmpeg three bytes: 320 × 240 × 3 =
        // 230,400 bytes against 76,800 ints.
        assertEquals(expected.length / 3, picture.length);
        long difference = 0;
        for (int i = 0; i < expected.length; i++) {
            // Byte i belongs to pixel i / 3, and channel i % 3 shifts by 16, 8 or 0 for red, green
            // and blue; byte 4 is pixel 1's green, and & 0xFF reads both values as 0 to 255.
            difference += Math.abs((expected[i] & 0xFF) - ((picture[i / 3] >> (16 - 8 * (i % 3))) & 0xFF));
        }
        // The total must stay below 3 per byte, an average difference under 3 levels.
        assertTrue("mean difference " + difference / (double) expected.length, difference < 3 * expected.length);
    }

    @Test
    public void aFileThatIsNotMediaIsLoggedAndTheWindowStaysUsable() throws Exception {
        final Vector<Throwable> logged = new Vector<Throwable>();
        // Each log record's exception is collected, so the failure the window logs can be checked.
        Logger.getLogger(JigiyGUI_BaseWindow.class.getName()).addHandler(new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getThrown());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        final Vector<Throwable> uncaught = new Vector<Throwable>();
        // Exceptions on any thread, the event thread included, are collected so an unhandled
        // failure shows up here.
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> uncaught.add(ex));
        Files.writeString(new File(library + "Audio Conversions/Notes.mp3").toPath(), "these are notes, not sound");
        // A text file named like an mp3 cannot be realised; the panel ends up static and exactly
        // one CannotRealizeException is logged.
        assertTrue(play(1, "Notes.mp3").staticPanel);
        assertTrue(logged.toString(), logged.size() == 1 && logged.get(0) instanceof CannotRealizeException);
        // Switching back to the Home tab shows the window still responds.
        selectTab(tabs, 0);
        assertEquals(0, (int) onEdt(() -> tabs.getSelectedIndex()));
        assertTrue(uncaught.toString(), uncaught.isEmpty());
    }
}
