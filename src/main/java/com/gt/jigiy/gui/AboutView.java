/*
 * Builds a fixed window of four text lines under a bold coloured title and centres it on the
 * screen; nothing in it changes after construction.
 */
package com.gt.jigiy.gui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Shows the product's name, its maker and its copyright.
 */
public class AboutView extends JFrame {

    public AboutView() {
        initComponents();
        // The frame is packed to its labels before centring, so setLocationRelativeTo(null)
        // centres the final size rather than an empty frame.
        pack();
        setLocationRelativeTo(null);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();

        // Closing disposes the frame, so each About window is a new instance built by the
        // constructor.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("About Jigiy");
        setIconImage(new ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/Musiclog.png")).getImage());

        // Style 1 is Font.BOLD.
        jLabel1.setFont(new Font("Tahoma", 1, 14));
        jLabel1.setForeground(new Color(0, 102, 204));
        jLabel1.setText("Jigiy \u2122 - The Ultimate YouTube Converter.");
        jLabel2.setText("Watch YouTube on Any Device. PC,Mobile & TV");
        jLabel3.setText("Northwind Softworks Ltd.");
        jLabel4.setText("\u00a9 2010  - All Rights Reserved.");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // Every label sits at the left edge in one column, at its own preferred width.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1)
            .addComponent(jLabel2)
            .addComponent(jLabel3)
            .addComponent(jLabel4)
        );
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(jLabel1)
            .addComponent(jLabel2)
            .addGap(18, 18, 18)
            .addComponent(jLabel3)
            .addComponent(jLabel4)
        );
    }//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    // End of variables declaration//GEN-END:variables
}
