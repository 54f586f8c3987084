// Stand-in for the outside RCS risk review service: keeps each decision on a MAS transaction; a reject needs an
// authorising operator of its table with the right password and marks the transaction rejected ("R").
package rcs.review;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import mas.channel.TxnResponse;
import mas.office.AuthOperInfo;
import mas.office.OperEnv;
import mas.transaction.TxnCtrl;
import mas.transaction.TxnEngine;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;

import steel.base.AppBizException;

public class ReviewBoard implements ReviewService {
	private static final Logger logger = Logger.getLogger(ReviewBoard.class);

	private final Map<Long, String> decisions = new ConcurrentHashMap<Long, String>();
	private TxnEngine txnEngine;
	/** authorising operator id -> password */
	private Map<String, String> operators;

	public void pass(Long idTxn, String comment) throws AppBizException {
		decide(idTxn, "PASS", comment);
	}

	public void review(Long idTxn, String comment) throws AppBizException {
		decide(idTxn, "REVIEW", comment);
	}

	public void suspend(Long idTxn, String comment) throws AppBizException {
		decide(idTxn, "SUSPEND", comment);
	}

	public TxnResponse reject(Long idTxn, String reason, OperEnv operEnv, AuthOperInfo authOperInfo)
			throws AppBizException {
		TxnCtrl txn = txnEngine.find(idTxn);
		TxnResponse response = new TxnResponse();
		BeanUtils.copyProperties(txn, response);
		if (authOperInfo.getPassword() == null || !authOperInfo.getPassword().equals(operators.get(authOperInfo.getOperId()))) {
			response.setResponseCode("A0");
			return response;
		}
		decide(idTxn, "REJECT", reason + " by " + operEnv.getOperId());
		txn.setTxnFlag("R");
		response.setResponseCode("00");
		return response;
	}

	private void decide(Long idTxn, String decision, String comment) throws AppBizException {
		txnEngine.find(idTxn);
		decisions.put(idTxn, decision);
		logger.info("RCS " + decision + " txn " + idTxn + ": " + comment);
	}

	public String getDecision(Long idTxn) {
		return decisions.get(idTxn);
	}

	public void setTxnEngine(TxnEngine txnEngine) {
		this.txnEngine = txnEngine;
	}

	public void setOperators(Map<String, String> operators) {
		this.operators = operators;
	}
}
