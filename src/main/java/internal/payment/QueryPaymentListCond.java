/*
 * Query condition for PaymentList records, passed by PaymentServiceImpl.query to the DAO with
 * paging bounds. Every getter carries @Expression, and the framework builds the filter from them.
 * Plain annotations apply to the same-named property. The two date fields instead both act on
 * exeTime as a range, each through a converter. Ordering comes from the OrderableCondition base.
 */
package internal.payment;

import java.math.BigDecimal;
import java.util.Date;

import steel.dao.simplequery.OrderableCondition;
import steel.dao.simplequery.RoundToEndTimeConvertor;
import steel.dao.simplequery.RoundToStartTimeConvertor;
import steel.dao.simplequery.annotation.Condition;
import steel.dao.simplequery.annotation.Expression;

@Condition(entity = PaymentList.class)
public class QueryPaymentListCond extends OrderableCondition {
	private static final long serialVersionUID = 1L;
	private String paymentId;
	private String payerAcctNo;
	private String payeeAcctNo;
	/**
	 * BigDecimal keeps the amount exact for matching stored payments.
	 */
	private BigDecimal amt;
	private String payRef;
	private String status;
	/**
	 * Start and end bound the same exeTime property from either side; either may be set alone.
	 */
	private Date startExeTime;
	private Date endExeTime;

	@Expression
	public String getPayerAcctNo() {
		return payerAcctNo;
	}

	public void setPayerAcctNo(String payerAcc) {
		this.payerAcctNo = payerAcc;
	}

	@Expression
	public String getPayeeAcctNo() {
		return payeeAcctNo;
	}

	public void setPayeeAcctNo(String payeeAcc) {
		this.payeeAcctNo = payeeAcc;
	}

	@Expression
	public String getPayRef() {
		return payRef;
	}

	public void setPayRef(String billOrderId) {
		this.payRef = billOrderId;
	}

	@Expression
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Expression
	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	@Expression
	public BigDecimal getAmt() {
		return amt;
	}

	public void setAmt(BigDecimal payerEntryAmount) {
		this.amt = payerEntryAmount;
	}

	/**
	 * Matches exeTime at or after this date once RoundToStartTimeConvertor has converted it.
	 */
	@Expression(persistenceProperty = "exeTime", operator = ">=", convertorClass = RoundToStartTimeConvertor.class)
	public Date getStartExeTime() {
		return startExeTime;
	}

	public void setStartExeTime(Date startExeTime) {
		this.startExeTime = startExeTime;
	}

	/**
	 * Matches exeTime at or before this date once RoundToEndTimeConvertor has converted it.
	 */
	@Expression(persistenceProperty = "exeTime", operator = "<=", convertorClass = RoundToEndTimeConvertor.class)
	public Date getEndExeTime() {
		return endExeTime;
	}

	public void setEndExeTime(Date endExeTime) {
		this.endExeTime = endExeTime;
	}

}
