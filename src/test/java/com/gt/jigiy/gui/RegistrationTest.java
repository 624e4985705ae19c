/*
 * Tests the trial and registration through the shared window and through a RegistrationManager
 * built directly, moving the trial's start by rewriting the registration file in the temporary
 * home. Each test that moves the start sets it back to the current time at the end, so later tests
 * see a trial on its first day. The local server started here also answers the registration
 * requests, through the proxy settings.
 */
package com.gt.jigiy.gui;

import static com.gt.jigiy.gui.JigiyTestSupport.*;
import static org.junit.Assert.*;

import com.gt.genericcomponents.registrationmanagement.RegistrationManager;
import com.gt.genericcomponents.registrationmanagement.exceptions.RegistrationException;

import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The trial, its expiry, and registration against the licence server stand-in.
 */
public class RegistrationTest {
    /**
     * One day in milliseconds; the product is computed in long, so it cannot overflow.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private static JigiyGUI_BaseWindow window;

    @BeforeClass
    public static void start() throws Exception {
        newHome();
        startStandIn();
        window = startJigiy();
    }

    private static void trialStartedDaysAgo(double days) throws Exception {
        // Fractional days are allowed: 10.5 days gives a start 907,200,000 ms before now.
        long start = System.currentTimeMillis() - (long) (days * DAY);
        // The file is written whole with both keys, so the trial is always unregistered after
        // this.
        Files.writeString(new File(System.getProperty("user.home"), ".Jigiy.registration").toPath(),
                "trialStart=" + start + "\nregistered=false\n");
    }

    @Test
    public void trialDaysRemainingAndExpiry() throws Exception {
        RegistrationManager trial = new RegistrationManager("Jigiy", "http://www.jigiy.com/registration/register");
        trialStartedDaysAgo(10.5);
        // A partly used day still counts: 30 − 10.5 = 19.5 gives 20, and 30 − 29.9 = 0.1 gives 1
        // below.
        assertEquals(20, trial.getRemainingTrialDays());
        trialStartedDaysAgo(29.9);
        assertEquals(1, trial.getRemainingTrialDays());
        // At exactly 30 days the trial is over, and a start 2 days in the future is refused the
        // same way.
        for (double days : new double[]{30, -2}) { // over, or a clock set back before the trial's start
            trialStartedDaysAgo(days);
            try {
                trial.checkRegistration();
                fail("trial passed at " + days);
            } catch (RegistrationException expected) {
                assertTrue(expected.getMessage().contains("has expired"));
            }
        }
        trialStartedDaysAgo(0);
    }

    @Test
    public void registrationRefusesAnEmptyKeyAndTheServerRefusesAKey() throws Exception {
        // During a trial the registration window hides on close instead of ending the program.
        onEdt(() -> window.registerApplicationMenuItem.doClick());
        final DoRegistration registration = waitFor(() -> (DoRegistration) showing(DoRegistration.class));
        assertEquals(JFrame.HIDE_ON_CLOSE, registration.getDefaultCloseOperation());
        onEdt(() -> ((JTextField) field(registration, "jTextField1")).setText("A User"));
        onEdt(() -> ((javax.swing.JButton) field(registration, "jButton1")).doClick());
        // A name alone is refused before any request is made, because the key is empty.
        assertTrue(closeMessage().startsWith("Please enter your registration key"));

        onEdt(() -> ((JTextField) field(registration, "jTextField2")).setText("JGY-1234-5678"));
        onEdt(() -> ((javax.swing.JButton) field(registration, "jButton1")).doClick());
        String refusal = closeMessage();
        // The server's refusal word is passed through in the message, and the library stays
        // unregistered.
        assertTrue(refusal, refusal.contains("refused the key: INVALID"));
        assertFalse(window.JLM.isLibraryRegistered());
        onEdt(() -> registration.setVisible(false));
    }

    @Test
    public void viewRegistrationShowsStatusTrialStartAndDaysRemaining() throws Exception {
        onEdt(() -> window.viewRegistrationMenuItem.doClick());
        ViewRegistration view = waitFor(() -> (ViewRegistration) showing(ViewRegistration.class));
        assertEquals("Unregistered", ((JLabel) field(view, "jLabel4")).getText());
        assertFalse(((JLabel) field(view, "jLabel5")).getText().isEmpty());
        // 30 remaining days assumes earlier tests reset the trial to the current time.
        assertEquals("30", ((JLabel) field(view, "jLabel6")).getText());
        onEdt(() -> view.setVisible(false));
    }

    @Test
    public void anExpiredTrialStopsFetchingAndStartingAndItsRegistrationWindowEndsTheProgram() throws Exception {
        // A start 31 days ago is past the trial, so the next fetch hits the expiry check.
        trialStartedDaysAgo(31);
        onEdt(() -> ((JTextField) field(window, "jTextField2")).setText("http://www.youtube.com/watch?v=jgy0000001"));
        onEdt(() -> ((javax.swing.JButton) field(window, "jButton9")).doClick());
        assertTrue(closeMessage().contains("has expired"));
        // On expiry the main window is hidden and a registration window that ends the program on
        // close takes its place.
        assertFalse(onEdt(() -> window.isShowing()));
        DoRegistration expired = waitFor(() -> (DoRegistration) showing(DoRegistration.class));
        assertEquals(JFrame.EXIT_ON_CLOSE, expired.getDefaultCloseOperation());
        onEdt(() -> expired.dispose());

        // Running main again checks the trial at start-up, shows the same message and opens the
        // registration window.
        JigiyGUI_BaseWindow.main(null);
        assertTrue(closeMessage().contains("has expired"));
        final DoRegistration atStart = waitFor(() -> (DoRegistration) showing(DoRegistration.class));
        // Cleared first so the check below sees only the status from this window's closing.
        exitStatus = null;
        onEdt(() -> {
            try {
                // Closing the window asks to exit on the event thread; the security manager
                // records status 0 and throws, and the catch keeps the test going.
                atStart.dispatchEvent(new WindowEvent(atStart, WindowEvent.WINDOW_CLOSING));
            } catch (SecurityException keptRunning) {
            }
        });
        assertEquals(Integer.valueOf(0), exitStatus);
        trialStartedDaysAgo(0);
    }
}
