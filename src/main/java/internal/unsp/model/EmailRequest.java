/*
 * Email notification request that adds a body-language code and four string lists (to, cc, bcc,
 * attachment paths) to the generic notification fields. Each list starts empty and grows through
 * its add method; the getters hand back the live lists, so changes a caller makes to them are sent
 * too.
 */
package internal.unsp.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 邮件请求对象
 * 
 */
public class EmailRequest extends GenericNotifyRequest {
	private static final long serialVersionUID = 7494820225397948443L;
	public final static Integer LANG_CN = 0, LANG_EN = 1;
	
	/**
	 * 邮件正文的语言：0：中文, 1:英文
	 */
	private Integer language;
	
	/**
	 * 收件人列表
	 */
	private List<String> receiverList = new ArrayList<String>();

	/**
	 * 抄送列表
	 */
	private List<String> ccList = new ArrayList<String>();

	/**
	 * 密送列表
	 */
	private List<String> bccList = new ArrayList<String>();

	/**
	 * 附件存放路径列表
	 */
	private List<String> attachmentLocationList = new ArrayList<String>();

	public Integer getLanguage() {
		return this.language;
	}

	/**
	 * Any Integer, null included, is stored; nothing checks it against LANG_CN or LANG_EN.
	 */
	public void setLanguage(Integer language) {
		this.language = language;
	}

	public List<String> getReceiverList() {
		return this.receiverList;
	}

	/**
	 * Addresses are appended in call order with no duplicate or null check, so the same address
	 * can be listed twice.
	 */
	public void addReceiver(String receiver) {
		this.receiverList.add(receiver);
	}

	public List<String> getCcList() {
		return this.ccList;
	}

	public void addCc(String cc) {
		this.ccList.add(cc);
	}

	public List<String> getBccList() {
		return this.bccList;
	}

	public void addBcc(String bcc) {
		this.bccList.add(bcc);
	}

	public List<String> getAttachmentLocationList() {
		return this.attachmentLocationList;
	}

	public void addAttachmentLocation(String attachmentLocation) {
		this.attachmentLocationList.add(attachmentLocation);
	}

}
