/*
 * The contract IClientMessage.go delegates to: it runs a command with an IWriteInterface sink and
 * returns an int code.
 */
package jp.co.mirira.sd.nri.client;

import jp.co.mirira.sd.nri.util.IWriteInterface;

public interface IClientInterface {
	public int go(String command, IWriteInterface wi);
}
