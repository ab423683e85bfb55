/*
 * Collects the package's shared constants: startup defaults, the client text encoding, test login
 * values, feature and debug switches, screen identifiers, local error numbers and server reply
 * codes. Classes implement the interface to use these names unqualified, as IDirMessageDialog and
 * IFileList do.
 */
package jp.co.mirira.sd.nri.client;

/*******************************************************************************
 * IConfig.java
 * 
 * パッケージ内共通の定数などを定義
 *******************************************************************************/
public interface IConfig {

	// Debug モード
	static final boolean DEBUG = false;
	
	// 起動時のパラメータ
	// デフォルトのホスト,ポート
	static final String DEFAULT_HOST = "devhost.example";
	/**
	 * The default port, timeout, post-look and flash values are plain integers whose units are set
	 * by the code that reads them.
	 */
	static final int DEFAULT_PORT = 7500;
	static final int DEFAULT_TIMEOUT = 30000;
	static final int DEFAULT_POSTLOOK = 3;
	static final int DEFAULT_FLASH = 1000;
	// エンコーディング
	static final String CLIENT_ENCODING = "SJIS";

	// プロトコルのテスト用
	// ログインに使用するIDとpasswd
	static final String CLIENT_PASSWD = "passwd";
	static final String CLIENT_ADDR = "address";

	// 機能の切り替え
	static final boolean IPA = false;

	// Debug用: ダイアログのパラメータを変更させる変数
	static final int SPACE_0 = 0;
	static final int SPACE_1 = 1;
	static final int SPACE_2 = 2;
	static final int SPACE_3 = 3;

	// 画面クラスの定数
	static final int CARD_P = 1;
	/**
	 * Screen identifiers run from 1 to 16 with no gaps or repeats, so each value names exactly one
	 * screen and can serve as a switch label.
	 */
	static final int LIST_P = 2;
	static final int ADDR_P = 3;
	static final int POST_P = 4;
	static final int FILE_P = 5;
	static final int NEWS_P = 6;
	static final int OTHR_P = 7;
	static final int NWSR_P = 8;
	static final int SEND_P = 9;
	static final int READ_P = 10;
	static final int HIST_P = 11;
	static final int HIRD_P = 12;
	static final int ADAD_P = 13;
	static final int RECV_P = 14;
	static final int ADOK_P = 15;
	static final int ADNG_P = 16;

	// エラー番号
	static final int NO_INI_FILE = 100; // iniファイルが無い
	/**
	 * Local error numbers occupy 100 to 107, below the server reply codes that start at 200, so
	 * both kinds can be held in one int without clashing.
	 */
	static final int NO_HOST = 101;     // ホストに接続できない
	static final int CONFIG_ERR = 102;  // iniファイルの内容が正しくない
	static final int SOCKET_ERR = 103;	// ServerSocketが作成できない
	static final int LOGIN_NOENT = 104; // 存在しないログインIDを入力
	static final int PWD_NOENT = 105;   // 存在しないパスワードを入力
	static final int BROWSER_ERR = 106; // ブラウザが起動できない
	static final int COMPLACE_ERR = 107;// COMPLACE.HTM が無い

	// サーバからの応答コードに対する定数
	static final int NORMAL = 200;
	static final int CONT_NORMAL = 201; // アドレス帳登録
	static final int NEW_POST = 202;
	static final int NO_POST = 203;
	static final int CONT_REQUEST = 300;
	static final int NOT_FOUND = 400;
	static final int ILL_HANDLE = 401;
	static final int ILL_PWD = 402;
	static final int MULTI_LOGIN = 403;
	static final int PARAM_ERR = 404;
	static final int NO_USER = 500;
	static final int INTERNAL_ERR = 999;
	/**
	 * These two codes sit above INTERNAL_ERR's 999 and so stay distinct from every server reply
	 * code listed above.
	 */
	static final int MIMIO_ERR = 1001;
	static final int MULTI_ERR = 1002;
	
}
