package jp.co.mirira.sd.nri.client;

import java.io.EOFException;
import java.util.Hashtable;
import java.util.Vector;

import jp.co.mirira.sd.nri.util.IQuoter;
import jp.co.mirira.sd.nri.util.IStdFileReader;
import jp.co.mirira.sd.nri.util.IStdFileWriter;

/**
 * アドレス帳に操作を加える(挿入や削除)
 **/
public class ISetAddress implements IConfig{
	private Vector   adr_vec;
	/**
	 * Maps each entry's logical name to its raw line; adr_vec keeps the names last line first, the
	 * order in which remove and go write them back.
	 */
	private Hashtable adr_hash;
	private IQuoter q;

	/**
	 * コンストラクタ
	 * @param filename   アドレス帳のファイル名
	 * @param user       該当者の情報を表すユーザー名
	 * @param group      該当者の情報を表すグループ名
	 * @param real_name  該当者の情報を表す本名
	 * @param department 該当者の情報を表す部課名
	 * @param mail_addr  該当者の情報を表すメールアドレス
	 **/
	public ISetAddress(String filename, String user, String group,
			String real_name, String department, String mail_addr){//{{{
		adr_vec = new Vector();
		adr_hash = new Hashtable();
		// Holds the new entry's fields; go() stores the resulting message as that entry's line.
		q = new IQuoter();
		q.addWord(user);
		q.addWord(group);
		q.addWord(real_name);
		q.addWord(department);
		q.addWord(mail_addr);
		String tmp;
		IStdFileReader r;

		try{
			// If the book can't be opened, both collections stay empty and a later save writes
			// only what is added.
			r = new IStdFileReader(filename);
		}catch(Exception e){
			// アドレス帳を開けなかった。
			return;
		}
		try{
			while(true){
				tmp = r.readLine();
				Vector vec;
				IQuoter q1 = new IQuoter(tmp);
				vec = q1.parseMessage();
				// Element 1 of the parsed line is the entry's logical name.
				adr_hash.put(vec.elementAt(1), tmp);
				adr_vec.insertElementAt(vec.elementAt(1), 0);
			}
		}catch(EOFException e){
		}
		r.close();
	}//}}}

	public ISetAddress(String filename){//{{{
		// q stays null here, so objects built this way suit remove() but not go().
		adr_vec = new Vector();
		adr_hash = new Hashtable();
		String tmp;
		IStdFileReader r;

		try{
			r = new IStdFileReader(filename);
		}catch(Exception e){
			// アドレス帳を開けなかった。
			return;
		}
		try{
			while(true){
				tmp = r.readLine();
				Vector vec;
				IQuoter q1 = new IQuoter(tmp);
				vec = q1.parseMessage();
				adr_hash.put(vec.elementAt(1), tmp);
				adr_vec.insertElementAt(vec.elementAt(1), 0);
			}
		}catch(EOFException e){
		}
		r.close();
	}//}}}
	/**
	 * アドレス帳からの削除処理
	 * @param filename	アドレス帳のファイル名
	 * @param rec_name 	削除対象の論理名
	 **/
	public void remove(String filename, String rec_name){//{{{
		try{
			// すでにあるエントリを削除
			if(adr_hash.get(rec_name) != null){
				adr_hash.remove(rec_name);
				adr_vec.removeElement(rec_name);
			}
		}catch(Exception e){}

		IStdFileWriter w;
		try{
			// The whole book is rewritten even when rec_name was not present.
			w = new IStdFileWriter(filename);
			w.setEncoding("SJIS");
		}catch(Exception e){
			// アドレス帳を作成できなかった
			return;
		}

		try{
			// Entries are written last to first, so the file order is the reverse of adr_vec.
			for(int i = adr_vec.size() - 1; i >= 0; i--){
				w.writeLine((String)adr_hash.get(adr_vec.elementAt(i)));
			}
		}catch(Exception e){}

		w.close();
    	}//}}}
	/**
	 * アドレス帳への追加
	 * @param filename  アドレス帳のファイル名
	 * @param nick_name 追加する相手の論理名
	 **/
	public void go(String filename, String nick_name){//{{{
		try{
			// すでにあるエントリを削除
			if(adr_hash.get(nick_name) != null){
				adr_hash.remove(nick_name);
				adr_vec.removeElement(nick_name);
			}
		}catch(Exception e){}
		{
			//新規登録(問答無用)
			adr_hash.put(nick_name, q.getMessage());
			adr_vec.addElement(nick_name);
		}
		IStdFileWriter w;

		try{
			w = new IStdFileWriter(filename);
			w.setEncoding("SJIS");
		}catch(Exception e){
			// アドレス帳を作成できなかった
			return;
		}

		try{
			// The entry just added is last in adr_vec, so it becomes the first line of the file.
			for(int i = adr_vec.size() - 1; i >= 0; i--){
				w.writeLine((String)adr_hash.get(adr_vec.elementAt(i)));
			}
		}catch(Exception e){}

		w.close();
	}//}}}
}
