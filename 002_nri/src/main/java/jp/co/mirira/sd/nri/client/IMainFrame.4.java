package jp.co.mirira.sd.nri.client;

import java.awt.Choice;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Main window. Each screen has its own prefixed set of image-label buttons, and most carry an
 * ON/OFF icon pair that is swapped while the mouse is held. The copy, browser, help and back
 * buttons have no icon pair and react only to release.
 */
public class IMainFrame extends JFrame implements IConfig {
    private IClient     cfg;
    /**
     * Starts at -1, and nothing in this file assigns it. SmBackButtonListener hands it unchanged
     * to proc_changer, so proc_changer receives -1 when no value has been stored.
     */
    private int         return_proc     = -1;
    /**
     * Starts at -1. PoEntryButtonListener sets it to the selected row of mailPost.tableView just
     * before starting a mail.
     */
    private int         sv_idx          = -1;

    /**
     * Shared by the back buttons and the post entry button, which select an item by its label and
     * pass the resulting index on.
     */
    Choice        Ctl_ListSel;

    JLabel        PS_ClerBtn;
    ImageIcon     PS_ClerON;
    ImageIcon     PS_ClerOFF;
    JLabel        PS_CPBtn;
    TextArea      PS_Text;

    IMailPost     mailPost;

    JLabel        PO_ReadBtn;
    ImageIcon     PO_ReadON;
    ImageIcon     PO_ReadOFF;
    JLabel        PO_EntyBtn;
    ImageIcon     PO_EntyON;
    ImageIcon     PO_EntyOFF;
    JLabel        PO_DeleBtn;
    ImageIcon     PO_DeleON;
    ImageIcon     PO_DeleOFF;
    JLabel        PO_CPBtn;

    JLabel        RM_WritBtn;
    ImageIcon     RM_WritON;
    ImageIcon     RM_WritOFF;
    JLabel        RM_EntyBtn;
    ImageIcon     RM_EntyON;
    ImageIcon     RM_EntyOFF;
    JLabel        RM_DeleBtn;
    ImageIcon     RM_DeleON;
    ImageIcon     RM_DeleOFF;
    JLabel        RM_CPBtn;

    JLabel        AL_AddBtn;
    ImageIcon     AL_AddON;
    ImageIcon     AL_AddOFF;
    JLabel        AL_WritBtn;
    ImageIcon     AL_WritON;
    ImageIcon     AL_WritOFF;
    JLabel        AL_HistBtn;
    ImageIcon     AL_HistON;
    ImageIcon     AL_HistOFF;
    JLabel        AL_DeleBtn;
    ImageIcon     AL_DeleON;
    ImageIcon     AL_DeleOFF;
    JLabel        AL_CPBtn;

    JLabel        SM_SendBtn;
    ImageIcon     SM_SendON;
    ImageIcon     SM_SendOFF;
    JLabel        SM_ClerBtn;
    ImageIcon     SM_ClerON;
    ImageIcon     SM_ClerOFF;
    JLabel        SM_CPBtn;

    JLabel        HI_ReadBtn;
    ImageIcon     HI_ReadON;
    ImageIcon     HI_ReadOFF;
    JLabel        HI_DeleBtn;
    ImageIcon     HI_DeleON;
    ImageIcon     HI_DeleOFF;
    JLabel        HI_DelABtn;
    ImageIcon     HI_DelAON;
    ImageIcon     HI_DelAOFF;
    JLabel        HI_CPBtn;

    JLabel        HR_DeleBtn;
    ImageIcon     HR_DeleON;
    ImageIcon     HR_DeleOFF;
    JLabel        HR_CPBtn;

    /**
     * Created with the frame, unlike the other components here, which have no initializer.
     */
    JTextField    AA_Handle       = new JTextField();
    JLabel        AA_EntyBtn;
    ImageIcon     AA_EntyON;
    ImageIcon     AA_EntyOFF;
    JLabel        AA_ClerBtn;
    ImageIcon     AA_ClerON;
    ImageIcon     AA_ClerOFF;
    JLabel        AA_CPBtn;

    /**
     * The text is cleared on release, not on press. Dragging off the label before letting go still
     * clears it, because the release comes back to this label.
     */
    static class PsClearButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.PS_ClerBtn.setIcon(frame.PS_ClerON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.PS_Text.setText("");
            frame.PS_ClerBtn.setIcon(frame.PS_ClerOFF);
        }

        PsClearButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Copy buttons keep no ON/OFF icons here. exec3D receives both the event and the label, and
     * every screen's copy button uses this same form.
     */
    static class PsCopyButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.exec3D(event, frame.PS_CPBtn);
        }

        PsCopyButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Every screen's browser button calls the same execBrowser with no screen-specific argument.
     */
    static class PsBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.execBrowser();
        }

        PsBrowserButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Each screen's help button reads its own key from cfg. The keys are passed with their
     * trailing colon as written, and the other help listeners use the same form.
     */
    static class PsHelpButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.help_show(frame.cfg.getField("PersonalHelp:"));
        }

        PsHelpButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    // Double click on the address list opens a new mail.
    static class AlTableClickListener extends MouseAdapter {
        final IMainFrame frame;

        /**
         * The check is >= 2, not == 2, so every further press in the same click sequence runs the
         * action again. A triple click opens the mail window twice. The write button's icons are
         * not touched on this path.
         */
        public void mousePressed(MouseEvent event) {
            if (event.getClickCount() >= 2) {
                frame.AL_WritBtn_mouseReleased();
            }
        }

        AlTableClickListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * All listeners with an ON/OFF pair follow this pattern. Press shows the ON icon, and release
     * runs the action and then restores OFF. Because the action runs before the reset, the pressed
     * image stays for as long as the action takes, and an exception from the action leaves the
     * button showing ON. AWT delivers the release to the label that got the press, so the action
     * runs even if the pointer was dragged off the label first.
     */
    static class AlAddButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.AL_AddBtn.setIcon(frame.AL_AddON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.AL_AddBtn_mouseReleased();
            frame.AL_AddBtn.setIcon(frame.AL_AddOFF);
        }

        AlAddButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class AlWriteButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.AL_WritBtn.setIcon(frame.AL_WritON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.AL_WritBtn_mouseReleased();
            frame.AL_WritBtn.setIcon(frame.AL_WritOFF);
        }

        AlWriteButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class AlHistoryButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.AL_HistBtn.setIcon(frame.AL_HistON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.AL_HistBtn_mouseReleased();
            frame.AL_HistBtn.setIcon(frame.AL_HistOFF);
        }

        AlHistoryButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class AlDeleteButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.AL_DeleBtn.setIcon(frame.AL_DeleON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.AL_DeleBtn_mouseReleased();
            frame.AL_DeleBtn.setIcon(frame.AL_DeleOFF);
        }

        AlDeleteButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class AlCopyButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.exec3D(event, frame.AL_CPBtn);
        }

        AlCopyButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class AlBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.execBrowser();
        }

        AlBrowserButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class AlHelpButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.help_show(frame.cfg.getField("AddressListHelp:"));
        }

        AlHelpButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * Enter in AA_Handle runs the same entry action as the button, but leaves the button icons
     * unchanged. This is an inner class reaching the frame through IMainFrame.this, while the
     * other listeners hold an explicit frame field.
     */
    class AaHandleActionListener implements ActionListener {
        public void actionPerformed(ActionEvent event) {
            IMainFrame.this.AA_EntyBtn_mouseReleased();
        }
    }

    static class AaEntryButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.AA_EntyBtn.setIcon(frame.AA_EntyON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.AA_EntyBtn_mouseReleased();
            frame.AA_EntyBtn.setIcon(frame.AA_EntyOFF);
        }

        AaEntryButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class AaClearButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.AA_ClerBtn.setIcon(frame.AA_ClerON);
        }

        public void mouseReleased(MouseEvent event) {
            // setText does not fire the field's ActionListener, so clearing never triggers an
            // entry.
            frame.AA_Handle.setText("");
            frame.AA_ClerBtn.setIcon(frame.AA_ClerOFF);
        }

        AaClearButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    // Selects the "all" entry and returns to the address list.
    static class AaBackButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            // Choice.select does not fire an ItemEvent, so the screen switch is called by hand. It
            // is passed the index read back after select, not a fixed number, so the item's
            // position in the choice may change.
            frame.Ctl_ListSel.select("\u3059\u3079\u3066");
            frame.Ctl_AddrBtn_mouseReleased(frame.Ctl_ListSel.getSelectedIndex());
        }

        AaBackButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class AaCopyButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.exec3D(event, frame.AA_CPBtn);
        }

        AaCopyButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class AaBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.execBrowser();
        }

        AaBrowserButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class AaHelpButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.help_show(frame.cfg.getField("AdrAddHelp:"));
        }

        AaHelpButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    /**
     * The event's state change is not checked, so any item event from the source runs the handler.
     */
    class HiPostSelItemListener implements ItemListener {
        public void itemStateChanged(ItemEvent event) {
            IMainFrame.this.HI_PostSel_itemStateChanged();
        }
    }

    // Double click on the history list opens the selected entry.
    static class HiTableClickListener extends MouseAdapter {
        final IMainFrame frame;

        /**
         * Same >= 2 rule as the address list, so a triple click reads twice.
         */
        public void mousePressed(MouseEvent event) {
            if (event.getClickCount() >= 2) {
                frame.HI_ReadBtn_mouseReleased();
            }
        }

        HiTableClickListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class HiReadButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.HI_ReadBtn.setIcon(frame.HI_ReadON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.HI_ReadBtn_mouseReleased();
            frame.HI_ReadBtn.setIcon(frame.HI_ReadOFF);
        }

        HiReadButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class HiDeleteButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.HI_DeleBtn.setIcon(frame.HI_DeleON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.HI_DeleBtn_mouseReleased();
            frame.HI_DeleBtn.setIcon(frame.HI_DeleOFF);
        }

        HiDeleteButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class HiDeleteAllButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.HI_DelABtn.setIcon(frame.HI_DelAON);
        }

        public void mouseReleased(MouseEvent event) {
            // Same pattern as single delete: the icon goes back to OFF only after the whole
            // delete-all call has returned.
            frame.HI_DelABtn_mouseReleased();
            frame.HI_DelABtn.setIcon(frame.HI_DelAOFF);
        }

        HiDeleteAllButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    // Selects the "all" entry and returns to the address list.
    static class HiBackButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            // Same pattern as the address-list back button: select fires no item event, so the
            // handler is called directly with the index read back.
            frame.Ctl_ListSel.select("\u3059\u3079\u3066");
            frame.Ctl_AddrBtn_mouseReleased(frame.Ctl_ListSel.getSelectedIndex());
        }

        HiBackButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class HiCopyButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.exec3D(event, frame.HI_CPBtn);
        }

        HiCopyButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class HiBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.execBrowser();
        }

        HiBrowserButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class HiHelpButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.help_show(frame.cfg.getField("HistHelp:"));
        }

        HiHelpButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class HrDeleteButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.HR_DeleBtn.setIcon(frame.HR_DeleON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.HR_DeleBtn_mouseReleased();
            frame.HR_DeleBtn.setIcon(frame.HR_DeleOFF);
        }

        HrDeleteButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class HrBackButtonListener extends MouseAdapter {
        final IMainFrame frame;

        /**
         * Unlike the other back buttons, this one does not touch Ctl_ListSel. Where it returns to
         * is left entirely to HR_BackBtn_mouseReleased.
         */
        public void mouseReleased(MouseEvent event) {
            frame.HR_BackBtn_mouseReleased();
        }

        HrBackButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class HrCopyButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.exec3D(event, frame.HR_CPBtn);
        }

        HrCopyButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class HrBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.execBrowser();
        }

        HrBrowserButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class HrHelpButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.help_show(frame.cfg.getField("HistReadHelp:"));
        }

        HrHelpButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    // Double click on the post table opens the selected mail.
    static class PoTableClickListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            // Same >= 2 rule as the address list, so a triple click reads twice.
            if (event.getClickCount() >= 2) {
                frame.PO_ReadBtn_mouseReleased();
            }
        }

        PoTableClickListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class PoReadButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.PO_ReadBtn.setIcon(frame.PO_ReadON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.PO_ReadBtn_mouseReleased();
            frame.PO_ReadBtn.setIcon(frame.PO_ReadOFF);
        }

        PoReadButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    // Without a selected row the address list is shown,
    // otherwise a mail to the selected handle is started.
    static class PoEntryButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.PO_EntyBtn.setIcon(frame.PO_EntyON);
        }

        public void mouseReleased(MouseEvent event) {
            // Only the sign is tested: any negative row takes the address-list path, and any row 0
            // or above is used as an index.
            if (frame.mailPost.tableView.getSelectedRow() < 0) {
                // Same label and handler as the back buttons, so with no row selected this button
                // behaves like going back to the address list.
                frame.Ctl_ListSel.select("\u3059\u3079\u3066");
                frame.Ctl_AddrBtn_mouseReleased(frame.Ctl_ListSel.getSelectedIndex());
            } else {
                // Only this branch writes sv_idx, so the no-selection branch leaves its previous
                // value in place.
                frame.sv_idx = frame.mailPost.tableView.getSelectedRow();
                // The table row index is used directly as the index into mailPost.list. The cast
                // expects getHandle to yield a String for that row.
                frame.create_sendmailWithRef((String) frame.mailPost.list.getHandle(frame.sv_idx));
            }
            // Reset after either branch. If either call throws, the button keeps its pressed
            // image.
            frame.PO_EntyBtn.setIcon(frame.PO_EntyOFF);
        }

        PoEntryButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class PoDeleteButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.PO_DeleBtn.setIcon(frame.PO_DeleON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.PO_DeleBtn_mouseReleased();
            frame.PO_DeleBtn.setIcon(frame.PO_DeleOFF);
        }

        PoDeleteButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class PoCopyButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.exec3D(event, frame.PO_CPBtn);
        }

        PoCopyButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class PoBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.execBrowser();
        }

        PoBrowserButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class PoHelpButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.help_show(frame.cfg.getField("PostHelp:"));
        }

        PoHelpButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class RmWriteButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.RM_WritBtn.setIcon(frame.RM_WritON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.RM_WritBtn_mouseReleased();
            frame.RM_WritBtn.setIcon(frame.RM_WritOFF);
        }

        RmWriteButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class RmEntryButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.RM_EntyBtn.setIcon(frame.RM_EntyON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.RM_EntyBtn_mouseReleased();
            frame.RM_EntyBtn.setIcon(frame.RM_EntyOFF);
        }

        RmEntryButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class RmDeleteButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.RM_DeleBtn.setIcon(frame.RM_DeleON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.RM_DeleBtn_mouseReleased();
            frame.RM_DeleBtn.setIcon(frame.RM_DeleOFF);
        }

        RmDeleteButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    // Selects the "all" entry and returns to the post list.
    static class RmBackButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            // The same label is selected, but the index goes to the post-list handler instead of
            // the address-list one.
            frame.Ctl_ListSel.select("\u3059\u3079\u3066");
            frame.Ctl_PostBtn_mouseReleased(frame.Ctl_ListSel.getSelectedIndex());
        }

        RmBackButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class RmCopyButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.exec3D(event, frame.RM_CPBtn);
        }

        RmCopyButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class RmBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.execBrowser();
        }

        RmBrowserButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class RmHelpButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.help_show(frame.cfg.getField("ReadMailHelp:"));
        }

        RmHelpButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class SmSendButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.SM_SendBtn.setIcon(frame.SM_SendON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.SM_SendBtn_mouseReleased();
            frame.SM_SendBtn.setIcon(frame.SM_SendOFF);
        }

        SmSendButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class SmClearButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mousePressed(MouseEvent event) {
            frame.SM_ClerBtn.setIcon(frame.SM_ClerON);
        }

        public void mouseReleased(MouseEvent event) {
            frame.SM_ClerBtn_mouseReleased();
            frame.SM_ClerBtn.setIcon(frame.SM_ClerOFF);
        }

        SmClearButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    // Returns to the screen the mail was started from.
    static class SmBackButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.proc_changer(frame.return_proc);
        }

        SmBackButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class SmCopyButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.exec3D(event, frame.SM_CPBtn);
        }

        SmCopyButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }

    static class SmBrowserButtonListener extends MouseAdapter {
        final IMainFrame frame;

        public void mouseReleased(MouseEvent event) {
            frame.execBrowser();
        }

        SmBrowserButtonListener(IMainFrame frame) {
            this.frame = frame;
        }
    }
}
