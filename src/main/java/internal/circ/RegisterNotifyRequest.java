package internal.circ;

import java.io.Serializable;

public class RegisterNotifyRequest implements Serializable {

    private static final long serialVersionUID = 2986297374083788881L;
    
    /**
     * registerNotify only checks for duplicates when the flag equals "0" exactly. Any other value,
     * including null, is treated as allowed.
     */
    public static final String DUP_REG_ALLOWED = "1";
    
    public static final String DUP_REG_DENIED = "0";

    private String reference;
    private String circMerchantId;
    /**
     * Defaults to the DUP_REG_ALLOWED value, so requests that never set the flag skip the
     * duplicate check.
     */
    private String duplicateFlag = DUP_REG_ALLOWED;
    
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
     * @return the duplicateFlag
     */
    public String getDuplicateFlag() {
        return duplicateFlag;
    }

    /**
     * @param duplicateFlag the duplicateFlag to set
     */
    public void setDuplicateFlag(String duplicateFlag) {
        this.duplicateFlag = duplicateFlag;
    }

}
