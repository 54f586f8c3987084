// Stand-in for the outside RCS risk review service.
package rcs.review;

import mas.channel.TxnResponse;
import mas.office.AuthOperInfo;
import mas.office.OperEnv;
import steel.base.AppBizException;

public interface ReviewService {
	void pass(Long idTxn, String comment) throws AppBizException;

	void review(Long idTxn, String comment) throws AppBizException;

	void suspend(Long idTxn, String comment) throws AppBizException;

	TxnResponse reject(Long idTxn, String reason, OperEnv operEnv, AuthOperInfo authOperInfo) throws AppBizException;
}
