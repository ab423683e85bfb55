/*
 * Shared base for the socket reader and writer. It holds the fixed SJIS wire encoding, a settable
 * internal encoding, and the all-dots test used for the end-of-message line.
 */
package jp.co.mirira.sd.nri.util;

public class ISMTP {

	private static String internal_enc = "EUC_JP";
	private static final String protocol_enc = "SJIS";

	protected boolean isAllDots(String dotString) {

		// An empty line is not all dots, so empty lines never trigger the terminator or dot
		// stuffing.
		if (dotString.length() == 0)	return (false);
		for (int i = 0; i < dotString.length(); i++) {
			if (dotString.charAt(i) != '.') {
				return (false);
			}
		}
		return (true);
	}

	public void setEncoding(String enc) {

		if (enc == null)	return;
		// internal_enc is static, so setting it through any instance changes it for all of them.
		internal_enc = enc;
	}

	public static String getInternalEncoding() {

		return (internal_enc);
	}

	public static String getProtocolEncoding() {

		return (protocol_enc);
	}
}
