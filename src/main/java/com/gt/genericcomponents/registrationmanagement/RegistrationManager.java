/*
 * Records a product's trial start and registration in a properties file in the user's home folder,
 * and answers trial and registration checks from it. Every query goes through load, which reads
 * the file or, when none exists, creates one whose trial starts now, so the first check of any
 * kind starts the trial. checkRegistration passes a registered copy and otherwise defers to the
 * trial count. register posts the name and key to the server and rewrites the file only after the
 * server accepts them.
 */
package com.gt.genericcomponents.registrationmanagement;

import com.gt.genericcomponents.registrationmanagement.exceptions.RegistrationException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Properties;

/**
 * Keeps a product's trial and registration in a file under the user's home. The trial starts at the
 * first check and lasts TRIAL_DAYS; a copy is registered only when the product's registration
 * server accepts its key.
 */
public class RegistrationManager {
    public static final int TRIAL_DAYS = 30;
    /**
     * Milliseconds in a day, held as a long so that TRIAL_DAYS * DAY is computed in long
     * arithmetic: 30 * 86,400,000 is 2,592,000,000, which is beyond the int range.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final String productName;
    private final String registrationAddress;

    public RegistrationManager(String productName, String registrationAddress) {
        this.productName = productName;
        this.registrationAddress = registrationAddress;
    }

    /**
     * For the product name Jigiy this is the file .Jigiy.registration in the user's home folder.
     */
    private File registrationFile() {
        return new File(System.getProperty("user.home"), "." + productName + ".registration");
    }

    /**
     * Each call rereads the file, so a registration written by register is seen by the next check
     * at once.
     */
    private Properties load() throws RegistrationException {
        Properties record = new Properties();
        File f = registrationFile();
        try {
            if (f.exists()) {
                try (InputStream in = new FileInputStream(f)) {
                    record.load(in);
                }
            } else {
                // Creating the record on the first read is what starts the trial; trialStart holds
                // the current time in milliseconds.
                record.setProperty("trialStart", Long.toString(System.currentTimeMillis()));
                record.setProperty("registered", "false");
                save(record);
            }
            // Checks that trialStart parses. A missing or non-numeric value throws
            // NumberFormatException, which is caught below like an I/O error, so callers of load
            // can rely on it parsing.
            Long.parseLong(record.getProperty("trialStart"));
        } catch (IOException | RuntimeException ex) {
            throw new RegistrationException("The registration record of " + productName + " can't be read: " + ex);
        }
        return record;
    }

    private void save(Properties record) throws IOException {
        try (OutputStream out = new FileOutputStream(registrationFile())) {
            record.store(out, productName + " registration");
        }
    }

    public RegistrationDetails getRegistrationDetails() throws RegistrationException {
        Properties record = load();
        RegistrationDetails details = new RegistrationDetails();
        // Any value other than true, in any letter case, counts as unregistered.
        details.Registered = Boolean.parseBoolean(record.getProperty("registered"));
        details.RegisteredTo = record.getProperty("registeredTo", "");
        details.TrialStartDate = new Date(Long.parseLong(record.getProperty("trialStart")));
        return details;
    }

    public boolean isRegistered() throws RegistrationException {
        return getRegistrationDetails().Registered;
    }

    /**
     * Returns the whole days left of the trial; throws once the trial is over.
     */
    public int getRemainingTrialDays() throws RegistrationException {
        long elapsed = System.currentTimeMillis() - getRegistrationDetails().TrialStartDate.getTime();
        // A start date in the future, as after the clock is set back, is treated as expired, the
        // same as a trial of TRIAL_DAYS or more.
        if (elapsed < 0 || elapsed >= TRIAL_DAYS * DAY) {
            throw new RegistrationException("The " + TRIAL_DAYS + " day trial period of " + productName
                    + " has expired. Please register to continue using " + productName + ".");
        }
        // Counts every started day as used: 2.5 days elapsed gives 30 - 2 = 28, no time elapsed
        // gives 30, and 29.9 days gives 1.
        return TRIAL_DAYS - (int) (elapsed / DAY);
    }

    /**
     * Passes for a registered copy or a running trial; throws once the trial is over.
     */
    public void checkRegistration() throws RegistrationException {
        if (!isRegistered()) {
            getRemainingTrialDays();
        }
    }

    /**
     * Sends the name and key to the registration server; records the registration when the server accepts it.
     */
    public void register(String name, String key) throws RegistrationException {
        String reply;
        int code;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(registrationAddress).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            // Writing a body makes HttpURLConnection send a POST; the body is form-encoded
            // product, name and key.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(("product=" + URLEncoder.encode(productName, StandardCharsets.UTF_8)
                        + "&name=" + URLEncoder.encode(name, StandardCharsets.UTF_8)
                        + "&key=" + URLEncoder.encode(key, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8));
            }
            code = connection.getResponseCode();
            // For error codes the body is on the error stream, which may be null; in that case the
            // reply is empty.
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            reply = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        } catch (IOException ex) {
            throw new RegistrationException("Unable to contact the registration server: " + ex.getMessage());
        }
        // Only status 200 with a trimmed body of exactly REGISTERED is accepted.
        if (code != HttpURLConnection.HTTP_OK || !reply.equals("REGISTERED")) {
            throw new RegistrationException("The registration server refused the key: " + reply);
        }
        // Reloads the record so that the stored trial start is kept when the registration fields
        // are added.
        Properties record = load();
        record.setProperty("registered", "true");
        record.setProperty("registeredTo", name);
        try {
            save(record);
        } catch (IOException ex) {
            throw new RegistrationException("The registration could not be recorded: " + ex.getMessage());
        }
    }
}
