package internal.debit.jaxb.voidauth;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for cancelbindresponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <p>
 * <pre>
 * &lt;complexType name="cancelbindresponse">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="merchantAcctId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="version" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="signType" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="cancelTime" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="debitProtocolId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ext1" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="ext2" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="cancelResult" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="errCode" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="signMsg" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cancelbindresponse", propOrder = {
    "merchantAcctId",
    "version",
    "signType",
    "cancelTime",
    "debitProtocolId",
    "ext1",
    "ext2",
    "cancelResult",
    "errCode",
    "signMsg"
})
@XmlRootElement(name = "cancelbindresponse")
public class VoidAuthDebitResponse {

	/**
	 * 签约成功
	 */
	public static final String RESULT_SUCCESS = "10";
	/**
	 * 签约失败
	 */
	public static final String RESULT_FAIL = "11";
	/**
	 * 申请成功
	 */
	public static final String RESULT_APPLY_SUCCESS = "00";
	/**
	 * 申请失败
	 */
	public static final String RESULT_APPLY_FAIL = "01";
	
    // required=true only shapes the schema. Unmarshalling does not enforce it, so an absent
    // element leaves its field null, and a null field is left out when marshalling.
    @XmlElement(required = true)
    protected String merchantAcctId;
    // Fields are written in the propOrder sequence. Renaming or adding a field means updating
    // propOrder too, or building the JAXB context fails.
    @XmlElement(required = true)
    protected String version;
    @XmlElement(required = true)
    protected String signType;
    // Kept as the raw string received. Its format is neither parsed nor checked here.
    @XmlElement(required = true)
    protected String cancelTime;
    @XmlElement(required = true)
    protected String debitProtocolId;
    @XmlElement(required = true)
    protected String ext1;
    @XmlElement(required = true)
    protected String ext2;
    // A cancelResult holding one of the RESULT_ codes must be compared with equals, never ==,
    // because unmarshalled strings are separate instances.
    @XmlElement(required = true)
    protected String cancelResult;
    @XmlElement(required = true)
    protected String errCode;
    // signMsg is bound like any other element. Nothing in this class checks it against the other
    // fields.
    @XmlElement(required = true)
    protected String signMsg;

    /**
     * Gets the value of the merchantAcctId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getMerchantAcctId() {
        return merchantAcctId;
    }

    /**
     * Sets the value of the merchantAcctId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setMerchantAcctId(String value) {
        this.merchantAcctId = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the signType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSignType() {
        return signType;
    }

    /**
     * Sets the value of the signType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSignType(String value) {
        this.signType = value;
    }

    /**
     * Gets the value of the cancelTime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCancelTime() {
        return cancelTime;
    }

    /**
     * Sets the value of the cancelTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCancelTime(String value) {
        this.cancelTime = value;
    }

    /**
     * Gets the value of the debitProtocolId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDebitProtocolId() {
        return debitProtocolId;
    }

    /**
     * Sets the value of the debitProtocolId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDebitProtocolId(String value) {
        this.debitProtocolId = value;
    }

    /**
     * Gets the value of the ext1 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExt1() {
        return ext1;
    }

    /**
     * Sets the value of the ext1 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExt1(String value) {
        this.ext1 = value;
    }

    /**
     * Gets the value of the ext2 property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExt2() {
        return ext2;
    }

    /**
     * Sets the value of the ext2 property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExt2(String value) {
        this.ext2 = value;
    }

    /**
     * Gets the value of the cancelResult property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCancelResult() {
        // Returns null when the response had no cancelResult element.
        return cancelResult;
    }

    /**
     * Sets the value of the cancelResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCancelResult(String value) {
        // Any string is accepted. The value is not checked against the RESULT_ constants.
        this.cancelResult = value;
    }

    /**
     * Gets the value of the errCode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getErrCode() {
        // Returns null when no errCode element was present.
        return errCode;
    }

    /**
     * Sets the value of the errCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setErrCode(String value) {
        this.errCode = value;
    }

    /**
     * Gets the value of the signMsg property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSignMsg() {
        return signMsg;
    }

    /**
     * Sets the value of the signMsg property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSignMsg(String value) {
        this.signMsg = value;
    }

}
