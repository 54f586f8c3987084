// Stand-in for the outside seashell notification library: the SMS request put on the SMS queue.
package com.bill99.seashell.domain.service.notify.mobile.impl;

import com.bill99.seashell.domain.service.mq.common.PropertyDecoratedMessage;

import java.util.Map;

public class DefaultSMSNotifyRequest extends PropertyDecoratedMessage {
	private static final long serialVersionUID = 1L;

	private String mobile;
	private int templateId;
	private Map<String, Object> parameters;

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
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
}
