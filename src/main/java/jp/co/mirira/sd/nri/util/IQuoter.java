/*
 * Builds a single line of space-separated words and splits it back into the original words.
 * addWord escapes each backslash and space with a backslash and adds one space before every word
 * but the first. parseMessage reverses this: it splits on unescaped spaces and drops the escapes.
 * For example, the words "a b" and "c" become the message `a\ b c`, which parses back to the same
 * two words.
 */
package jp.co.mirira.sd.nri.util;

public class IQuoter {

	private StringBuffer message = null;

	public IQuoter() {
	}

	public IQuoter(String message) {

		this.message = new StringBuffer(message);
	}

	public void addWord(String word) {

		// A null word is ignored. An empty word adds only a separator, so it is lost on parsing.
		if (word == null)	return;

		if (message == null) {
			message = new StringBuffer();
		} else {
			message.append(' ');
		}

		for (int i = 0; i < word.length(); i++) {
			char c = word.charAt(i);
			switch (c) {
			default:
				message.append(c);
				break;

			case '\\':
			case ' ':
				message.append("\\" + c);
				break;
			}
		}
	}

	public java.util.Vector parseMessage() {

		if (message == null) {
			return (new java.util.Vector());
		}

		java.util.Vector result = new java.util.Vector();
		StringBuffer val = new StringBuffer();
		int i = 0;
		char c;
		boolean has_more_chars = true;

		try {
			while (has_more_chars) {
				while ((c = message.charAt(i)) == ' ')	i++;

				try {
					while ((c = message.charAt(i)) != ' ') {
						switch (c) {
						default:
							val.append(c);
							break;

						case '\\':
							val.append(message.charAt(i + 1));
							i++;
							break;
						}
						i++;
					}
				} catch (Exception e) {
					has_more_chars = false;
				}

				if (val.length() > 0) {
					result.addElement(val.toString());
					val = new StringBuffer();
				}

				i++;
			}
		} catch (Exception e) {
		}
		return (result);
	}

	public String getMessage() {

		return (message == null ? null : message.toString());
	}

	/**
	 * An interactive console test: it quotes typed words, parses them back, then parses a raw line
	 * typed by the user.
	 */
	public static void main(String args[]) {

		IQuoter q = new IQuoter();
		String s;
		java.io.BufferedReader f =
			new java.io.BufferedReader(new java.io.InputStreamReader(System.in));
		java.util.Vector w;

		System.out.println("--- test section 1:");
		while (true) {
			s = null;
			System.out.print("word (. as quit)? ");
			try {
				s = f.readLine();
			} catch (Exception e) {
				break;
			}
			if (s.equals("."))	break;
			q.addWord(s);
		}
		System.out.println("result: " + q.getMessage());

		System.out.println("\n--- test section 2:");
		System.out.println("\nde-quote message...");
		w = q.parseMessage();
		System.out.println("message length: " + w.size());
		for (int i = 0; i < w.size(); i++) {
			System.out.println("[word " + i + "] = \"" +
							   w.elementAt(i) + "\"");
		}

		System.out.println("\n--- test section 3:");
		System.out.print("test message? ");
		s = null;
		try {
			s = f.readLine();
		} catch (Exception e) {
		}
		q = new IQuoter(s);
		w = q.parseMessage();
		System.out.println("message length: " + w.size());
		for (int i = 0; i < w.size(); i++) {
			System.out.println("[word " + i + "] = \"" +
							   w.elementAt(i) + "\"");
		}
	}
}
