package internal.payment;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Totals for a settlement run; it starts with count 0, total zero and an empty, mutable error
 * list.
 */
public class ExecuteMerchantSettlementOrderResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private long paymentCount = 0;
	private BigDecimal paymentTotal = BigDecimal.ZERO;
	private List<PayErrorResult> payErrorResults = new ArrayList<PayErrorResult>();

	/**
	 * @return the payErrorResults
	 */
	public List<PayErrorResult> getPayErrorResults() {
		return payErrorResults;
	}

	/**
	 * @param payErrorResults
	 *            the payErrorResults to set
	 */
	public void setPayErrorResults(List<PayErrorResult> payErrorResults) {
		// The list is kept by reference; passing null makes getPayErrorResults return null.
		this.payErrorResults = payErrorResults;
	}

	/**
	 * @return the paymentCount
	 */
	public long getPaymentCount() {
		return paymentCount;
	}

	/**
	 * @param paymentCount
	 *            the paymentCount to set
	 */
	public void setPaymentCount(long paymentCount) {
		this.paymentCount = paymentCount;
	}

	/**
	 * @return the paymentTotal
	 */
	public BigDecimal getPaymentTotal() {
		return paymentTotal;
	}

	/**
	 * @param paymentTotal
	 *            the paymentTotal to set
	 */
	public void setPaymentTotal(BigDecimal paymentTotal) {
		this.paymentTotal = paymentTotal;
	}

}
