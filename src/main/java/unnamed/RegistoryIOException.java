package unnamed;

/**
 * レジストリアクセスに際して発生する例外です。
 */
public class RegistoryIOException extends Exception {
	/**
	 * コンストラクタ
	 */
	public RegistoryIOException() {
		super();
	}
	/**
	 * コンストラクタ
	 * @param string エラー要因
	 */
	public RegistoryIOException(String string) {
		// Carries the failure text built by RegistoryIO.
		super(string);
	}
}/* RegistoryIOException */
