package com.gt.jigiy.gui;

import static com.gt.jigiy.gui.JigiyTestSupport.*;
import static org.junit.Assert.*;

import com.gt.jigiy.gui.mediaplayer.MediaPlayerPanel;

import java.io.File;
import java.util.Vector;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.media.CannotRealizeException;
import javax.media.Controller;
import javax.media.Player;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.table.DefaultTableModel;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Playing library files in the Theatre with JMF, on the null sound card.
 */
public class TheatreTest {
    private static JigiyGUI_BaseWindow window;
    private static JTabbedPane tabs;
    private static String library;

    @BeforeClass
    public static void start() throws Exception {
        newHome();
        window = startJigiy();
        tabs = field(window, "jTabbedPane1");
        library = System.getProperty("user.home") + "/Jigiy Downloads/";
    }

    private static void ffmpeg(String... args) throws Exception {
        Vector<String> command = new Vector<String>(java.util.Arrays.asList("ffmpeg", "-nostdin", "-loglevel", "error", "-y"));
        command.addAll(java.util.Arrays.asList(args));
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    private static void playVideo(String name) throws Exception {
        selectTab(tabs, 2);
        selectTab(field(window, "jTabbedPane2"), 2);
        final DefaultTableModel videos = field(window, "LibraryVideoConversionsTableModel");
        int row = waitFor(() -> {
            for (int i = 0; i < videos.getRowCount(); i++) {
                if (videos.getValueAt(i, 1).equals(name)) {
                    return i;
                }
            }
            return null;
        });
        choose(window, "pop3", "libraryVideoConversionsSelectedRowAtPoint", row, "Play Video File In Jigiy Theatre");
    }

    @Test
    public void aQuickTimeVideoPlaysWithItsPictureStopsWhenTheTheatreIsLeftAndIsReplacedByTheNext() throws Exception {
        for (String name : new String[]{"Clip One", "Clip Two"}) {
            ffmpeg("-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=10", "-c:v", "mjpeg", "-vtag", "jpeg", "-an",
                    library + "Video Conversions/" + name + ".mov");
        }
        playVideo("Clip One.mov");
        assertEquals(3, (int) onEdt(() -> tabs.getSelectedIndex()));
        final MediaPlayerPanel first = window.mpp;
        assertFalse(first.staticPanel);
        assertFalse(first.isAudio);
        final Player player = first.getPlayer();
        assertTrue(first.isAncestorOf(player.getVisualComponent()) && ((JPanel) field(first, "jPanel1")).isVisible());
        waitFor(() -> player.getState() == Controller.Started);
        onEdt(() -> ((JButton) field(first, "jButton2")).doClick()); // Pause
        waitFor(() -> player.getState() != Controller.Started);
        onEdt(() -> ((JButton) field(first, "jButton1")).doClick()); // Play
        waitFor(() -> player.getState() == Controller.Started);

        selectTab(tabs, 0);
        waitFor(() -> player.getState() != Controller.Started);

        playVideo("Clip Two.mov");
        assertNotSame(first, window.mpp);
        assertNotSame(player, window.mpp.getPlayer());
        assertNotEquals(Controller.Started, player.getState());
        waitFor(() -> window.mpp.getPlayer().getState() == Controller.Started);
        window.mpp.getPlayer().stop();
    }

    @Test
    public void anAudioFilePlaysWithItsControlsAndNoPictureAndGoesOnWhenTheTheatreIsLeft() throws Exception {
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=20", "-c:a", "pcm_s16le", library + "Audio Conversions/Tone.wav");
        selectTab(tabs, 2);
        selectTab(field(window, "jTabbedPane2"), 1);
        // the list shows mp3 files only: the WAV is handed on the way the window hands a listed file
        final DefaultTableModel audio = field(window, "LibraryAudioConversionsTableModel");
        onEdt(() -> audio.addRow(new Object[]{"pic", "Tone.wav", "1 Kb"}));
        choose(window, "pop2", "libraryAudioConversionsSelectedRowAtPoint", audio.getRowCount() - 1, "Play Audio File In Jigiy Theatre");
        MediaPlayerPanel panel = window.mpp;
        assertTrue(panel.isAudio);
        assertNull(panel.getPlayer().getVisualComponent());
        assertTrue(((JPanel) field(panel, "jPanel1")).isVisible());
        final Player player = panel.getPlayer();
        waitFor(() -> player.getState() == Controller.Started);
        selectTab(tabs, 0);
        Thread.sleep(300);
        assertEquals(Controller.Started, player.getState());
        player.stop();
    }

    @Test
    public void anMp3ThisJmfCantDecodeIsLoggedAndTheWindowStaysUsable() throws Exception {
        final Vector<Throwable> logged = new Vector<Throwable>();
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
        Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> uncaught.add(ex));
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=3", "-c:a", "libmp3lame", library + "Audio Conversions/Song.mp3");
        selectTab(tabs, 2);
        selectTab(field(window, "jTabbedPane2"), 1);
        final DefaultTableModel audio = field(window, "LibraryAudioConversionsTableModel");
        assertEquals("Song.mp3", waitFor(() -> audio.getRowCount() == 1 ? audio.getValueAt(0, 1) : null));
        choose(window, "pop2", "libraryAudioConversionsSelectedRowAtPoint", 0, "Play Audio File In Jigiy Theatre");
        assertTrue(logged.size() == 1 && logged.get(0) instanceof CannotRealizeException);
        assertTrue(window.mpp.staticPanel);
        selectTab(tabs, 2);
        selectTab(tabs, 0);
        assertEquals(0, (int) onEdt(() -> tabs.getSelectedIndex()));
        assertTrue(uncaught.toString(), uncaught.isEmpty());
    }
}
