/*
 * Lets the user enter a video page address, fetch and parse that page, and start downloads of the
 * main video or of listed sub videos. The Fetch button passes the address and this panel, as the
 * PageParserListener, to baseWindow.JLM. The parse callbacks then fill the details area, retitle
 * this panel's TabHeader and fill a read-only results table. onPageParseSuccessful stores pmod,
 * videoDownloadURL and downloadName; the Download button and the series-video insertion read them
 * afterwards. Every handler dereferences baseWindow, so the panel must be built with the
 * one-argument constructor and sit as a tab in the base window's media tabbed pane.
 */
package com.gt.jigiy.gui.mediaResults;

import com.gt.genericcomponents.registrationmanagement.exceptions.RegistrationException;
import com.gt.jigiy.core.pageparsing.events.PageParserListener;
import com.gt.jigiy.core.pageparsing.model.MainVideo;
import com.gt.jigiy.core.pageparsing.model.PageModel;
import com.gt.jigiy.core.pageparsing.model.SubVideo;
import com.gt.jigiy.gui.DoRegistration;
import com.gt.jigiy.gui.DownloadTableCancelButton;
import com.gt.jigiy.gui.JigiyGUI_BaseWindow;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;

public class MediaResultsPanel extends JPanel implements PageParserListener {
    /**
     * Replaced in setUpMediaResultsTable; its columns are, in order, thumbnail URL, video name and
     * video address, and the click handler and both row-adding methods rely on that order.
     */
    private DefaultTableModel MediaResultsTableModel;
    /**
     * Public so that TabHeader can reach the loader through mrp.baseWindow when its close icon is
     * clicked.
     */
    public JigiyGUI_BaseWindow baseWindow;
    /**
     * Stays "notSet" until a parse succeeds; the Download button guards on pmod rather than on
     * these strings.
     */
    private String videoDownloadURL = "notSet";
    private String mainVideoThumbnailAddress = "notSet";
    private String downloadName = "notSet";
    /**
     * Looked up again from the tabbed pane each time it is needed, so it always refers to this
     * panel's current tab.
     */
    private TabHeader th;
    /**
     * Last successfully parsed page, or null if none yet; it gates the Download button and
     * supplies the series videos.
     */
    private PageModel pmod;
    
    /**
     * Leaves baseWindow null, so any button click or parse callback on a panel built only this way
     * would fail.
     */
    public MediaResultsPanel() {
        initComponents();
        initComponents2();
    }
    
    public MediaResultsPanel(JigiyGUI_BaseWindow bw) {
        // The delegated call builds every component and the results table before baseWindow is
        // assigned.
        this(); //must call default constructor first
        this.baseWindow = bw;
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        jToolBar1 = new JToolBar();
        jTextField1 = new JTextField();
        jSeparator1 = new JToolBar.Separator();
        jButton1 = new JButton();
        jScrollPane1 = new JScrollPane();
        jTable1 = new JTable();
        jLayeredPane1 = new JLayeredPane();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jButton2 = new JButton();
        jLabel9 = new JLabel();
        jProgressBar1 = new JProgressBar();
        
        jToolBar1.setRollover(true);
        jToolBar1.add(jTextField1);
        
        jToolBar1.add(jSeparator1);
        
        jButton1.setIcon(new ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/Webdev arrow right small.png")));
        jButton1.setText("Fetch Media!");
        jButton1.setFocusable(false);
        jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
        jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });
        
        jToolBar1.add(jButton1);
        
        // Placeholder four-by-four model; initComponents2 replaces it with the real results model.
        jTable1.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // Clicks are filtered in jTable1MouseClicked, which acts only on double-clicks.
        jTable1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jTable1MouseClicked(evt);
            }
        });
        
        jScrollPane1.setViewportView(jTable1);
        
        jLayeredPane1.setBackground(new Color(153, 255, 0));
        jLayeredPane1.setBorder(new LineBorder(new Color(0, 102, 153), 3, true));
        jLabel1.setFont(new Font("Arial", 0, 14));
        jLabel1.setForeground(new Color(0, 102, 255));
        jLabel1.setText("Main Video");
        // JLayeredPane has no layout manager by default, so every child in the details area is
        // placed with absolute bounds.
        jLabel1.setBounds(520, 90, 80, 30);
        jLayeredPane1.add(jLabel1, JLayeredPane.DEFAULT_LAYER);
        
        jLabel2.setFont(new Font("Tahoma", 1, 12));
        jLabel2.setForeground(new Color(0, 102, 204));
        jLabel2.setText("Video Title");
        jLabel2.setBounds(10, 0, 450, 30);
        jLayeredPane1.add(jLabel2, JLayeredPane.DEFAULT_LAYER);
        
        jLabel3.setBackground(new Color(0, 0, 0));
        jLabel3.setFont(new Font("Tahoma", 0, 10));
        jLabel3.setIcon(new ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/no profile.jpg")));
        jLabel3.setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1,new Color(0, 102, 255)));
        jLabel3.setBounds(10, 34, 110, 60);
        jLayeredPane1.add(jLabel3, JLayeredPane.DEFAULT_LAYER);
        
        jLabel4.setFont(new Font("Tahoma", 1, 11));
        jLabel4.setForeground(new Color(0, 102, 204));
        jLabel4.setText("Description:");
        jLabel4.setBounds(140, 33, 80, 14);
        jLayeredPane1.add(jLabel4, JLayeredPane.DEFAULT_LAYER);
        
        jLabel5.setText("Video description");
        jLabel5.setBounds(140, 40, 350, 30);
        jLayeredPane1.add(jLabel5, JLayeredPane.DEFAULT_LAYER);
        
        jLabel6.setFont(new Font("Tahoma", 1, 11));
        jLabel6.setForeground(new Color(0, 102, 204));
        jLabel6.setText("Uploaded By:");
        jLabel6.setBounds(140, 100, 80, 14);
        jLayeredPane1.add(jLabel6, JLayeredPane.DEFAULT_LAYER);
        
        jLabel7.setText("jLabel7");
        jLabel7.setBounds(220, 100, 270, 14);
        jLayeredPane1.add(jLabel7, JLayeredPane.DEFAULT_LAYER);
        
        jLabel8.setFont(new Font("Tahoma", 1, 11));
        jLabel8.setText("Date:");
        jLabel8.setBounds(10, 100, 30, 14);
        jLayeredPane1.add(jLabel8, JLayeredPane.DEFAULT_LAYER);
        
        jButton2.setIcon(new ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/Down.png")));
        jButton2.setText("Download");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        
        jButton2.setBounds(480, 6, 110, 25);
        jLayeredPane1.add(jButton2, JLayeredPane.DEFAULT_LAYER);
        
        jLabel9.setFont(new Font("Tahoma", 0, 10));
        jLabel9.setForeground(new Color(0, 102, 204));
        jLabel9.setText("jLabel9");
        jLabel9.setBounds(50, 101, 80, 13);
        jLayeredPane1.add(jLabel9, JLayeredPane.DEFAULT_LAYER);
        
        // Occupies the same area as the description labels; hideDetails and showDetails switch
        // between the bar and those labels.
        jProgressBar1.setBounds(204, 50, 230, 19);
        jLayeredPane1.add(jProgressBar1, JLayeredPane.DEFAULT_LAYER);
        
        // Horizontally the toolbar spans the full width while the details area and table are inset
        // by container gaps; vertically the toolbar is fixed at 25, the details area grows from
        // 123 and the table stays at 87.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, 620, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
                    .addContainerGap()
                )
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 600, Short.MAX_VALUE)
                    .addContainerGap()
                )
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 123, Short.MAX_VALUE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap()
                )
        );
    }//GEN-END:initComponents
    
    /**
     * Starts the download of the main video from the last parsed page and records it as a new row
     * in the base window's download table.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
      
        if (pmod == null) {
            return; // no page has been parsed yet
        }
        //Start Actual Download
        baseWindow.JLM.downloadMainVideo(videoDownloadURL, downloadName, baseWindow);

        //Add download to list of downloads on Download Detail screen.
         // Adds a row to the DownloadsTable
        baseWindow.DownloadResultsTableModel.addRow(new Object[]{videoDownloadURL, downloadName, "0 Kb", new JProgressBar(0, 0), "0 Kb", new DownloadTableCancelButton(downloadName, baseWindow.JLM)});

        //Get Specific progressBar and set some properties.
        JProgressBar storedProgressBar = (JProgressBar) baseWindow.DownloadResultsTableModel.getValueAt(baseWindow.DownloadResultsTableModel.getRowCount() - 1, 3);
        // The progress bar stored in column 3 of the last row, the row just appended, is the same
        // instance that was put in, so its caption shows in the downloads table.
        storedProgressBar.setStringPainted(true);
        storedProgressBar.setString("connecting...");
    
    }//GEN-LAST:event_jButton2ActionPerformed
    
    /**
     * Validates the address, then starts the fetch and switches this panel's tab header to its
     * loading state.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
        
        if (! jTextField1.getText().startsWith("http://www.youtube.com/watch?v")) {
            EventQueue.invokeLater(new Runnable() {
                
                public void run() {
                    JOptionPane.showMessageDialog(null, "Invalid Url Detected!.\nPlease Enter the full address of the file including the Http:// prefix.","Jigiy Application Message | Invalid URL", javax.swing.JOptionPane.ERROR_MESSAGE);
                }
            });
        } else {
            fetchParsedWebPage();
            // Finds this panel's index in the media tabbed pane and expects the tab component at
            // that index to be a TabHeader.
            th = (TabHeader) baseWindow.getMediaTabbedPane().getTabComponentAt(baseWindow.getMediaTabbedPane().indexOfComponent(this));
            // The tab keeps showing its spinner until onPageParseSuccessful calls
            // setProgressBarToLoaded.
            th.setProgressBarToLoading();
        }
    }//GEN-LAST:event_jButton1ActionPerformed
    
    /**
     * On a double-click, reads the name from column 1 and the address from column 2 of the
     * selected row, adds a download-table row, then starts the sub-video download; the thumbnail
     * column is not used.
     */
    private void jTable1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_jTable1MouseClicked
        if (evt.getClickCount() == 2) { // if true then user has double clicked mouse button.
            JTable eventTarget = (JTable) evt.getSource();
            
            String subVideoDownloadName = (String) eventTarget.getValueAt(eventTarget.getSelectedRow(), 1);
            String subVideoUrlName = (String) eventTarget.getValueAt(eventTarget.getSelectedRow(), 2);
            
            //Add download to list of downloads on Download Detail screen.
            // Adds a row to the DownloadsTable
            baseWindow.DownloadResultsTableModel.addRow(new Object[]{subVideoUrlName, subVideoDownloadName, "0 Kb", new JProgressBar(0, 0), "0 Kb", new DownloadTableCancelButton(subVideoDownloadName, baseWindow.JLM)});
            
            //Get Current progressBar and set some properties.
            JProgressBar storedProgressBar = (JProgressBar) baseWindow.DownloadResultsTableModel.getValueAt(baseWindow.DownloadResultsTableModel.getRowCount() - 1, 3);
            // As with the main video, the bar is read back from the last row of the download table
            // and given a waiting caption.
            storedProgressBar.setStringPainted(true);
            storedProgressBar.setString("connecting...");
            //Fire Download.
            baseWindow.JLM.downloadSubVideo(subVideoUrlName, subVideoDownloadName, baseWindow);
        }
    }//GEN-LAST:event_jTable1MouseClicked
    
    /**
     * Hands the address and this listener to the loader, then shows the loading bar in place of
     * the details. On RegistrationException the message is printed and the main window is hidden.
     * An error dialog is then queued and a registration window is opened.
     */
    public void fetchParsedWebPage() {
        try {
            baseWindow.JLM.fetchAndParsePage(jTextField1.getText(), this);
            // Reached only when fetchAndParsePage returns without throwing.
            hideDetails();
        } catch (RegistrationException ex) {
            System.out.println(ex.getMessage());
            // Copied into a final local so the anonymous Runnable can capture it.
            final String errorMsg = ex.getMessage();
            baseWindow.setVisible(false);
            // Queued with invokeLater, so when this runs on the event thread the dialog appears
            // only after the current event finishes.
            EventQueue.invokeLater(new Runnable() {
                
                public void run() {
                    JOptionPane.showMessageDialog(null, errorMsg, "Jigiy Registration Error.", JOptionPane.ERROR_MESSAGE);
                }
            });
            
            new DoRegistration(true, baseWindow).setVisible(true);
        }
        
    }
    
    /**
     * Second construction stage, run after initComponents so that jTable1 already exists.
     */
    public void initComponents2() {
        setUpMediaResultsTable();
    }
    
    /**
     * Only fills the address field; the user still has to press Fetch.
     */
    public void setUrlBar(String aValue) {
        jTextField1.setText(aValue);
    }
    
    /**
     * Hides the description, uploader and date labels and their captions, and shows an
     * indeterminate bar in their place; the title, "Main Video" label and thumbnail stay visible.
     */
    private void hideDetails() {
        jLabel4.setVisible(false);
        jLabel5.setVisible(false);
        jLabel6.setVisible(false);
        jLabel7.setVisible(false);
        jLabel8.setVisible(false);
        jLabel9.setVisible(false);
        
        jProgressBar1.setVisible(true);
        jProgressBar1.setIndeterminate(true);
        jProgressBar1.setStringPainted(true);
        jProgressBar1.setString("Please Wait. Loading...");
        jProgressBar1.setForeground(Color.WHITE);
    }
    
    /**
     * Reverses hideDetails; called from onPageParseSuccessful.
     */
    private void showDetails() {
        jProgressBar1.setVisible(false);
        
        jLabel4.setVisible(true);
        jLabel5.setVisible(true);
        jLabel6.setVisible(true);
        jLabel7.setVisible(true);
        jLabel8.setVisible(true);
        jLabel9.setVisible(true);
    }
    /*
    *
    *setUpMediaResultsTable
    *Sets up the media results JTable.
    */
    
    public void setUpMediaResultsTable() {
        
        // Every cell reports itself as not editable, so a double-click selects the row instead of
        // opening a cell editor.
        MediaResultsTableModel = new DefaultTableModel(){
            @Override
            public boolean isCellEditable(int rowIndex, int mColIndex) {
                return false;
            }
        };
        jTable1.setModel(MediaResultsTableModel);
        
        // Order matters: rows are added as thumbnail URL, name, address, and the double-click
        // handler reads indices 1 and 2.
        MediaResultsTableModel.addColumn("T/N");
        MediaResultsTableModel.addColumn("Video Name");
        MediaResultsTableModel.addColumn("Video Address");
        
        // Forty pixels leaves room for thumbnail images in column 0.
        jTable1.setRowHeight(40); //Sets row height of all Rows
        
        // With auto-resize off, the preferred widths 100 + 280 + 210 = 590 are kept rather than
        // stretched to the viewport.
        jTable1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        
        // Set Column Widths
        jTable1.getColumnModel().getColumn(0).setPreferredWidth(100);
        jTable1.getColumnModel().getColumn(1).setPreferredWidth(280);
        jTable1.getColumnModel().getColumn(2).setPreferredWidth(210);
        
        //Set Column Renderers
        jTable1.getColumnModel().getColumn(0).setCellRenderer(new ImageRenderer());
    }
    /*
    *ImageRenderer
    */
    
    class ImageRenderer extends DefaultTableCellRenderer {
        /**
         * One label is reused for every cell it paints, so each call must reset both its text and
         * its icon. The label is returned in place of the superclass's component, so the
         * isSelected and hasFocus arguments have no effect.
         */
        JLabel lbl = new JLabel();
        
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            ImageIcon icon = null;
            
            try {
                // The cell value is cast to String and parsed as a URL, and a fresh ImageIcon is
                // built from it on every paint. A null, non-String or malformed value throws here
                // and the cell shows "Image Unavailable".
                icon = new ImageIcon(new URL((String) value));
                
            } catch (Exception ex) {
                lbl.setText("Image Unavailable");
                lbl.setIcon(null);
                return lbl;
            }
            
            // Clears any "Image Unavailable" text left on the shared label by an earlier cell.
            lbl.setText("");
            lbl.setIcon(icon);
            return lbl;
            
        }
    }// END of ImageRenderer Class
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton1;
    private JButton jButton2;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLayeredPane jLayeredPane1;
    private JProgressBar jProgressBar1;
    private JScrollPane jScrollPane1;
    private JToolBar.Separator jSeparator1;
    private JTable jTable1;
    private JTextField jTextField1;
    private JToolBar jToolBar1;
    // End of variables declaration//GEN-END:variables
    
    /*********************************************************
    * INTERFACE IMPLEMENTATIONS                             *
    *********************************************************/
    public void onPageParseError() {
        // The dialog is queued onto the event thread.
        EventQueue.invokeLater(new Runnable() {
            
            public void run() {
                JOptionPane.showMessageDialog(null, "An error occured whilst attempting to parse the page.", "Jigiy Application Message", javax.swing.JOptionPane.WARNING_MESSAGE);
            }
        });
    }
    
    /**
     * The error text is appended directly after "The error is:" with no separating space.
     */
    public void onPageDownloadError(final String error) {
        EventQueue.invokeLater(new Runnable() {
            
            public void run() {
                JOptionPane.showMessageDialog(null, "An error occured whilst communicating with the server.\nThe error is:" + error, "Jigiy Application Message", JOptionPane.ERROR_MESSAGE);
            }
        });
    }
    
    /**
     * Stores the page model and fills the details area from its main video. It then retitles this
     * panel's tab and stops the tab's spinner. Last, it loads the main video's thumbnail and
     * rebuilds the results table from the sub videos.
     */
    public void onPageParseSuccessful(PageModel pm) {
        pmod = pm; //store passed page model in a global field
        
        MainVideo mainV = pm.getMainVideo(); // get main video model.
        showDetails();
        // The same name becomes downloadName, and directVideoLink becomes videoDownloadURL; the
        // Download button uses both.
        jLabel2.setText(mainV.videoName);
        videoDownloadURL = mainV.directVideoLink;
        jLabel5.setText(mainV.videoDescription);
        mainVideoThumbnailAddress = mainV.imageThumnailUrl;
        downloadName = mainV.videoName;
        jLabel9.setText(mainV.videoUploadDate);
        jLabel7.setText(mainV.uploadedBy);
        
        //Change name of tab
        int currentTab = baseWindow.getMediaTabbedPane().indexOfComponent(this);
        
        th = (TabHeader) baseWindow.getMediaTabbedPane().getTabComponentAt(currentTab); // this panel's own tab
        
        //set tabheader title
        th.setTabHeaderTitle(" " + mainV.videoName);
        
        // set progress bar to loaded
        th.setProgressBarToLoaded();
        
        //Load thumbnail into Details
        loadMainVideoThumbnail();
        
        //Display all subvideos
        renderAllSubVideos(pm);
        
    }
    
    /**
     * If mainVideoThumbnailAddress is still "notSet" or is otherwise malformed, new URL throws and
     * jLabel3 keeps its previous icon: the default placeholder image or the last page's thumbnail.
     */
    private void loadMainVideoThumbnail() {
        
        ImageIcon ii;
        try {
            ii = new ImageIcon(new URL(mainVideoThumbnailAddress), "Video Thumbnail");
            
        } catch (Exception ex) {
            return; // Video thumbnail is unavailable. silently ignore and continue.
        }
        jLabel3.setIcon(ii);
    }
    
    /**
     * Clears all rows, then appends one row per sub video in model order and updates the column 1
     * header with the running row count. For example, three sub videos leave the header reading
     * "Video Name (3)". With none, the table is emptied and the header keeps its previous text.
     */
    public void renderAllSubVideos(PageModel pageM) {
        
        //FIRST RESET INSERTED ROWS.
        if (MediaResultsTableModel.getRowCount() > 0) {
            MediaResultsTableModel.setRowCount(0);
        }
        
        for (int i = 0; i < pageM.subVideosAmount(); i++) {
            SubVideo sv = pageM.SubVideoAtIndex(i);
            MediaResultsTableModel.addRow(new Object[]{sv.videoThumbnail, sv.videoName, sv.videoURL});
            jTable1.getColumnModel().getColumn(1).setHeaderValue("Video Name (" + MediaResultsTableModel.getRowCount() + ")");
        }
        
    }
    
    /**
     * Does nothing unless the base window's DisplaySeriesVideos flag is set; otherwise asks the
     * user on the event thread whether to add the reported number of series videos.
     */
    public void onAdditionalContentParsed(final int seriesVideoCount) {
        if (! baseWindow.DisplaySeriesVideos) {
            return;
        }
        
        EventQueue.invokeLater(new Runnable() {
            
            public void run() {
                int selectedOption = JOptionPane.showConfirmDialog(null, "Jigiy has found " + seriesVideoCount + " additional related series videos. Would you like to add these videos to your current results", "Jigiy Application Message", javax.swing.JOptionPane.YES_NO_OPTION);
                
                if (selectedOption == JOptionPane.YES_OPTION) {
                    addAllSeriesVideosToResults();
                }
            }
        });
    }
    
    /**
     * Reads series videos from pmod, so it relies on an earlier onPageParseSuccessful. Each video
     * is inserted at index i, which puts the series videos ahead of existing rows in their own
     * order. For example, rows A, B plus series X, Y become X, Y, A, B, and the header then counts
     * all four.
     */
    private void addAllSeriesVideosToResults() {
        for (int i = 0; i < pmod.seriesVideoCount(); i++) {
            SubVideo sv = pmod.seriesVideoAtIndex(i);
            MediaResultsTableModel.insertRow(i, new Object[]{sv.videoThumbnail, sv.videoName, sv.videoURL});
            jTable1.getColumnModel().getColumn(1).setHeaderValue("Video Name (" + MediaResultsTableModel.getRowCount() + ")");
        }
    }
    /*********************************************************
    * END INTERFACE IMPLEMENTATIONS
    *********************************************************/
}
