/*
 * Runs a DVD burning wizard window. The user picks a drive letter and a PAL or NTSC region, and
 * the Start button clears leftover project files under APPDATA, then asks the media burning module
 * to burn the "jigiyDVD" project. MediaBurnerListener callbacks then enable one of four stage
 * icons as transcoding, authoring, image creation and burning begin, and write status text beneath
 * them. Error, project-cancel and success callbacks post a dialog and call resetBurningWizard,
 * which restores the idle state and hides the frame. Only the constructor that takes a base window
 * registers for callbacks.
 */
package com.gt.jigiy.gui;

import com.gt.jigiy.core.mediaburning.events.MediaBurnerListener;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;


public class MediaBurningViewer extends JFrame implements MediaBurnerListener {
    /**
     * Gives access to the library manager's burning module; it stays null when the no-argument
     * constructor is used, as main does.
     */
    private JigiyGUI_BaseWindow base_window;

    private JButton jButton1;
    /**
     * Drive picker: index 0 is a prompt, and the chosen letter string is passed straight to
     * burnVideoDVD.
     */
    private JComboBox jComboBox1;
    /**
     * Region picker: index 0 is a prompt; the click handler maps "PAL" to region code 0 and "NTSC"
     * to 1.
     */
    private JComboBox jComboBox2;
    /**
     * jLabel1 to jLabel4 are the transcoding, authoring, image and burning stage icons; they start
     * disabled (greyed), and each is enabled when its stage's started callback arrives.
     */
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    /**
     * jLabel6 holds the current stage headline and jLabel7 the detail line; both go back to "idle"
     * after each run.
     */
    private JLabel jLabel6;
    private JLabel jLabel7;
    /**
     * Extra note line, written only when burning progress reports "Finished" and cleared on reset.
     */
    private JLabel jLabel8;


    /**
     * Builds the components without registering any listener, so a window made this way shows no
     * burn progress.
     */
    public MediaBurningViewer() {
        initComponents();
    }


    public MediaBurningViewer(JigiyGUI_BaseWindow baseWin) {
        // Components are built first, so every label exists before the module can deliver a
        // callback to this listener.
        this();
        base_window = baseWin;
        // Registers under "jigiyDVD", the same project name the Start button burns, so that
        // project's events reach this window.
        base_window.JLM.getMediaBurningExtentionModule().registerMediaBurnerListener("jigiyDVD", this);
        this.setIconImage(new ImageIcon(this.getClass().getResource("/com/gt/jigiy/gui/resources/Musiclog.png")).getImage());
    }


    @SuppressWarnings("unchecked")
    private void initComponents() {
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jComboBox1 = new JComboBox();
        jButton1 = new JButton();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jComboBox2 = new JComboBox();
        jLabel8 = new JLabel();

        setTitle("Jigiy Media Burning Wizard");

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/transcoding.png"))); // NOI18N
        jLabel1.setBorder(BorderFactory.createTitledBorder(null, "Transcoding", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(0, 102, 153)));
        jLabel1.setEnabled(false);

        jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel2.setIcon(new ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/Authoring.png"))); // NOI18N
        jLabel2.setBorder(BorderFactory.createTitledBorder(null, "Authoring", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(0, 102, 153)));
        jLabel2.setEnabled(false);

        jLabel3.setIcon(new ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/Ceate Image.png"))); // NOI18N
        jLabel3.setBorder(BorderFactory.createTitledBorder(null, "Creating Image", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(0, 102, 153)));
        jLabel3.setEnabled(false);

        jLabel4.setIcon(new ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/Burning2.png"))); // NOI18N
        jLabel4.setBorder(BorderFactory.createTitledBorder(null, "Burning", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 0, 11), new Color(0, 102, 153)));
        jLabel4.setEnabled(false);

        jLabel5.setFont(new Font("Tahoma", 1, 12));
        jLabel5.setIcon(new ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/magicwand.png"))); // NOI18N
        jLabel5.setText("Burning Wizard Status:");

        // The 26 letters follow the prompt, so a letter's index is its alphabet position plus one;
        // "E" sits at index 5.
        jComboBox1.setModel(new DefaultComboBoxModel(new String[]{"Select DVD Optical Drive...", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"}));

        jButton1.setIcon(new ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/burningList.png"))); // NOI18N
        jButton1.setText("Start Burning");
        // A burn starts from mouseClicked rather than from an action listener, so only a mouse
        // click triggers it; keyboard activation fires action events, which nothing here handles.
        jButton1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jButton1MouseClicked(evt);
            }
        });

        jLabel6.setFont(new Font("Tahoma", 1, 11));
        jLabel6.setText("Idle");

        jLabel7.setText("Idle");

        jComboBox2.setModel(new DefaultComboBoxModel(new String[]{"Select Region...", "PAL", "NTSC"}));
        // Rows from top to bottom: the drive picker, region picker and Start button; the four
        // stage icons side by side; then the status heading with jLabel6, jLabel7 and jLabel8
        // stacked to its right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                                                .addGap(18, 18, 18)
                                                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE)
                                                .addGap(18, 18, 18)
                                                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                .addGap(18, 18, 18)
                                                .addComponent(jLabel4, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, 177, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addComponent(jComboBox2, 0, 133, Short.MAX_VALUE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE))
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 199, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(jLabel7, GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE)
                                                        .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE)
                                                        .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE))))
                                .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 26, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .addGap(30, 30, 30)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                        .addComponent(jLabel4, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE)
                                        .addComponent(jLabel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE)
                                        .addComponent(jLabel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE)
                                        .addComponent(jLabel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE))
                                .addGap(18, 18, 18)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel5)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jLabel6)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jLabel7, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(jLabel8)))
                                .addContainerGap())
        );
        // Sizes the frame to the preferred sizes the layout above sets.
        pack();
    }

    private void jButton1MouseClicked(MouseEvent evt) {
        // Clicks on the disabled button are ignored, which stops a second burn while the button
        // reads "Working...".
        if (!jButton1.isEnabled())
            return;
        // The drive is checked before the region, so with neither chosen only the drive warning
        // appears; no files are touched until both checks pass.
        if (jComboBox1.getSelectedIndex() == 0) {
            EventQueue.invokeLater(new Runnable() {

                @Override

                public void run() {
                    JOptionPane.showMessageDialog(null, "Please select a valid DVD Writable/ReWritable Optical Drive before Continuing.", "Jigiy Application Message", JOptionPane.WARNING_MESSAGE);
                }
            });
        }

        else if (jComboBox2.getSelectedIndex() == 0) {
            EventQueue.invokeLater(new Runnable() {

                @Override

                public void run() {
                    JOptionPane.showMessageDialog(null, "Please select a valid Region before continuing. Pal and Ntsc are both supported", "Jigiy Application Message", JOptionPane.WARNING_MESSAGE);
                }
            });

        }
        else

        {

            // Leftovers from a previous run are removed only when the UnamedProject1 folder
            // exists; if that folder is missing, the DVDDIR folder and the .xml and .iso files are
            // left alone even if present. If APPDATA is unset, getenv returns null and the path
            // becomes "null/UnamedProject1", relative to the working directory.
            if (new File(System.getenv("APPDATA") + "/UnamedProject1").exists()) {
                // Tells the user that deletion is under way; later callbacks or the reset
                // overwrite this text.
                jLabel6.setText("Removing Previous Project");
                jLabel7.setText("Please Wait...");


                DeleteDirectory(new File(System.getenv("APPDATA") + "/UnamedProject1"));
                DeleteDirectory(new File(System.getenv("APPDATA") + "/UnamedProject1DVDDIR"));
                if (new File(System.getenv("APPDATA") + "/UnamedProject1.xml").exists())
                    new File(System.getenv("APPDATA") + "/UnamedProject1.xml").delete();
                if (new File(System.getenv("APPDATA") + "/UnamedProject1.iso").exists())
                    new File(System.getenv("APPDATA") + "/UnamedProject1.iso").delete();

            }

                            // The chosen region decides the code passed to burnVideoDVD: "PAL"
                            // sends 0 and "NTSC" sends 1, along with the drive letter string, such
                            // as "E".
                            try {
                    if (jComboBox2.getSelectedItem().equals("PAL"))

                    {

                        base_window.JLM.getMediaBurningExtentionModule().burnVideoDVD("jigiyDVD", (String) jComboBox1.getSelectedItem(), 0);

                    } else if (jComboBox2.getSelectedItem().equals("NTSC"))

                    {
                        base_window.JLM.getMediaBurningExtentionModule().burnVideoDVD("jigiyDVD", (String) jComboBox1.getSelectedItem(), 1);

                    }
                    // The button switches to "Working..." and is disabled only after burnVideoDVD
                    // returns without throwing; resetBurningWizard enables it again.
                    jButton1.setText("Working...");
                    jButton1.setEnabled(false);

                } catch (final NullPointerException ex) {
                    // Each failure shows the exception message in a dialog queued on the event
                    // thread and resets the wizard, which also hides the frame.
                    EventQueue.invokeLater(new Runnable() {

                        @Override

                        public void run() {
                            JOptionPane.showMessageDialog(null, "An error occured whilst attempting to burn project. The error is was: \n" + ex.getMessage(), "Jigiy Application Message", JOptionPane.ERROR_MESSAGE);
                        }
                    });
                    resetBurningWizard();
                } catch (final FileNotFoundException ex) {
                    // FileNotFoundException, a subclass of IOException, has its own block ahead of
                    // the IOException one, with the same handling.
                    EventQueue.invokeLater(new Runnable() {

                        @Override

                        public void run() {
                            JOptionPane.showMessageDialog(null, "An error occured whilst attempting to burn project. The error is was: \n" + ex.getMessage(), "Jigiy Application Message", JOptionPane.ERROR_MESSAGE);
                        }
                    });
                    resetBurningWizard();
                } catch (final IOException ex) {
                    EventQueue.invokeLater(new Runnable() {

                        @Override

                        public void run() {
                            JOptionPane.showMessageDialog(null, "An error occured whilst attempting to burn project. The error is was: \n" + ex.getMessage(), "Jigiy Application Message", JOptionPane.ERROR_MESSAGE);
                        }
                    });
                    resetBurningWizard();
                }
            }

    }


    /**
     * Deletes a directory tree depth-first: each child directory is emptied and removed before its
     * parent, because File.delete removes only empty directories. listFiles returns null for a
     * path that is not a directory or cannot be read, and then nothing is deleted, not even a
     * plain file passed here. Delete results are ignored, so a child that cannot be removed leaves
     * its parent in place without any error.
     */
    private static void DeleteDirectory(File directory) {
        File files[], curFile;
        if ((files = directory.listFiles()) != null) {
            for (int i = 0; i < files.length; i++) {
                if ((curFile = files[i]).isDirectory()) {
                    DeleteDirectory(curFile);
                } else
                    curFile.delete();
            }
            // Runs after the contents are gone and inside the null check, so a missing path is
            // skipped.
            directory.delete();
        }
    }


    /**
     * Opens a standalone window on the event dispatch thread; it has no base window and receives
     * no burn events.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                new MediaBurningViewer().setVisible(true);
            }
        });
    }

    /**
     * The callbacks with empty bodies leave the display unchanged.
     */
    @Override
    public void onProjectCreated(int projectId, String projectName) {

    }

    @Override
    public void onFileAddedToProject(String fileName) {

    }

    @Override
    public void onFileRemovedFromProject(String fileName) {

    }

    /**
     * Only the status lines change here; no stage icon lights until that stage's own started
     * event.
     */
    @Override
    public void onCompleteProjectStarted(String projectName) {
        jLabel6.setText("Starting Burning Project...");
        jLabel7.setText("Starting..");

    }

    @Override
    public void onProjectStageChange(String stage) {

    }

    @Override
    public void onCompleteProjectFinished(String projectName) {

    }

    /**
     * Cancelling the whole project posts a warning dialog and resets the wizard, which clears the
     * selections and hides the frame.
     */
    @Override
    public void onCompleteProjectCancelled(String projectName) {


        // Dialogs have a null parent and are queued with invokeLater, so the reset below runs
        // first and the dialog still shows after the frame is hidden.
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                JOptionPane.showMessageDialog(null, "Burning project cancelled on users request.", "Jigiy Application Message", JOptionPane.WARNING_MESSAGE);

            }
        });
        resetBurningWizard();

    }

    @Override
    public void onAddFileError(String fileName, String error) {

    }

    @Override
    public void onProjectStarted(String projectName) {

    }

    @Override
    public void onProjectCancelled(String projectName) {

    }

    @Override
    public void onProjectFinished(String projectName) {

    }

    @Override
    public void onFileTranscodingStarted(String fileName) {
        // Repeated start events leave the icon enabled; only the reset greys it again.
        if (!jLabel1.isEnabled())
            jLabel1.setEnabled(true);
        jLabel6.setText("Started Transcoding");
        // Keeps the text from the last "/" on, slash included, so "/videos/clip.avi" shows as
        // "/clip.avi". A name with no "/" makes lastIndexOf return -1, and substring(-1) then
        // throws StringIndexOutOfBoundsException.
        jLabel7.setText("Transcoding: " + fileName.substring(fileName.lastIndexOf("/")));


    }

    @Override
    public void onFileTranscodingProgress(String name, String progess) {
        // Trims the name as the start handler does, then cuts any result over 22 characters to its
        // first 21 plus "..", so a 30-character name shows as 23 characters.
        String justName = name.substring(name.lastIndexOf("/"));
        if (justName.length() > 22)
            justName = justName.substring(0, 21) + "..";
        jLabel6.setText("Transcoding in progress...");
        jLabel7.setText("Transcoding: " + justName + " " + progess);

    }

    /**
     * A transcoding error ends the run: the dialog names the file and the error, and the reset
     * enables Start again.
     */
    @Override
    public void onFileTranscodingError(final String name, final String error) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                JOptionPane.showMessageDialog(null, "An error occured whilst transcoding file: " + name + "The error was: " + error, "Jigiy Application Message", JOptionPane.ERROR_MESSAGE);

            }
        });
        resetBurningWizard();

    }

    @Override
    public void onFileTranscodingCancelled(String fileName) {

    }

    @Override
    public void onFileTranscodingFinished(String name) {
        // Unlike the start and progress handlers, this shows the full name, path included.
        jLabel7.setText("Finished Transocding: " + name);

    }

    @Override
    public void onAuthoingStarted(String projectName) {
        if (!jLabel2.isEnabled())
            jLabel2.setEnabled(true);
        jLabel6.setText("Authoring Started..");
        jLabel7.setText("Building DVD directory Structure");

    }

    @Override
    public void onAuthoringProgress(String projectName, String progress) {
        jLabel6.setText("Authoring in progress...");
        jLabel7.setText("Building DVD Layout: " + progress);

    }

    /**
     * Authoring, image and burning errors follow the transcoding pattern: a queued dialog, then an
     * immediate reset.
     */
    @Override
    public void onAuthroingError(String projectName, final String error) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                JOptionPane.showMessageDialog(null, "An error occured whilst authoring project... The error was\n" + error, "Jigiy Application Message", JOptionPane.ERROR_MESSAGE);

            }
        });
        resetBurningWizard();
    }

    @Override
    public void onAuthoringFinished(String projectName) {
        jLabel6.setText("Authoring Complete");
        jLabel7.setText("Authoring process completed successfully");

    }

    @Override
    public void onAuthoringCancelled(String projectName) {

    }

    @Override
    public void onImageCreationStarted(String projectName) {
        if (!jLabel3.isEnabled())
            jLabel3.setEnabled(true);
        jLabel6.setText("Creating DVD Image...");
        jLabel7.setText("Creating DVD Image");

    }

    @Override
    public void onImageCreationError(String projectName, final String error) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                JOptionPane.showMessageDialog(null, "An error occured whilst creating image.. The error was\n" + error, "Jigiy Application Message", JOptionPane.ERROR_MESSAGE);

            }
        });
        resetBurningWizard();

    }

    /**
     * Only the detail line changes; the headline set when image creation started stays.
     */
    @Override
    public void onImageCreationProgress(String projectName, String progress) {
        jLabel7.setText("Image is being created: " + progress);
    }

    @Override
    public void onImageCreationFinished(String projectName) {
        jLabel6.setText("Fininshed Creating Image");
        jLabel7.setText("Image created Successfully.");

    }

    @Override
    public void onFileAddedToCurrentImage(File file) {

    }

    @Override
    public void onFileRemovedFromCurrentImage(String fileName) {

    }


    /**
     * Burning is the last stage; its icon lights here, and progress then arrives through
     * onBurningProgress.
     */
    @Override
    public void onBurningStarted(String projectName) {
        if (!jLabel4.isEnabled())
            jLabel4.setEnabled(true);
        jLabel6.setText("Burning Project");
        jLabel7.setText("Burning is in progress...");

    }

    @Override
    public void onBurningError(String projectName, final String error) {
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                JOptionPane.showMessageDialog(null, "An error occured whilst burning project... The error was\n" + error, "Jigiy Application Message", JOptionPane.ERROR_MESSAGE);

            }
        });
        resetBurningWizard();

    }

    @Override
    public void onBurningProgress(String projectName, String progress) {
        // A progress string containing "Finished" means writing is done; the early return keeps
        // the raw progress text from replacing the finalizing message, and jLabel8 shows the extra
        // note until the reset.
        if (progress.contains("Finished")) {

            jLabel7.setText("Finished Writing, Finalizing Disc..");
            jLabel8.setText("This can take up to 14 Minutes.");
            return;
        }


        jLabel7.setText("Burning is in progress: " + progress);

    }

    /**
     * Success also ends in resetBurningWizard, so the frame hides and the status text just set
     * turns back to "idle".
     */
    @Override
    public void onBurningFinished(String projectName) {
        jLabel6.setText("Burning Completed");
        jLabel7.setText("Burning Was Completed Successfully.");
        EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                JOptionPane.showMessageDialog(null, "The Burning project has completed Successfully.", "Jigiy Application Message", JOptionPane.INFORMATION_MESSAGE);

            }
        });
        resetBurningWizard();

    }

    /**
     * Returns the window to its starting state: stage icons greyed, status "idle", both pickers
     * back on their prompts so the next run must choose again, note cleared and Start enabled,
     * then hides the frame. Click failures, stage errors, a project cancel and a successful finish
     * all call it.
     */
    private void resetBurningWizard()

    {
        jLabel1.setEnabled(false);
        jLabel2.setEnabled(false);
        jLabel3.setEnabled(false);
        jLabel4.setEnabled(false);
        jLabel6.setText("idle");
        jLabel7.setText("idle");
        jComboBox1.setSelectedIndex(0);
        jComboBox2.setSelectedIndex(0);
        jLabel8.setText("");
        jButton1.setText("Start Burning");
        jButton1.setEnabled(true);
        this.setVisible(false);
    }

    @Override
    public void onBurningCancelled(String projectName) {

    }
}
