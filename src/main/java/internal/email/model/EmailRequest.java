/*
 * Bundles what a templated email needs: template id, template parameters, recipients, copy
 * recipients, an optional subject and a sender choice. The setters store the given list and map
 * references, so a caller that changes them after setting sees the change in the request.
 */
package internal.email.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 邮件请求对象(经seashell邮件队列发送)
 */
public class EmailRequest implements Serializable {
	private static final long serialVersionUID = 1L;

	/** 模板参数 */
	private Map<String, Object> content;
	/** 收件人列表 */
	private List<String> emailAddressList;
	/** 抄送列表 */
	private List<String> ccAddressList;
	/** 邮件模板ID */
	private Long templateId;
	/** 主题, 为空时用模板的主题 */
	private String topic;
	/** 发件人: null或"0"为英文, 其他为中文 */
	private String fromType;
	/**
	 * Plain string with no rule attached in this class; it is stored and returned as set.
	 */
	private String mailNotificationOwner;

	public Map<String, Object> getContent() {
		return content;
	}

	public void setContent(Map<String, Object> content) {
		this.content = content;
	}

	public List<String> getEmailAddressList() {
		return emailAddressList;
	}

	public void setEmailAddressList(List<String> emailAddressList) {
		this.emailAddressList = emailAddressList;
	}

	public List<String> getCcAddressList() {
		return ccAddressList;
	}

	public void setCcAddressList(List<String> ccAddressList) {
		this.ccAddressList = ccAddressList;
	}

	public Long getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Long templateId) {
		this.templateId = templateId;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public String getFromType() {
		return fromType;
	}

	public void setFromType(String fromType) {
		this.fromType = fromType;
	}

	public String getMailNotificationOwner() {
		return mailNotificationOwner;
	}

	public void setMailNotificationOwner(String mailNotificationOwner) {
		this.mailNotificationOwner = mailNotificationOwner;
	}
}
