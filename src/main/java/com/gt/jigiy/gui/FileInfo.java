/*
 * Shows a two-row table of bold captions beside the name and size passed to the constructor; the
 * window is filled once and never updated.
 */
package com.gt.jigiy.gui;

import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Shows the name and size of a library file.
 */
public class FileInfo extends JFrame {

    public FileInfo(String fileName, int fileSize) {
        initComponents();
        jLabel3.setText(fileName);
        // Kb is fileSize divided by 1000 in integer division, so 1536 gives "1536 bytes (1 Kb)"
        // and anything under 1000 bytes shows 0 Kb.
        jLabel4.setText(fileSize + " bytes (" + (fileSize / 1000) + " Kb)");
        // Packing after the labels are set sizes the window to the actual name, and centring after
        // packing uses that size.
        pack();
        setLocationRelativeTo(null);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();

        // Each window is disposed on close, so every file shown gets its own instance.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Jigiy File Information");
        setIconImage(new ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/Musiclog.png")).getImage());

        jLabel1.setFont(new Font("Tahoma", 1, 11));
        jLabel1.setText("File Name:");
        jLabel2.setFont(new Font("Tahoma", 1, 11));
        jLabel2.setText("File Size:");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Two columns: the captions on the left and the values on the right, which start at 250
        // pixels and stretch as the window widens.
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel1)
                .addComponent(jLabel2))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE)
                .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, 250, Short.MAX_VALUE))
        );
        // Baseline alignment keeps each caption level with its value.
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(jLabel3))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel2)
                .addComponent(jLabel4))
        );
    }//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    // End of variables declaration//GEN-END:variables
}
