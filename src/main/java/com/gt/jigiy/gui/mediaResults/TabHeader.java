/*
 * Serves as the tab component for a MediaResultsPanel and shows a small tab icon, a loading bar, a
 * title and a close icon. The four-argument constructor starts it in the loading state with an
 * indeterminate bar and the icon hidden. The owning panel switches between states through
 * setProgressBarToLoading and setProgressBarToLoaded and replaces the title once a page is parsed.
 * Clicking the close icon asks the panel's loader to remove that panel as a page parser.
 */
package com.gt.jigiy.gui.mediaResults;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

public class TabHeader extends JPanel {
    /**
     * Set only by the four-argument constructor; the close-icon handler dereferences it, so a
     * header built with the no-argument constructor cannot handle that click.
     */
    private MediaResultsPanel mrp;
    private JTabbedPane parentTabbedPane;
    
    public TabHeader() {
        initComponents();
    }
    
    /**
     * The default constructor runs first to create the components, which this constructor then
     * configures.
     */
    public TabHeader(String tabTitle, MediaResultsPanel mediaRP, JTabbedPane parentTabbedPane) {
        this ();
        
        jLabel1.setText(tabTitle);
        jProgressBar1.setIndeterminate(true);
        jLabel3.setVisible(false);
        
        this.mrp = mediaRP;
        this.parentTabbedPane = parentTabbedPane;
        
    }
    
    public void setTabHeaderTitle(String newTitle) {
        jLabel1.setText(newTitle);
    }
    
    /**
     * The two state methods always leave exactly one of the loading bar and the tab icon visible.
     */
    public void setProgressBarToLoaded() {
        jProgressBar1.setVisible(false);
        jLabel3.setVisible(true);
    }
    
    public void setProgressBarToLoading() {
        jProgressBar1.setVisible(true);
        jLabel3.setVisible(false);
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jProgressBar1 = new JProgressBar();
        
        setOpaque(false);
        jLabel1.setText("Tab 1");
        
        jLabel2.setIcon(new ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/Windows Close Program.png")));
        jLabel2.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jLabel2MouseClicked(evt);
            }
        });
        
        jLabel3.setIcon(new ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/tabIcon.png")));
        
        jProgressBar1.setString("");
        
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Left to right: tab icon, a 21-pixel loading bar, the title, then the close icon, with
        // trailing slack absorbing extra width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLabel3)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .addGap(10, 10, 10)
                    .addComponent(jLabel1)
                    .addGap(18, 18, 18)
                    .addComponent(jLabel2)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jLabel3)
                .addComponent(jLabel2)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jProgressBar1, GroupLayout.Alignment.LEADING, 0, 0, Short.MAX_VALUE)
                    .addComponent(jLabel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                )
        );
    }//GEN-END:initComponents
    
    /**
     * Passes the owning panel to the loader's removePageParser through that panel's public
     * baseWindow field.
     */
    private void jLabel2MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jLabel2MouseClicked
        // Ask the loader to remove this tab's page parser listener.
        mrp.baseWindow.JLM.removePageParser(mrp);
    }//GEN-LAST:event_jLabel2MouseClicked
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JProgressBar jProgressBar1;
    // End of variables declaration//GEN-END:variables
}
