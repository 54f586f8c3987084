// Stand-in for the batch-pay web service's DTO: a payment to a platform account.
package com.bill99.seashell.domain.dto.complatible;

import java.io.Serializable;

public class SimpleRequestBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String orderId;
	private String creditName;
	private String creditContact;
	private String correctName;
	private double amount;
	private String currencyCode;
	private String description;
	private String tempAccount;
	private String mac;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getCreditName() {
		return creditName;
	}

	public void setCreditName(String creditName) {
		this.creditName = creditName;
	}

	public String getCreditContact() {
		return creditContact;
	}

	public void setCreditContact(String creditContact) {
		this.creditContact = creditContact;
	}

	public String getCorrectName() {
		return correctName;
	}

	public void setCorrectName(String correctName) {
		this.correctName = correctName;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTempAccount() {
		return tempAccount;
	}

	public void setTempAccount(String tempAccount) {
		this.tempAccount = tempAccount;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
}
