package internal.circ;

import java.io.Serializable;

/**
 * queryCircTxnInfo uses both fields. circMerchantId selects the merchant, and circPaymentNo is
 * sent to OQS as the bill id.
 */
public class QueryCircTxnInfoCond implements Serializable {

    private static final long serialVersionUID = -2962476140304945532L;

    private String circPaymentNo;
    private String circMerchantId;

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
    
}
