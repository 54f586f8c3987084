/*
 * Abstract serializable base for notification requests, such as the email request, carrying
 * business identifiers, retry and callback ids, a success regex, sync flags, a template id and a
 * string parameter map. Every field is a plain value with no validation. The int flags default to
 * 0, which means asynchronous and no sync notification.
 */
package internal.unsp.model;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 消息通知请求对象
 * 
 */
public abstract class GenericNotifyRequest implements Serializable {
	private static final long serialVersionUID = -3696737857676484272L;
	/**
	 * These constants match the 0/1 codes of notifyType; needSyncNotify uses the same 0/1 scheme
	 * but has no constants of its own.
	 */
	public static final int ASYNC_NOTIFY = 0, SYNC_NOTIFY = 1;
	/**
	 * 业务类型
	 */
	private String bizType;
	
	/**
	 * 业务号, 唯一标识一次通知
	 */
	private String bizNo;

	/**
	 * 通知重试策略ID
	 */
	private String retryStrategyId;

	/**
	 * 判定业务是否成功的正则表达式
	 */
	private String bizSuccessRegex;
	
	/**
	 * 结果回调ID
	 */
	private String resultCallbackId;
	
	/**
	 * 业务备注信息
	 */
	private String memo;
	/**
	 * 是否需要同步通知
	 * 0-不同步, 1-同步
	 */
	private int needSyncNotify;
	
	/**
	 * 通知类型, 通常用来区分是同步还是异步通知
	 * 0-异步, 1-同步
	 */
	private int notifyType;
	
	/**
	 * 通知模板ID(短信/邮件)
	 */
	private int templateId;
	
	/**
	 * 通知参数
	 */
	private Map<String, String> notifyParam = new HashMap<String, String>();

	public String getBizType() {
		return this.bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public String getBizNo() {
		return this.bizNo;
	}

	public void setBizNo(String bizNo) {
		this.bizNo = bizNo;
	}

	public String getRetryStrategyId() {
		return this.retryStrategyId;
	}

	public void setRetryStrategyId(String retryStrategyId) {
		this.retryStrategyId = retryStrategyId;
	}

	public String getBizSuccessRegex() {
		return this.bizSuccessRegex;
	}

	public void setBizSuccessRegex(String bizSuccessRegex) {
		this.bizSuccessRegex = bizSuccessRegex;
	}

	public String getResultCallbackId() {
		return this.resultCallbackId;
	}

	public void setResultCallbackId(String resultCallbackId) {
		this.resultCallbackId = resultCallbackId;
	}

	public String getMemo() {
		return this.memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public int getNeedSyncNotify() {
		return this.needSyncNotify;
	}

	/**
	 * Values other than 0 or 1 are stored as given.
	 */
	public void setNeedSyncNotify(int needSyncNotify) {
		this.needSyncNotify = needSyncNotify;
	}

	public int getNotifyType() {
		return this.notifyType;
	}

	public void setNotifyType(int notifyType) {
		this.notifyType = notifyType;
	}

	public int getTemplateId() {
		return this.templateId;
	}

	public void setTemplateId(int templateId) {
		this.templateId = templateId;
	}

	/**
	 * Returns the live map, so entries a caller puts in it are carried with the request.
	 */
	public Map<String, String> getNotifyParam() {
		return this.notifyParam;
	}

	/**
	 * Despite the name, this adds one entry and does not replace the map. Putting a name that
	 * already exists overwrites its earlier value. HashMap also accepts null names and values.
	 */
	public void setNotifyParam(String name, String value) {
		this.notifyParam.put(name, value);
	}
	
}
