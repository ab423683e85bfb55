package jp.co.mirira.sd.nri.client;
import java.awt.Choice;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

public class IMainFrame extends JFrame implements IConfig {
    private IClient cfg;
    /**
     * -1 means no list-based action has run yet, so a selection change in _5 re-runs nothing and
     * only restores the selector width. Only the codes 2, 3, 4, 5 and 14 are re-run there; any
     * other value falls to the default branch.
     */
    private int before_proc = -1;

    JLabel Lgn_LoginBtn;
    ImageIcon Lgn_LoginON;
    ImageIcon Lgn_LoginOFF;
    Choice Ctl_ListSel;

    JLabel Nws_ReadBtn;
    ImageIcon Nws_ReadON;
    ImageIcon Nws_ReadOFF;
    JLabel Nws_UpdtBtn;
    ImageIcon Nws_UpdtON;
    ImageIcon Nws_UpdtOFF;
    JLabel Nws_CPBtn;

    JLabel NRR_CPBtn;

    JLabel PS_ImgBtn;
    ImageIcon PS_ImgON;
    ImageIcon PS_ImgOFF;
    JLabel PS_UpdBtn;
    ImageIcon PS_UpdON;
    ImageIcon PS_UpdOFF;

    JLabel UL_ReadBtn;
    ImageIcon UL_ReadON;
    ImageIcon UL_ReadOFF;
    JLabel UL_WritBtn;
    ImageIcon UL_WritON;
    ImageIcon UL_WritOFF;
    JLabel UL_EntyBtn;
    ImageIcon UL_EntyON;
    ImageIcon UL_EntyOFF;
    JLabel UL_UpdtBtn;
    ImageIcon UL_UpdtON;
    ImageIcon UL_UpdtOFF;
    JLabel UL_CPBtn;

    JLabel OT_WritBtn;
    ImageIcon OT_WritON;
    ImageIcon OT_WritOFF;
    JLabel OT_EntyBtn;
    ImageIcon OT_EntyON;
    ImageIcon OT_EntyOFF;
    JLabel OT_CPBtn;

    JLabel FL_ReadBtn;
    ImageIcon FL_ReadON;
    ImageIcon FL_ReadOFF;
    JLabel FL_TextBtn;
    ImageIcon FL_TextON;
    ImageIcon FL_TextOFF;
    JLabel FL_HtmlBtn;
    ImageIcon FL_HtmlON;
    ImageIcon FL_HtmlOFF;
    JLabel FL_CPBtn;

    JLabel FP_SaveBtn;
    ImageIcon FP_SaveON;
    ImageIcon FP_SaveOFF;
    JLabel FP_DeleBtn;
    ImageIcon FP_DeleON;
    ImageIcon FP_DeleOFF;
    JLabel FP_CPBtn;

    JLabel Ctl_VoiceBtn;


    /**
     * Resizes are handed to the frame's own handler. The static nested classes that follow hold
     * the frame explicitly instead of capturing it.
     */
    static class _1 extends ComponentAdapter {
        final IMainFrame frame;
        public void componentResized(ComponentEvent e) {
            frame.this_componentResized();
        }
        _1(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Pressing shows the ON icon, and the OFF icon comes back only after the release action
     * returns. If the action throws, the OFF icon is never restored and the button keeps showing
     * ON. Every other press/release pair here follows the same order.
     */
    static class _2 extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.Lgn_LoginBtn.setIcon(frame.Lgn_LoginON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.Lgn_LoginBtn_mouseReleased();
            frame.Lgn_LoginBtn.setIcon(frame.Lgn_LoginOFF);
        }
        _2(final IMainFrame frame) { this.frame = frame; }
    }

    static class _3 extends MouseAdapter {
        // Widens the list selector to twice its configured width while it is pressed.
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            // ControlSelGeometry is parsed as four numbers, and the third one (g[2]) is taken as
            // the width. For a configured width of 120 the selector becomes 240 while pressed.
            int[] g = frame.cfg.parseNum(
                        frame.cfg.getField("ControlSelGeometry:"), 4);
            frame.Ctl_ListSel.setSize(g[2]*2, -1);
        }
        _3(final IMainFrame frame) { this.frame = frame; }
    }

    static class _4 extends FocusAdapter {
        final IMainFrame frame;
        /**
         * Together with _5, this undoes the widening from _3. The width is read again from the
         * configuration each time rather than cached, so both always use the current configured
         * value.
         */
        public void focusLost(FocusEvent e) {
            int[] g = frame.cfg.parseNum(
                        frame.cfg.getField("ControlSelGeometry:"), 4);
            frame.Ctl_ListSel.setSize(g[2], -1);
        }
        _4(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * This is an inner class rather than a static one because it reads before_proc and Ctl_ListSel
     * directly, so it can only be created with an enclosing IMainFrame.
     */
    class _5 implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            // Re-runs the last list-based action with the newly selected entry
            switch (before_proc) {
                case 2: { Ctl_ListBtn_mouseReleased(Ctl_ListSel.getSelectedIndex()); break; }
                case 3: { Ctl_AddrBtn_mouseReleased(Ctl_ListSel.getSelectedIndex()); break; }
                case 4: { Ctl_PostBtn_mouseReleased(Ctl_ListSel.getSelectedIndex()); break; }
                case 5: { Ctl_FileBtn_mouseReleased(Ctl_ListSel.getSelectedIndex()); break; }
                case 14: { FL_ReadBtn_mouseReleased(Ctl_ListSel.getSelectedIndex()); break; }
                default: break;
            }
            // This runs after the re-run action, so the selector stays widened while that action
            // works. It then goes back to the configured width, undoing the doubling done by _3 on
            // press.
            int[] g = cfg.parseNum(cfg.getField("ControlSelGeometry:"), 4);
            Ctl_ListSel.setSize(g[2], -1);
        }
    }

    static class _6 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.Ctl_CardBtn_mouseReleased();
        }
        _6(final IMainFrame frame) { this.frame = frame; }
    }

    static class _7 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            // The selection is forced to the "すべて" entry before its index is read, so the list
            // action always runs on that entry. If the selector holds no such item, the selection
            // stays as it was and that index is passed instead.
            frame.Ctl_ListSel.select("すべて");
            frame.Ctl_ListBtn_mouseReleased(frame.Ctl_ListSel.getSelectedIndex());
        }
        _7(final IMainFrame frame) { this.frame = frame; }
    }
    /**
     * This calls the no-argument Ctl_FileBtn_mouseReleased, not the indexed overload that _5
     * re-runs with the selector index.
     */
    static class _8 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.Ctl_FileBtn_mouseReleased();
        }
        _8(final IMainFrame frame) { this.frame = frame; }
    }

    static class _9 extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.FL_ReadBtn.setIcon(frame.FL_ReadON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.FL_ReadBtn_mouseReleased();
            frame.FL_ReadBtn.setIcon(frame.FL_ReadOFF);
        }
        _9(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * This is a double-click shortcut for the text action, checked on press. It fires on every
     * press whose click count is 2 or more, so a triple click runs the action twice.
     */
    static class _10 extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            if (e.getClickCount() >= 2) frame.FL_TextBtn_mouseReleased();
        }
        _10(final IMainFrame frame) { this.frame = frame; }
    }

    static class _11 extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.FL_TextBtn.setIcon(frame.FL_TextON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.FL_TextBtn_mouseReleased();
            frame.FL_TextBtn.setIcon(frame.FL_TextOFF);
        }
        _11(final IMainFrame frame) { this.frame = frame; }
    }

    static class _12 extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.FL_HtmlBtn.setIcon(frame.FL_HtmlON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.FL_HtmlBtn_mouseReleased();
            frame.FL_HtmlBtn.setIcon(frame.FL_HtmlOFF);
        }
        _12(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * The mouse event is passed along together with the button it came from, so exec3D receives
     * both. _19, _27, _33, _43 and _47 do the same for their own buttons.
     */
    static class _13 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.exec3D(e, frame.FL_CPBtn);
        }
        _13(final IMainFrame frame) { this.frame = frame; }
    }

    static class _14 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.execBrowser();
        }
        _14(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * Each help listener looks up its own configuration key. _21, _29, _35, _45 and _49 differ
     * only in that key.
     */
    static class _15 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.help_show(frame.cfg.getField("FileHelp:"));
        }
        _15(final IMainFrame frame) { this.frame = frame; }
    }

    static class _16 extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.FP_SaveBtn.setIcon(frame.FP_SaveON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.FP_SaveBtn_mouseReleased();
            frame.FP_SaveBtn.setIcon(frame.FP_SaveOFF);
        }
        _16(final IMainFrame frame) { this.frame = frame; }
    }

    static class _17 extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.FP_DeleBtn.setIcon(frame.FP_DeleON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.FP_DeleBtn_mouseReleased();
            frame.FP_DeleBtn.setIcon(frame.FP_DeleOFF);
        }
        _17(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * This calls the same no-argument file action as _8.
     */
    static class _18 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.Ctl_FileBtn_mouseReleased();
        }
        _18(final IMainFrame frame) { this.frame = frame; }
    }

    static class _19 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.exec3D(e, frame.FP_CPBtn);
        }
        _19(final IMainFrame frame) { this.frame = frame; }
    }

    static class _20 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.execBrowser();
        }
        _20(final IMainFrame frame) { this.frame = frame; }
    }

    static class _21 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.help_show(frame.cfg.getField("FPosHelp:"));
        }
        _21(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * This is a double-click shortcut for the read action, with the same click-count rule as _10.
     * A triple click runs it twice.
     */
    static class _22 extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            if (e.getClickCount() >= 2) frame.UL_ReadBtn_mouseReleased();
        }
        _22(final IMainFrame frame) { this.frame = frame; }
    }

    static class _23 extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.UL_ReadBtn.setIcon(frame.UL_ReadON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.UL_ReadBtn_mouseReleased();
            frame.UL_ReadBtn.setIcon(frame.UL_ReadOFF);
        }
        _23(final IMainFrame frame) { this.frame = frame; }
    }

    static class _24 extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.UL_EntyBtn.setIcon(frame.UL_EntyON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.UL_EntyBtn_mouseReleased();
            frame.UL_EntyBtn.setIcon(frame.UL_EntyOFF);
        }
        _24(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * The update button does not have its own action. It re-runs the list action on the current
     * selection, without resetting it to "すべて" as _7 does.
     */
    static class _25 extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.UL_UpdtBtn.setIcon(frame.UL_UpdtON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.Ctl_ListBtn_mouseReleased(frame.Ctl_ListSel.getSelectedIndex());
            frame.UL_UpdtBtn.setIcon(frame.UL_UpdtOFF);
        }
        _25(final IMainFrame frame) { this.frame = frame; }
    }

    static class _26 extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.UL_WritBtn.setIcon(frame.UL_WritON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.UL_WritBtn_mouseReleased();
            frame.UL_WritBtn.setIcon(frame.UL_WritOFF);
        }
        _26(final IMainFrame frame) { this.frame = frame; }
    }

    static class _27 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.exec3D(e, frame.UL_CPBtn);
        }
        _27(final IMainFrame frame) { this.frame = frame; }
    }

    static class _28 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.execBrowser();
        }
        _28(final IMainFrame frame) { this.frame = frame; }
    }

    static class _29 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.help_show(frame.cfg.getField("UserListHelp:"));
        }
        _29(final IMainFrame frame) { this.frame = frame; }
    }

    static class _30 extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.OT_WritBtn.setIcon(frame.OT_WritON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.OT_WritBtn_mouseReleased();
            frame.OT_WritBtn.setIcon(frame.OT_WritOFF);
        }
        _30(final IMainFrame frame) { this.frame = frame; }
    }

    static class _31 extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.OT_EntyBtn.setIcon(frame.OT_EntyON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.OT_EntyBtn_mouseReleased();
            frame.OT_EntyBtn.setIcon(frame.OT_EntyOFF);
        }
        _31(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * This re-runs the list action on the current selection, without resetting it to "すべて" first.
     */
    static class _32 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.Ctl_ListBtn_mouseReleased(frame.Ctl_ListSel.getSelectedIndex());
        }
        _32(final IMainFrame frame) { this.frame = frame; }
    }

    static class _33 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.exec3D(e, frame.OT_CPBtn);
        }
        _33(final IMainFrame frame) { this.frame = frame; }
    }

    static class _34 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.execBrowser();
        }
        _34(final IMainFrame frame) { this.frame = frame; }
    }

    static class _35 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.help_show(frame.cfg.getField("OtherHelp:"));
        }
        _35(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * This behaves like _7 but for the address action. The "すべて" entry is selected first and then
     * its index is passed.
     */
    static class _36 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.Ctl_ListSel.select("すべて");
            frame.Ctl_AddrBtn_mouseReleased(frame.Ctl_ListSel.getSelectedIndex());
        }
        _36(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * This behaves like _7 but for the post action. The "すべて" entry is selected first and then its
     * index is passed.
     */
    static class _37 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.Ctl_ListSel.select("すべて");
            frame.Ctl_PostBtn_mouseReleased(frame.Ctl_ListSel.getSelectedIndex());
        }
        _37(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * This shares create_newslist with _42 and _46, so all three rebuild the news list the same
     * way.
     */
    static class _38 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.create_newslist();
        }
        _38(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * The event and the voice button are passed to execOption, in the same pattern exec3D uses.
     */
    static class _39 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.execOption(e, frame.Ctl_VoiceBtn);
        }
        _39(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * This is a double-click shortcut for the news read action, with the same click-count rule as
     * _10. A triple click runs it twice.
     */
    static class _40 extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            if (e.getClickCount() >= 2) frame.Nws_ReadBtn_mouseReleased();
        }
        _40(final IMainFrame frame) { this.frame = frame; }
    }

    static class _41 extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.Nws_ReadBtn.setIcon(frame.Nws_ReadON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.Nws_ReadBtn_mouseReleased();
            frame.Nws_ReadBtn.setIcon(frame.Nws_ReadOFF);
        }
        _41(final IMainFrame frame) { this.frame = frame; }
    }

    static class _42 extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.Nws_UpdtBtn.setIcon(frame.Nws_UpdtON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.create_newslist();
            frame.Nws_UpdtBtn.setIcon(frame.Nws_UpdtOFF);
        }
        _42(final IMainFrame frame) { this.frame = frame; }
    }

    static class _43 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.exec3D(e, frame.Nws_CPBtn);
        }
        _43(final IMainFrame frame) { this.frame = frame; }
    }

    static class _44 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.execBrowser();
        }
        _44(final IMainFrame frame) { this.frame = frame; }
    }

    static class _45 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.help_show(frame.cfg.getField("NewsListHelp:"));
        }
        _45(final IMainFrame frame) { this.frame = frame; }
    }

    static class _46 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.create_newslist();
        }
        _46(final IMainFrame frame) { this.frame = frame; }
    }

    static class _47 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.exec3D(e, frame.NRR_CPBtn);
        }
        _47(final IMainFrame frame) { this.frame = frame; }
    }

    static class _48 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.execBrowser();
        }
        _48(final IMainFrame frame) { this.frame = frame; }
    }

    static class _49 extends MouseAdapter {
        final IMainFrame frame;
        public void mouseReleased(MouseEvent e) {
            frame.help_show(frame.cfg.getField("NewsReadHelp:"));
        }
        _49(final IMainFrame frame) { this.frame = frame; }
    }

    /**
     * This is an inner class so it can call PS_FaceSel_itemStateChanged without holding a frame
     * reference.
     */
    class _50 implements ItemListener {
        public void itemStateChanged(ItemEvent e) {
            PS_FaceSel_itemStateChanged();
        }
    }

    static class _51 extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.PS_ImgBtn.setIcon(frame.PS_ImgON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.PS_ImgBtn_mouseReleased();
            frame.PS_ImgBtn.setIcon(frame.PS_ImgOFF);
        }
        _51(final IMainFrame frame) { this.frame = frame; }
    }

    static class _52 extends MouseAdapter {
        final IMainFrame frame;
        public void mousePressed(MouseEvent e) {
            frame.PS_UpdBtn.setIcon(frame.PS_UpdON);
        }
        public void mouseReleased(MouseEvent e) {
            frame.PS_UpdBtn_mouseReleased();
            frame.PS_UpdBtn.setIcon(frame.PS_UpdOFF);
        }
        _52(final IMainFrame frame) { this.frame = frame; }
    }

}
