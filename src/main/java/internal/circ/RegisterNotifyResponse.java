package internal.circ;

import java.io.Serializable;

/**
 * reference and circMerchantId echo the request. When the request is null or has a blank
 * reference, they stay null and only responseCode is set.
 */
public class RegisterNotifyResponse implements Serializable {

    private static final long serialVersionUID = -1919095385551103438L;
    
    private String reference;
    private String circMerchantId;
    /**
     * Holds one of the RN_RESP_CODE_* values from WsCIRCConstants.
     */
    private String responseCode;

    /**
     * @return the reference
     */
    public String getReference() {
        return reference;
    }

    /**
     * @param reference the reference to set
     */
    public void setReference(String reference) {
        this.reference = reference;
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
     * @return the responseCode
     */
    public String getResponseCode() {
        return responseCode;
    }

    /**
     * @param responseCode the responseCode to set
     */
    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

}
