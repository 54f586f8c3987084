/*
 * Carries the filter values for querying BankPaymentBatch records, with ordering inherited from
 * OrderableCondition. The class-level @Condition ties the object to that entity. The two
 * order-time getters carry @Expression mappings that bound the same persistent property,
 * orderTime, from both sides. A caller fills the wanted fields through the setters and hands the
 * object to the query layer, which reads them back through the getters.
 */
package internal.payment.model;

import java.math.BigDecimal;
import java.util.Date;

import steel.dao.simplequery.OrderableCondition;
import steel.dao.simplequery.RoundToEndTimeConvertor;
import steel.dao.simplequery.RoundToStartTimeConvertor;
import steel.dao.simplequery.annotation.Condition;
import steel.dao.simplequery.annotation.Expression;

@Condition(entity = BankPaymentBatch.class)
public class QueryBankPaymentBatchCond extends OrderableCondition {

    /**
     * Fixed serialization version, so serialized instances stay readable as long as the field set
     * remains compatible.
     */
    private static final long serialVersionUID = 1L;

    /***内部付款批STSEQ_IDBANKPAYMENTBATCH.
    */
    private Long idBankPaymentBatch;
    /***付款笔数.
    */
    private Long payNum;
    /***付款金额.
    */
    private BigDecimal payAmount;
    /***付款银行账户.
    */
    private String payerAcctCode;
    /***交易币种.
    */
    private String currencyCode;
    /***付款开始时间.
    */
    private Date startOrderTime;
    /***付款终止时间.
    */
    private Date endOrderTime;
    /***付款状态.
    */
    private String status;
    /***来源系统编号.
    */
    private String sourceSystemId;
    /***付款参考号.
    */
    private String paymentReferenceNo;

    public Long getIdBankPaymentBatch() {
        return idBankPaymentBatch;
    }

    public void setIdBankPaymentBatch(Long idBankPaymentBatch) {
        this.idBankPaymentBatch = idBankPaymentBatch;
    }

    public Long getPayNum() {
        return payNum;
    }

    public void setPayNum(Long payNum) {
        this.payNum = payNum;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayerAcctCode() {
        return payerAcctCode;
    }

    public void setPayerAcctCode(String payerAcctCode) {
        this.payerAcctCode = payerAcctCode;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /**
     * Lower bound: compares orderTime with >= after the value passes through
     * RoundToStartTimeConvertor, so the start is inclusive.
     */
    @Expression(persistenceProperty = "orderTime", operator = ">=", convertorClass = RoundToStartTimeConvertor.class)
    public Date getStartOrderTime() {
        return startOrderTime;
    }

    public void setStartOrderTime(Date startOrderTime) {
        this.startOrderTime = startOrderTime;
    }
    /**
     * Upper bound on the same orderTime property, using <= after RoundToEndTimeConvertor. Together
     * with the start getter it forms an inclusive range: with both set, the filter is converted
     * startOrderTime <= orderTime <= converted endOrderTime.
     */
    @Expression(persistenceProperty = "orderTime", operator = "<=", convertorClass = RoundToEndTimeConvertor.class)
    public Date getEndOrderTime() {
        return endOrderTime;
    }

    public void setEndOrderTime(Date endOrderTime) {
        this.endOrderTime = endOrderTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSourceSystemId() {
        return sourceSystemId;
    }

    public void setSourceSystemId(String sourceSystemId) {
        this.sourceSystemId = sourceSystemId;
    }

    public String getPaymentReferenceNo() {
        return paymentReferenceNo;
    }

    public void setPaymentReferenceNo(String paymentReferenceNo) {
        this.paymentReferenceNo = paymentReferenceNo;
    }
}
