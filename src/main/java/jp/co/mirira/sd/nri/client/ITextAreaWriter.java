/*
 * Writes log lines to a text area by appending each one followed by a newline; the byte write and
 * close do nothing.
 */
package jp.co.mirira.sd.nri.client;

import java.awt.TextArea;
import java.io.IOException;

import javax.swing.JTextArea;

import jp.co.mirira.sd.nri.util.IWriteInterface;

/**
 * ログ出力先をTextAreaにするためのクラス
 * @see IWriteInterface
 **/

public class ITextAreaWriter implements IWriteInterface{
	private TextArea listWin = null;
	private JTextArea jlistWin = null;
	/**
	 * コンストラクタ
	 * @param listWin ログ出力先のTextArea
	 **/
	public ITextAreaWriter(TextArea listWin){
		this.listWin = listWin;
	}
	public ITextAreaWriter(JTextArea jlistWin){
		this.jlistWin = jlistWin;
	}
	/**
	 * The AWT TextArea is used when it was set; otherwise the line goes to the Swing JTextArea
	 * given to the other constructor.
	 */
	public void writeLine(String s) throws IOException{
		//{{{
		if(listWin != null) listWin.append(s + "\n");
		else jlistWin.append(s + "\n");

		return;
	}//}}}
	public void write(byte buf[], int l) throws IOException{}
	public void close(){
	}
}
