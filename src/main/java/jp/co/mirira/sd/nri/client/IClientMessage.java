package jp.co.mirira.sd.nri.client;

import jp.co.mirira.sd.nri.util.IWriteInterface;

/**
 * A message handler.
 */
public class IClientMessage {
	/**
	 * メッセージ処理
	 * @param ici インターフェース
	 * @param command コマンド
	 * @param wi IWriteInterface
	 * @return ici.go の戻り値
	 */
	public synchronized int go(IClientInterface ici, String command, IWriteInterface wi){
		// Synchronized, so calls through the same instance run one at a time and never overlap.
		return ici.go(command, wi);
	}
}
