/*
 * Service contract for debit protocols and their transactions, exposed over
 * internal.mdp.RequestQueue. It covers registering, posting and receiving auth debits, querying
 * transactions and protocols, looking protocols up by internal id, protocol id or org party, and
 * pausing or activating them, and each method may throw AppBizException.
 */
package internal.debit.inf;

import internal.debit.DebitProtocol;
import internal.debit.QueryDebitProtocolCond;
import internal.debit.model.AuthDebitRegisterRequest;
import internal.debit.model.AuthDebitRegisterResponse;
import internal.debit.model.AuthDebitRequest;
import internal.debit.model.AuthDebitResponse;
import internal.debit.model.DebitTxnCtrl;
import internal.debit.model.QueryDebitTxnCond;

import java.util.List;

import steel.base.AppBizException;
import steel.dao.hibernate.QueryResult;
import steel.spring.mdp.annotation.MdpService;

@MdpService(queueNames = {"internal.mdp.RequestQueue"})
public abstract interface DebitService {
	public abstract AuthDebitRegisterResponse registerAuthDebit(AuthDebitRegisterRequest request)
			throws AppBizException;

	public abstract AuthDebitRequest postAuthDebit(Long idDebitProtocol, String clientIp)
			throws AppBizException;

	public abstract void receiveAuthDebit(AuthDebitResponse response)
			throws AppBizException;

	public abstract List<DebitTxnCtrl> queryDebitTxn(QueryDebitTxnCond cond)
			throws AppBizException;

	// start and limit are long values that page the protocol query.
	public abstract QueryResult<DebitProtocol> queryDebitProtocol(QueryDebitProtocolCond cond,
			long start, long limit)
			throws AppBizException;

	// The purchase daemon treats a null return here as a failed lookup and raises B.DEBIT.0004.
	public abstract DebitProtocol getDebitProtocol(Long idDebitProtocol)
			throws AppBizException;

	public abstract DebitProtocol getDebitProtocolByProtocolId(String protocolId)
			throws AppBizException;

	public abstract DebitProtocol getActiveDebitProtocol(Long orgPartyId)
			throws AppBizException;

	public abstract void pauseDebitProtocol(Long idDebitProtocol)
			throws AppBizException;

	public abstract void activeDebitProtocol(Long idDebitProtocol)
			throws AppBizException;
}
