/*
 * Turns conversion events into a window with a file label, a progress bar and a status line. The
 * bar's maximum comes from the duration found in the file's metadata, and its value from each
 * progress report, both in hundredths of a second. Until a duration is seen the bar keeps its
 * default maximum of 100. The finish event forces the bar full, and every other event only
 * rewrites the status line.
 */
package com.gt.jigiy.gui;

import com.gt.jigiy.core.mediaconversion.events.MediaConverterListener;

import java.awt.Font;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Shows the progress of one conversion: the file, a bar that fills from its duration and the time
 * converted so far, and how the conversion ended.
 */
public class ConversionView extends JFrame implements MediaConverterListener {
    /**
     * Matches text such as "Duration: 00:03:25.48", with hours, minutes and seconds in groups 1 to
     * 3; the seconds may carry a decimal part, held in group 4.
     */
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(\\.\\d+)?)");

    public ConversionView(String fileNameAndPath, JigiyGUI_BaseWindow bw) {
        initComponents();
        // Shows only the part after the last slash, so "videos/clip.flv" gives "clip.flv"; a path
        // with no slash is shown whole, because lastIndexOf returns -1.
        jLabel1.setText("Converting: " + fileNameAndPath.substring(fileNameAndPath.lastIndexOf("/") + 1));
        pack();
        setLocationRelativeTo(null);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jProgressBar1 = new JProgressBar();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Jigiy Media Conversion");
        setIconImage(new ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/Musiclog.png")).getImage());

        jLabel1.setFont(new Font("Tahoma", 1, 11));
        jLabel1.setText("Converting:");
        jLabel2.setText("Waiting for the conversion to start...");
        jProgressBar1.setStringPainted(true);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
            .addComponent(jProgressBar1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
            .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(jLabel1)
            .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(jLabel2)
        );
    }//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JProgressBar jProgressBar1;
    // End of variables declaration//GEN-END:variables

    /*********************************************************
    * INTERFACE IMPLEMENTATIONS                             *
    *********************************************************/
    public void onConversionStarted(String fileName) {
        jLabel2.setText("Conversion started...");
    }

    public void onFileMetaParseComplete(String fileName, String metaData) {
        Matcher m = DURATION.matcher(metaData);
        // If no duration is found, the maximum stays as it was.
        if (m.find()) {
            // the bar counts hundredths of a second
            double seconds = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
            // For example, 00:03:25.48 gives 0*3600 + 3*60 + 25.48 = 205.48 seconds, so the
            // maximum is 20548.
            jProgressBar1.setMaximum((int) (seconds * 100));
        }
    }

    public void onMediaConverterProgress(String name, String progressAmount) {
        // progressAmount must be decimal seconds and is scaled like the maximum: "102.5" sets
        // 10250, about half of 20548. A non-number makes parseDouble throw NumberFormatException.
        jProgressBar1.setValue((int) (Double.parseDouble(progressAmount) * 100));
        jLabel2.setText("Converted " + progressAmount + " seconds...");
    }

    public void onConversionWarning(String fileName, String warning) {
        jLabel2.setText("Warning: " + warning);
    }

    public void onConversionFinished(String fileName) {
        // Filling to the maximum shows completion even when the last progress report fell short of
        // the duration.
        jProgressBar1.setValue(jProgressBar1.getMaximum());
        jLabel2.setText("Conversion Finished.");
    }

    public void onConversionCancelled(String fileName) {
        jLabel2.setText("Conversion Cancelled.");
    }

    public void onConversionError(String fileName, String error) {
        jLabel2.setText("Conversion Error: " + error);
    }
}
