/*
 * Carries the filter values for querying BankPaymentBatchDetail records, with ordering inherited
 * from OrderableCondition. The @Expression getters map their values onto entity properties.
 * txnTime gets an inclusive range from two converted bounds, and the order-id set becomes an in
 * test on orderId. The batch id and processMark use the annotation's default settings.
 */
package internal.payment.model;

import java.util.Date;
import java.util.Set;

import steel.dao.simplequery.OrderableCondition;
import steel.dao.simplequery.RoundToEndTimeConvertor;
import steel.dao.simplequery.RoundToStartTimeConvertor;
import steel.dao.simplequery.annotation.Condition;
import steel.dao.simplequery.annotation.Expression;

@Condition(entity = BankPaymentBatchDetail.class)
public class QueryBankPaymentBatchDetailCond extends OrderableCondition {

    private static final long serialVersionUID = 1L;

    /***交易是否已完成.
     */
    private String txnFlag;
    /***内部付款批编号.
    */
    private Long idBankPaymentBatch;
    /***支付系统订单编号.
    */
    private String orderId;
    /***支付系统订单编号集合.
    */
    private Set<String> orderIds;
    /***银行处理标识.
    */
    private String processMark;
    /***交易开始时间.
    */
    private Date startTxnTime;
    /***交易终止时间.
    */
    private Date endTxnTime;

    public String getTxnFlag() {
        return txnFlag;
    }

    public void setTxnFlag(String txnFlag) {
        this.txnFlag = txnFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Inclusive lower bound on txnTime, converted by RoundToStartTimeConvertor before the >=
     * comparison.
     */
    @Expression(persistenceProperty = "txnTime", operator = ">=", convertorClass = RoundToStartTimeConvertor.class)
    public Date getStartTxnTime() {
        return startTxnTime;
    }

    public void setStartTxnTime(Date startTxnTime) {
        this.startTxnTime = startTxnTime;
    }
    /**
     * Inclusive upper bound on the same txnTime property, converted by RoundToEndTimeConvertor
     * before the <= comparison.
     */
    @Expression(persistenceProperty = "txnTime", operator = "<=", convertorClass = RoundToEndTimeConvertor.class)
    public Date getEndTxnTime() {
        return endTxnTime;
    }

    public void setEndTxnTime(Date endTxnTime) {
        this.endTxnTime = endTxnTime;
    }

    @Expression(persistenceProperty = "orderId", operator = "in")
    public Set<String> getOrderIds() {
        return orderIds;
    }

    public void setOrderIds(Set<String> orderIds) {
        this.orderIds = orderIds;
    }

    @Expression
    public String getProcessMark() {
        return processMark;
    }

    public void setProcessMark(String processMark) {
        this.processMark = processMark;
    }

    @Expression
    public Long getIdBankPaymentBatch() {
        return idBankPaymentBatch;
    }

    public void setIdBankPaymentBatch(Long idBankPaymentBatch) {
        this.idBankPaymentBatch = idBankPaymentBatch;
    }
}
