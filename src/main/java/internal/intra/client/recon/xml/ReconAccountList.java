package internal.intra.client.recon.xml;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for ReconAccountList complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="ReconAccountList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}ReconAccount" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReconAccountList", propOrder = {
    "reconAccount"
})
public class ReconAccountList {

    // With no wrapper annotation, each item is written as a repeated ReconAccount element directly
    // under the list. required=true only affects the generated schema; an empty list is still
    // possible in memory.
    @XmlElement(name = "ReconAccount", required = true)
    protected List<ReconAccount> reconAccount;

    /**
     * Gets the value of the reconAccount property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the reconAccount property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReconAccount().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ReconAccountList.ReconAccount }
     * 
     * 
     */
    public List<ReconAccount> getReconAccount() {
        // Created lazily, so this getter never returns null. Items are added through the returned
        // live list because there is no setter.
        if (reconAccount == null) {
            reconAccount = new ArrayList<>();
        }
        return this.reconAccount;
    }
    
    
    /**
     * <p>
     * Java class for anonymous complex type.
     *
     * <p>The following schema fragment specifies the expected content contained within this class.
     *
     * <pre>
     * &lt;complexType>
     *   &lt;complexContent>
     *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
     *       &lt;sequence>
     *         &lt;element ref="{}RRN"/>
     *         &lt;element ref="{}txnType"/>
     *         &lt;element ref="{}merchantId"/>
     *         &lt;element ref="{}terminalId"/>
     *         &lt;element ref="{}PAN"/>
     *         &lt;element ref="{}txnTime"/>
     *         &lt;element ref="{}cur"/>
     *         &lt;element ref="{}amt"/>
     *         &lt;element ref="{}externalTraceNo"/>
     *         &lt;element ref="{}authCode"/>
     *         &lt;element ref="{}settledFlag"/>
     *         &lt;element ref="{}settledDate"/>
     *         &lt;element ref="{}valueDate"/>
     *         &lt;element ref="{}paymentId"/>
     *       &lt;/sequence>
     *     &lt;/restriction>
     *   &lt;/complexContent>
     * &lt;/complexType>
     * </pre>
     *
     *
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "rrn",
        "txnType",
        "merchantId",
        "terminalId",
        "pan",
        "txnTime",
        "cur",
        "amt",
        "externalTraceNo",
        "authCode",
        "settledFlag",
        "settledDate",
        "valueDate",
        "paymentId"
    })
    public static class ReconAccount {

        // Binding uses FIELD access, so accessor names such as getRRN or getPAN do not affect the
        // XML. Element order follows propOrder, not declaration order. A renamed field must also
        // be renamed in propOrder, or JAXB rejects the class.
        @XmlElement(name = "RRN", required = true)
        protected String rrn;
        @XmlElement(required = true)
        protected String txnType;
        @XmlElement(required = true)
        protected String merchantId;
        @XmlElement(required = true)
        protected String terminalId;
        // The recon service fills this with the short PAN, never the full card number field.
        @XmlElement(name = "PAN", required = true)
        protected String pan;
        // Set by the recon service as a 14-character yyyyMMddHHmmss string.
        @XmlElement(required = true)
        protected String txnTime;
        @XmlElement(required = true)
        protected String cur;
        // Held as text, e.g. "12.50" from the two-decimal format, so the XML carries exactly the
        // formatted value.
        @XmlElement(required = true)
        protected String amt;
        @XmlElement(required = true)
        protected String externalTraceNo;
        @XmlElement(required = true)
        protected String authCode;
        @XmlElement(required = true)
        protected String settledFlag;
        // Left null by the recon service when the record has no settlement date. JAXB omits an
        // element whose field is null when marshalling, regardless of required.
        @XmlElement(required = true)
        protected String settledDate;
        // ReconAccountServiceImpl sets neither valueDate nor paymentId, so both are null and left
        // out of its output.
        @XmlElement(required = true)
        protected String valueDate;
        @XmlElement(required = true)
        protected String paymentId;

        /**
         * Gets the value of the rrn property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getRRN() {
            return rrn;
        }

        /**
         * Sets the value of the rrn property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setRRN(String value) {
            this.rrn = value;
        }

        /**
         * Gets the value of the txnType property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getTxnType() {
            return txnType;
        }

        /**
         * Sets the value of the txnType property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setTxnType(String value) {
            this.txnType = value;
        }

        /**
         * Gets the value of the merchantId property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getMerchantId() {
            return merchantId;
        }

        /**
         * Sets the value of the merchantId property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setMerchantId(String value) {
            this.merchantId = value;
        }

        /**
         * Gets the value of the terminalId property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getTerminalId() {
            return terminalId;
        }

        /**
         * Sets the value of the terminalId property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setTerminalId(String value) {
            this.terminalId = value;
        }

        /**
         * Gets the value of the pan property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getPAN() {
            return pan;
        }

        /**
         * Sets the value of the pan property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setPAN(String value) {
            this.pan = value;
        }

        /**
         * Gets the value of the txnTime property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getTxnTime() {
            return txnTime;
        }

        /**
         * Sets the value of the txnTime property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setTxnTime(String value) {
            this.txnTime = value;
        }

        /**
         * Gets the value of the cur property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getCur() {
            return cur;
        }

        /**
         * Sets the value of the cur property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setCur(String value) {
            this.cur = value;
        }

        /**
         * Gets the value of the amt property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getAmt() {
            return amt;
        }

        /**
         * Sets the value of the amt property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setAmt(String value) {
            this.amt = value;
        }

        /**
         * Gets the value of the externalTraceNo property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getExternalTraceNo() {
            return externalTraceNo;
        }

        /**
         * Sets the value of the externalTraceNo property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setExternalTraceNo(String value) {
            this.externalTraceNo = value;
        }

        /**
         * Gets the value of the authCode property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getAuthCode() {
            return authCode;
        }

        /**
         * Sets the value of the authCode property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setAuthCode(String value) {
            this.authCode = value;
        }

        /**
         * Gets the value of the settledFlag property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getSettledFlag() {
            return settledFlag;
        }

        /**
         * Sets the value of the settledFlag property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setSettledFlag(String value) {
            this.settledFlag = value;
        }

        /**
         * Gets the value of the settledDate property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getSettledDate() {
            return settledDate;
        }

        /**
         * Sets the value of the settledDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setSettledDate(String value) {
            this.settledDate = value;
        }

        /**
         * Gets the value of the valueDate property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getValueDate() {
            return valueDate;
        }

        /**
         * Sets the value of the valueDate property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setValueDate(String value) {
            this.valueDate = value;
        }

        /**
         * Gets the value of the paymentId property.
         * 
         * @return
         *     possible object is
         *     {@link String }
         *     
         */
        public String getPaymentId() {
            return paymentId;
        }

        /**
         * Sets the value of the paymentId property.
         * 
         * @param value
         *     allowed object is
         *     {@link String }
         *     
         */
        public void setPaymentId(String value) {
            this.paymentId = value;
        }

    }

}
