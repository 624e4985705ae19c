/*
 * Builds and runs the application's main window. The frame's top tabs hold a home page, a DVD
 * burning list, a four-tab media library read from folders under the user's home "Jigiy Downloads"
 * directory, a player tab and one result tab per fetched YouTube address; a downloads table sits
 * below and a toolbar holds the address bar. The constructor gets a library manager, registers the
 * window as its listener and initializes the manager, and only then builds the tables, popups,
 * menus and burning project, because those steps call into the manager. Download, conversion and
 * burning callbacks find their table row by file name and rewrite progress-bar, size and status
 * cells whose column numbers are fixed by the table setup methods. Right-click handlers record the
 * row under the pointer in public fields, and the popup menu listeners read those fields to build
 * file paths under the matching folder.
 */
package com.gt.jigiy.gui;

import com.gt.genericcomponents.registrationmanagement.exceptions.RegistrationException;
import com.gt.jigiy.core.JigiyLibraryManager;
import com.gt.jigiy.core.JigiyLibraryManagerFactory;
import com.gt.jigiy.core.cevents.JigiyLibraryListener;
import com.gt.jigiy.core.downloadmanagement.events.DownloaderEventListener;
import com.gt.jigiy.core.downloadmanagement.events.DownloaderManagementEventListener;
import com.gt.jigiy.core.mediaburning.events.MediaBurnerListener;
import com.gt.jigiy.core.mediaconversion.UnsupportedFormatException;
import com.gt.jigiy.core.mediaconversion.events.MediaConverterListener;
import com.gt.jigiy.core.pageparsing.events.PageParserListener;
import com.gt.jigiy.gui.mediaResults.MediaResultsPanel;
import com.gt.jigiy.gui.mediaResults.TabHeader;
import com.gt.jigiy.gui.mediaplayer.MediaPlayerPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.media.CannotRealizeException;
import javax.media.IncompatibleSourceException;
import javax.media.NoDataSourceException;
import javax.media.NoPlayerException;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

/**
 * Implements the library, download-manager, downloader, converter and burner listener interfaces
 * so the manager and its modules can call back into this frame. As ClipboardOwner it is passed to
 * setContents by the copy and cut actions, which makes lostOwnership the method called when
 * another program takes the clipboard.
 */
public class JigiyGUI_BaseWindow extends javax.swing.JFrame implements JigiyLibraryListener, DownloaderManagementEventListener, DownloaderEventListener, MediaConverterListener, ClipboardOwner, MediaBurnerListener {

        //Menu Items
	 JMenuItem exitMenuItem = new javax.swing.JMenuItem();
    /**
     * These field initializers do not last: buildMainFileMenu assigns every one of these twelve
     * items again, with a label and a mnemonic, before any of them is added to a menu.
     */
    JMenuItem copyMenuItem = new javax.swing.JMenuItem();
    JMenuItem pasteMenuItem = new javax.swing.JMenuItem();
    /**
     * Its text flips between "Disable Series Videos" and "Enable Series Videos" in step with
     * DisplaySeriesVideos. Because the flag starts true and the label starts as "Disable", the
     * label always names the action the next click will perform.
     */
    JMenuItem toggleViewSeriesVideos = new javax.swing.JMenuItem();
    JMenuItem viewLibraryMenuItem = new javax.swing.JMenuItem();
    JMenuItem viewMediaPlayerMenuItem = new javax.swing.JMenuItem();
    JMenuItem viewHomeMenuItem = new javax.swing.JMenuItem();
    JMenuItem viewTheatreMenuItem = new javax.swing.JMenuItem();
    JMenuItem emailSupportMenuItem = new javax.swing.JMenuItem();
    JMenuItem aboutMenuItem = new javax.swing.JMenuItem();
    JMenuItem registerApplicationMenuItem = new javax.swing.JMenuItem();
    JMenuItem viewRegistrationMenuItem = new javax.swing.JMenuItem();
    
        /**
         * Model of the downloads table with columns #, File Name, File Size, Progress Visual,
         * Progress and Cancel. Column 1 holds the name the callbacks match on, column 2 the size
         * text, column 3 a JProgressBar, column 4 the downloaded-amount text and column 5 a
         * DownloadTableCancelButton. No row is ever added to it in this class; rows are only
         * updated or removed here.
         */
        public DefaultTableModel DownloadResultsTableModel;
        private DefaultTableModel SearchResultsTableModel;
        /**
         * Backs the Media Files library tab (jTable2). Each row is {"pic", file name, size text},
         * and the popup listeners read column 1 to rebuild the full path of the file.
         */
        private DefaultTableModel LibraryMediaResultsTableModel;
        /**
         * Backs the Audio Conversions tab (jTable3). A tab click refills it with ".mp3" names
         * only, while populateAudioConversionsTable lists every entry in the folder.
         */
        private DefaultTableModel LibraryAudioConversionsTableModel;
        /**
         * Backs the Video Conversions tab (jTable4). Every folder entry is listed, whatever its
         * extension.
         */
        private DefaultTableModel LibraryVideoConversionsTableModel;
        /**
         * Backs the Mobile Video Conversions tab (jTable5). A tab click keeps only ".mp4" names,
         * while populateMobileVideoConversionsTable lists every entry.
         */
        private DefaultTableModel LibraryMobileVideoConversionsTableModel;
        /**
         * Backs the DVD burning table jTable6. Column 1 holds the base file name, column 2 a
         * JProgressBar driven by the transcoding callbacks and column 3 a
         * MediaBurnerTableCancelButton. Rows are added only in onFileAddedToProject and removed
         * only in onFileRemovedFromProject.
         */
        private DefaultTableModel MediaBurningTableModel; 
        /**
         * Library manager returned by the factory. The conversion, registration and burning calls
         * in this window all go through it. initialize must run before initComponents2, because
         * initComponents2 creates the burning project through this object.
         */
        public JigiyLibraryManager JLM;
        /**
         * Set to this in the constructor, so the anonymous listeners and renderers can name the
         * frame explicitly. Inside an anonymous class, "this" would refer to the listener rather
         * than the frame.
         */
        public final JigiyGUI_BaseWindow windowHandle;
        //Popup menus
        private JPopupMenu pop1;
        /**
         * pop1 to pop4 are the right-click menus of the Media Files, Audio Conversions, Video
         * Conversions and Mobile Video Conversions tables. Each is created by its setUp...Popup
         * method and shown by the click handler of jTable2 to jTable5.
         */
        private JPopupMenu pop2;
        private JPopupMenu pop3;
        private JPopupMenu pop4; //for Mobile conversions
        //Selected row at point
        public int libraryMediaFilesSelectedRowAtPoint; //set on right click
        /**
         * Each of these fields holds the row index under the pointer at the last middle or right
         * click on its table. rowAtPoint gives -1 when the click falls below the last row, and the
         * popup listeners pass the stored value to getValueAt as it is.
         */
        public int libraryAudioConversionsSelectedRowAtPoint; //set on right click
        public int libraryVideoConversionsSelectedRowAtPoint; //set on right click
        public int libraryMobileVideoConversionsSelectedRowAtPoint; //set on right click
        public int MediaBurningTableRowAtPoint;
        
        /**
         * Current player panel of the Theatre tab. It is null until the task queued by
         * setUpInitialMediaPlayerPanel runs. After that it is replaced by a new panel each time a
         * file is played from a popup. The panel's staticPanel flag decides whether getPlayer is
         * called to stop the old player.
         */
        public MediaPlayerPanel mpp; //media player panel
        
        /**
         * Fetched once in the constructor. The toolbar copy, cut and paste buttons and the Edit
         * menu copy and paste items all read this same reference.
         */
        private Clipboard cb; //system clipboard that is used for copy and paste;
        /**
         * Both registration windows are created in initComponents2 and are only made visible by
         * the Registration menu items. regWindow is also filled once by the constructor.
         */
        private ViewRegistration regWindow; //Used for viewing registration information
        private DoRegistration doRegWindow; //Used for performing registration
        
        private int currentTranscodingDuration = -1; 
        private Vector conversionFramesCollection;
        //Series Videos Prompter
        public boolean DisplaySeriesVideos = true;
        //Registration Flag
        private boolean registered = false;
      
        /**
         * Created last in initComponents2 with this frame as argument. The Burn DVD button moves
         * it to (250, 300) and shows it.
         */
        private MediaBurningViewer mediaburnwindow; // Used for viewing all burning progress

                                               
    /**
     * The order of steps matters. Widgets come first, then the manager and the listener
     * registration, then initialize, and only after that the second UI stage, the clipboard and
     * the registration label. The window becomes visible only when none of those steps throws
     * RegistrationException.
     */
    public JigiyGUI_BaseWindow() {
        
        // Creates every widget field that later steps use (tables, tab panes, jLabel3, menus).
        // initComponents2 and setDaysRemaining dereference these fields.
        initComponents();
        JLM = JigiyLibraryManagerFactory.getInstance(0);
        // Both listener registrations happen before initialize is called, so any callback raised
        // during initialization already has this frame as a target.
        JLM.registerTubeRobberLibraryListener(this);
        JLM.registerDownloaderManagerListener(this); 
        // windowHandle is a final field, so it must be assigned exactly once on every constructor
        // path. It is set here, before the try block, so the failure branch also leaves it set.
        windowHandle = this;
        
        //Set custom frame icon
        this.setIconImage(new ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/Musiclog.png")).getImage());
          // Any RegistrationException from these steps skips the rest, including setVisible, and
          // goes to the catch branch.
          try
            {
                //Initialize main library. This is required before registration or any other activities  
                JLM.initialize();                
                // Depends on initialize having run, because it creates the "jigiyDVD" burning
                // project through the manager and registers this frame with that project.
                initComponents2(); //initialize menu bar, tables and popups
                // The clipboard is fetched before setVisible, so the clipboard actions already
                // have it by the time the user can click them.
                cb = this.getToolkit().getSystemClipboard(); //get System Clipboard
                // Vector with initial capacity 1 that grows by one element at a time.
                conversionFramesCollection = new Vector(1,1);
                // regWindow is created inside initComponents2, so this call has to come after it.
                regWindow.populateRegistrationPanel(); 
                // Replaces the initial red "Unregistered" text of jLabel3 with the manager's
                // current status.
                this.setDaysRemaining();
                registered = JLM.getLibraryRegistraionDetails().Registered; 

                // Reached only when no earlier step threw. On failure the frame stays hidden.
                this.setVisible(true);
    
            }
            catch(final RegistrationException ex)
            {
                 // Failure path: the stack trace is printed and the message is kept in a final
                 // local so the queued task below can read it.
                 ex.printStackTrace();
                 final String errorMsg = ex.getMessage();
                 // The frame is released, but the object is still passed to the registration
                 // window created below.
                 this.dispose();
                 // Shown later through invokeLater with a null parent, since this frame has just
                 // been disposed.
                 EventQueue.invokeLater(new Runnable() {

                      
                    public void run() 
                    {
                     JOptionPane.showMessageDialog(null,errorMsg,
                                        "Jigiy Registration Error.", JOptionPane.ERROR_MESSAGE);       
                     
                    }
                });
                 // Opens a new DoRegistration built with true and this frame. This is a different
                 // instance from the doRegWindow field, which was never created on this path if
                 // initComponents2 did not finish.
                 new DoRegistration(true,this).setVisible(true);                 
            }
    }//end constructor
    
    /**
     * Sets the status box under the logo. It shows blue "Registered" when the manager reports
     * registration; otherwise it shows red text such as "Unregistered 12 Days Remaining" built
     * from getRemainingTrialDays. A RegistrationException is logged at SEVERE and leaves the label
     * as it was.
     */
    private void setDaysRemaining()
    {
        try {
           
            if(JLM.isLibraryRegistered())
            {
                this.jLabel3.setText("Registered");
                this.jLabel3.setForeground(Color.blue);
            }
            else
            {
                jLabel3.setText("Unregistered "+JLM.getRemainingTrialDays()+" Days Remaining");
                this.jLabel3.setForeground(Color.RED);
            }
        } catch (RegistrationException ex) {
            Logger.getLogger(JigiyGUI_BaseWindow.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Exposes the pane that holds one MediaResultsPanel tab per fetched address. The same pane is
     * handed to each TabHeader, and onPageParserRemoved removes panels from it.
     */
    public JTabbedPane getMediaTabbedPane()
    {
        return jTabbedPane5;
    }
    
    /**
     * Exposes the downloads table, whose model column layout is fixed in
     * setUpDownloadResultsTable.
     */
    public JTable getDownloadTable()
    {
        return jTable1;
    }
    
    /**
     * Builds the widget tree with absolute setBounds positions inside JLayeredPanes, and uses a
     * GroupLayout only for the content pane. The order of tabs added to the top pane fixes the
     * indexes used throughout the class: 0 Home, 1 Burn Dvd, 2 Library, 3 Theatre, 4 Media
     * Results. Each table gets a 4x4 placeholder model here that its setUp method later replaces.
     * The mouse listeners attached here belong to the JTable itself, so they keep working after
     * setModel.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">
        jLayeredPane1 = new javax.swing.JLayeredPane();
        jTabbedPane1 = new javax.swing.JTabbedPane();
        jLayeredPane2 = new javax.swing.JLayeredPane();
        jLabel7 = new javax.swing.JLabel();
        jLabel12 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLayeredPane4 = new javax.swing.JLayeredPane();
        jLabel5 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jScrollPane3 = new javax.swing.JScrollPane();
        jTable6 = new javax.swing.JTable();
        jButton1 = new javax.swing.JButton();
        jButton10 = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        jLayeredPane3 = new javax.swing.JLayeredPane();
        jLabel11 = new javax.swing.JLabel();
        jTabbedPane2 = new javax.swing.JTabbedPane();
        jScrollPane1 = new javax.swing.JScrollPane();
        jTable2 = new javax.swing.JTable();
        jScrollPane4 = new javax.swing.JScrollPane();
        jTable3 = new javax.swing.JTable();
        jScrollPane5 = new javax.swing.JScrollPane();
        jTable4 = new javax.swing.JTable();
        jScrollPane6 = new javax.swing.JScrollPane();
        jTable5 = new javax.swing.JTable();
        jLabel15 = new javax.swing.JLabel();
        jLayeredPane5 = new javax.swing.JLayeredPane();
        jTabbedPane6 = new javax.swing.JTabbedPane();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        jLayeredPane9 = new javax.swing.JLayeredPane();
        jTabbedPane5 = new javax.swing.JTabbedPane();
        jTabbedPane3 = new javax.swing.JTabbedPane();
        jLayeredPane7 = new javax.swing.JLayeredPane();
        jScrollPane2 = new javax.swing.JScrollPane();
        jTable1 = new javax.swing.JTable();
        jTabbedPane4 = new javax.swing.JTabbedPane();
        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jToolBar1 = new javax.swing.JToolBar();
        jLabel2 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();
        jButton5 = new javax.swing.JButton();
        jSeparator1 = new javax.swing.JToolBar.Separator();
        jButton6 = new javax.swing.JButton();
        jButton7 = new javax.swing.JButton();
        jButton8 = new javax.swing.JButton();
        jSeparator2 = new javax.swing.JToolBar.Separator();
        jTextField2 = new javax.swing.JTextField();
        jButton9 = new javax.swing.JButton();
        jSeparator3 = new javax.swing.JToolBar.Separator();
        jMenuBar1 = new javax.swing.JMenuBar();
        jMenu1 = new javax.swing.JMenu();
        jMenu2 = new javax.swing.JMenu();
        jMenu3 = new javax.swing.JMenu();
        jMenu4 = new javax.swing.JMenu();
        jMenu5 = new javax.swing.JMenu();

        // Closing the frame ends the JVM, like the toolbar close button and the Exit menu item.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Jigiy \u2122 - The Ultimate YouTube Converter.");
        // Every child inside the layered panes has fixed bounds, so nothing would reflow if the
        // frame were resized.
        setResizable(false);
        jLayeredPane1.setBackground(new java.awt.Color(0, 0, 0));
        // Clicks on the top tabs stop video playback when the user leaves the player tab, and
        // refresh the Media Files table when the Library tab is chosen.
        jTabbedPane1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTabbedPane1MouseClicked(evt);
            }
        });

        jLayeredPane2.setForeground(new java.awt.Color(0, 102, 204));
        jLabel7.setFont(new java.awt.Font("Arial", 0, 18)); // NOI18N
        jLabel7.setForeground(new java.awt.Color(0, 102, 153));
        jLabel7.setText("WELCOME TO JIGIY");
        jLabel7.setBounds(20, 20, 200, 30);
        jLayeredPane2.add(jLabel7, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabel12.setText("Watch YouTube on Any Device. PC,Mobile & TV");
        jLabel12.setBounds(20, 50, 280, 14);
        jLayeredPane2.add(jLabel12, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/CMYK headphones.png"))); // NOI18N
        jLabel6.setText("jLabel6");
        jLabel6.setBounds(220, 30, 240, 256);
        jLayeredPane2.add(jLabel6, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabel8.setText("\u00a9 2010  - All Rights Reserved.");
        jLabel8.setBounds(470, 250, 160, 14);
        jLayeredPane2.add(jLabel8, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabel9.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel9.setForeground(new java.awt.Color(0, 51, 153));
        jLabel9.setText("Northwind Softworks Ltd.");
        jLabel9.setBounds(460, 280, 190, 14);
        jLayeredPane2.add(jLabel9, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabel10.setText("J.Q.Developer.");
        jLabel10.setBounds(500, 266, 80, 14);
        jLayeredPane2.add(jLabel10, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jTabbedPane1.addTab("Home", new javax.swing.ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/Home2.png")), jLayeredPane2); // NOI18N

        jLayeredPane4.setAutoscrolls(true);
        jLabel5.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel5.setForeground(new java.awt.Color(0, 102, 153));
        jLabel5.setText("Burn DVD");
        jLabel5.setBounds(20, 10, 80, 30);
        jLayeredPane4.add(jLabel5, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabel16.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel16.setForeground(new java.awt.Color(102, 102, 102));
        jLabel16.setText("Use Jigiy's Integrated  DVD Burner to burn downloaded videos to DVD. Then watch them on large-screen TV!");
        jLabel16.setBounds(20, 40, 620, 14);
        jLayeredPane4.add(jLabel16, javax.swing.JLayeredPane.DEFAULT_LAYER);

        // Placeholder model. setUpMediaBurningTable replaces it with the four-column burning
        // model.
        jTable6.setModel(new javax.swing.table.DefaultTableModel(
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
        // Left clicks in column 3 remove a file from the burning project.
        jTable6.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTable6MouseClicked(evt);
            }
        });
        jScrollPane3.setViewportView(jTable6);

        jScrollPane3.setBounds(20, 90, 600, 150);
        jLayeredPane4.add(jScrollPane3, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jButton1.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jButton1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/burningList.png"))); // NOI18N
        jButton1.setText("Burn DVD");
        jButton1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButton1MouseClicked(evt);
            }
        });
        jButton1.setBounds(330, 250, 130, 30);
        jLayeredPane4.add(jButton1, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jButton10.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/close tab.png")));
        jButton10.setText("Remove ALL");
        jButton10.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButton10MouseClicked(evt);
            }
        });
        jButton10.setBounds(190, 250, 120, 30);
        jLayeredPane4.add(jButton10, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabel4.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel4.setForeground(new java.awt.Color(102, 102, 102));
        jLabel4.setText("(Right-Click Any File in The \"Media Files\" Library And Click \"Add To Dvd Burning List\" To Get Started)");
        jLabel4.setBounds(20, 56, 570, 14);
        jLayeredPane4.add(jLabel4, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jTabbedPane1.addTab("Burn Dvd", new javax.swing.ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/Burning.png")), jLayeredPane4); // NOI18N

        jLabel11.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel11.setForeground(new java.awt.Color(0, 102, 153));
        jLabel11.setText("Jigiy Media Library.");
        jLabel11.setBounds(30, 10, 140, 17);
        jLayeredPane3.add(jLabel11, javax.swing.JLayeredPane.DEFAULT_LAYER);

        // A click on the library sub-tabs refreshes the table of the sub-tab that is selected
        // after the click.
        jTabbedPane2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTabbedPane2MouseClicked(evt);
            }
        });

        // Placeholder model, like those of jTable3 to jTable5 below. Each is swapped out in
        // initComponents2 by its setUp method.
        jTable2.setModel(new javax.swing.table.DefaultTableModel(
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
        // Middle or right clicks open the Media Files popup for the row under the pointer.
        jTable2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTable2MouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(jTable2);

        jTabbedPane2.addTab("Media Files", jScrollPane1);

        jTable3.setModel(new javax.swing.table.DefaultTableModel(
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
        jTable3.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTable3MouseClicked(evt);
            }
        });
        jScrollPane4.setViewportView(jTable3);

        jTabbedPane2.addTab("Audio Conversions", jScrollPane4);

        jTable4.setModel(new javax.swing.table.DefaultTableModel(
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
        jTable4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTable4MouseClicked(evt);
            }
        });
        jScrollPane5.setViewportView(jTable4);

        jTabbedPane2.addTab("Video Conversions", jScrollPane5);

        jTable5.setModel(new javax.swing.table.DefaultTableModel(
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
        jTable5.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTable5MouseClicked(evt);
            }
        });
        jScrollPane6.setViewportView(jTable5);

        jTabbedPane2.addTab("Mobile Video Conversions", jScrollPane6);

        // The pane is 590 px wide, and the library tables' preferred column widths add up to 560
        // px (30+450+80), so their columns fit without horizontal scrolling.
        jTabbedPane2.setBounds(30, 60, 590, 210);
        jLayeredPane3.add(jTabbedPane2, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabel15.setText("Manage all downloaded media files. Right-click on any file to display related playback\\conversion options.");
        jLabel15.setBounds(30, 30, 520, 14);
        jLayeredPane3.add(jLabel15, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jTabbedPane1.addTab("Library", new javax.swing.ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/media.png")), jLayeredPane3); // NOI18N

        // Holds exactly one player tab at a time. The play actions always remove index 0 before
        // adding a new panel.
        jTabbedPane6.setTabPlacement(javax.swing.JTabbedPane.BOTTOM);
        jTabbedPane6.setBounds(20, 50, 610, 240);
        jLayeredPane5.add(jTabbedPane6, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabel13.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
        jLabel13.setForeground(new java.awt.Color(0, 102, 153));
        jLabel13.setText("Jigiy Theatre Player");
        jLabel13.setBounds(20, 0, 140, 30);
        jLayeredPane5.add(jLabel13, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabel14.setText("Playback mp3 and mpg files directly in Jigiy");
        jLabel14.setBounds(22, 22, 230, 20);
        jLayeredPane5.add(jLabel14, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jTabbedPane1.addTab("Theatre", new javax.swing.ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/PlayerSpectrum.png")), jLayeredPane5); // NOI18N

        // Scroll layout keeps the tabs in a single row however many addresses are fetched.
        jTabbedPane5.setTabLayoutPolicy(javax.swing.JTabbedPane.SCROLL_TAB_LAYOUT);
        jTabbedPane5.setBounds(10, 10, 630, 290);
        jLayeredPane9.add(jTabbedPane5, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jTabbedPane1.addTab("Media Results", new javax.swing.ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/media results.png")), jLayeredPane9); // NOI18N

        jTabbedPane1.setBounds(0, 0, 660, 350);
        jLayeredPane1.add(jTabbedPane1, javax.swing.JLayeredPane.DEFAULT_LAYER);

        // Placeholder model. setUpDownloadResultsTable replaces it with the six-column downloads
        // model.
        jTable1.setModel(new javax.swing.table.DefaultTableModel(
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
        jTable1.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTable1MouseClicked(evt);
            }
        });
        jScrollPane2.setViewportView(jTable1);

        // The viewport is 940 px wide, and the six download column widths add up to 938 px
        // (30+390+100+218+100+100).
        jScrollPane2.setBounds(0, 0, 940, 90);
        jLayeredPane7.add(jScrollPane2, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jTabbedPane3.addTab("Downloads", new javax.swing.ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/Download small.png")), jLayeredPane7); // NOI18N

        jTabbedPane3.setBounds(0, 360, 950, 130);
        jLayeredPane1.add(jTabbedPane3, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/FINAL USEABLE finished Jigiy Logo.png"))); // NOI18N
        jTabbedPane4.addTab("Welcome to Jigiy", jLabel1);

        jTabbedPane4.setBounds(680, 0, 270, 220);
        jLayeredPane1.add(jTabbedPane4, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jLabel3.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        jLabel3.setForeground(new java.awt.Color(255, 0, 0));
        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Initial text only. setDaysRemaining rewrites it during construction.
        jLabel3.setText("Unregistered");
        jLabel3.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 51, 153), 2, true));
        jLabel3.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jLabel3.setBounds(680, 230, 270, 40);
        jLayeredPane1.add(jLabel3, javax.swing.JLayeredPane.DEFAULT_LAYER);

        jToolBar1.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        jToolBar1.setRollover(true);
        jToolBar1.add(jLabel2);

        jButton2.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/close tab.png")));
        jButton2.setFocusable(false);
        jButton2.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton2.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // A click closes the application through System.exit.
        jButton2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButton2MouseClicked(evt);
            }
        });
        jToolBar1.add(jButton2);

        jButton3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/editcut.png"))); // NOI18N
        jButton3.setToolTipText("Cut url to clipboard");
        jButton3.setFocusable(false);
        jButton3.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton3.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton3.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButton3MouseClicked(evt);
            }
        });
        jToolBar1.add(jButton3);

        jButton4.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/Copy.png"))); // NOI18N
        jButton4.setToolTipText("Copy Url To Clipboard");
        jButton4.setFocusable(false);
        jButton4.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton4.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton4.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButton4MouseClicked(evt);
            }
        });
        jToolBar1.add(jButton4);
        jButton4.getAccessibleContext().setAccessibleDescription("Copy to clipboard");

        jButton5.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/Paste.png"))); // NOI18N
        jButton5.setToolTipText("Paste Url From Clipboard");
        jButton5.setFocusable(false);
        jButton5.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton5.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton5.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButton5MouseClicked(evt);
            }
        });
        jToolBar1.add(jButton5);
        jToolBar1.add(jSeparator1);

        jButton6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/Home small.png"))); // NOI18N
        jButton6.setToolTipText("View Home Tab");
        jButton6.setFocusable(false);
        jButton6.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton6.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton6.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButton6MouseClicked(evt);
            }
        });
        jToolBar1.add(jButton6);

        jButton7.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/library small.png"))); // NOI18N
        jButton7.setToolTipText("View Library Tab");
        jButton7.setFocusable(false);
        jButton7.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton7.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton7.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButton7MouseClicked(evt);
            }
        });
        jToolBar1.add(jButton7);

        jButton8.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/gt/jigiy/gui/resources/PlayerSpectrum small.png"))); // NOI18N
        jButton8.setToolTipText("View Theatre Tab");
        jButton8.setFocusable(false);
        jButton8.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton8.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        jButton8.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jButton8MouseClicked(evt);
            }
        });
        jToolBar1.add(jButton8);
        jToolBar1.add(jSeparator2);

        jTextField2.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        jTextField2.setForeground(new java.awt.Color(153, 153, 255));
        // Hint text. jTextField2MouseClicked clears it on the first click by comparing with this
        // exact string, and the fetch handler rejects it because it lacks the required address
        // prefix.
        jTextField2.setText("Enter YouTube Address");
        jTextField2.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                jTextField2MouseClicked(evt);
            }
        });
        jToolBar1.add(jTextField2);

        jButton9.setText("Fetch Media!");
        jButton9.setFocusable(false);
        jButton9.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        jButton9.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Starts a fetch of the address currently in jTextField2.
        jButton9.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton9ActionPerformed(evt);
            }
        });
        jToolBar1.add(jButton9);
        jToolBar1.add(jSeparator3);

        // The menus are left empty here. buildMainFileMenu fills File, Edit, View, Help and
        // Registration, held in jMenu1 to jMenu5.
        jMenu1.setText("File");
        jMenuBar1.add(jMenu1);

        jMenu2.setText("Edit");
        jMenuBar1.add(jMenu2);

        jMenu3.setText("View");
        jMenuBar1.add(jMenu3);

        jMenu4.setText("Help");
        jMenuBar1.add(jMenu4);

        jMenu5.setBorder(null);
        jMenu5.setText("Registration");
        jMenuBar1.add(jMenu5);

        setJMenuBar(jMenuBar1);

        // The toolbar is fixed at 25 px high above the layered pane, which is fixed at 493 px, and
        // both stretch horizontally. Any extra height goes to the gap between them.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLayeredPane1, GroupLayout.DEFAULT_SIZE, 953, Short.MAX_VALUE)
                .addContainerGap())
            .addComponent(jToolBar1, GroupLayout.DEFAULT_SIZE, 973, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jToolBar1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLayeredPane1, GroupLayout.PREFERRED_SIZE, 493, GroupLayout.PREFERRED_SIZE))
        );

        // Sizes the frame from the GroupLayout preferred sizes. With setResizable(false), that
        // size then stays.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    
    private void jButton9ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton9ActionPerformed
        // Performs requested search operation upon "YouTube Address" in url bar.
        
        if(!jTextField2.getText().startsWith("http://www.youtube.com/watch?v"))
        {             

             // The dialog is queued and the method returns at once, so no panel or tab is created
             // for a rejected address.
             EventQueue.invokeLater(new Runnable() {
                 
                public void run() {
        
                    JOptionPane.showMessageDialog(null,"Invalid Url Detected!.\nPlease Enter the full address of the file including the Http:// prefix."
                   ,"Jigiy Application Message | Invalid URL", JOptionPane.ERROR_MESSAGE);
                }
             });
             return;
        }
        
        //Create new media results panel, link it to current class, pass it our chosen url, and allow it to perform search automatically
        MediaResultsPanel mrp = new MediaResultsPanel(this);
        // The panel receives the address before fetchParsedWebPage is called on it.
        mrp.setUrlBar(jTextField2.getText());
        mrp.fetchParsedWebPage();
        //Next we have to add this panel to the collection of mediaresult panels
        jTabbedPane5.add(jTextField2.getText(), mrp); //text is displayed on tab
        // getTabCount()-1 is the tab just added; with two tabs already open, the new one is at
        // index 2. Its header becomes a TabHeader built from the address, the panel and this pane.
        jTabbedPane5.setTabComponentAt(jTabbedPane5.getTabCount()-1, new TabHeader(jTextField2.getText(),mrp,jTabbedPane5));
        //finally we have to switch to the new tab
        jTabbedPane1.setSelectedIndex(4);
        jTabbedPane5.setSelectedIndex(jTabbedPane5.getTabCount()-1);
        jTextField2.setText(""); //clear the addressbar
     
    }//GEN-LAST:event_jButton9ActionPerformed

    /**
     * Acts only when the selected column is 5, the Cancel column defined in
     * setUpDownloadResultsTable, and calls cancelDownload on the DownloadTableCancelButton stored
     * in that cell. It uses the table selection rather than the click point, so the row is
     * whichever row the click selected.
     */
    private void jTable1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTable1MouseClicked
        
        JTable target = (JTable)evt.getSource();
        int selectedRow = target.getSelectedRow();
        if(target.getSelectedColumn() == 5)//5 = dowload cancel button column
        {
            //Call the cancel download method that is contained within the DownloadTableCancelButton.
            DownloadTableCancelButton dtcb = (DownloadTableCancelButton)target.getValueAt(selectedRow,5);
            // The cell holds the button object itself, which CloseButtonRenderer paints. A
            // renderer gets no events, so cancelling has to go through this handler.
            dtcb.cancelDownload();
        }
        
        
    }//GEN-LAST:event_jTable1MouseClicked

    /**
     * Refreshes the library table of the sub-tab that is selected after the click; indexes follow
     * the addTab order: 0 Media Files, 1 Audio Conversions, 2 Video Conversions, 3 Mobile Video
     * Conversions. Tabs 0 and 2 are rebuilt only when the row count differs from the number of
     * folder entries. Tabs 1 and 3 are always rebuilt and keep only ".mp3" or ".mp4" names, so
     * their row counts can be lower than the entry count.
     */
    private void jTabbedPane2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTabbedPane2MouseClicked
        // This is called whenever a user selects the table pane categories in the library.
        // Each table pane has a custom actionlistener which is associated with the right click popup menu for each table.
        
        JTabbedPane sourceTabbedPane = (JTabbedPane)evt.getSource();
        int selectedTabIndex = sourceTabbedPane.getSelectedIndex();
        
        if(selectedTabIndex == 0)
        {
            //Populate Media Results Table if Necessary
            File[] filesInMediaFolder = fetchAllFilesInDirectory("Media Files"); 
            //Check if we need to re-populate the table based on the amount of files contained within the directory
            if(LibraryMediaResultsTableModel.getRowCount() == filesInMediaFolder.length)
            {
                //no change
                return;
            }
            //Populate table because change has occured
            LibraryMediaResultsTableModel.getDataVector().removeAllElements();
            // Sizes are whole units of 1000 bytes, truncated: a 2,500,600-byte file shows "2500
            // Kb", and a file under 1000 bytes shows "0 Kb".
            for(int i = 0; i < filesInMediaFolder.length; i++)
            {
                File curFile = filesInMediaFolder[i];
                LibraryMediaResultsTableModel.addRow(new Object[]{"pic",curFile.getName(),(curFile.length()/1000)+" Kb"});
            }
        }
        else if(selectedTabIndex == 1)
        {
             System.out.println("Audio Conversions Tab Selectecd");
             //Populate Audio Conversions Results Table
            File[] filesInAudioConversionFolder = fetchAllFilesInDirectory("Audio Conversions"); 
            //For safety we clear the table and populate it every time this library pane is selected
            LibraryAudioConversionsTableModel.getDataVector().removeAllElements();
            // Only names ending in ".mp3" are added. endsWith is case-sensitive, so a file named
            // "SONG.MP3" is skipped.
            for(int i = 0; i < filesInAudioConversionFolder.length; i++)
            {
                File curFile = filesInAudioConversionFolder[i];

                if(curFile.getName().endsWith(".mp3"))
                {
                    // only add mp3 audio files
                    LibraryAudioConversionsTableModel.addRow(new Object[]{"pic",curFile.getName(),(curFile.length()/1000)+" Kb"});
                }
            } 
            
        }
        else if(selectedTabIndex == 2)
        {
             System.out.println("Video conversion tab selected");
            //Select Video Table Here
            File[] filesInVideoConversionFolder = fetchAllFilesInDirectory("Video Conversions");
            //Check if we need to repopualte the table based on the number of files in the directory
            if(LibraryVideoConversionsTableModel.getRowCount() == filesInVideoConversionFolder.length)
            {
                // An equal count means no rebuild. The check compares counts only, so the table is
                // rebuilt only when the number of entries changes.
                return;
            }
            // Unlike the audio and mobile tabs, every entry in the folder is listed here, whatever
            // its extension.
            LibraryVideoConversionsTableModel.getDataVector().removeAllElements();
            for(int i = 0; i < filesInVideoConversionFolder.length; i++)
            {
                File curFile = filesInVideoConversionFolder[i];

                LibraryVideoConversionsTableModel.addRow(new Object[]{"pic",curFile.getName(),(curFile.length()/1000)+" Kb"});
            }    
        }
        else if(selectedTabIndex ==3)
        {
            System.out.println("Mobile Video Conversion Tab Selected");
            //Populate Mobile Video Conversions Results Table
            File[] filesInMobileVideoConversionFolder = fetchAllFilesInDirectory("Mobile Video Conversions"); 
            //For safety we clear the table and populate it every time this library pane is selected
            LibraryMobileVideoConversionsTableModel.getDataVector().removeAllElements();
            for(int i = 0; i < filesInMobileVideoConversionFolder.length; i++)
            {
                File curFile = filesInMobileVideoConversionFolder[i];

                // Case-sensitive ".mp4" filter, so "CLIP.MP4" would not be listed.
                if(curFile.getName().endsWith(".mp4"))
                {
                    // only add mp4 video files
                    LibraryMobileVideoConversionsTableModel.addRow(new Object[]{"pic",curFile.getName(),(curFile.length()/1000)+" Kb"});
                }
            }
        }
        
    }//GEN-LAST:event_jTabbedPane2MouseClicked

    /**
     * A middle or right click (button 2 or 3) stores the row under the pointer in
     * libraryMediaFilesSelectedRowAtPoint and shows pop1 at the click point. The popup listener
     * reads that field when an item is chosen. The table selection is not changed by this, so the
     * highlighted row can differ from the row acted on.
     */
    private void jTable2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTable2MouseClicked
        
        if(evt.getButton() == MouseEvent.BUTTON2 || evt.getButton() == MouseEvent.BUTTON3)
        {
                JTable selectedTable = (JTable)evt.getSource();
               libraryMediaFilesSelectedRowAtPoint = selectedTable.rowAtPoint(evt.getPoint());
                pop1.show(selectedTable,evt.getX(),evt.getY());
            
        }
    }//GEN-LAST:event_jTable2MouseClicked

    /**
     * Whenever the selected top tab after a click is not 3 (Theatre), the current player is
     * stopped, unless mpp.staticPanel or mpp.isAudio is set; audio therefore keeps playing while
     * other tabs are viewed. Choosing tab 2 (Library) rebuilds the Media Files table from disk.
     */
    private void jTabbedPane1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTabbedPane1MouseClicked

        JTabbedPane sourceTabbedPane = (JTabbedPane)evt.getSource();
        int selectedTabIndex = sourceTabbedPane.getSelectedIndex();
        //Stop video playback when leaving the media player tab
        if(selectedTabIndex != 3)
        {
            if(!mpp.staticPanel)
            {  
                if(!mpp.isAudio)
                {
                    mpp.getPlayer().stop();
                }
            }
            //need to attempt to forceably repaint
            sourceTabbedPane.repaint();
        }
        
        //If Library Tab Selected - populate new library system if tab is created
        if(selectedTabIndex == 2)
        {
            populateLibraryMediaTable();
        }
    }//GEN-LAST:event_jTabbedPane1MouseClicked

    /**
     * Same right-click handling as the Media Files table, storing the row for pop2 on the Audio
     * Conversions table.
     */
    private void jTable3MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTable3MouseClicked
        if(evt.getButton() == MouseEvent.BUTTON2 || evt.getButton() == MouseEvent.BUTTON3)
        {
                JTable selectedTable = (JTable)evt.getSource();
                 libraryAudioConversionsSelectedRowAtPoint = selectedTable.rowAtPoint(evt.getPoint());
                pop2.show(selectedTable,evt.getX(),evt.getY());
        }
    }//GEN-LAST:event_jTable3MouseClicked

    /**
     * Same right-click handling, storing the row for pop3 on the Video Conversions table.
     */
    private void jTable4MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTable4MouseClicked
        if(evt.getButton() == MouseEvent.BUTTON2 || evt.getButton() == MouseEvent.BUTTON3)
        {
                JTable selectedTable = (JTable)evt.getSource();
                libraryVideoConversionsSelectedRowAtPoint = selectedTable.rowAtPoint(evt.getPoint());
                pop3.show(selectedTable,evt.getX(),evt.getY());
        }
    }//GEN-LAST:event_jTable4MouseClicked

    /**
     * Selects the Theatre tab (index 3). setSelectedIndex fires no mouse event, so
     * jTabbedPane1MouseClicked does not run on this path.
     */
    private void jButton8MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton8MouseClicked
        jTabbedPane1.setSelectedIndex(3);
    }//GEN-LAST:event_jButton8MouseClicked

    /**
     * Selects the Library tab (index 2). Because no mouse event fires, the Media Files table is
     * not refreshed the way a tab click would refresh it.
     */
    private void jButton7MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton7MouseClicked
        jTabbedPane1.setSelectedIndex(2);
    }//GEN-LAST:event_jButton7MouseClicked

    /**
     * Selects the Home tab (index 0). No player is stopped on this path, since
     * jTabbedPane1MouseClicked is not triggered.
     */
    private void jButton6MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton6MouseClicked
            jTabbedPane1.setSelectedIndex(0);
    }//GEN-LAST:event_jButton6MouseClicked

    /**
     * Exits at once with status 0. No player or download is closed first.
     */
    private void jButton2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton2MouseClicked
        System.exit(0);
    }//GEN-LAST:event_jButton2MouseClicked

    /**
     * Copies the address bar text to the system clipboard with this frame as owner, so
     * lostOwnership is called when another program replaces the contents.
     */
    private void jButton4MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton4MouseClicked
        StringSelection stringSelection = new StringSelection(jTextField2.getText());
        cb.setContents(stringSelection, this);
    }//GEN-LAST:event_jButton4MouseClicked

    /**
     * Pastes only when the clipboard offers plain string data. Other content is ignored, and
     * transfer failures are printed while the bar stays unchanged. The null argument to
     * getContents is the requestor, which Clipboard does not use.
     */
    private void jButton5MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton5MouseClicked
        Transferable contents = cb.getContents(null);
        boolean hasTransferableText = (contents != null) && contents.isDataFlavorSupported(DataFlavor.stringFlavor);
        if(hasTransferableText)
        {
            try {

                jTextField2.setText( (String)contents.getTransferData(DataFlavor.stringFlavor) );

            } catch (UnsupportedFlavorException ex) {
               ex.printStackTrace();
            } catch (IOException ex) {
               ex.printStackTrace();
            }

        }
            
    }//GEN-LAST:event_jButton5MouseClicked

    /**
     * Clears the field only while it still holds the exact hint text, so clicking on an address
     * the user has typed keeps it.
     */
    private void jTextField2MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTextField2MouseClicked
        if(jTextField2.getText().equals("Enter YouTube Address"))
        {
            jTextField2.setText("");
        }
           

    }//GEN-LAST:event_jTextField2MouseClicked

    /**
     * Cut is the same copy as jButton4MouseClicked, followed by clearing the bar.
     */
    private void jButton3MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton3MouseClicked
        StringSelection stringSelection = new StringSelection(jTextField2.getText());
        cb.setContents(stringSelection, this);
        jTextField2.setText("");
    }//GEN-LAST:event_jButton3MouseClicked

    /**
     * Same right-click handling, storing the row for pop4 on the Mobile Video Conversions table.
     */
    private void jTable5MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTable5MouseClicked
        if(evt.getButton() == MouseEvent.BUTTON2 || evt.getButton() == MouseEvent.BUTTON3)
        {
                JTable selectedTable = (JTable)evt.getSource();
                libraryMobileVideoConversionsSelectedRowAtPoint = selectedTable.rowAtPoint(evt.getPoint());
                pop4.show(selectedTable,evt.getX(),evt.getY());
        }
    }//GEN-LAST:event_jTable5MouseClicked

    /**
     * Left clicks in column 3 (Remove) call removeFileFromProject on the cell's
     * MediaBurnerTableCancelButton. Row and column come from the click point, not the selection.
     * The table row itself is removed only in onFileRemovedFromProject.
     */
    private void jTable6MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jTable6MouseClicked
        if(evt.getButton() == MouseEvent.BUTTON1)
        {
            JTable selectedTable = (JTable)evt.getSource();
            if(selectedTable.columnAtPoint(evt.getPoint()) == 3)
            {
                //Select Cancel Button Click
                MediaBurnerTableCancelButton mbtcb = (MediaBurnerTableCancelButton)selectedTable.getValueAt(selectedTable.rowAtPoint(evt.getPoint()),selectedTable.columnAtPoint(evt.getPoint()));
                //Invoke action
                mbtcb.removeFileFromProject();
            }
        }
    }//GEN-LAST:event_jTable6MouseClicked

    /**
     * Shows the burning progress window at the same screen position (250, 300) every time.
     */
    private void jButton1MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton1MouseClicked
        mediaburnwindow.setLocation(250,300);
        mediaburnwindow.setVisible(true);
    }//GEN-LAST:event_jButton1MouseClicked

    /**
     * Asks the burning module to remove each listed file from the "jigiyDVD" project. The full
     * path is rebuilt from the Media Files folder and the name in column 1. Rows leave the table
     * only through onFileRemovedFromProject.
     */
    private void jButton10MouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jButton10MouseClicked

        //Remove every file listed in the burning table from the DVD project.
        //All listed files are located in the media files directory.
        String filePathInfo = System.getProperty("user.home")+"/Jigiy Downloads/Media Files/";

        for(int i = 0; i < this.jTable6.getModel().getRowCount(); i++)
        {
            String curFileName = (String)jTable6.getModel().getValueAt(i, 1);
            JLM.getMediaBurningExtentionModule().removeFileToBurningProject("jigiyDVD",filePathInfo+curFileName);
        }
        
    }//GEN-LAST:event_jButton10MouseClicked

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton jButton1;
    private JButton jButton10;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jButton4;
    private JButton jButton5;
    private JButton jButton6;
    private JButton jButton7;
    private JButton jButton8;
    private JButton jButton9;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLayeredPane jLayeredPane1;
    private JLayeredPane jLayeredPane2;
    private JLayeredPane jLayeredPane3;
    private JLayeredPane jLayeredPane4;
    private JLayeredPane jLayeredPane5;
    private JLayeredPane jLayeredPane7;
    private JLayeredPane jLayeredPane9;
    private JMenu jMenu1;
    private JMenu jMenu2;
    private JMenu jMenu3;
    private JMenu jMenu4;
    private JMenu jMenu5;
    private JMenuBar jMenuBar1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private JToolBar.Separator jSeparator1;
    private JToolBar.Separator jSeparator2;
    private JToolBar.Separator jSeparator3;
    private JTabbedPane jTabbedPane1;
    private JTabbedPane jTabbedPane2;
    private JTabbedPane jTabbedPane3;
    private JTabbedPane jTabbedPane4;
    private JTabbedPane jTabbedPane5;
    private JTabbedPane jTabbedPane6;
    private JTable jTable1;
    private JTable jTable2;
    private JTable jTable3;
    private JTable jTable4;
    private JTable jTable5;
    private JTable jTable6;
    private JTextField jTextField2;
    private JToolBar jToolBar1;
    // End of variables declaration//GEN-END:variables

    //
    // CUSTOM GENERATED CODE FOR GUI:
    // Must be called only upon construction complete to ensure that
    // no NULL pointerexceptions are encountered.
    //                      
                
public void initComponents2()
{
           // The order matters. The menus use jMenu1 to jMenu5 from initComponents. The Media
           // Files model must exist before populateLibraryMediaTable fills it. The burning project
           // is created and this frame registered for it before the burning table and its viewer
           // are built.
           buildMainFileMenu();
           setUpLibraryMediaFilesPopup(); 
           setUpDownloadResultsTable();
           setUpLibraryMediaTable();
           setUpLibraryAudioConversionsTable();
           setUpLibraryMobileVideoConversionsTable();
           setUpMobileVideoConversionPopup();
           setUpAudioConversionsPopup();
           setUpLibraryVideoConversionsTable();
           setUpVideoConversionsPopup();
           // The player panel is only queued here. mpp stays null until the event queue runs that
           // task.
           setUpInitialMediaPlayerPanel();
           // Fills the Media Files table straight away, so the Library tab shows files before any
           // tab click.
           populateLibraryMediaTable();
           // Both registration windows are built with this frame. The constructor later fills
           // regWindow, and the Registration menu items show the two instances.
           regWindow = new ViewRegistration(this);
           doRegWindow = new DoRegistration(this);
           // Creates the burning project under the key "jigiyDVD". The add and remove calls
           // elsewhere in this class use the same key. 0 and "UnamedProject1" are passed through
           // as given.
           JLM.getMediaBurningExtentionModule().createNewProject("jigiyDVD",0,"UnamedProject1");
           // Registers this frame as the MediaBurnerListener of the "jigiyDVD" project.
           JLM.getMediaBurningExtentionModule().registerMediaBurnerListener("jigiyDVD", this);
           // The model created here is the one onFileAddedToProject and the transcoding callbacks
           // write to.
           setUpMediaBurningTable();
           // Built last, once the burning table and project exist.
           mediaburnwindow = new MediaBurningViewer(this);
     
}              

/**
 * Rebuilds the Media Files model from the folder listing. Old rows are dropped, then one {"pic",
 * name, size} row is added per entry, with no extension filter. File.listFiles guarantees no
 * order, so row order follows whatever the file system returns. fetchAllFilesInDirectory returns
 * null for a missing folder and .length is read from the result, so the folder has to exist.
 */
private void populateLibraryMediaTable()
{
    
            // Clearing the data vector directly fires no model event. The addRow calls below fire
            // row-inserted events that make the table redraw.
            if(LibraryMediaResultsTableModel.getRowCount() > 0)
            {
                 LibraryMediaResultsTableModel.getDataVector().removeAllElements();    
            }
            //Populate Media Results Table if Necessary
            File[] filesInMediaFolder = fetchAllFilesInDirectory("Media Files"); 
            for(int i = 0; i < filesInMediaFolder.length; i++)
            {
                File curFile = filesInMediaFolder[i];
                LibraryMediaResultsTableModel.addRow(new Object[]{"pic",curFile.getName(),(curFile.length()/1000)+" Kb"});
            }
}   
/**
 * Same rebuild for Audio Conversions, but without the ".mp3" filter that a tab click applies, so
 * after a delete every entry in that folder is listed.
 */
private void populateAudioConversionsTable()
{
    
            if(LibraryAudioConversionsTableModel.getRowCount() > 0)
            {
                 LibraryAudioConversionsTableModel.getDataVector().removeAllElements();    
            }
            //Populate Audio Conversions Results Table if Necessary
            File[] filesInMediaFolder = fetchAllFilesInDirectory("Audio Conversions"); 
            for(int i = 0; i < filesInMediaFolder.length; i++)
            {
                File curFile = filesInMediaFolder[i];
                LibraryAudioConversionsTableModel.addRow(new Object[]{"pic",curFile.getName(),(curFile.length()/1000)+" Kb"});
            }
}
/**
 * Same rebuild for the Video Conversions folder. It is called after a video file is deleted.
 */
private void populateVideoConversionsTable()
{
            if(LibraryVideoConversionsTableModel.getRowCount() > 0)
            {
                 LibraryVideoConversionsTableModel.getDataVector().removeAllElements();
            }
            File[] filesInMediaFolder = fetchAllFilesInDirectory("Video Conversions"); 
            for(int i = 0; i < filesInMediaFolder.length; i++)
            {
                File curFile = filesInMediaFolder[i];
                LibraryVideoConversionsTableModel.addRow(new Object[]{"pic",curFile.getName(),(curFile.length()/1000)+" Kb"});
            }
    
    
}

/**
 * Same rebuild for Mobile Video Conversions, without the ".mp4" filter applied on a tab click.
 */
private void populateMobileVideoConversionsTable()
{
    
            if(LibraryMobileVideoConversionsTableModel.getRowCount() > 0)
            {
                 LibraryMobileVideoConversionsTableModel.getDataVector().removeAllElements();    
            }
            //Populate Mobile Video Conversions Results Table if Necessary
            File[] filesInMediaFolder = fetchAllFilesInDirectory("Mobile Video Conversions"); 
            for(int i = 0; i < filesInMediaFolder.length; i++)
            {
                File curFile = filesInMediaFolder[i];
                LibraryMobileVideoConversionsTableModel.addRow(new Object[]{"pic",curFile.getName(),(curFile.length()/1000)+" Kb"});
            }

}

/**
 * Queues creation of a MediaPlayerPanel built with true and adds it as the only tab of the Theatre
 * pane, so the bottom tab strip exists before any file is played. Play actions later remove tab 0
 * and add a new panel, which relies on this pane holding exactly one tab.
 */
private void setUpInitialMediaPlayerPanel()
{
         
         EventQueue.invokeLater(new Runnable() {
                 
                public void run() {
                     
                    //Initially a blank media player panel is set to ensure that the tabbed pane will appear
                    mpp = new MediaPlayerPanel(true);
                    jTabbedPane6.addTab("Jigiy Media Player",mpp);

                    jTabbedPane6.setVisible(true);
                    jTabbedPane6.validate();
                    
                }
            });
        
        
}

/**
 * Builds pop1 with seven items that share one ActionListener. The listener dispatches on the
 * clicked item's text, so each label here must match the string compared in the listener exactly.
 * Every action reads the file name from column 1 of the row stored in
 * libraryMediaFilesSelectedRowAtPoint and prefixes it with the Media Files folder under user.home.
 */
private void setUpLibraryMediaFilesPopup()
{
        
        pop1 = new JPopupMenu();
        
        final JMenuItem mi1 = pop1.add("View File Info"); 
        final JMenuItem mi2 = pop1.add("View In Folder"); 
        final JMenuItem mi5 = pop1.add("Delete File"); 
        pop1.addSeparator(); //add a seperator line
        final JMenuItem mi3 = pop1.add("Convert to mp3 (Audio Only)"); 
        final JMenuItem mi4 = pop1.add("Convert to mpg (Windows Video)");
        final JMenuItem mi6 = pop1.add("Convert to mp4 (Mobile Video)");
        pop1.addSeparator(); //add a seperator line
        final JMenuItem mi7 = pop1.add("Add to DVD Burning List..");
        
        //Make conversion and burning options appear in a more prominent font
        mi3.setFont(new Font("Arial",Font.BOLD,11));
        mi4.setFont(new Font("Arial",Font.BOLD,11)); 
        mi6.setFont(new Font("Arial",Font.BOLD,11));
        mi7.setFont(new Font("Arial",Font.BOLD,11));
        // The relative name is resolved against the package of windowHandle's class, so the image
        // is looked up at com/gt/jigiy/gui/resources/burningList.png.
        mi7.setIcon(new ImageIcon(windowHandle.getClass().getResource("resources/burningList.png")));      

        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) 
            {

                // The item's text picks the branch. A text that matches no branch does nothing.
                String Selected = ((JMenuItem) e.getSource()).getText();
                if(Selected.equals("View File Info"))
                {
                    String selectedFileName = (String)windowHandle.LibraryMediaResultsTableModel.getValueAt(windowHandle.libraryMediaFilesSelectedRowAtPoint, 1); //1 = complete media file name
                    //Get full path of file and its name
                    String fullNameANDpath = System.getProperty("user.home")+"/Jigiy Downloads/Media Files/"+selectedFileName;
                    // File.length returns 0 for a missing file. The int cast that follows keeps
                    // only the low 32 bits, so byte counts of 2,147,483,648 and above do not come
                    // through unchanged.
                    File f = new File(fullNameANDpath);
                    //Retrieve size in bytes of file
                    int size = (int)f.length();
                    String name = f.getName();
                    
                    // FileInfo receives the bare name and the byte count. It is shown and not kept
                    // in any field.
                    FileInfo fi = new FileInfo(name,size);
                    fi.setVisible(true);
                    //ToDo: Will need to call media file parser to attach richer variety of data to windows pop up.
                    System.out.println("selected file: "+selectedFileName);
                }
                else if(Selected.equals("View In Folder"))
                {  
                    System.out.println("View File FolderSelected");
                    //Show Folder of the associated file.
                    try {
                        // Opens the whole Media Files folder, not the file itself. Desktop.open
                        // throws IOException when no handler can open it and
                        // IllegalArgumentException when the folder does not exist; both end in a
                        // warning dialog.
                        Desktop.getDesktop().open(new File(System.getProperty("user.home")+"/Jigiy Downloads/Media Files"));
                    } catch (IOException | IllegalArgumentException ex) {
                        JOptionPane.showMessageDialog(null,"Unable to open the folder.\nThe error was: "+ex.getMessage(),"Jigiy Application Message", JOptionPane.WARNING_MESSAGE);
                    }
                }
                else if(Selected.equals("Convert to mp3 (Audio Only)"))
                {
                    // The output name replaces the text after the last dot, so "clip.flv" becomes
                    // ".../Audio Conversions/clip.mp3". A name without a dot gives lastIndexOf -1,
                    // and substring(0, -1) throws, so names here are expected to carry an
                    // extension.
                    String selectedFileName = (String)windowHandle.LibraryMediaResultsTableModel.getValueAt(windowHandle.libraryMediaFilesSelectedRowAtPoint, 1); //1 = complete media file name
                    try
                    {
                         // The view is created first because it is passed to
                         // executeMediaConversion. It is shown only after that call returns
                         // without UnsupportedFormatException.
                         ConversionView cv = new ConversionView(System.getProperty("user.home")+"/Jigiy Downloads/Media Files/"+selectedFileName,windowHandle);
                         windowHandle.JLM.executeMediaConversion(System.getProperty("user.home")+"/Jigiy Downloads/Media Files/"+selectedFileName,
                                                                System.getProperty("user.home")+"/Jigiy Downloads/Audio Conversions/"+selectedFileName.substring(0,selectedFileName.lastIndexOf("."))+".mp3",cv);
                         cv.setVisible(true);
                    }
                    catch(UnsupportedFormatException ex){
                    
                        System.out.println("A conversion error has occured: "+ex);
                        
                        // No view is shown on this path. The warning is queued onto the event
                        // queue.
                        EventQueue.invokeLater(new Runnable() {
                 
                            public void run() {
        
                                JOptionPane.showMessageDialog(null,"Unsupported input or ouput conversion format detected. Conversion Aborted.",
                                        "Jigiy Application Message", JOptionPane.WARNING_MESSAGE);
                        
                            }
                        });
                              
                      }
                                  
                }
                else if(Selected.equals("Convert to mpg (Windows Video)"))
                {
                    // Same flow as the mp3 case, using the Video Conversions folder and a ".mpg"
                    // extension, so "clip.flv" becomes "clip.mpg".
                    String selectedFileName = (String)windowHandle.LibraryMediaResultsTableModel.getValueAt(windowHandle.libraryMediaFilesSelectedRowAtPoint, 1); //1 = complete media file name

                     try
                    {
                         ConversionView cv = new ConversionView(System.getProperty("user.home")+"/Jigiy Downloads/Media Files/"+selectedFileName,windowHandle);
                         windowHandle.JLM.executeMediaConversion(System.getProperty("user.home")+"/Jigiy Downloads/Media Files/"+selectedFileName,
                                                                System.getProperty("user.home")+"/Jigiy Downloads/Video Conversions/"+selectedFileName.substring(0,selectedFileName.lastIndexOf("."))+".mpg",cv);
                         cv.setVisible(true);
                    }
                    catch(UnsupportedFormatException ex){
                    
                         System.out.println("A conversion error has occured: "+ex);
                        
                        EventQueue.invokeLater(new Runnable() {
                 
                            public void run() {
        
                                JOptionPane.showMessageDialog(null,"Unsupported input or ouput conversion format detected. Conversion Aborted.",
                                        "Jigiy Application Message", JOptionPane.WARNING_MESSAGE);
                        
                            }
                        });
                    }
                }
                else if(Selected.equals("Convert to mp4 (Mobile Video)"))
                {
                    // Same flow again, using the Mobile Video Conversions folder and ".mp4", so
                    // "clip.flv" becomes "clip.mp4".
                    String selectedFileName = (String)windowHandle.LibraryMediaResultsTableModel.getValueAt(windowHandle.libraryMediaFilesSelectedRowAtPoint, 1); //1 = complete media file name
                    try
                    {
                         ConversionView cv = new ConversionView(System.getProperty("user.home")+"/Jigiy Downloads/Media Files/"+selectedFileName,windowHandle);
                         windowHandle.JLM.executeMediaConversion(System.getProperty("user.home")+"/Jigiy Downloads/Media Files/"+selectedFileName,
                                                                System.getProperty("user.home")+"/Jigiy Downloads/Mobile Video Conversions/"+selectedFileName.substring(0,selectedFileName.lastIndexOf("."))+".mp4",cv);
                         cv.setVisible(true);
                    }
                    catch(UnsupportedFormatException ex){
                    
                        System.out.println("A conversion error has occured: "+ex);
                        
                        EventQueue.invokeLater(new Runnable() {
                 
                            public void run() {
        
                                JOptionPane.showMessageDialog(null,"Unsupported input or ouput conversion format detected. Conversion Aborted.",
                                        "Jigiy Application Message", JOptionPane.WARNING_MESSAGE);
                        
                            }
                        });
                    }
                }
                else if(Selected.equals("Delete File"))
                {
                    // deleteFile returns false both when the file is absent and when File.delete
                    // fails, and either case produces the in-use warning below. On success the
                    // whole table is rebuilt from disk instead of one row being removed.
                    String selectedFileName = (String)windowHandle.LibraryMediaResultsTableModel.getValueAt(windowHandle.libraryMediaFilesSelectedRowAtPoint, 1); //1 = complete media file name
                    if(windowHandle.deleteFile(System.getProperty("user.home")+"/Jigiy Downloads/Media Files/"+selectedFileName))
                    {
                        //if file was deleted, then repopulate the table
                        windowHandle.populateLibraryMediaTable();
                        // validate and repaint follow the rebuild because an emptied folder adds
                        // no rows, so no model event would otherwise redraw the now empty table.
                        jTable2.validate();
                        jTable2.repaint();
                    }
                    else
                    {
                        EventQueue.invokeLater(new Runnable() {
                 
                            public void run() {
        
                                JOptionPane.showMessageDialog(null,"Unable to delete the selected file at it is currently in use by another process.\nTry quiting some active applications and try again.",
                                        "Jigiy Application Message | File Deletion Conflict.", JOptionPane.WARNING_MESSAGE);
                        
                            }
                        });
                        
                    }
                }
                else if(Selected.equals("Add to DVD Burning List.."))
                {
                    // Adds the file to the "jigiyDVD" project. The burning table row appears only
                    // when the module calls onFileAddedToProject, which also switches to the Burn
                    // Dvd tab.
                    String selectedFileName = (String)windowHandle.LibraryMediaResultsTableModel.getValueAt(windowHandle.libraryMediaFilesSelectedRowAtPoint, 1); //1 = complete media file name
                    windowHandle.JLM.getMediaBurningExtentionModule().addFileToBurningProject("jigiyDVD", System.getProperty("user.home")+"/Jigiy Downloads/Media Files/"+selectedFileName);
                }

            }
          };

          // The same listener instance serves all seven items and tells them apart by their text
          // alone.
          mi1.addActionListener(al);
          mi2.addActionListener(al);
          mi3.addActionListener(al);
          mi4.addActionListener(al);
          mi5.addActionListener(al);
          mi6.addActionListener(al);
          mi7.addActionListener(al);
}
/**
 * Builds pop2 for the Audio Conversions table with four items that share one text-dispatching
 * listener. Every path uses the Audio Conversions folder and the row stored in
 * libraryAudioConversionsSelectedRowAtPoint.
 */
private void setUpAudioConversionsPopup()
{
        pop2 = new JPopupMenu();
        //now we add the appropriate options
        final JMenuItem mi1 = pop2.add("View File Info"); 
        final JMenuItem mi2 = pop2.add("View In Folder"); 
        final JMenuItem mi3 = pop2.add("Delete File");
        pop2.addSeparator(); //add a separator line
        final JMenuItem mi4 = pop2.add("Play Audio File In Jigiy Theatre");
 
        
        //Make the play option appear in a more prominent font
        mi4.setFont(new Font("Arial",Font.BOLD,11));
  
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) 
            {
                
                // Dispatch on item text, as in the Media Files popup. The strings must match the
                // labels added above.
                String Selected = ((JMenuItem) e.getSource()).getText();
                if(Selected.equals("View File Info"))
                {
                    // Same file-info steps as the Media Files popup, using the Audio Conversions
                    // folder.
                    String selectedFileName = (String)windowHandle.LibraryAudioConversionsTableModel.getValueAt(windowHandle.libraryAudioConversionsSelectedRowAtPoint, 1); //1 = complete media file name
                    System.out.println("selected file: "+selectedFileName);
                    //Get full path of file and its name
                    String fullNameANDpath = System.getProperty("user.home")+"/Jigiy Downloads/Audio Conversions/"+selectedFileName;
                    File f = new File(fullNameANDpath);
                    //Retrieve size in bytes of file
                    int size = (int)f.length();
                    String name = f.getName();
                    FileInfo fi = new FileInfo(name,size);
                    fi.setVisible(true);
                    //ToDo: Will need to call media file parser to attach richer variety of data to windows pop up.

                    
                }
                else if(Selected.equals("View In Folder"))
                {  
                    System.out.println("View File FolderSelected");
                    //Show Folder of the associated file.
                    try {
                        // Opens the Audio Conversions folder, not the selected file.
                        Desktop.getDesktop().open(new File(System.getProperty("user.home")+"/Jigiy Downloads/Audio Conversions"));
                    } catch (IOException | IllegalArgumentException ex) {
                        JOptionPane.showMessageDialog(null,"Unable to open the folder.\nThe error was: "+ex.getMessage(),"Jigiy Application Message", JOptionPane.WARNING_MESSAGE);
                    }
                }
                else if(Selected.equals("Play Audio File In Jigiy Theatre"))
                {
                    String selectedFileName = (String)windowHandle.LibraryAudioConversionsTableModel.getValueAt(windowHandle.libraryAudioConversionsSelectedRowAtPoint, 1); //1 = complete media file name
                    // getPlayer is called only when staticPanel is false. In that case the old
                    // player is stopped, deallocated and closed before its panel is replaced.
                    if(!mpp.staticPanel)
                        {
                            mpp.getPlayer().stop();
                            mpp.getPlayer().deallocate(); // before close: a player closed while it still prefetches never deallocates
                            mpp.getPlayer().close();
                        }
                        
                        windowHandle.jTabbedPane6.remove(0); //always index 0 as we only use one tab area for the media player
                        // A new panel is made for every file played. The no-argument constructor
                        // is used here, unlike the initial panel built with true.
                        mpp = new MediaPlayerPanel();
                        // Each failure to play is only logged at SEVERE. The new panel is still
                        // added as the tab and the Theatre tab is still selected.
                        try {
                            mpp.playMediaFile(System.getProperty("user.home")+"/Jigiy Downloads/Audio Conversions/"+selectedFileName);
                        } catch (IOException ex) {
                            Logger.getLogger(JigiyGUI_BaseWindow.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (IncompatibleSourceException ex) {
                            Logger.getLogger(JigiyGUI_BaseWindow.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (NoDataSourceException ex) {
                            Logger.getLogger(JigiyGUI_BaseWindow.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (NoPlayerException ex) {
                            Logger.getLogger(JigiyGUI_BaseWindow.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (CannotRealizeException ex) {
                            Logger.getLogger(JigiyGUI_BaseWindow.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        windowHandle.jTabbedPane6.addTab("Jigiy Media Player", mpp);
                        windowHandle.jTabbedPane6.setVisible(true);
                        windowHandle.jTabbedPane6.validate();
                        // Index 3 is the Theatre tab. This is setSelectedIndex, so
                        // jTabbedPane1MouseClicked does not run and nothing is stopped by the tab
                        // change.
                        windowHandle.jTabbedPane1.setSelectedIndex(3);
                }
                else if(Selected.equals("Delete File"))
                {
                    // Delete flow as in the Media Files popup, but the table is rebuilt by
                    // populateAudioConversionsTable, which lists every file in the folder.
                    String selectedFileName = (String)windowHandle.LibraryAudioConversionsTableModel.getValueAt(windowHandle.libraryAudioConversionsSelectedRowAtPoint, 1); //1 = complete media file name
                    if(windowHandle.deleteFile(System.getProperty("user.home")+"/Jigiy Downloads/Audio Conversions/"+selectedFileName))
                    {
                        //if file was deleted, then repopulate the table
                        windowHandle.populateAudioConversionsTable();
                        jTable3.validate();
                        jTable3.repaint();
                    }
                    else
                    {
                        EventQueue.invokeLater(new Runnable() {
                 
                            public void run() {
        
                                JOptionPane.showMessageDialog(null,"Unable to delete the selected file at it is currently in use by another process.\nTry quiting some active applications and try again.",
                                        "Jigiy Application Message | File Deletion Conflict.", JOptionPane.WARNING_MESSAGE);
                        
                            }
                        });
                        
                    }

                }

            }
          };
           mi1.addActionListener(al);
           mi2.addActionListener(al);
           mi3.addActionListener(al);
           mi4.addActionListener(al);
}
/**
 * Builds pop3 for the Video Conversions table with the same four actions as the audio popup. Every
 * path uses the Video Conversions folder and libraryVideoConversionsSelectedRowAtPoint.
 */
private void setUpVideoConversionsPopup()
{
        
         pop3 = new JPopupMenu();
        //now we add the appropriate options
        final JMenuItem mi1 = pop3.add("View File Info"); 
        final JMenuItem mi2 = pop3.add("View In Folder"); 
        final JMenuItem mi3 = pop3.add("Delete File");
        pop3.addSeparator();
        final JMenuItem mi4 = pop3.add("Play Video File In Jigiy Theatre");
        
        //Make the play option appear in a more prominent font
        mi4.setFont(new Font("Arial",Font.BOLD,11)); 

         
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) 
            {
                
                String Selected = ((JMenuItem) e.getSource()).getText();
                if(Selected.equals("View File Info"))
                {
                    // File-info steps on the Video Conversions folder, with the same 0-for-missing
                    // and int-cast size rules.
                    String selectedFileName = (String)windowHandle.LibraryVideoConversionsTableModel.getValueAt(windowHandle.libraryVideoConversionsSelectedRowAtPoint, 1); //1 = complete media file name
                    System.out.println("selected file: "+selectedFileName);
                    //Get full path of file and its name
                    String fullNameANDpath = System.getProperty("user.home")+"/Jigiy Downloads/Video Conversions/"+selectedFileName;
                    File f = new File(fullNameANDpath);
                    //Retrieve size in bytes of file
                    int size = (int)f.length();
                    String name = f.getName();
                    FileInfo fi = new FileInfo(name,size);
                    fi.setVisible(true);
                    
                }
                else if(Selected.equals("View In Folder"))
                {  
                    System.out.println("View File FolderSelected");
                    //Show Folder of the associated file.
                    try {
                        // Opens the Video Conversions folder, not the selected file.
                        Desktop.getDesktop().open(new File(System.getProperty("user.home")+"/Jigiy Downloads/Video Conversions"));
                    } catch (IOException | IllegalArgumentException ex) {
                        JOptionPane.showMessageDialog(null,"Unable to open the folder.\nThe error was: "+ex.getMessage(),"Jigiy Application Message", JOptionPane.WARNING_MESSAGE);
                    }
                }
                else if(Selected.equals("Play Video File In Jigiy Theatre"))
                {
                    String selectedFileName = (String)windowHandle.LibraryVideoConversionsTableModel.getValueAt(windowHandle.libraryVideoConversionsSelectedRowAtPoint, 1); //1 = complete media file name
                    // Same replacement sequence as the audio play action: the old player is closed
                    // only when the panel is not staticPanel, and then tab 0 is swapped.
                    if(!mpp.staticPanel)
                        {
                            mpp.getPlayer().stop();
                            mpp.getPlayer().deallocate(); // before close: a player closed while it still prefetches never deallocates
                            mpp.getPlayer().close();
                        }
                        
                        windowHandle.jTabbedPane6.remove(0); //always index 0 as we only use one tab area for the media player
                        mpp = new MediaPlayerPanel();
                        try {
                            mpp.playMediaFile(System.getProperty("user.home")+"/Jigiy Downloads/Video Conversions/"+selectedFileName);
                        } catch (IOException ex) {
                            Logger.getLogger(JigiyGUI_BaseWindow.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (IncompatibleSourceException ex) {
                            Logger.getLogger(JigiyGUI_BaseWindow.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (NoDataSourceException ex) {
                            Logger.getLogger(JigiyGUI_BaseWindow.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (NoPlayerException ex) {
                            Logger.getLogger(JigiyGUI_BaseWindow.class.getName()).log(Level.SEVERE, null, ex);
                        } catch (CannotRealizeException ex) {
                            Logger.getLogger(JigiyGUI_BaseWindow.class.getName()).log(Level.SEVERE, null, ex);
                        }
                        windowHandle.jTabbedPane6.addTab("Jigiy Media Player", mpp);
                        windowHandle.jTabbedPane6.setVisible(true);
                        windowHandle.jTabbedPane6.validate();
                        windowHandle.jTabbedPane1.setSelectedIndex(3);
                }
                else if(Selected.equals("Delete File"))
                {
                    // Delete flow on the Video Conversions folder, followed by a rebuild through
                    // populateVideoConversionsTable.
                    String selectedFileName = (String)windowHandle.LibraryVideoConversionsTableModel.getValueAt(windowHandle.libraryVideoConversionsSelectedRowAtPoint, 1); //1 = complete media file name
                    if(windowHandle.deleteFile(System.getProperty("user.home")+"/Jigiy Downloads/Video Conversions/"+selectedFileName))
                    {
                        //if file was deleted, then repopulate the table
                        windowHandle.populateVideoConversionsTable();
                        jTable4.validate();
                        windowHandle.jTable4.repaint();
                    }
                    else
                    {
                        EventQueue.invokeLater(new Runnable() {
                 
                            public void run() {
        
                                JOptionPane.showMessageDialog(null,"Unable to delete the selected file at it is currently in use by another process.\nTry quiting some active applications and try again.",
                                        "Jigiy Application Message | File Deletion Conflict.", JOptionPane.WARNING_MESSAGE);
                        
                            }
                        });
                        
                    }

                }

            }
          };
           mi1.addActionListener(al);
           mi2.addActionListener(al);
           mi3.addActionListener(al);
           mi4.addActionListener(al);

}
/**
 * Three items only, with no play entry. Otherwise it dispatches the same way as the other library
 * popups, on the Mobile Video Conversions folder and
 * libraryMobileVideoConversionsSelectedRowAtPoint.
 */
private void setUpMobileVideoConversionPopup()
{
        
         pop4 = new JPopupMenu();
        //now we add the appropriate options
        final JMenuItem mi1 = pop4.add("View File Info"); 
        final JMenuItem mi2 = pop4.add("View In Folder"); 
        final JMenuItem mi3 = pop4.add("Delete File");
        

         
        ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent e) 
            {
                
                String Selected = ((JMenuItem) e.getSource()).getText();
                if(Selected.equals("View File Info"))
                {
                    // File-info steps on the Mobile Video Conversions folder.
                    String selectedFileName = (String)windowHandle.LibraryMobileVideoConversionsTableModel.getValueAt(windowHandle.libraryMobileVideoConversionsSelectedRowAtPoint, 1); //1 = complete media file name
                    System.out.println("selected file: "+selectedFileName);
                    //Get full path of file and its name
                    String fullNameANDpath = System.getProperty("user.home")+"/Jigiy Downloads/Mobile Video Conversions/"+selectedFileName;
                    File f = new File(fullNameANDpath);
                    //Retrieve size in bytes of file
                    int size = (int)f.length();
                    String name = f.getName();
                    FileInfo fi = new FileInfo(name,size);
                    fi.setVisible(true);
                    
                }
                else if(Selected.equals("View In Folder"))
                {  
                    System.out.println("View File FolderSelected");
                    //Show Folder of the associated file.
                    try {
                        // Opens the Mobile Video Conversions folder, not the selected file.
                        Desktop.getDesktop().open(new File(System.getProperty("user.home")+"/Jigiy Downloads/Mobile Video Conversions"));
                    } catch (IOException | IllegalArgumentException ex) {
                        JOptionPane.showMessageDialog(null,"Unable to open the folder.\nThe error was: "+ex.getMessage(),"Jigiy Application Message", JOptionPane.WARNING_MESSAGE);
                    }
                }
                else if(Selected.equals("Delete File"))
                {
                    // Delete flow on the Mobile Video Conversions folder. After a success,
                    // populateMobileVideoConversionsTable lists every entry, ".mp4" or not.
                    String selectedFileName = (String)windowHandle.LibraryMobileVideoConversionsTableModel.getValueAt(windowHandle.libraryMobileVideoConversionsSelectedRowAtPoint, 1); //1 = complete media file name
                    if(windowHandle.deleteFile(System.getProperty("user.home")+"/Jigiy Downloads/Mobile Video Conversions/"+selectedFileName))
                    {
                        //if file was deleted, then repopulate the table
                        windowHandle.populateMobileVideoConversionsTable();
                        jTable5.validate();
                        windowHandle.jTable5.repaint();
                    }
                    else
                    {
                        EventQueue.invokeLater(new Runnable() {
                 
                            public void run() {
        
                                JOptionPane.showMessageDialog(null,"Unable to delete the selected file at it is currently in use by another process.\nTry quiting some active applications and try again.",
                                        "Jigiy Application Message | File Deletion Conflict.", JOptionPane.WARNING_MESSAGE);
                        
                            }
                        });
                        
                    }

                }

            }
          };
           mi1.addActionListener(al);
           mi2.addActionListener(al);
           mi3.addActionListener(al);


}

/**
 * Returns true only when the file existed and File.delete succeeded. A missing path and a failed
 * delete both return false, and the callers report either one as a file in use. Progress is
 * printed to standard output.
 */
private boolean deleteFile(String fileNamePath) //todo - make all file based library features into a seperate class
{
        boolean isDeleted = false;
        File f = new File(fileNamePath);
        if(f.exists())
        {
            System.out.print("File Exists!!");
            isDeleted = f.delete();
        }     
        System.out.println("Delete Status:"+isDeleted);
        return isDeleted;
}

/**
 * Creates each menu item with a label and mnemonic, gives it an accessible description and an
 * action, then adds the items to the menus from initComponents. Exit goes to File; Copy, Paste and
 * the series toggle to Edit; three view items to View; About to Help; Register and View
 * Registration Details to Registration.
 */
public void buildMainFileMenu()
{
        
        exitMenuItem = new javax.swing.JMenuItem("Exit",KeyEvent.VK_E);
        exitMenuItem.getAccessibleContext().setAccessibleDescription("Exit And Close The Application.");

        copyMenuItem = new javax.swing.JMenuItem("Copy", KeyEvent.VK_C);
        copyMenuItem.getAccessibleContext().setAccessibleDescription("Copy the selected text to clipboard.");

        pasteMenuItem = new javax.swing.JMenuItem("Paste",KeyEvent.VK_P);
        pasteMenuItem.getAccessibleContext().setAccessibleDescription("paste text from clipboard.");
               
        toggleViewSeriesVideos = new javax.swing.JMenuItem("Disable Series Videos", KeyEvent.VK_D);
        toggleViewSeriesVideos.getAccessibleContext().setAccessibleDescription("prevents series video prompt from being displayed.");

        viewHomeMenuItem = new javax.swing.JMenuItem("Home Screen",KeyEvent.VK_H);
        viewHomeMenuItem.getAccessibleContext().setAccessibleDescription("View Jigiy Home screen.");

        viewMediaPlayerMenuItem = new javax.swing.JMenuItem("Theatre Screen",KeyEvent.VK_S);
        viewMediaPlayerMenuItem.getAccessibleContext().setAccessibleDescription("View Jigiy Theatre screen.");
        
        viewLibraryMenuItem = new javax.swing.JMenuItem("Library Screen",KeyEvent.VK_L);
        viewLibraryMenuItem.getAccessibleContext().setAccessibleDescription("View Jigiy Library screen.");

        viewTheatreMenuItem = new javax.swing.JMenuItem("Theatre Screen",KeyEvent.VK_T);
        viewTheatreMenuItem.getAccessibleContext().setAccessibleDescription("View Jigiy Theatre screen.");

        emailSupportMenuItem = new javax.swing.JMenuItem("Email Support",KeyEvent.VK_E);
        emailSupportMenuItem.getAccessibleContext().setAccessibleDescription("Access Application Email support.");

        aboutMenuItem = new javax.swing.JMenuItem("About",KeyEvent.VK_A);
        aboutMenuItem.getAccessibleContext().setAccessibleDescription("View Jigiy About Information.");

        registerApplicationMenuItem = new javax.swing.JMenuItem("Register",KeyEvent.VK_R);
        registerApplicationMenuItem.getAccessibleContext().setAccessibleDescription("Register your this copy of Jigiy.");

        viewRegistrationMenuItem = new javax.swing.JMenuItem("View Registration Details",KeyEvent.VK_V);
        viewRegistrationMenuItem.getAccessibleContext().setAccessibleDescription("View all registration data relating to this copy of Jigiy.");
        
        //Setup action listeners for menu items when they are assembled
        
        exitMenuItem.addActionListener(new java.awt.event.ActionListener() 
                     {

                        public void actionPerformed(ActionEvent evt) 
                        {
                           // Delegates to exitMenuButtonPressedHandler, which ends the JVM.
                           exitMenuButtonPressedHandler(evt);
                        }
                     }
                    );
        copyMenuItem.addActionListener(new java.awt.event.ActionListener()
                                       {
                                           
                  public void actionPerformed(ActionEvent evt) 
                  {
                            StringSelection stringSelection = new StringSelection(jTextField2.getText());
                            // Same copy as the toolbar Copy button. windowHandle is the owner here
                            // because "this" inside the anonymous class would be the listener,
                            // which is not a ClipboardOwner.
                            cb.setContents(stringSelection, windowHandle);
                  }
               } 
        );

        pasteMenuItem.addActionListener(new java.awt.event.ActionListener() 
                                         {

                          public void actionPerformed(ActionEvent evt)
                          {
                            // Same checks as jButton5MouseClicked: only string data is pasted, and
                            // transfer failures are printed.
                            Transferable contents = cb.getContents(null);
                            boolean hasTransferableText = (contents != null) && contents.isDataFlavorSupported(DataFlavor.stringFlavor);
                            if(hasTransferableText)
                            {
                                try {

                                    jTextField2.setText( (String)contents.getTransferData(DataFlavor.stringFlavor) );

                                } catch (UnsupportedFlavorException ex) {
                                   ex.printStackTrace();
                                } catch (IOException ex) {
                                   ex.printStackTrace();
                                }

                            }
                          }
                          }
        );
        
        toggleViewSeriesVideos.addActionListener(new java.awt.event.ActionListener() 
                                           {

                          public void actionPerformed(ActionEvent evt) 
                          {

                            // Flips the public DisplaySeriesVideos flag and relabels the item to
                            // name the opposite action. Starting from true, the first click sets
                            // false and shows "Enable Series Videos".
                            if(windowHandle.DisplaySeriesVideos)
                            {
                                windowHandle.DisplaySeriesVideos = false;
                                System.out.println("Series Video Set To False");
                                //Modify accessible context description to reflect change
                                windowHandle.toggleViewSeriesVideos.setText("Enable Series Videos"); //presently no colours - further update of GUI required.
                                windowHandle.toggleViewSeriesVideos.getAccessibleContext().setAccessibleDescription("Allows related series videos to be shown.");
                                
                                
                            }
                            else
                            {
                                windowHandle.DisplaySeriesVideos = true;
                                System.out.println("Series Videos Set To True");
                                //Modify accessible context description to reflect change
                                windowHandle.toggleViewSeriesVideos.setText("Disable Series Videos");
                                windowHandle.toggleViewSeriesVideos.getAccessibleContext().setAccessibleDescription("Prevents related series videos to be shown.");
                            }

                          }
                          }
        );
        
        viewHomeMenuItem.addActionListener(new java.awt.event.ActionListener() {

                          public void actionPerformed(ActionEvent evt) 
                          {
                            // Index 0 is the Home tab. As with the toolbar buttons, no mouse event
                            // fires, so playback is not stopped.
                            jTabbedPane1.setSelectedIndex(0);
                          }
                          }
        );
        
        viewMediaPlayerMenuItem.addActionListener(new java.awt.event.ActionListener() {

                          public void actionPerformed(ActionEvent evt) 
                          {
                            // Index 3 is the Theatre tab.
                            jTabbedPane1.setSelectedIndex(3);
                          }
                          }
        );
        
        viewLibraryMenuItem.addActionListener(new java.awt.event.ActionListener() {

                          public void actionPerformed(ActionEvent evt) 
                          {
                            // Index 2 is the Library tab. The Media Files table is not refreshed
                            // on this path.
                            jTabbedPane1.setSelectedIndex(2);
                          }
                          }
        );

        emailSupportMenuItem.addActionListener(new java.awt.event.ActionListener() {

                          public void actionPerformed(ActionEvent evt) 
                          {
                            //send email to support team not currently in use 
                          }
                          }
        );
        
        aboutMenuItem.addActionListener(new java.awt.event.ActionListener() {

                          public void actionPerformed(ActionEvent evt) 
                          {
                            //open aboutInformation box
                            AboutView av = new AboutView();
                            // A new AboutView is created on every click.
                            av.setVisible(true);
                          }
                          }
        );

        registerApplicationMenuItem.addActionListener(new java.awt.event.ActionListener() {

                          // Shows the single DoRegistration instance made in initComponents2
                          // instead of creating a new one.
                          public void actionPerformed(ActionEvent evt) 
                          {
                            //open registration box
                            windowHandle.doRegWindow.setVisible(true);
                          }
                          }
        );
        
        viewRegistrationMenuItem.addActionListener(new java.awt.event.ActionListener() {

                          // Shows regWindow, which the constructor filled once with
                          // populateRegistrationPanel. Its contents are not refreshed here.
                          public void actionPerformed(ActionEvent evt) 
                          {
                              windowHandle.regWindow.setVisible(true); // display registration information screen
                          }
                          }
        );
        
                       //add all of the assembled items to the menu bar
        
                       jMenu1.add(exitMenuItem);
                       jMenu2.add(copyMenuItem);
                       jMenu2.add(pasteMenuItem);
                       jMenu2.add(toggleViewSeriesVideos);
                       jMenu3.add(viewHomeMenuItem);
                       jMenu3.add(viewMediaPlayerMenuItem);
                       jMenu3.add(viewLibraryMenuItem);
                       jMenu4.add(aboutMenuItem);
                       jMenu5.add(registerApplicationMenuItem);
                       jMenu5.add(viewRegistrationMenuItem);

}

/**
 * Replaces jTable1's model with a read-only DefaultTableModel and fixes the six-column layout that
 * the download callbacks index into. Columns are: 1 name, 2 size text, 3 JProgressBar, 4
 * downloaded text, 5 cancel button. The renderers return the stored components themselves, so
 * cells show live bars and buttons. The buttons react through jTable1MouseClicked, not through an
 * editor.
 */
public void setUpDownloadResultsTable()
{
        DownloadResultsTableModel = new DefaultTableModel()
        {
            // No cell can be edited, so a click selects the row and never opens an editor over a
            // bar or button.
            @Override
            public boolean isCellEditable(int rowIndex, int mColIndex) {
            return false;
            }
        };
        
        // Keeps the preferred widths set below, 938 px in total, instead of stretching columns to
        // fill the viewport.
        jTable1.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF); //Prevent automatic column resizing.
        jTable1.setRowHeight(22); //Set row height for table as text appears squashed with deafult value
        // setModel comes before addColumn, so the JTable rebuilds its column model as each column
        // is added and getColumn(0..5) below can find them.
        jTable1.setModel(DownloadResultsTableModel); //set enforced model
        
        //Add columns to the table
        DownloadResultsTableModel.addColumn("#");
        DownloadResultsTableModel.addColumn("File Name");
        DownloadResultsTableModel.addColumn("File Size");
        DownloadResultsTableModel.addColumn("Progress Visual");
        DownloadResultsTableModel.addColumn("Progress");
        DownloadResultsTableModel.addColumn("Cancel");

        //Alter the table witdths for presentable flow
        jTable1.getColumnModel().getColumn(0).setPreferredWidth(30);
        jTable1.getColumnModel().getColumn(1).setPreferredWidth(390);
        jTable1.getColumnModel().getColumn(2).setPreferredWidth(100);
        jTable1.getColumnModel().getColumn(3).setPreferredWidth(218);
        jTable1.getColumnModel().getColumn(4).setPreferredWidth(100);
        jTable1.getColumnModel().getColumn(5).setPreferredWidth(100);
        
        //Progress Bar Renderer for column 3
        jTable1.getColumnModel().getColumn(3).setCellRenderer(new ProgressBarRenderer());
        //Cancel Button Renderer for column 5
        jTable1.getColumnModel().getColumn(5).setCellRenderer(new CloseButtonRenderer());

}
/**
 * Three read-only columns: # showing an icon, File Name read by the popup listeners, and the size
 * text. The preferred widths 30, 450 and 80 add up to 560 px.
 */
public void setUpLibraryMediaTable()
  {
        LibraryMediaResultsTableModel = new DefaultTableModel()
        {
            @Override
            public boolean isCellEditable(int rowIndex, int mColIndex) {
            return false;
            }
        };
        
        jTable2.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF); //Prevent automatic column resizing.
        jTable2.setModel(LibraryMediaResultsTableModel); //set enforced model
        
        //Add columns to the table
        LibraryMediaResultsTableModel.addColumn("#");
        LibraryMediaResultsTableModel.addColumn("File Name");
        LibraryMediaResultsTableModel.addColumn("size");

        //Alter the table witdths for presentable flow
        jTable2.getColumnModel().getColumn(0).setPreferredWidth(30);
        jTable2.getColumnModel().getColumn(1).setPreferredWidth(450);
        jTable2.getColumnModel().getColumn(2).setPreferredWidth(80);

        
        // Column 0 holds the string "pic". The renderer ignores it and paints the media file icon.
        jTable2.getColumnModel().getColumn(0).setCellRenderer(new TableIconRenderer());

  }
/**
 * Same layout as the Media Files table. TableIconRenderer2 draws the audio icon in column 0.
 */
public void setUpLibraryAudioConversionsTable()
{
        LibraryAudioConversionsTableModel = new DefaultTableModel()
        {
            @Override
            public boolean isCellEditable(int rowIndex, int mColIndex) {
            return false;
            }
        };
        
        jTable3.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF); //Prevent automatic column resizing.
        jTable3.setModel(LibraryAudioConversionsTableModel); //set enforced model
        
        //Add columns to the table
        LibraryAudioConversionsTableModel.addColumn("#");
        LibraryAudioConversionsTableModel.addColumn("File Name");
        LibraryAudioConversionsTableModel.addColumn("size");

        //Alter the table witdths for presentable flow
        jTable3.getColumnModel().getColumn(0).setPreferredWidth(30);
        jTable3.getColumnModel().getColumn(1).setPreferredWidth(450);
        jTable3.getColumnModel().getColumn(2).setPreferredWidth(80);

        
        jTable3.getColumnModel().getColumn(0).setCellRenderer(new TableIconRenderer2());


}
/**
 * Read-only four-column burning table: an icon, the base file name matched by the burning
 * callbacks, a JProgressBar driven by onFileTranscodingProgress, and the remove button handled in
 * jTable6MouseClicked. The widths total 590 px inside the 600 px scroll pane.
 */
private void setUpMediaBurningTable()
{
        MediaBurningTableModel = new DefaultTableModel()
        {
            @Override
            public boolean isCellEditable(int rowIndex, int mColIndex) {
            return false;
            }
        };
        
        jTable6.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF); //Prevent automatic column resizing.
        jTable6.setModel(MediaBurningTableModel); //set enforced model
        
        //Add columns to the table
        MediaBurningTableModel.addColumn("#");
        MediaBurningTableModel.addColumn("File Name");
        MediaBurningTableModel.addColumn("Transcoding Progress");
        MediaBurningTableModel.addColumn("Remove");

        //Alter the table witdths for presentable flow
        jTable6.getColumnModel().getColumn(0).setPreferredWidth(30);
        jTable6.getColumnModel().getColumn(1).setPreferredWidth(300);
        jTable6.getColumnModel().getColumn(2).setPreferredWidth(160);
        jTable6.getColumnModel().getColumn(3).setPreferredWidth(100);
        
        jTable6.getColumnModel().getColumn(0).setCellRenderer(new TableIconRenderer2());
        // The bar stored in column 2 is itself the painted component, so changes the transcoding
        // callbacks make to it show after a repaint.
        jTable6.getColumnModel().getColumn(2).setCellRenderer(new ProgressBarRenderer());
        jTable6.getColumnModel().getColumn(3).setCellRenderer(new CloseButtonRenderer());
    


}
/**
 * Same three-column layout for Video Conversions, with TableIconRenderer3 drawing column 0.
 */
public void setUpLibraryVideoConversionsTable()
{
        LibraryVideoConversionsTableModel = new DefaultTableModel()
        {
            @Override
            public boolean isCellEditable(int rowIndex, int mColIndex) {
            return false;
            }
        };
        
        jTable4.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF); //Prevent automatic column resizing.
        jTable4.setModel(LibraryVideoConversionsTableModel); //set enforced model
        
        //Add columns to the table
        LibraryVideoConversionsTableModel.addColumn("#");
        LibraryVideoConversionsTableModel.addColumn("File Name");
        LibraryVideoConversionsTableModel.addColumn("size");

        //Alter the table witdths for presentable flow
        jTable4.getColumnModel().getColumn(0).setPreferredWidth(30);
        jTable4.getColumnModel().getColumn(1).setPreferredWidth(450);
        jTable4.getColumnModel().getColumn(2).setPreferredWidth(80);

        
        jTable4.getColumnModel().getColumn(0).setCellRenderer(new TableIconRenderer3());


}
/**
 * Same three-column layout for Mobile Video Conversions, with TableIconRenderer4 drawing column 0.
 */
public void setUpLibraryMobileVideoConversionsTable()
{
        LibraryMobileVideoConversionsTableModel = new DefaultTableModel()
        {
            @Override
            public boolean isCellEditable(int rowIndex, int mColIndex) {
            return false;
            }
        };
        
        jTable5.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF); //Prevent automatic column resizing.
        jTable5.setModel(LibraryMobileVideoConversionsTableModel); //set enforced model
        
        //Add columns to the table
        LibraryMobileVideoConversionsTableModel.addColumn("#");
        LibraryMobileVideoConversionsTableModel.addColumn("File Name");
        LibraryMobileVideoConversionsTableModel.addColumn("size");

        //Alter the table witdths for presentable flow
        jTable5.getColumnModel().getColumn(0).setPreferredWidth(30);
        jTable5.getColumnModel().getColumn(1).setPreferredWidth(450);
        jTable5.getColumnModel().getColumn(2).setPreferredWidth(80);

        
        jTable5.getColumnModel().getColumn(0).setCellRenderer(new TableIconRenderer4());


}

/**
 * Lists the entries of a folder under user.home plus "/Jigiy Downloads/"; "Audio Conversions", for
 * example, gives <home>/Jigiy Downloads/Audio Conversions. It returns null when that folder does
 * not exist, and File.listFiles also returns null on an I/O error. Subdirectories are included in
 * the result. Callers read .length at once, so the folders must exist.
 */
private File[] fetchAllFilesInDirectory(String directoryName)
 {
        File [] fileArr = null;
        File dir =  new File(System.getProperty("user.home")+"/Jigiy Downloads/"+directoryName);
	
        if(dir.exists())
        {
            fileArr = dir.listFiles();
        }
            	
	return fileArr;

}

/**
 * Ends the JVM with status 0. evt is not read.
 */
public void exitMenuButtonPressedHandler(ActionEvent evt)
{
System.exit(0);
}

/**
 * Reads the field between the second and third colons and multiplies it by 60. For "Duration:
 * 00:03:25.40" the colons follow "Duration", "00" and "03", so the field is "03" and the result is
 * 180; the hour and seconds fields are not read. With fewer than three colons, substring or the
 * Integer constructor throws.
 */
private int toSeconds(String timeInMinutes)
{
        //Takes the minutes field that follows the second ':' and converts it to seconds
        int minutesIndex = (timeInMinutes.indexOf(":",timeInMinutes.indexOf(":")+1))+1;
        String justMinutes = timeInMinutes.substring(minutesIndex,(timeInMinutes.indexOf(":",minutesIndex)));
        // Leading zeros parse normally: "03" gives 3. Text that is not a whole number throws
        // NumberFormatException.
        int justMinutesInt = new Integer(justMinutes);
        
        int Seconds = justMinutesInt*60;
        return Seconds;
}

    /**
    * @param args the command line arguments
    */
    public static void main(String args[]) {
        
          //Must be called in order to perform UI operations.
        EventQueue.invokeLater(new Runnable() {
                 
                 // Turns on look-and-feel window decorations for frames and dialogs before any
                 // window exists, since the setting applies only to windows created afterwards.
                 // The window is constructed last and no reference to it is kept, because the
                 // constructor shows the frame itself.
                 public void run() {
                     //Set Custom Look and Feel As per Substance Rules:
                     // Default skin
                     //Substance Look and feel
                     JFrame.setDefaultLookAndFeelDecorated(true);
                     JDialog.setDefaultLookAndFeelDecorated(true);
                     try {
                         // The look and feel is named by class name. If that class cannot be
                         // loaded or installed, the exception is printed and Swing keeps its
                         // current look and feel.
                         UIManager.setLookAndFeel("org.jvnet.substance.skin.SubstanceBusinessBlackSteelLookAndFeel");
                     } catch (Exception ex) {
                         ex.printStackTrace();
                     }

                    //  Base Window to the GUI API.

                     JigiyGUI_BaseWindow base = new JigiyGUI_BaseWindow();

                 }
             });

    }//end main method

//***************************

 //Inner helper classes for Table rendering
    
 private class ProgressBarRenderer  implements TableCellRenderer 
{

    /**
     * Returns the JProgressBar stored in the cell as the painted component, so each row has its
     * own bar whose state the callbacks change directly. Selection and focus are not drawn. Each
     * value in a column using this renderer must be a JProgressBar for the cast to succeed.
     */
    public Component getTableCellRendererComponent(JTable table, 
                                                    Object value, 
                                                    boolean isSelected, 
                                                    boolean hasFocus, 
                                                    int row, int column) 
    {
        return (JProgressBar)value;
    }
    
}

//Inner helper class for use in displaying media type icons in the table columns within the library.

private class TableIconRenderer extends DefaultTableCellRenderer { //general media type

    // Displays a media type icon instead of the cell value

    ImageIcon icon;

    /**
     * Ignores the cell value and loads mediaFile.png relative to the window class's package,
     * building a new ImageIcon every time a cell is painted. super is not called, so the label
     * keeps its empty text and fixed colours whatever the selection.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                    boolean isSelected, boolean hasFocus, int row, int column) {

           
            icon = new ImageIcon(windowHandle.getClass().getResource("resources/mediaFile.png"));
            setIcon(icon);
        
        return this;
    }
    }
private class TableIconRenderer2 extends DefaultTableCellRenderer { //for audio

    // Displays a media type icon instead of the cell value

    ImageIcon icon;

    /**
     * Same as TableIconRenderer, but paints MusicPlayer.png. It is used by the audio table and the
     * burning table.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                    boolean isSelected, boolean hasFocus, int row, int column) {

           
            icon = new ImageIcon(windowHandle.getClass().getResource("resources/MusicPlayer.png"));
            setIcon(icon);
        
        return this;
    }
    }
private class TableIconRenderer3 extends DefaultTableCellRenderer { //for video

    // Displays a media type icon instead of the cell value

    ImageIcon icon;

    /**
     * Same as TableIconRenderer, but paints "library small.png" for the video table.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                    boolean isSelected, boolean hasFocus, int row, int column) {
        
            icon = new ImageIcon(windowHandle.getClass().getResource("resources/library small.png"));
            setIcon(icon);
        
        return this;
    }
    }

private class TableIconRenderer4 extends DefaultTableCellRenderer { //For mobile video

    // Displays a media type icon instead of the cell value

    ImageIcon icon;

    /**
     * Same as TableIconRenderer, but paints mobileICON.png for the mobile video table.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                    boolean isSelected, boolean hasFocus, int row, int column) {
        
            icon = new ImageIcon(windowHandle.getClass().getResource("resources/mobileICON.png"));
            setIcon(icon);
        
        return this;
    }
    }



//****Event Handling Methods caused by JigiyLibrary*********

    
    public void onPageParserRemoved(PageParserListener ppl) {
        
        System.out.println("JIGIY GUI: (BaseWindow)PageParser removal successful. Removing corresponding media results panel..");
        // The listener passed in is cast to MediaResultsPanel and removed from the Media Results
        // pane by component identity. A listener of any other type throws ClassCastException here.
        this.jTabbedPane5.remove((MediaResultsPanel)ppl);

    }

    /**
     * Warns that the named video could not be parsed. The dialog is queued with invokeLater, so it
     * is built on the event thread whatever thread makes this call.
     */
    public void onErrorParsingSubVideo(final String videoName) {
        
        
        EventQueue.invokeLater(new Runnable() {
                 
                public void run() {
        
                    JOptionPane.showMessageDialog(null,"An Error occured whilst attempting to parse: "+videoName+"."+"\n"+"Please try again.",
                   "Jigiy Application Message", JOptionPane.WARNING_MESSAGE);
                }
             });
        

        
        

    }

    
    /**
     * Warns that the connection for the named video failed. It is queued onto the event thread the
     * same way.
     */
    public void onErrorConnectingToSubVideoUrl(final String videoName) {
        
        
        EventQueue.invokeLater(new Runnable() {
                 
                public void run() {
        
                    JOptionPane.showMessageDialog(null,"Unable to start download file: "+videoName+" An Error occured whilst connecting to the server."+"\n"+"Please check your internet connection before continuing.",
                   "Jigiy Application Message", JOptionPane.WARNING_MESSAGE);
                }
             });
        
        
    }


    /**
     * After the user dismisses the warning, removes the last row of the downloads table, treating
     * it as the row added for the rejected download. showMessageDialog blocks until it is closed,
     * so the removal follows the dialog. An empty table makes removeRow(-1) throw.
     */
    public void onDuplicateDownloadAttempted(final String downloadName) {
        
        
        
         EventQueue.invokeLater(new Runnable() {
                 
                public void run() {
        
                    JOptionPane.showMessageDialog(null,"Unable to start download of file: "+downloadName+" The file is already downloading."+"\n"+"Please remove the previous download before continuing.",
                   "Jigiy Application Message - Duplicate Download Detected", JOptionPane.WARNING_MESSAGE);
                    //Remove added row from table as download has not started
                    int rowCnt = windowHandle.DownloadResultsTableModel.getRowCount();
                    // rowCnt-1 is the last row. The warning and the removal run in the same queued
                    // task.
                    windowHandle.DownloadResultsTableModel.removeRow(rowCnt-1);
                    windowHandle.jTable1.repaint();
                }
             });

    }


    /**
     * Removes the first row whose column 1 equals the given name exactly. Unlike the progress
     * callbacks, it compares the whole name rather than name plus ".mp4". No match leaves the
     * table unchanged.
     */
    public void onDownloadRemoved(String DownloadName) {
        
        
        System.out.println("Removing Download...");
        DefaultTableModel dtm = (DefaultTableModel)jTable1.getModel();
        //iterate through table to locate and remove matching downlod:
        for(int i = 0; i < dtm.getRowCount(); i++)
        {
            String curName = (String)dtm.getValueAt(i, 1);
            if(curName.equals(DownloadName))
            {
                //remove row
                dtm.removeRow(i);
                // break is needed because removeRow shifts later rows up, which would make the
                // loop index skip one.
                break;
            }
        }

    }


    /**
     * Any call throws UnsupportedOperationException.
     */
    public void onTextResponseReceived(String responseKey, String responseText) {
        // not needed for base window
        throw new UnsupportedOperationException("Not supported yet.");
    }


    /**
     * Finds the first row whose name plus ".mp4" occurs in downloadName; row "clip" matches
     * "/downloads/clip.mp4". It queues the bar update onto the event thread and writes the amount
     * text into column 4 on the calling thread. The bar's range is 0 to the fileSize set in
     * onBinaryDownloadStarted. synchronized makes progress calls from several downloads run one at
     * a time on this frame.
     */
    public synchronized void onProgressUpdateReceived(final String downloadName, final long amountDownloaded) 
    {
        
       //Will identify the matching download entry and update the progress bar accordingly.
        //identify the matching download:
        
        
        for(int i = 0; i < DownloadResultsTableModel.getRowCount(); i++)
        {
            //Get current filename and test to see if it matches the name of the downloadFileName:
            
            String currentName = (String)DownloadResultsTableModel.getValueAt(i,1); //get filename on colomn 1 of table for current row
            
            if(downloadName.contains(currentName+".mp4")) //for media file
            {
                //Change progress bar value
                final JProgressBar storedBar = (JProgressBar)DownloadResultsTableModel.getValueAt(i, 3); //3 being column number for progress bar
                EventQueue.invokeLater(
                        new Runnable() {
                    
                     
                             public void run() {
                          
                          storedBar.setValue((int)amountDownloaded);//set progress bar to the total amount downloaded
                          }
                  
                         });
                
                // The cast binds before the division, so the long is narrowed to int first and
                // then divided: 1,536,000 gives "1536 Kb".
                DownloadResultsTableModel.setValueAt(((int)amountDownloaded/1000+" Kb"),i,4); //column amount downloaded
                break;
            }
        }
        jTable1.repaint();
       
    }

    /**
     * Prepares the matching row's bar with range 0 to fileSize, value 0 and percentage text, and
     * writes the size into column 2; 4,200,000 bytes gives "4200 Kb". It uses the same first-match
     * rule on name plus ".mp4" as the progress callback.
     */
    public void onBinaryDownloadStarted(final String downloadFileName,final int fileSize) 
    {
        
        
        System.out.println("Binary Download Started For: "+downloadFileName);
        
        //identify the matching download:
        for(int i = 0; i < DownloadResultsTableModel.getRowCount(); i++)
        {
            String currentFileName = (String)DownloadResultsTableModel.getValueAt(i,1);
            if(downloadFileName.contains(currentFileName+".mp4")) //for media file
            {
               final JProgressBar storedPB =  (JProgressBar)DownloadResultsTableModel.getValueAt(i, 3);
                //Change properties of the progress bar
                EventQueue.invokeLater(
                            new Runnable() {
                              
                         
                                 public void run() {
                     
                                    // A null string makes JProgressBar paint its own percentage,
                                    // such as 25% when the value is a quarter of fileSize.
                                    storedPB.setString(null); //make text appear
                                    storedPB.setMinimum(0);
                                    storedPB.setMaximum(fileSize);
                                    storedPB.setStringPainted(true);
                                    storedPB.setValue(0);             
                                    
                                     }
                                
                           });
                
                DownloadResultsTableModel.setValueAt((fileSize/1000)+" Kb",i, 2); //column file size
                break;
            }
        }
         jTable1.repaint();
    }




   
    /**
     * Replaces the matching bar's text with "Complete" and writes the final size to column 2. No
     * repaint call follows; the bar change is queued, and the model cell update fires a table
     * event.
     */
    public void onBinaryDownloadCompleted(final String downloadName,final long fileSize) 
    {
        
        //iterate through table to find matching filename:
        for(int i = 0; i < DownloadResultsTableModel.getRowCount(); i++)
        {

            String currentFileName = (String)DownloadResultsTableModel.getValueAt(i,1);
            if(downloadName.contains(currentFileName+".mp4")) //for media file
            {
                final JProgressBar storedPB =  (JProgressBar)DownloadResultsTableModel.getValueAt(i, 3);
                //change text of progress bar to show download is complete:
                EventQueue.invokeLater(
                        new Runnable() {
                          public void run()
                           {
                                storedPB.setString("Complete");
                           }
                        });
                // The long is narrowed to int before the division by 1000.
                DownloadResultsTableModel.setValueAt((int)fileSize/1000+" Kb", i, 2); //set total transfered amount

                 break;
            } 
        }
   
    
    }

    
    /**
     * Shows a warning, then walks the downloads table from the last row upward to the first row
     * whose name plus ".mp4" appears in the error text, and calls cancelDownload on that row's
     * column-5 button. With rows "a" and "b" and an error mentioning "b.mp4", rowCnt stops at 2
     * and row index 1 is cancelled. With no match, rowCnt reaches 0 and nothing is cancelled.
     */
    public void onDownloadError(final String error) 
    {
       
        EventQueue.invokeLater(new Runnable() {
                
                public void run() {
                //Something went wrong remove the offending download and show user error message.
            
                JOptionPane.showMessageDialog(null,"An error occured whilst attempting to download the selected file: ",
               "Jigiy Application Message", JOptionPane.WARNING_MESSAGE);
                //Remove download row from table             
                int rowCnt = windowHandle.DownloadResultsTableModel.getRowCount();
                while(rowCnt > 0 && !error.contains(windowHandle.DownloadResultsTableModel.getValueAt(rowCnt-1, 1)+".mp4"))
                    rowCnt--; //the error names the failed download's file
                if(rowCnt > 0)
                {
                DownloadTableCancelButton dtcb = (DownloadTableCancelButton)windowHandle.DownloadResultsTableModel.getValueAt(rowCnt-1, 5);
                dtcb.cancelDownload();
                }
            
                windowHandle.jTable1.repaint();
                }
             });
           
    }





    /**
     * Only logs; the downloads table is not changed here.
     */
    public void onDownloadCancelled(String downloadName) {
        System.out.println("Download Cancelled");
    }

    /**
     * Conversion progress only goes to standard output; no widget in this window shows it.
     */
    public void onMediaConverterProgress(String name, String progressAmount) 
    {
         System.out.println("Conversion: "+name);
         System.out.println("Progress: "+progressAmount);
         System.out.println(); //new line...
         
         
    }

    public void onConversionStarted(String fileN) 
    {
         System.out.println("Conversion process started: "+fileN);

    }

    /**
     * Only logs. The library tables are refreshed by tab clicks, not by this callback.
     */
    public void onConversionFinished(final String fileN) 
    {
        System.out.println("Conversion process finished: "+fileN);
    
    }

    /**
     * These conversion and metadata callbacks do nothing in this window.
     */
    public void onConversionCancelled(String fileName) {
    }

    public void onConversionWarning(String fileName, String warning) {
    }

    public void onConversionError(String fileName, String error) {
    }

    public void onFileMetaParseComplete(String fileName, String metaData) {
    }

    public void lostOwnership(Clipboard clipboard, Transferable contents) {
        //do nothing in response. Do not care about clipboard changes; it is our job to alter it i.e. set it.
    }

    /**
     * The project and authoring stage callbacks from here on only print to standard output, apart
     * from the file added, file removed and transcoding callbacks, which change the burning table.
     */
    public void onProjectCreated(int projectType, String projectName) 
    {
        System.out.println("New project Created: Type= "+ projectType+" Name="+projectName);
    }

    /**
     * Adds a burning-table row for the file. The row holds the base name after the last "/"
     * (".../Media Files/clip.flv" gives "clip.flv"), an empty JProgressBar(0,0) that
     * onFileTranscodingProgress later sizes, and a remove button built from the full path and the
     * manager. It then switches the top pane to Burn Dvd (index 1). The base name is the key every
     * burning callback matches on.
     */
    public void onFileAddedToProject(final String fileNameAndPath) 
    {
        System.out.println("File added to project: "+fileNameAndPath);
        //Add an entry to the media burning track table:
        MediaBurningTableModel.addRow(new Object[]{"pic",(fileNameAndPath.substring(fileNameAndPath.lastIndexOf("/")+1)),new JProgressBar(0,0),new MediaBurnerTableCancelButton(fileNameAndPath,JLM)});
        jTabbedPane1.setSelectedIndex(1);      
    }

    /**
     * Removes the first row whose name equals the part of the path after the last "/". Paths built
     * in this class end in "/" plus the name, so this works even when user.home uses other
     * separators.
     */
    public void onFileRemovedFromProject(String fileNameAndPath) 
    {
        System.out.println("File removed fom project: "+fileNameAndPath);
        //find row that was removed and remove it from the media burning table
        for(int i = 0; i < jTable6.getModel().getRowCount(); i++)
        {
            String fileName = (String)jTable6.getModel().getValueAt(i, 1);
            if(fileName.equals(fileNameAndPath.substring(fileNameAndPath.lastIndexOf("/")+1)))
            {
                //remove this row
                ((DefaultTableModel)this.jTable6.getModel()).removeRow(i);
                // Stops after one removal, before removeRow's index shift could matter.
                break;
            }
        }
        
    }

    public void onCompleteProjectStarted(String projectName) {
        System.out.println("Burning project started for: "+projectName);
    }

    public void onProjectStageChange(String stageName) {
        System.out.println("project state is currently: "+stageName);
    }

    public void onCompleteProjectFinished(String projectName) {
        System.out.println("project completed: "+projectName);
    }

    public void onCompleteProjectCancelled(String projectName) {
        System.out.println("project cancelled: "+projectName);
    }

    public void onAddFileError(String fileName, String error) {
        System.out.println("File add error: "+fileName+" the error was "+error);
    }

    public void onProjectStarted(String projectName) {
        System.out.println("project authoring started: "+projectName);
    }

    public void onProjectCancelled(String projectName) {
        System.out.println("project athoring cancelled: "+projectName);
    }

    public void onProjectFinished(String projectName) {
         System.out.println("project athoring finished: "+projectName);
    }

    public void onFileTranscodingStarted(String fileName) {
    }

    /**
     * Handles two kinds of progress text for a burning-table file, matched by the part of name
     * after the last "/". Text containing "Duration" sets the bar range to
     * 0..toSeconds(progressString) with value 0, then returns. Any other text is read as a whole
     * number up to its first dot, "42.7" giving 42, and becomes the bar value. When that number
     * equals the bar maximum, the bar shows the text "Under 1 Minute.." instead.
     */
    public void onFileTranscodingProgress(final String name, final String progressString) 
    {
        
        //Only update progressbar when certain strings are returned
        if(progressString.contains("Duration"))
        {
            //Need to get amount of seconds in total duration in order to set up the progress bar
            System.out.println(progressString);
            // toSeconds throws when the text lacks the colon-separated fields it reads, so this
            // branch relies on the Duration text carrying them.
            int secs = toSeconds(progressString);
            String justName = name.substring(name.lastIndexOf("/")+1);
            //Find matching row in table and update progress bar.
            for(int i = 0; i < jTable6.getModel().getRowCount(); i++)
            {
                
                String curFileName = (String)jTable6.getModel().getValueAt(i, 1); //col 0 = index 1 = name of file
                if(curFileName.equals(justName))
                {
                    //We have found matching item, now update its value
                    JProgressBar tableProgressBar = ((JProgressBar)jTable6.getValueAt(i, 2));
                   
                    // String painting is switched on only here, so the "Under 1 Minute.." and
                    // "Transcoding Complete" texts show only after a Duration line has been seen
                    // for that row.
                    tableProgressBar.setStringPainted(true);
                    tableProgressBar.setMinimum(0);
                    tableProgressBar.setMaximum(secs);
                    tableProgressBar.setValue(0);//reset
                    jTable6.repaint();
                    break;
            
                }
            }

            return;
        }

            String justName = name.substring(name.lastIndexOf("/")+1);
            //Find matching row in table and update progress bar.
            for(int i = 0; i < jTable6.getModel().getRowCount(); i++)
            {
                
                String curFileName = (String)jTable6.getModel().getValueAt(i, 1); //col 0 = index 1 = name of file
                if(curFileName.equals(justName))
                {
                    //We have found matching item, now update its value
                    JProgressBar tableProgressBar = ((JProgressBar)jTable6.getValueAt(i, 2));
                    //Set progressbar value based on the most significant part of the string
                    if(progressString.length() < 2)
                    {
                        // Strings of length 0 or 1 are ignored. This is return rather than break,
                        // so nothing further happens in this call.
                        return;
                    }
                    // The text must contain a dot. Without one, indexOf gives -1 and substring(0,
                    // -1) throws. A part that is not a whole number makes the Integer constructor
                    // throw NumberFormatException.
                    String mostSignificant = progressString.substring(0,progressString.indexOf("."));
                    int mostSignificantInt = new Integer(mostSignificant);
                    //Check whether the progress has reached the total duration
                    if(mostSignificantInt == tableProgressBar.getMaximum())
                     {
                               // With a maximum of 180, a value of 180 shows this text and leaves
                               // the bar value where it was.
                               tableProgressBar.setString("Under 1 Minute..");
                               jTable6.repaint();
                     }
                    else
                    {
                       tableProgressBar.setValue(mostSignificantInt);
                       jTable6.repaint();
                    }
                    break;
            
                }
            }        
    }

    public void onFileTranscodingError(String name, String error) {
    }
    
    public void onFileTranscodingCancelled(String fileName) {
    }

    /**
     * Sets "Transcoding Complete" as the text of the bar in the first row whose name matches. The
     * model cell is not replaced, so no table event fires, and the text appears only if string
     * painting was turned on in the Duration branch, and then only at the next repaint.
     */
    public void onFileTranscodingFinished(String name) {
        //Find row with matching name:
        for(int i = 0; i < jTable6.getModel().getRowCount(); i++)
        {
               String curFileName = (String)jTable6.getValueAt(i, 1);
               if(curFileName.equals(name.substring(name.lastIndexOf("/")+1)))
               {
                   //Correct row found and can now be updated
                   ((JProgressBar)jTable6.getModel().getValueAt(i, 2)).setString("Transcoding Complete");
                   break;
               }
        }

    }

    /**
     * The authoring, image-creation and burning callbacks only print their arguments to standard
     * output.
     */
    public void onAuthoingStarted(String fileName) {
        System.out.println("Authoring File: "+fileName);
    }

    public void onAuthoringProgress(String fileName, String progress) {
        System.out.println("Authoring File: "+fileName+" Progress: "+progress);
    }

    public void onAuthroingError(String fileName, String error) {
        System.out.println("Authoring File Error: "+fileName+ "the error is"+error);
    }

    public void onAuthoringFinished(String fileName) {
        System.out.println("Authoring File Finished: "+fileName);
    }

    public void onAuthoringCancelled(String fileName) {
        System.out.println("Authoring File Cancelled: "+fileName);
    }

    public void onImageCreationStarted(String fileName) {
        System.out.println("Image Creation Started: "+fileName);
    }

    public void onImageCreationError(String fileName, String error) {
        System.out.println("Image Creation Error: "+fileName+"the error was: "+error);
    }

    public void onImageCreationProgress(String fileName, String progress) {
        System.out.println("Image Creation Progress For: "+fileName+" Progress = "+progress);
    }

    public void onImageCreationFinished(String fileName) {
        System.out.println("Image Creation Finished: "+fileName);
    }

    /**
     * Any call throws UnsupportedOperationException.
     */
    public void onFileAddedToCurrentImage(File file) {
        //Not Needed For base class
        throw new UnsupportedOperationException("Not supported yet.");
    }

    /**
     * Any call throws UnsupportedOperationException.
     */
    public void onFileRemovedFromCurrentImage(String fileName) {
        //Not needed for base class.
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public void onBurningStarted(String projectName) {
        System.out.println("Burning Started: "+projectName);
    }

    public void onBurningError(String projectName, String error) {
        System.out.println("Burning Error: "+projectName+" Error was"+error);
    }

    public void onBurningProgress(String projectName, String progress) {
        System.out.println("Burning Progress for: "+projectName+"progress = "+progress);
    }

    public void onBurningFinished(String projectName) {
         System.out.println("Burning Finished: "+projectName);
    }

    public void onBurningCancelled(String projectName) {
        System.out.println("Burning Cancelled: "+projectName);
    }


    //Renders the cancel button stored in each table cell
    
    class CloseButtonRenderer extends DefaultTableCellRenderer  {

  public CloseButtonRenderer()
    {
    setHorizontalAlignment(CENTER);
    }

  /**
   * Paints each cell with the button object stored in it, and each value must be a
   * DownloadTableCancelButton for the cast to succeed. A renderer component receives no events, so
   * clicks are handled by the table's mouse listeners.
   */
  public Component getTableCellRendererComponent(JTable table, Object value,
                     boolean isSelected, boolean hasFocus, int row, int column)
    {
        return (DownloadTableCancelButton)value;          
    }
}

}//end class
