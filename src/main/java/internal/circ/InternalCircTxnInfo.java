package internal.circ;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

/**
 * Built by WsCircServiceImpl from the first order that OQS returns. Both ids come from the query
 * condition, and the other fields come from the order and its extension data.
 */
public class InternalCircTxnInfo implements Serializable {
    
    private static final long serialVersionUID = 3037006302646118207L;
    
    /**
     * Single-letter codes to compare with equals against txnFlag, which holds the raw circ_txnFlag
     * extension value.
     */
    public static final String TXN_FLAG_SUCCESS = "S";

    public static final String TXN_FLAG_END = "E";
    
    private String circPaymentNo; //交易请求参考号，央行系统返回的唯一标识
    private String circMerchantId; //央行为当前商户分配的id
    private String paymentMethod; //缴款方式
    private String warrantNo; //缴款书的号码
    private String bankAccounts; //银行缴款账户信息
    /**
     * BigDecimal here, unlike the String amount in InternalCircQueryInfo. Compare with compareTo,
     * because equals also checks scale: 2.0 and 2.00 are not equal.
     */
    private BigDecimal sumAmount; //总的缴款金额
    private String txnFlag; //缴款状态

    /**
     * Key-sorted map, so a null key throws on put.
     */
    private Map<String, Object> attachInfos = new TreeMap<String, Object>();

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
     * @return the paymentMethod
     */
    public String getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * @param paymentMethod the paymentMethod to set
     */
    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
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
     * @return the bankAccounts
     */
    public String getBankAccounts() {
        return bankAccounts;
    }

    /**
     * @param bankAccounts the bankAccounts to set
     */
    public void setBankAccounts(String bankAccounts) {
        this.bankAccounts = bankAccounts;
    }

    /**
     * @return the sumAmount
     */
    public BigDecimal getSumAmount() {
        return sumAmount;
    }

    /**
     * @param sumAmount the sumAmount to set
     */
    public void setSumAmount(BigDecimal sumAmount) {
        this.sumAmount = sumAmount;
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
    public Map<String, Object> getAttachInfos() {
        return attachInfos;
    }

    /**
     * @param attachInfos the attachInfos to set
     */
    public void setAttachInfos(Map<String, Object> attachInfos) {
        // Replaces the whole map, and the order then follows whatever map is passed in.
        this.attachInfos = attachInfos;
    }
    
}
