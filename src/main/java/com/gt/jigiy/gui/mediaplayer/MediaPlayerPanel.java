package com.gt.jigiy.gui.mediaplayer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.media.CannotRealizeException;
import javax.media.IncompatibleSourceException;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.NoDataSourceException;
import javax.media.NoPlayerException;
import javax.media.Player;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * The Theatre's panel: plays one media file with a JMF player, showing its picture (for a video)
 * and its controls. It is static, holding no player, until a file plays.
 */
public class MediaPlayerPanel extends JPanel {
    public boolean staticPanel = true;
    public boolean isAudio = false;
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

        setLayout(new BorderLayout());
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Right-click a file in the Library and play it in Jigiy Theatre.");
        add(jLabel1, BorderLayout.CENTER);
    }//GEN-END:initComponents

    public Player getPlayer() {
        return player;
    }

    public void playMediaFile(String fileNameAndPath) throws IOException, IncompatibleSourceException, NoDataSourceException,
            NoPlayerException, CannotRealizeException {
        jLabel1.setText("Loading " + fileNameAndPath.substring(fileNameAndPath.lastIndexOf("/") + 1));
        player = Manager.createRealizedPlayer(new MediaLocator(new File(fileNameAndPath).toURI().toURL()));
        Component visual = player.getVisualComponent();
        isAudio = visual == null;
        remove(jLabel1);
        if (!isAudio) {
            add(visual, BorderLayout.CENTER);
        }
        add(player.getControlPanelComponent(), isAudio ? BorderLayout.NORTH : BorderLayout.SOUTH);
        staticPanel = false;
        validate();
        player.start();
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    // End of variables declaration//GEN-END:variables
}
