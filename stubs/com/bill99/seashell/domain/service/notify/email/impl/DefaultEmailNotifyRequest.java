// Stand-in for the outside seashell notification library: the mail request put on the mail queue.
package com.bill99.seashell.domain.service.notify.email.impl;

import com.bill99.seashell.domain.service.mq.common.PropertyDecoratedMessage;

import java.util.List;
import java.util.Map;

public class DefaultEmailNotifyRequest extends PropertyDecoratedMessage {
	private static final long serialVersionUID = 1L;

	private String notificationOwner;
	private int templateId;
	private Map<String, Object> parameters;
	private List<String> recvAddress;
	private List<String> ccAddress;
	private String subject;

	public void setNotificationOwner(String notificationOwner) {
		this.notificationOwner = notificationOwner;
	}

	public int getTemplateId() {
		return templateId;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}

	public Map<String, Object> getParameters() {
		return parameters;
	}

	public void setParameters(Map<String, Object> parameters) {
		this.parameters = parameters;
	}

	public List<String> getRecvAddress() {
		return recvAddress;
	}

	public void setRecvAddress(List<String> recvAddress) {
		this.recvAddress = recvAddress;
	}

	public List<String> getCcAddress() {
		return ccAddress;
	}

	public void setCcAddress(List<String> ccAddress) {
		this.ccAddress = ccAddress;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}
}
