// Stand-in for the outside UNSP (notification platform) client library: the fields of every notify request.
package com.bill99.unsp.dto.client;

import java.io.Serializable;
import java.util.Map;

public class DefaultNotifyRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	private String bizType;
	private String bizNo;
	private String retryStrategyId;
	private String bizSuccessRegex;
	private String resultCallbackId;
	private String memo;
	private int needSyncNotify;
	private int notifyType;
	private int templateId;
	private Map<String, String> notifyParam;

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public String getBizNo() {
		return bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public void setRetryStrategyId(String retryStrategyId) {
		this.retryStrategyId = retryStrategyId;
	}

	public void setBizSuccessRegex(String bizSuccessRegex) {
		this.bizSuccessRegex = bizSuccessRegex;
	}

	public void setResultCallbackId(String resultCallbackId) {
		this.resultCallbackId = resultCallbackId;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setNeedSyncNotify(int needSyncNotify) {
		this.needSyncNotify = needSyncNotify;
	}

	public void setNotifyType(int notifyType) {
		this.notifyType = notifyType;
	}

	public int getTemplateId() {
		return templateId;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}

	public Map<String, String> getNotifyParam() {
		return notifyParam;
	}

	public void setNotifyParam(Map<String, String> notifyParam) {
		this.notifyParam = notifyParam;
	}
}
