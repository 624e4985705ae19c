/*
 * Starts as a centred hint label with the Play and Pause row hidden. playMediaFile builds a
 * realized player for a local file, puts its picture in place of the label when there is one,
 * reveals the buttons and starts playback.
 */
package com.gt.jigiy.gui.mediaplayer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.media.CannotRealizeException;
import javax.media.IncompatibleSourceException;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.NoDataSourceException;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The Theatre's panel: plays one media file with a JMF player, showing its picture (for a video)
 * and Play and Pause controls. It is static, holding no player, until a file plays.
 * JMF's own control panel calls Component.getPeer(), which Java no longer has, so the panel draws its own.
 */
public class MediaPlayerPanel extends JPanel {
    /**
     * True until playMediaFile succeeds; the one-argument constructor lets a caller set it at
     * creation.
     */
    public boolean staticPanel = true;
    /**
     * Set from whether the player has a visual component; it is false both before any file plays
     * and for a video.
     */
    public boolean isAudio = false;
    /**
     * Null until playMediaFile runs; the Play and Pause row stays hidden until then, so the
     * buttons can only be reached once a player exists.
     */
    private Player player;

    public MediaPlayerPanel() {
        initComponents();
    }

    public MediaPlayerPanel(boolean staticPanel) {
        this();
        this.staticPanel = staticPanel;
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        jPanel1 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();

        setLayout(new BorderLayout());
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Right-click a file in the Library and play it in Jigiy Theatre.");
        add(jLabel1, BorderLayout.CENTER);

        jButton1.setText("Play");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                player.start();
            }
        });
        jPanel1.add(jButton1);

        jButton2.setText("Pause");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // A JMF stop halts at the current media time, so a later start resumes from there,
                // which makes this act as a pause.
                player.stop();
            }
        });
        jPanel1.add(jButton2);

        jPanel1.setVisible(false);
        add(jPanel1, BorderLayout.SOUTH);
    }//GEN-END:initComponents

    public Player getPlayer() {
        return player;
    }

    public void playMediaFile(String fileNameAndPath) throws IOException, IncompatibleSourceException, NoDataSourceException,
            NoPlayerException, CannotRealizeException {
        String name = fileNameAndPath.substring(fileNameAndPath.lastIndexOf("/") + 1);
        jLabel1.setText("Loading " + name);
        // Builds a file URL from the path and blocks until the player is realized. If any declared
        // exception is thrown, the player and the flags keep their old values and the label still
        // reads "Loading".
        player = Manager.createRealizedPlayer(new MediaLocator(new File(fileNameAndPath).toURI().toURL()));
        Component visual = player.getVisualComponent();
        isAudio = visual == null;
        if (isAudio) {
            jLabel1.setText("Playing " + name);
        } else {
            // The label is removed before the picture takes the CENTER region, because
            // BorderLayout lays out one component per region.
            remove(jLabel1);
            add(visual, BorderLayout.CENTER);
        }
        jPanel1.setVisible(true);
        staticPanel = false;
        // validate lays the panel out again after its children changed; without it the new picture
        // or buttons may not appear.
        validate();
        player.start();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel1;
    private JPanel jPanel1;
    // End of variables declaration//GEN-END:variables
}
