/*
 * Shared harness for the GUI tests: newHome gives each test class an empty home and a security
 * manager that intercepts program exits, startStandIn builds videos and launches a local server
 * process that all HTTP goes through as proxy, and startJigiy runs main() and returns the showing
 * window. The other helpers run work on the Swing event thread, poll conditions, answer option
 * panes, read private fields by reflection, and send synthetic clicks and popup choices. waitFor
 * polls through onEdt, so its conditions may read components directly. Callers run newHome first,
 * then startStandIn if they fetch pages, then startJigiy.
 */
package com.gt.jigiy.gui;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.security.Permission;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

/**
 * Starts Jigiy the README's way for the tests: a new home, the YouTube stand-in as proxy, and
 * main(); and works its windows from the event thread.
 */
public class JigiyTestSupport {
    /** The status the program asked to exit with; the tests' security manager keeps it running, and lets the test runner end. */
    public static volatile Integer exitStatus;

    public static void newHome() throws IOException {
        // A new temporary home means no registration file or download folders exist yet, so each
        // test class starts a fresh trial.
        System.setProperty("user.home", Files.createTempDirectory("jigiy-home").toString());
        System.setSecurityManager(new SecurityManager() {
            // Leaving checkPermission empty grants every other permission, so installing this
            // manager changes nothing but exit handling.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // System.exit passes through Runtime.exit, so both leave an exit frame on the
                // stack; Runtime.halt also calls checkExit but has no such frame and is not
                // intercepted.
                boolean exiting = false;
                for (StackTraceElement e : new Throwable().getStackTrace()) {
                    exiting |= e.getClassName().equals("java.lang.Runtime") && e.getMethodName().equals("exit");
                }
                // Only exits on the event thread are blocked, which is where menu items and window
                // closing ask to exit; an exit from any other thread, such as the test runner's,
                // goes ahead.
                if (exiting && EventQueue.isDispatchThread()) {
                    exitStatus = status;
                    // The exception aborts the exit; tests that trigger one catch it and then
                    // check exitStatus.
                    throw new SecurityException("exit " + status);
                }
            }
        });
    }

    public static void startStandIn() throws Exception {
        // The script must finish with status 0 before the server starts, since the server serves
        // the videos it makes.
        if (new ProcessBuilder("bash", "stubs/make-videos.sh").inheritIO().start().waitFor() != 0) {
            fail("the stand-in's videos could not be made");
        }
        int port;
        // Opening and closing a socket on port 0 finds a port that was free a moment ago for the
        // child process to bind.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The server runs as a separate single-file Java program given the port and its directory;
        // the shutdown hook ends it when the test JVM exits.
        final Process standIn = new ProcessBuilder("java", "stubs/YouTubeStandIn.java", Integer.toString(port), "stubs").inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(standIn::destroy));
        // Connection attempts repeat every 100 ms; after about 300 failures, roughly 30 seconds,
        // the test fails.
        for (int tries = 0; ; tries++) {
            try (Socket s = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException notYet) {
                if (tries > 300) {
                    fail("the YouTube stand-in did not start");
                }
                Thread.sleep(100);
            }
        }
        // With these proxy properties the program's HTTP requests reach the local server instead
        // of the real hosts.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", Integer.toString(port));
    }

    public static JigiyGUI_BaseWindow startJigiy() throws Exception {
        JigiyGUI_BaseWindow.main(null);
        // main(null) returns before the window is shown, so the window is polled for until it is
        // showing.
        return waitFor(() -> (JigiyGUI_BaseWindow) showing(JigiyGUI_BaseWindow.class));
    }

    /**
     * Returns the first showing window of the given type in the order Window.getWindows gives, or
     * null when none is showing.
     */
    public static Window showing(Class<?> type) {
        for (Window w : Window.getWindows()) {
            if (type.isInstance(w) && w.isShowing()) {
                return w;
            }
        }
        return null;
    }

    public static <T> T onEdt(final Callable<T> task) throws Exception {
        // invokeAndWait throws when called from the event thread, so the task is run directly
        // there.
        if (EventQueue.isDispatchThread()) {
            return task.call();
        }
        final AtomicReference<T> result = new AtomicReference<T>();
        EventQueue.invokeAndWait(() -> {
            try {
                result.set(task.call());
            } catch (Exception ex) {
                // Checked exceptions are wrapped so they can leave the Runnable; invokeAndWait
                // then reports them as an InvocationTargetException.
                throw new RuntimeException(ex);
            }
        });
        return result.get();
    }

    /**
     * This overload has no event thread check and must be called from another thread.
     */
    public static void onEdt(final Runnable task) throws Exception {
        EventQueue.invokeAndWait(task);
    }

    /** Polls the condition on the event thread until it gives something other than null or false. */
    public static <T> T waitFor(Callable<T> condition) throws Exception {
        // The deadline is 90 seconds with a 100 ms pause between polls; a non-null value is
        // returned, so callers use it both to wait and to fetch, as in waitFor(() -> rows == 1 ?
        // name : null).
        long end = System.currentTimeMillis() + 90000;
        while (System.currentTimeMillis() < end) {
            T value = onEdt(condition);
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(100);
        }
        // fail throws, so the return after it is never reached.
        fail("timed out waiting");
        return null;
    }

    /** Waits for a message box, answers it and returns its message. */
    public static String answerMessage(final Object answer) throws Exception {
        final JOptionPane pane = waitFor(() -> {
            // Only the first showing dialog is searched; if it holds no option pane the poll
            // returns null and tries again.
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    return find((Container) w, JOptionPane.class);
                }
            }
            return null;
        });
        return onEdt(() -> {
            // Setting the value ends the option pane's dialog just as pressing a button would; the
            // message is read afterwards and turned into text with toString.
            pane.setValue(answer);
            return pane.getMessage().toString();
        });
    }

    public static String closeMessage() throws Exception {
        return answerMessage(JOptionPane.OK_OPTION);
    }

    /**
     * Depth-first search in component order that returns the first component of the type, checking
     * a container itself before its children, or null when none matches.
     */
    public static <T> T find(Container container, Class<T> type) {
        for (Component c : container.getComponents()) {
            if (type.isInstance(c)) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T inner = find((Container) c, type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        // Walks up the class chain so private fields declared in superclasses are found; a field
        // in a subclass hides one of the same name higher up.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                // The read is not done on the event thread; callers wrap it in onEdt when the
                // value may change.
                return (T) f.get(owner);
            } catch (NoSuchFieldException ex) {
                // look in the superclass
            } catch (IllegalAccessException ex) {
                throw new RuntimeException(ex);
            }
        }
        throw new IllegalArgumentException("no field " + name);
    }

    /** Clicks the component the way the mouse does, on the event thread. */
    public static void click(final Component c, final int clickCount, final int button) throws Exception {
        // Only MOUSE_CLICKED is sent, without press or release, at the component's centre and with
        // no modifiers, so only click handlers react.
        onEdt(() -> {
            c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                    c.getWidth() / 2, c.getHeight() / 2, clickCount, false, button));
        });
    }

    public static void click(Component c) throws Exception {
        click(c, 1, MouseEvent.BUTTON1);
    }

    /** Selects a tab with the mouse, so that the window's click handlers run. */
    public static void selectTab(final JTabbedPane tabs, final int index) throws Exception {
        onEdt(() -> tabs.setSelectedIndex(index));
        click(tabs);
    }

    /** Chooses an item of one of the window's popup menus for the given row of its table. */
    public static void choose(final JigiyGUI_BaseWindow window, String popup, String rowField, final int row, final String item) throws Exception {
        final JPopupMenu menu = field(window, popup);
        // getField finds only public fields, so rowField must name one; it is set before the click
        // so the item's handler sees the chosen row.
        window.getClass().getField(rowField).setInt(window, row);
        onEdt(() -> {
            for (Component c : menu.getComponents()) {
                if (c instanceof JMenuItem && ((JMenuItem) c).getText().equals(item)) {
                    ((JMenuItem) c).doClick();
                    return;
                }
            }
            // The failure is thrown on the event thread and reaches the test as the cause of
            // invokeAndWait's exception.
            fail("no menu item " + item);
        });
    }
}
