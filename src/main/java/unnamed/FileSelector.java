/*
 * A modal Swing file dialog kept as one shared static instance, with static methods as the entry
 * points. initialize must run first: it builds the shared FolderPane, then the dialog, which
 * installs that pane and its own controls around it. showDialog makes the dialog visible and
 * blocks until the OK, cancel or window-close handler stores a result in the static value and
 * hides it, then returns that result. After that, callers read the chosen name or files through
 * static getters that read the single dialog or delegate to folderPane. Directory navigation goes
 * from the path combo and the up, home and new-folder buttons into folderPane.updateList. The
 * file-type combo switches filtering on the same pane.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ComboBoxModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListCellRenderer;
import javax.swing.filechooser.FileFilter;

/**
 * Calling initialize again replaces both the static dialog and the static folderPane, so every
 * static getter then refers to the newest pair.
 */
public class FileSelector extends JDialog {

    /**
     * The mode only changes two things: performOK asks before overwriting in SAVE_MODE, and the
     * constructor pre-fills the file name from home in SAVE_MODE.
     */
    public static final int LOAD_MODE = 0;
    public static final int SAVE_MODE = 1;
    public static final int FILES_ONLY = 0;
    public static final int FILES_AND_DIRECTORY = 1;

    /**
     * Null until initialize runs; showDialog checks it for null before use, while getFileName
     * dereferences it directly.
     */
    private static FileSelector dialog; // static reference to FileSelector
    /**
     * Result of the last showing: JOptionPane.OK_OPTION when accepted, JOptionPane.CLOSED_OPTION
     * (-1) when cancelled or closed by the window.
     */
    private static int value;

    private JList list;
    /**
     * Lists the devices, and under the device that holds the current directory, each folder on
     * that directory's path; setComboBox rebuilds it.
     */
    private JComboBox currentDir;
    private JComboBox types;
    private JTextField filename;

    private ComboModel model;
    /**
     * Stays null unless the dialog was built with preview set, and setFileName checks this before
     * loading a preview image.
     */
    private AccViewer acc = null;
    private int mode = SAVE_MODE;
    /**
     * False while the constructor builds and fills the combos, so performCB ignores the action
     * events fired during setup; showDialog sets it to true just before the dialog is shown.
     */
    private boolean startup_flag = false;

    // Static references to sets of images.

    private static FolderPane folderPane = null;
    /**
     * The icons load only when newFolderIcon is still null, so later dialogs reuse the images the
     * first construction loaded.
     */
    private static ImageIcon newFolderIcon = null;
    private static ImageIcon upFolderIcon = null;
    private static ImageIcon homeFolderIcon = null;
    private static ImageIcon listViewIcon = null;
    private static ImageIcon detailsViewIcon = null;

    private final static Dimension hstrut10 = new Dimension(10, 1);
    private final static Dimension hstrut25 = new Dimension(25, 1);	
    private final static Dimension vstrut05 = new Dimension(1, 5);
    private final static Dimension vstrut10 = new Dimension(1, 10);
    private final static Dimension vstrut15 = new Dimension(1, 15);
    private final static Dimension vstrut20 = new Dimension(1, 20);

    /**
     * Zero insets let the icon buttons shrink to their image size.
     */
    private final static Insets shrinkwrap = new Insets(0, 0, 0, 0);

    /**
     * folderPane is created before the dialog because the constructor calls folderPane.setParent
     * and adds the pane to its layout. For a null parent, getFrameForComponent returns
     * JOptionPane's shared root frame.
     */
    public static void initialize(Component parent,
            String title,
            String home,
            int mode,
            FileFilter filter,
            boolean preview) {
        folderPane = new FolderPane(home, filter);
        Frame frame = JOptionPane.getFrameForComponent(parent);
        dialog = new FileSelector(frame, title, home, mode, preview);
    }

    public static void initialize(Component parent,
            String title,
            String home,
            int mode,
            FileFilter filter) {
        folderPane = new FolderPane(home, filter);
        Frame frame = JOptionPane.getFrameForComponent(parent);
        dialog = new FileSelector(frame, title, home, mode, false);
    }

    /**
     * Same as the other overloads, but builds a FolderPane from home alone and never adds a
     * preview.
     */
    public static void initialize(Component parent,
        				String title, String home, int mode) {
        folderPane = new FolderPane(home);
        Frame frame = JOptionPane.getFrameForComponent(parent);
        dialog = new FileSelector(frame, title, home, mode, false);
    }

	
    /**
     * The third super argument makes the dialog modal, which is what lets showDialog block until
     * one of the perform methods hides it.
     */
    private FileSelector(Frame parent, String title, String home, int mode, boolean preview) {
        super(parent, title, true);
        startup_flag = false;

        if( newFolderIcon == null ) {
        // getResource resolves these names relative to this class's package, so the images must
        // sit in an icons folder beside the class.
        newFolderIcon = new ImageIcon(getClass().getResource("icons/NewFolder.gif"));
        upFolderIcon = new ImageIcon(getClass().getResource("icons/UpFolder.gif"));
        homeFolderIcon = new ImageIcon(getClass().getResource("icons/HomeFolder.gif"));
        detailsViewIcon = new ImageIcon(getClass().getResource("icons/DetailsView.gif"));
        listViewIcon = new ImageIcon(getClass().getResource("icons/ListView.gif"));
        }

        this.mode = mode;

        // The pane is told its parent before any control is built.
        folderPane.setParent(this);

        /* Build dirPanel ---------------------------------------------------------------- */

        JPanel dirPanel = new JPanel();
        dirPanel.setLayout(new BoxLayout(dirPanel, BoxLayout.X_AXIS));


        JLabel label = new JLabel("参照：");
        label.setAlignmentX(Component.LEFT_ALIGNMENT);
        label.setAlignmentY(0.5f);

        dirPanel.add(Box.createRigidArea(hstrut10));
        dirPanel.add(label);
        dirPanel.add(Box.createRigidArea(hstrut25));

        /* Combo Boxを生成 */

        currentDir = new JComboBox();
        currentDir.setAlignmentX(Component.LEFT_ALIGNMENT);
        currentDir.setAlignmentY(0.5f);

        dirPanel.add(currentDir);
        dirPanel.add(Box.createRigidArea(hstrut10));

        // The model and renderer get a null owner, and neither reads that field in the code shown.
        model = new ComboModel(null);
        currentDir.setModel(model);
        ComboBoxRenderer renderer = new ComboBoxRenderer(null);
        // A fixed preferred size gives every combo row the same 200 by 18 pixel cell, whatever the
        // length of the path text.
        renderer.setPreferredSize(new Dimension(200, 18));
        currentDir.setRenderer(renderer);
        currentDir.setMaximumRowCount(5);
        currentDir.setBackground(Color.white);
        currentDir.setForeground(Color.black);
        currentDir.setSelectedIndex(-1);

        // Selecting an entry navigates the file pane, but only after showDialog has set
        // startup_flag.
        currentDir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                performCB();
            }
        });

        /* UPフォルダ　ボタンを生成 */

        NoFocusButton b = new NoFocusButton(null, upFolderIcon);
        b.setToolTipText("ひとつ上に");
        b.setAlignmentX(Component.LEFT_ALIGNMENT);
        b.setAlignmentY(0.5f);
        b.setMargin(shrinkwrap);
        b.setFocusPainted(false);

        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                performUP();
            }
        });

        dirPanel.add(b);
        dirPanel.add(Box.createRigidArea(hstrut10));

        /* HOMEフォルダ　ボタンを生成 */

        b = new NoFocusButton(null, homeFolderIcon);
        b.setToolTipText("ホーム");
        b.setAlignmentX(Component.LEFT_ALIGNMENT);
        b.setAlignmentY(0.5f);
        b.setMargin(shrinkwrap);
        b.setFocusPainted(false);
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                performHOME();
            }
        });

        dirPanel.add(b);
        dirPanel.add(Box.createRigidArea(hstrut10));

        /* 新規フォルダ　ボタンを生成 */

        b = new NoFocusButton(null, newFolderIcon);
        b.setToolTipText("新規フォルダ");
        b.setAlignmentX(Component.LEFT_ALIGNMENT);
        b.setAlignmentY(0.5f);
        b.setMargin(shrinkwrap);
        b.setFocusPainted(false);
        b.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                performMD();
            }
        });

        dirPanel.add(b);
        dirPanel.add(Box.createRigidArea(hstrut10));

        /* ListView Button */
        final JToggleButton b1 = new JToggleButton(listViewIcon);
        b1.setToolTipText("リスト");
        b1.setEnabled(false);
        b1.setFocusPainted(false);
        b1.setAlignmentX(Component.LEFT_ALIGNMENT);
        b1.setAlignmentY(0.5f);
        b1.setMargin(shrinkwrap);

        dirPanel.add(b1);

        /* DetailsView Button */
        final JToggleButton b2 = new JToggleButton(detailsViewIcon);
        b2.setToolTipText("詳細");
        b2.setFocusPainted(false);
        b2.setSelected(true);
        b2.setEnabled(false);
        b2.setAlignmentX(Component.LEFT_ALIGNMENT);
        b2.setAlignmentY(0.5f);
        b2.setMargin(shrinkwrap);

        dirPanel.add(b2);
        dirPanel.add(Box.createRigidArea(hstrut10));

        Container centerPanel = new JPanel(new BorderLayout());
        centerPanel.add(folderPane, BorderLayout.CENTER);

        /* Add AccViewerPanel */

        if(preview) {
            acc = new AccViewer(null);
            centerPanel.add(acc, BorderLayout.EAST);
        } else {
            acc = null;
        }

        /* Build bottomPanel ---------------------------------------------------------------- */

        Container bottomPanel = new JPanel();
        bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.X_AXIS));

        /* Labels */
        bottomPanel.add(Box.createRigidArea(hstrut10));

        Container labels = new JPanel();
        labels.setLayout(new BoxLayout(labels, BoxLayout.Y_AXIS));

        JLabel flabel = new JLabel("ファイル名：");
        labels.add(Box.createRigidArea(vstrut05));
        labels.add(flabel);
        labels.add(Box.createRigidArea(vstrut15));
        labels.add(new JLabel("ファイルタイプ："));
        bottomPanel.add(labels);

        /* TextFields */

        Container fields = new JPanel();
        fields.setLayout(new BoxLayout(fields, BoxLayout.Y_AXIS));

        filename = new JTextField();
        // Pressing Enter in the name field acts exactly like the open button.
        filename.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                performOK();
            }
        });

        fields.add(filename);
        fields.add(Box.createRigidArea(vstrut10));
        types = new JComboBox();
        // The type combo is filled before its listener is attached, so selecting the first item
        // during filling does not reload the file list.
        setFilterCombo();

        fields.add(types);
        fields.add(Box.createRigidArea(vstrut05));

        types.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // When a filter exists, index 0 is the filter's own entry, which turns filtering
                // on, and index 1 is the all-files entry, which turns it off. Either choice
                // re-lists the current directory.
                switch(types.getSelectedIndex()) {
                case 0:
                    folderPane.useFilter(true);
                    folderPane.updateList(folderPane.getCurrentDirectory());
                    break;
                case 1:
                    folderPane.useFilter(false);
                    folderPane.updateList(folderPane.getCurrentDirectory());
                    break;
			
                default:
                    break;
                }			
            }
        });

        bottomPanel.add(fields);

        /* Buttons */
        bottomPanel.add(Box.createRigidArea(hstrut10));

        Container buttons = new JPanel();
        buttons.setLayout(new BoxLayout(buttons, BoxLayout.Y_AXIS));

        JButton okButton = new JButton("開く");
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                performOK();
            }
        });
        okButton.setToolTipText("開く");
        buttons.add(okButton);
        buttons.add(Box.createRigidArea(vstrut10));

        JButton cancelButton = new JButton("取消し");
        cancelButton.setToolTipText("取消し");
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                performCANCEL();
            }
        });
        buttons.add(cancelButton);

        bottomPanel.add(buttons);
        bottomPanel.add(Box.createRigidArea(hstrut10));

        /* Add all three to the main content pane */

        Container contentPane = getContentPane();
        contentPane.setLayout(new BoxLayout(contentPane, BoxLayout.Y_AXIS));

        contentPane.add(Box.createRigidArea(vstrut10));
        contentPane.add(dirPanel);
        contentPane.add(Box.createRigidArea(vstrut10));
        contentPane.add(centerPanel);
        contentPane.add(Box.createRigidArea(vstrut10));
        contentPane.add(bottomPanel);
        contentPane.add(Box.createRigidArea(vstrut10)); 

        folderPane.updateList(null);

        // Behavior

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                value = JOptionPane.CLOSED_OPTION;
                setVisible(false);
            }
        });

        /* デフォルトのファイル名を設定 */		
        if(this.mode != FileSelector.SAVE_MODE) {
            setFileName("");
        }
        else {
            if(home != null) {
                File filemarker = new File(home);
                setFileName(filemarker.getName());
            }
            else {
                setFileName("");
            }
        }
		
        // pack sizes the dialog from the preferred sizes of all the panels added above.
        pack();

    }

    /**
     * Rebuilds the path combo from folderPane's current directory. Example: devices [C:, D:],
     * current directory C:\a\b with path list [C:, a, b]. After the first element is dropped, c is
     * [a, b]. The loop adds C: (counted 1), sees a matching device, adds a (2) and b (3), and sets
     * selectedDevice to 2. It then adds D: (4). The combo shows C:, a, b, D: with b selected. If
     * no device matches, index 0 (the first device) is selected.
     */
    public void setComboBox() {

        // The combo is hidden while its model is emptied and refilled, then shown again at the
        // end.
        currentDir.setVisible(false);
        model.clear(); // Emptying the lists in the model

        MarkedFile current = folderPane.getCurrentDirectory();
        char thisDevice = current.getDevice();

        /* capture the path components of the current directory */
        Vector c = current.getPathList();

        /* Stripping out device indicator */
        // The first path element is the device itself, which the device list already supplies.
        // Note that this mutates the vector returned by getPathList.
        c.removeElementAt(0);

        /* Devices from the FolderPane object */
        Vector devices = folderPane.getDeviceList();
        int counted = 0;
        int selectedDevice = 0;

        // Display Devices and the current directory
        int size = devices.size();

        for(int i = 0; i < size; i++) {
            MarkedFile thisOne = (MarkedFile)devices.elementAt(i);
            model.addList(thisOne);
            counted++;

            /* If the component is the parent of current,
             * add the current directory to the combo. */
            if(thisDevice == thisOne.getDevice()) {
			
                int ppsize = c.size();

                for(int j = 0; j < ppsize; j++) {
                    model.addList((MarkedFile)c.elementAt(j));
                    counted++;
                }
				
                selectedDevice = counted - 1;
            }
        }

        // Select the current directory
        currentDir.setSelectedIndex(selectedDevice);

        // And show it
        currentDir.setVisible(true);
    }

    // Filter Combo の初期化
    public void setFilterCombo() {
        types.setVisible(false);
        types.removeAllItems(); // デフォルトで選択順はゼロ
		
        if(folderPane.getFileFilter() != null) {
            folderPane.useFilter(true);
            types.addItem(folderPane.getFileFilter().getDescription());
            types.addItem("すべてのファイル(*.*)");
        }
        else {
            folderPane.useFilter(false);
            types.addItem("すべてのファイル(*.*)");
        }

        types.setVisible(true);
    }

    /**
     * Accepts the dialog. In SAVE_MODE, if the typed name already exists in the current directory,
     * the user is asked before overwriting. Only an explicit NO leaves the dialog open; YES, or
     * closing the question box, goes on to accept. An empty name skips the check. LOAD_MODE
     * accepts without checking anything.
     */
    public void performOK() {
        if(mode == SAVE_MODE) {
            String path = getCurrentDir().getAbsolutePath();
            String fname = filename.getText();

            if(!fname.equals("") && (new File(path, fname)).exists()) {
                int response = JOptionPane.showConfirmDialog(this,
                        "ファイルが存在します。\n上書きしますか？",
                        "ファイル保存",
                        JOptionPane.YES_NO_OPTION);

                if(response == JOptionPane.NO_OPTION)
                return;
            }
        }

        // Hiding the modal dialog is what lets the blocked showDialog call return this value.
        value = JOptionPane.OK_OPTION;
        setVisible(false);
    }

    public void performCANCEL() {
        value = JOptionPane.CLOSED_OPTION;
        setVisible(false);
    }

    /**
     * Navigates to the directory picked in the path combo. Events from before the dialog is shown,
     * and events with no selection (index -1), are ignored.
     */
    public void performCB() {
        // 初期化前にComboBoxを触るとエラー対策

        if(startup_flag == false) {
            return;
        }

        int i = currentDir.getSelectedIndex();

        if(i < 0) {
            return;
        }

        MarkedFile selectedItem = (MarkedFile)currentDir.getItemAt(i);
        // A new MarkedFile is built from the entry's absolute path instead of passing the combo's
        // own entry object to the pane.
        MarkedFile target = new MarkedFile(selectedItem.getAbsolutePath());

        folderPane.updateList(target);
    }

    /**
     * Moves one level up: C:\a\b becomes C:\a. At a filesystem root getParent returns null and
     * nothing happens.
     */
    public void performUP() {
        File current = folderPane.getCurrentDirectory();

        if(current == null) {
            return;
        }

        String path = current.getParent();

        if(path == null) {
            return;
        }

        MarkedFile dir = new MarkedFile(path);
        folderPane.updateList(dir);
    }

    public void performHOME() {
        folderPane.updateList(folderPane.getHomeDirectory());
    }

    /**
     * showInputDialog returns null when the user cancels, so then nothing is created. Otherwise
     * mkdir may pick a numbered name. The result's existence decides between re-listing the
     * current directory and showing an error that names the requested folder.
     */
    public void performMD() {
        String file = JOptionPane.showInputDialog(this, "フォルダ名を入力：");

        if(file != null) {
            File output = mkdir(file);

            if(output.exists()) {
                folderPane.updateList(folderPane.getCurrentDirectory());
            }
            else { // Folder Fault
                JOptionPane.showMessageDialog(this,
                "フォルダを作成できませんでした： \n" + file,
                "新規フォルダ作成失敗",
                JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Sets the value of the filename text field.
     * @param f the value to set the filename text field to.
     */
    public void setFileName(String f) {
        filename.setText(f);
		
        if(acc != null) {
            acc.loadImage(new File(folderPane.getCurrentDirectory(), f));
        }
    }

    /**
     * Gets the currently typed filename.
     * @return the value of the filename text field.
     */
    public static String getFileName() {
        return dialog.getFileNameText();
    }

    public String getFileNameText() {
        return filename.getText();
    }

    // Creates the folder in the current directory, appending a number when the name cannot be used
    protected File mkdir(String directoryName) {
        String c = folderPane.getCurrentDirectory().getPath();
        File d = new File(c, directoryName);
        int pad = 1;
        
        while(d.exists() || !d.mkdirs()) {
            if(pad< 100) {
                d = new File(c, directoryName + " " + pad);
                pad++;
            }else {
                break;
            }
        }

        return d;
    }

    /* FolderPane interface */

    public static File[] getSelectedFiles() {
        return folderPane.getSelectedFiles();
    }

    public static File getSelectedFile() {
        return folderPane.getSelectedFile();
    }

    /**
     * Navigates the shared pane to the given path, wrapped in a new MarkedFile.
     */
    public static void setCurrentDir(String dir) {
        folderPane.updateList(new MarkedFile(dir));
    }

    public static File getCurrentDir() {
        return folderPane.getCurrentDirectory();
    }

    public static FolderPane getFolderPane() {
        return folderPane;
    }

    /**
     * Public so showDialog can enable combo navigation right before showing. While it is false,
     * performCB does nothing.
     */
    public void setStartupFlag(boolean value) {
        startup_flag = value;
    }

    /**
     * Because the dialog is modal, setVisible(true) blocks until OK, cancel or the window close
     * hides it, and each of those sets value first. With no dialog it only prints a warning and
     * returns whatever value already holds. A null parent centres the dialog on the screen.
     */
    public static int showDialog(Component parent) {
        if(dialog != null) {
            dialog.setLocationRelativeTo(parent);
            dialog.setStartupFlag(true);
            dialog.setVisible(true);
        } else {
            System.err.println("FileSelector requires you to call initialize before calling showDialog.");
        }

        return value;
    }

    // Inner Classes /////////////////////////////////////

    //
    // NoFocusButton: a button that never takes focus by traversal.
    //
    protected static class NoFocusButton extends JButton {
        final FileSelector owner;
	
        public NoFocusButton(FileSelector root, ImageIcon b) {
            super(b);
            owner = root;
        }

        public boolean isFocusTraversable() {
            return false;
        }
    }

    //
    // ComboModel
    //
    static class ComboModel extends AbstractListModel implements ComboBoxModel {
        final FileSelector owner;
        Vector lists;
        int selected;

        public ComboModel(FileSelector root) {
            owner = root;
            lists = new Vector();
            selected = -1;
            lists.removeAllElements();
        }

        // リストを追加する
        public void addList(MarkedFile item) {
            lists.addElement(item);
        }

        // 選択するアイテムまでカーソルを動かすメソッド setter
        public void setSelectedItem(Object anObject) {
            int size = lists.size();

            for(int i = 0; i < size; i++) {
                if(lists.elementAt(i) == anObject) {
                    selected = i;
                    return;
                }
            }

            selected = -1;
        }

        // 選択できるかも調べるメソッド getter
        public Object getSelectedItem() {
            if(selected >= 0 && selected < lists.size()) {
                return lists.elementAt(selected);
            }

            return null;
        }

        // 再作成するときの準備
        public void clear() {
            lists.removeAllElements();
        }

        public Object getElementAt(int index) {
            return lists.elementAt(index);
        }

        public void removeElementAt(int index) {
            lists.removeElementAt(index);
        }

        public void removeElement(Object x) {
            lists.removeElement(x);
        }

        public void insertElementAt(Object x, int index) {
            lists.insertElementAt(x, index);
        }

        public int getSize() {
            return lists.size();
        }
    }

    /**
     * ComboBoxRenderer: a subclass for inserting Swing-compatible
     * renderers into getListCellRenderer Component.
     */
    static class ComboBoxRenderer extends JButton implements ListCellRenderer {
        final FileSelector owner;

        // constructor
        public ComboBoxRenderer(FileSelector root) {
            owner = root;
            setHorizontalAlignment(LEFT);
            setHorizontalTextPosition(RIGHT);
            setBorderPainted(false);
        }

        // Renderer Implementation
        public Component getListCellRendererComponent(JList list,
        Object value,
        int index,
        boolean isSelected,
        boolean cellHasFocus) {
            // A null value, such as the closed combo with nothing selected, returns the component
            // unchanged, still showing whatever it last drew.
            if(value == null) {
                return this;
            }

            if(isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(Color.white);
                setForeground(Color.black);
            }

            MarkedFile fp = (MarkedFile)value;

            // リストがデバイスか判定
            if(fp.getType() == FileProp.SharedFolder) {
                int i = fp.getPathDepth();
                setMargin(new Insets(0, i * 10, 0, 0));
            } else {
                setMargin(new Insets(0, 0, 0, 0));
            }

            // デバイスの種類を決定し，画像を設定
            setIcon(fp.getType().getIcon());

            // 設定するファイルの親部分を隠す
            if(fp.getType() == FileProp.SharedFolder) {
                setText(fp.getName());
            } else {
                setText(fp.getAbsolutePath());
            }

            return this;
        }
    }

    /**
     * Preview label beside the file pane, with a preferred size of 100 by 50.
     */
    static class AccViewer extends JLabel {
        final FileSelector owner;
        ImageIcon thumbnail;
        File f;
		
        public AccViewer(FileSelector root) {
            owner = root;
            thumbnail = null;
            f = null;
            setPreferredSize(new Dimension(100, 50));
        }
		
        /**
         * Images wider than 90 pixels are scaled to 90 wide; the -1 height keeps the aspect ratio,
         * so 300x200 becomes 90x60. Narrower images are used as they are. Any exception while
         * loading clears the icon.
         */
        public void loadImage(File f) {
            ImageIcon tmpIcon = null;

            try {
                tmpIcon = new ImageIcon(f.getPath());

                if(tmpIcon.getIconWidth() > 90) {
                    thumbnail = new ImageIcon(tmpIcon.getImage().getScaledInstance(90, -1, Image.SCALE_DEFAULT));
                } else {
                    thumbnail = tmpIcon;
                }

                setIcon(thumbnail);
            } catch(Exception e) {
                setIcon(null);
            }
        }

        /**
         * Replaces the label's whole painting, so only the icon is drawn. The icon is centred,
         * with y clamped to at least 0 and x to at least 5. Example: with a width of 100 and an
         * icon 90 wide, x = 50 - 45 = 5; with a width of 80, x = 40 - 45 = -5, which is clamped to
         * 5.
         */
        public void paint(Graphics g) {
            Icon icon = getIcon();
			
            if(icon != null) {
                int x = getWidth()/2 - icon.getIconWidth()/2;
                int y = getHeight()/2 - icon.getIconHeight()/2;
                y = y < 0 ? 0 : y;
                x = x < 5 ? 5 : x;
                icon.paintIcon(this, g, x, y);
            }
        }
    }
    
    // for DEBUG
    public static void main(String[] args) {
        System.getProperties().list(System.out);
        // Setup dialog for your demonstration...
        final JFrame frame = new JFrame("FileSelector DEMO");
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });

        final JButton button = new JButton("Press");

        initialize(frame, "FileSelector OPEN", null, LOAD_MODE);
        
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int selected = FileSelector.showDialog(null);
                System.out.println("showDialog = " + selected);

                if(selected == JOptionPane.OK_OPTION) {
                    File[] cur = FileSelector.getSelectedFiles();
                    System.out.println("======================");

                    for(int i = 0; i < cur.length; i++) {
                        System.out.println("File[" + i + "] " + cur[i].toString());
                    }

                    System.out.println("======================");
                }
            }
        });


        // Center the button a little

        JPanel buttonPanel = new JPanel();
        frame.setContentPane(buttonPanel);
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.Y_AXIS));
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));

        buttonPanel.add(button);
        button.setAlignmentX(JComponent.CENTER_ALIGNMENT);

        frame.pack();
        frame.setVisible(true);
    }

}
