/*
 * Produces lowercase hexadecimal MD5 digests of strings, encoded with the platform default
 * charset. A digest can be computed at construction and read with getMD5(), or computed on demand
 * with getMD5(String). If MD5 is unavailable, md5 stays null and resultMD5 holds an error text.
 */
package jp.co.mirira.sd.nri.util;

public class IPasswdMaker {

	private String resultMD5;
	private java.security.MessageDigest md5;

	//コンストラクタ
	public IPasswdMaker() {

		initMD5();
	}

	//コンストラクタ（初期化時にdigest）
	public IPasswdMaker(String pwd) {

		byte[] pa = pwd.getBytes();
		initMD5();
		md5.update(pa);
		pwdMake(); 
	}

	public String getMD5() {

		return(resultMD5);
	}
	public String getMD5(String pwd){

		byte[] pa = pwd.getBytes();
		// MessageDigest.digest resets the digest in pwdMake, so each call hashes only this string.
		md5.update(pa);
		pwdMake();
		return(resultMD5);
	}

	//初期化作業
	private void initMD5() {

		try {
			md5 = java.security.MessageDigest.getInstance("MD5");
		}catch(java.security.NoSuchAlgorithmException e) {
			resultMD5 = "MD5 Not found!!";
		}
	}

	private void pwdMake() {

		char[] hex = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
		byte[] resb = md5.digest();
		char[] resc = new char[resb.length * 2];

		int j=0,msk;

		for(int i=0;i<resb.length;i++) {
			// A byte sign-extends, so the shifted value is masked. For 0xA5 (-91), shifting gives
			// -6, masking gives 0xa, and the low nibble is 5, so the output is "a5".
			msk = resb[i];
			msk = msk >> 4;
			msk &= 0x0f;
			resc[j++] = hex[msk];
			resc[j++] = hex[resb[i] & 0x0f];
		}

		resultMD5 = new String(resc);
	}
}
