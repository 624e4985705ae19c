/*
 * Reads the registration details from the base window's library manager and shows the status, the
 * trial start and the days left as three caption rows. The constructor only builds empty labels.
 * populateRegistrationPanel fills, sizes and centres the frame, and it must be called before the
 * frame is shown and again to refresh it. Because the frame only hides on close, one instance can
 * be refilled and shown again.
 */
package com.gt.jigiy.gui;

import com.gt.genericcomponents.registrationmanagement.RegistrationDetails;
import com.gt.genericcomponents.registrationmanagement.exceptions.RegistrationException;

import java.awt.Font;
import java.text.DateFormat;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Shows whether this copy is registered, when its trial started and the days that remain.
 */
public class ViewRegistration extends JFrame {
    private JigiyGUI_BaseWindow baseWindow;

    public ViewRegistration(JigiyGUI_BaseWindow bw) {
        initComponents();
        this.baseWindow = bw;
    }

    /**
     * A RegistrationException at any step puts its message in the status row and leaves the other
     * rows as the last call set them; the frame is packed and centred either way.
     */
    public void populateRegistrationPanel() {
        try {
            RegistrationDetails details = baseWindow.JLM.getLibraryRegistraionDetails();
            // details.Registered picks the status text: "Registered to" followed by the
            // RegisteredTo name, or "Unregistered".
            jLabel4.setText(details.Registered ? "Registered to " + details.RegisteredTo : "Unregistered");
            // The trial start date is shown in the default locale's long date style.
            jLabel5.setText(DateFormat.getDateInstance(DateFormat.LONG).format(details.TrialStartDate));
            // A registered copy shows "-" and never asks for the remaining days; otherwise that
            // count is shown as a plain integer.
            jLabel6.setText(details.Registered ? "-" : Integer.toString(baseWindow.JLM.getRemainingTrialDays()));
        } catch (RegistrationException ex) {
            jLabel4.setText(ex.getMessage());
        }
        // Packing here, not in the constructor, sizes the window to the filled-in texts.
        pack();
        setLocationRelativeTo(null);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();

        setDefaultCloseOperation(HIDE_ON_CLOSE);
        setTitle("Jigiy Registration Details");
        setIconImage(new ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/Musiclog.png")).getImage());

        jLabel1.setFont(new Font("Tahoma", 1, 11));
        jLabel1.setText("Registration Status:");
        jLabel2.setFont(new Font("Tahoma", 1, 11));
        jLabel2.setText("Trial Started:");
        jLabel3.setFont(new Font("Tahoma", 1, 11));
        jLabel3.setText("Trial Days Remaining:");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel1)
                .addComponent(jLabel2)
                .addComponent(jLabel3))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel4, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .addComponent(jLabel5, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE)
                .addComponent(jLabel6, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1)
                .addComponent(jLabel4))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel2)
                .addComponent(jLabel5))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel3)
                .addComponent(jLabel6))
        );
    }//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    // End of variables declaration//GEN-END:variables
}
