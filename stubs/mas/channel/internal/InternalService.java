// Stand-in for the outside MAS internal-channel service (transaction lookup, card BIN parsing).
package mas.channel.internal;

import mas.bin.BINInfo;
import mas.transaction.TxnCtrl;
import steel.base.AppBizException;

public interface InternalService {
	TxnCtrl queryTxnCtrl(QueryTxnResponseDataCond cond);

	BINInfo parseCardInfo(String pan) throws AppBizException;

	BINInfo parseCardInfo(String pan, String txnType) throws AppBizException;

	BINInfo parseCardInfo(String track2, String track3, String txnType) throws AppBizException;
}
