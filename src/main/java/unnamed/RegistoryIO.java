package unnamed;

import java.util.StringTokenizer;

/**
 * レジストリの内容を読み出すJavaクラスです。<br>
 * 対応すレジストリの種類は三つです。<br>
 * <ul>
 * <li>SZ<li>
 * <li>BINARY<li>
 * <li>DWORD<li>
 * </ul>
 * 使い方は単純です。<br>
 * <ol>
 * <li>しかけるスレットでインスタンスをつくる<li>
 * <li>RegistoryIO rio = new RegistoryIO();<li>
 * <li>loadXXXなりsaveを呼び出す。<li>
 * <li>例外発生時は例外処理する<li>
 * <li>ライブラリロードに失敗したときは<br>
 * ライブラリの有無、もしくはバージョンを確認する<li>
 * </ol>
 */
public class RegistoryIO {
	static {
		// Loads the native library when the class is first used. If it is missing, class
		// initialisation fails with an UnsatisfiedLinkError.
		System.loadLibrary("RegistoryIO");
	}
	/**
	 * ROOT HKEY_CURRENT_USER
	 */
	public static final String HKEY_CURRENT_USER  = "80000001";
	/**
	 * ROOT HKEY_LOCAL_MACHINE
	 */
	public static final String HKEY_LOCAL_MACHINE = "80000002";
	/**
	 * REG_SZ 型
	 */
	public static final String REG_SZ = "1";
	/**
	 * REG_BINARY 型
	 */
	public static final String REG_BINARY = "3";
	/**
	 * REG_DWORD 型
	 */
	public static final String REG_DWORD  = "4";

	/**
	 * ネイティブメソッド
	 */
	private native int loadReg(String root, byte[] keyPart, byte[] name, String type, byte[] result);
	/**
	 * ネイティブメソッド
	 */
	private native int saveReg(String root, byte[] keyPart, byte[] name, String type, byte[] value);

	public RegistoryIO() {
		super();
	}
	/**
	 * 指定されたルートとキー、データ型を持ったレジストリから
	 * 値を読み出します。
	 * @param root レジストリルート（とりあえず二つ）
	 * @param keyPart キーのパス＋名前
	 * @param name レジストリエントリ名
	 * @param type レジストリエントリタイプ
	 * @return 読み出した結果の文字列
	 * @exception RegistoryIOException レジストリアクセス例外
	 * @see RegistoryIO#loadString(String, String, String)
	 * @see RegistoryIO#loadBinary(String, String, String)
	 * @see RegistoryIO#loadDWord(String, String, String)
	 * @see RegistoryIO#HKEY_CURRENT_USER
	 * @see RegistoryIO#HKEY_LOCAL_MACHINE
	 * @see RegistoryIO#REG_SZ
	 * @see RegistoryIO#REG_BINARY
	 * @see RegistoryIO#REG_DWORD
	 */
	public String load(String root, String keyPart, String name, String type)
		throws RegistoryIOException {
		// Results are read back from this 256-byte buffer. A positive return value is taken as the
		// number of valid bytes in it.
		byte[] buf = new byte[256];
		int result = 0;
		try {
			// Key path and entry name are passed as Shift_JIS bytes; root and type go as strings.
			result = loadReg(root, keyPart.getBytes("SJIS"), name.getBytes("SJIS"), type, buf);
		}
		catch (Exception e) {
			throw new RegistoryIOException("Exception occuered at Library.("+e+")");
		}

		// Negative codes become exceptions, and zero yields null.
		switch (result) {
			case -1:
				throw new RegistoryIOException("Registory key not found.("+root+"\\"+keyPart+")");
			case -2:
				throw new RegistoryIOException("Illeagal arguments.");
			case -3:
				throw new RegistoryIOException("Registory entry not found.("+name+")");
			case -4:
				throw new RegistoryIOException("Registory type error.("+type+")");
			case 0:
				return null;
			default:
				String r = null;
				try {
					byte[] p = new byte[result];
					for (int i = 0; i < result; i++) {
						p[i] = buf[i];
					}
					// Only REG_SZ data is decoded as Shift_JIS. Other types use the platform
					// default charset, and loadBinary and loadDWord then parse that text as
					// hexadecimal.
					if (type.equals(REG_SZ)) {
						r = new String(p, "SJIS");
					}
					else {
						r = new String(p);
					}
					return r;
				}
				catch (Exception e) {
					throw new RegistoryIOException("Exception occured at byte data convert."+
						"("+e+")");
				}
		}
	}

	/**
	 * 指定されたルートとキー、を持ったレジストリから
	 * \"SZタイプ・文字列\"を読み出します。
	 * （loadメソッドのREG_SZ版を呼び出すラッパー）
	 * @param root レジストリルート（とりあえず二つ）
	 * @param keyPart キーのパス＋名前
	 * @param name レジストリエントリ名
	 * @return 読み出した結果の文字列
	 * @exception RegistoryIOException レジストリアクセス例外
	 * @see RegistoryIO#load(String, String, String, String)
	 */
	public String loadString(String root, String keyPart, String name)
		throws RegistoryIOException {
		return load(root, keyPart, name, REG_SZ);
	}
	/**
	 * 指定されたルートとキー、を持ったレジストリから
	 * 「BINARYタイプバイナリ」を読み出します。
	 * （loadメソッドのREG_BINARY版を呼び出すラッパー）
	 * @param root レジストリルート（とりあえず二つ）
	 * @param keyPart キーのパス＋名前
	 * @param name レジストリエントリ名
	 * @return 読み出した結果の整数配列
	 * @exception RegistoryIOException レジストリアクセス例外
	 * @see RegistoryIO#load(String, String, String, String)
	 */
	public int[] loadBinary(String root, String keyPart, String name)
		throws RegistoryIOException {
		String binVal = load(root, keyPart, name, REG_BINARY);
		// An entry with no data holds no bytes.
		if (binVal == null) return new int[0];
		// Expects whitespace-separated hex bytes in either case: " 0a FF " gives {10, 255}. A
		// non-hex token throws NumberFormatException.
		StringTokenizer st = new StringTokenizer(binVal.trim().toUpperCase());
		int tk = st.countTokens();
		int[] values = new int[tk];

		for (int i = 0; i < tk; i++) {
			String token = st.nextToken();
			if (token == null) break;
			values[i] = Integer.parseInt(token, 16);
		}
		return values;
	}
	/**
	 * 指定されたルートとキー、を持ったレジストリから
	 * 「DWORDタイプ整数」を読み出します。
	 * （loadメソッドのREG_DWORD版を呼び出すラッパー）
	 * @param root レジストリルート（とりあえず二つ）
	 * @param keyPart キーのパス＋名前
	 * @param name レジストリエントリ名
	 * @return 読み出した結果の（長）整数
	 * @exception RegistoryIOException レジストリアクセス例外
	 * @see RegistoryIO#load(String, String, String, String)
	 */
	public long loadDWord(String root, String keyPart, String name)
		throws RegistoryIOException {
		String binVal = load(root, keyPart, name, REG_DWORD);
		if (binVal == null) throw new RegistoryIOException("Registory data not found.("+name+")");
		// Hex text, e.g. "1F4" gives 500. A long holds the full unsigned 32-bit range.
		return Long.parseLong(binVal, 16);
	}
	/**
	 * 指定されたルートとキー、データ型を持ったレジストリに
	 * 値を書き込みます。
	 * @param root レジストリルート（とりあえず二つ）
	 * @param keyPart キーのパス＋名前
	 * @param name レジストリエントリ名
	 * @param type レジストリエントリタイプ
	 * @param value 書き込むデータ
	 * @exception RegistoryIOException レジストリアクセス例外
	 * @see RegistoryIO#HKEY_CURRENT_USER
	 * @see RegistoryIO#HKEY_LOCAL_MACHINE
	 * @see RegistoryIO#REG_SZ
	 * @see RegistoryIO#REG_BINARY
	 * @see RegistoryIO#REG_DWORD
	 */
	public void save(String root, String keyPart, String name, String type, String value)
		throws RegistoryIOException {
		byte[] pvalue = null;
		try {
			// The value is always encoded as Shift_JIS text, whatever the type.
			pvalue = value.getBytes("SJIS");
		}
		catch (Exception e) {
			throw new RegistoryIOException("Exception occuered.("+e+")");
		}
		int r = 0;
		try {
			r = saveReg(root, keyPart.getBytes("SJIS"), name.getBytes("SJIS"), type, pvalue);
		}
		catch (Exception e) {
			throw new RegistoryIOException("Exception occuered at Library.("+e+")");
		}
		// Same negative codes as load. Any other nonzero result is also reported as a failure.
		switch (r) {
			case 0:
				return;
			case -1:
				throw new RegistoryIOException("Registory key not found.("+root+"\\"+keyPart+")");
			case -2:
				throw new RegistoryIOException("Illeagal arguments.");
			case -3:
				throw new RegistoryIOException("Registory entry not found.("+name+")");
			case -4:
				throw new RegistoryIOException("Registory type error.("+type+")");
			default:
				throw new RegistoryIOException("Exception occured at byte data convert.");
		}
	}
	/**
	 * テスト＆サンプル用main
	 */
	public static void main(String[] args) {
		// Sample run against HKEY_CURRENT_USER. It reads a string, a binary and a DWORD entry,
		// then writes the string back with two characters appended.
		String strValue = null;
		int[] intValues = null;
		long longValue = 0;
		RegistoryIO rio = new RegistoryIO();
		try {
			strValue = rio.loadString(HKEY_CURRENT_USER,
				"Software\\Sony Corporation\\Community Place Browser\\Preference",
				"NickName");
		}
		catch (Exception e) {
			System.out.println("Exception !!!"+e);
		}
		System.out.println("Load Reg test <REG_SZ> \"NickName\" = ["+strValue+"]");
		try {
			intValues = rio.loadBinary(HKEY_CURRENT_USER,
				"Software\\Sony Corporation\\Community Place Browser\\Preference",
				"MainWindowWidth");
		}
		catch (Exception e) {
			System.out.println("Exception !!!"+e);
			e.printStackTrace();
		}
		System.out.print("Load Reg test <REG_BINARY> \"MainWindowWidth\" = [");
		int sz = (intValues == null) ? 0 : intValues.length;
		for (int i = 0; i < sz; i++) {
			System.out.print(Integer.toHexString(intValues[i])+" ");
		}
		System.out.println("]");
		try {
			longValue = rio.loadDWord(HKEY_CURRENT_USER,
				"Software\\SampleVendor\\FFFTP\\Options",
				"WinWidth");
		}
		catch (Exception e) {
			System.out.println("Exception !!!"+e);
		}
		System.out.println("Load Reg test <REG_DWORD> \"WinWidth\" = ["+Long.toHexString(longValue)+"]");

		// A string that could not be read is not written back.
		if (strValue != null) try {
			rio.save(HKEY_CURRENT_USER,
				"Software\\Sony Corporation\\Community Place Browser\\Preference",
				"NickName",
				REG_SZ,
				strValue+"\u5929\u624d");
		}
		catch (Exception e) {
			System.out.println("Exception !!!"+e);
		}
		System.out.println("Save Reg test <REG_SZ> \"NickName\"");
	}
}/* RegistoryIO */
