package internal.circ;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * PMD系统返回的央行回执信息.
 *
 */
public class InternalCircQueryInfo implements Serializable {

    /**
     * Response from the PMD system for one reference. CircServiceImpl copies every field from
     * QUERYRESULT as text, so amount and paymentTime keep the form the server sent and are not
     * parsed.
     */
    private static final long serialVersionUID = 1029333175375761059L;
    
    private String circPaymentNo; //央行报文中缴付书或缴款委托书的流水号。
    private String circMerchantId; //央行报文中的缴款商户号
    private String warrantNo; //缴款书的号码
    private String paymentOrderId; //支付订单号,即缴款订单号
    private String amount; //总的缴款金额
    private String paymentTime; //缴款时间
    private String warrantBank; //填发单位开户行名称
    private String txnFlag; //缴款成功标志
    private String errorCode; //错误码
    /**
     * Insertion-ordered, so callers reading attachInfos see names in the order they were added.
     */
    private Map<String, String> attachInfos = new LinkedHashMap<String, String>();
    
    
    /**
     * @return the circPaymentNo
     */
    public String getCircPaymentNo() {
        return circPaymentNo;
    }

    /**
     * @param circPaymentNo the circPaymentNo to set
     */
    public void setCircPaymentNo(String circPaymentNo) {
        this.circPaymentNo = circPaymentNo;
    }

    /**
     * @return the circMerchantId
     */
    public String getCircMerchantId() {
        return circMerchantId;
    }

    /**
     * @param circMerchantId the circMerchantId to set
     */
    public void setCircMerchantId(String circMerchantId) {
        this.circMerchantId = circMerchantId;
    }

    /**
     * @return the warrantNo
     */
    public String getWarrantNo() {
        return warrantNo;
    }

    /**
     * @param warrantNo the warrantNo to set
     */
    public void setWarrantNo(String warrantNo) {
        this.warrantNo = warrantNo;
    }

    /**
     * @return the paymentOrderId
     */
    public String getPaymentOrderId() {
        return paymentOrderId;
    }

    /**
     * @param paymentOrderId the paymentOrderId to set
     */
    public void setPaymentOrderId(String paymentOrderId) {
        this.paymentOrderId = paymentOrderId;
    }

    /**
     * @return the amount
     */
    public String getAmount() {
        return amount;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * @return the paymentTime
     */
    public String getPaymentTime() {
        return paymentTime;
    }

    /**
     * @param paymentTime the paymentTime to set
     */
    public void setPaymentTime(String paymentTime) {
        this.paymentTime = paymentTime;
    }

    /**
     * @return the warrantBank
     */
    public String getWarrantBank() {
        return warrantBank;
    }

    /**
     * @param warrantBank the warrantBank to set
     */
    public void setWarrantBank(String warrantBank) {
        this.warrantBank = warrantBank;
    }

    /**
     * @return the txnFlag
     */
    public String getTxnFlag() {
        return txnFlag;
    }

    /**
     * @param txnFlag the txnFlag to set
     */
    public void setTxnFlag(String txnFlag) {
        this.txnFlag = txnFlag;
    }

    /**
     * @return the attachInfos
     */
    public Map<String, String> getAttachInfos() {
        // Returns the live map, so changes made through it show up in this object.
        return attachInfos;
    }

    /**
     * Puts into the existing map. A repeated name replaces the earlier value but keeps its
     * original position. No setter replaces the whole map.
     */
    public void setAttachInfo(String name, String value) {
        this.attachInfos.put(name, value);
    }

    /**
     * Copied from QUERYRESULT by CircServiceImpl. It is separate from txnFlag, so check both when
     * reading a result.
     */
    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

}
