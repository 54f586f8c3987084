/*
 * JAXB-bound record for one QUERYRESULT element, holding nine text values that map by field access
 * to upper-case child elements. XmlUtils.convertToBean can produce it, because it builds its
 * context from this class's package, which the ObjectFactory registry serves. Every value is held
 * as a raw string, including the amount and the payment time, so callers parse them themselves.
 */
package internal.circ.jaxb;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * With field access, JAXB reads and writes the fields directly, so the upper-case getters and
 * setters play no part in binding. The empty type name makes the type anonymous. propOrder fixes
 * the order of child elements when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name="", propOrder={"circpaymentno", "circmerchantid", "warrantno", "paymentorderid", "amount", "paymenttime", "warrantbank", "txnflag", "errorcode"})
@XmlRootElement(name="QUERYRESULT")
public class QUERYRESULT
{
	// Each field name is a lower-case copy of its element name without underscores. The XML name
	// comes from the annotation, not from the field or getter name.
	@XmlElement(name="CIRC_PAYMENT_NO")
	protected String circpaymentno;
	@XmlElement(name="CIRC_MERCHANT_ID")
	protected String circmerchantid;
	@XmlElement(name="WARRANT_NO")
	protected String warrantno;
	@XmlElement(name="PAYMENT_ORDER_ID")
	protected String paymentorderid;
	// Held as text, so no numeric parsing or scale is applied when unmarshalling.
	@XmlElement(name="AMOUNT")
	protected String amount;
	@XmlElement(name="PAYMENT_TIME")
	protected String paymenttime;
	@XmlElement(name="WARRANT_BANK")
	protected String warrantbank;
	@XmlElement(name="TXN_FLAG")
	protected String txnflag;
	// Held as text like the other eight values, with no mapping to any code list here.
	@XmlElement(name="ERROR_CODE")
	protected String errorcode;

	public String getCIRCPAYMENTNO()
	{
		return this.circpaymentno;
	}

	public void setCIRCPAYMENTNO(String value)
	{
		this.circpaymentno = value;
	}

	public String getCIRCMERCHANTID()
	{
		return this.circmerchantid;
	}

	public void setCIRCMERCHANTID(String value)
	{
		this.circmerchantid = value;
	}

	public String getWARRANTNO()
	{
		return this.warrantno;
	}

	public void setWARRANTNO(String value)
	{
		this.warrantno = value;
	}

	public String getPAYMENTORDERID()
	{
		return this.paymentorderid;
	}

	public void setPAYMENTORDERID(String value)
	{
		this.paymentorderid = value;
	}

	public String getAMOUNT()
	{
		return this.amount;
	}

	public void setAMOUNT(String value)
	{
		this.amount = value;
	}

	public String getPAYMENTTIME()
	{
		return this.paymenttime;
	}

	public void setPAYMENTTIME(String value)
	{
		this.paymenttime = value;
	}

	public String getWARRANTBANK()
	{
		return this.warrantbank;
	}

	public void setWARRANTBANK(String value)
	{
		this.warrantbank = value;
	}

	public String getTXNFLAG()
	{
		return this.txnflag;
	}

	public void setTXNFLAG(String value)
	{
		this.txnflag = value;
	}

	public String getERRORCODE()
	{
		return this.errorcode;
	}

	public void setERRORCODE(String value)
	{
		this.errorcode = value;
	}
}
