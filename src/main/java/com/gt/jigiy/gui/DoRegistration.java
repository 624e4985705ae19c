/*
 * Collects a name and a key in a small form. On Register it passes both, trimmed, to the base
 * window's library manager and reports the outcome in a message dialog. The constructor's flag
 * decides what closing does: by default the form only hides, while the trial-expired form exits
 * the program and shows a different heading. The base window must be given, because the button
 * handler reaches the manager through it.
 */
package com.gt.jigiy.gui;

import com.gt.genericcomponents.registrationmanagement.exceptions.RegistrationException;

import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Asks for a name and a registration key and has the library register them. The window shown
 * once the trial is over ends the program when it is closed.
 */
public class DoRegistration extends JFrame {
    /**
     * Gives the Register handler its route to the library manager through the JLM field.
     */
    private JigiyGUI_BaseWindow baseWindow;

    public DoRegistration(JigiyGUI_BaseWindow bw) {
        // Opens the ordinary form, which hides on close.
        this(false, bw);
    }

    public DoRegistration(boolean trialExpired, JigiyGUI_BaseWindow bw) {
        // initComponents must run first, because it sets HIDE_ON_CLOSE and the default heading.
        // The expired case below then overwrites both, and reversing the order would undo that
        // override.
        initComponents();
        this.baseWindow = bw;
        if (trialExpired) {
            setDefaultCloseOperation(EXIT_ON_CLOSE);
            jLabel1.setText("Your trial of Jigiy has expired. Please register to continue.");
        }
        // Packing after the heading change sizes the frame to the longer expired-trial text before
        // it is centred.
        pack();
        setLocationRelativeTo(null);
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jTextField1 = new JTextField();
        jTextField2 = new JTextField();
        jButton1 = new JButton();

        setDefaultCloseOperation(HIDE_ON_CLOSE);
        setTitle("Jigiy Registration");
        setIconImage(new ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/Musiclog.png")).getImage());

        jLabel1.setFont(new Font("Tahoma", 1, 11));
        jLabel1.setText("Enter your name and the registration key of your copy of Jigiy.");
        jLabel2.setText("Name:");
        jLabel3.setText("Registration Key:");

        jButton1.setText("Register");
        // The listener only forwards the click to jButton1ActionPerformed, where the registration
        // steps live.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabel1)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(jLabel3))
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTextField1, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                    .addComponent(jTextField2, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)))
            .addComponent(jButton1, GroupLayout.Alignment.TRAILING)
        );
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(jLabel1)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel2)
                .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel3)
                .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addComponent(jButton1)
        );
    }//GEN-END:initComponents

    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        // Only the key is checked: a key of spaces counts as empty once trimmed, while an empty
        // name is passed on to the manager.
        if (jTextField2.getText().trim().length() == 0) {
            showMessage("Please enter your registration key before continuing.", JOptionPane.WARNING_MESSAGE);
            return;
        }
        try {
            // Both fields are trimmed here as well, so the manager gets no leading or trailing
            // spaces. A RegistrationException becomes an error dialog carrying its message; on
            // success the user is told to restart.
            baseWindow.JLM.registerLibrary(jTextField1.getText().trim(), jTextField2.getText().trim());
            showMessage("Thank you for registering Jigiy. Please restart Jigiy.", JOptionPane.INFORMATION_MESSAGE);
        } catch (RegistrationException ex) {
            showMessage("Jigiy could not be registered.\n" + ex.getMessage(), JOptionPane.ERROR_MESSAGE);
        }
    }//GEN-LAST:event_jButton1ActionPerformed

    private void showMessage(final String message, final int messageType) {
        // The dialog is queued on the event thread rather than shown at once, so the click handler
        // returns before the modal dialog opens. With a null parent the dialog is centred on the
        // screen, not on this form.
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                JOptionPane.showMessageDialog(null, message, "Jigiy Registration", messageType);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JTextField jTextField1;
    private JTextField jTextField2;
    // End of variables declaration//GEN-END:variables
}
