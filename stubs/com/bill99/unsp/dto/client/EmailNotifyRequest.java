// Stand-in for the outside UNSP (notification platform) client library: a mail notify request.
package com.bill99.unsp.dto.client;

import java.util.List;

public class EmailNotifyRequest extends DefaultNotifyRequest {
	private static final long serialVersionUID = 1L;

	private Integer language;
	private List<String> receiver;
	private List<String> cc;
	private List<String> bcc;
	private List<String> attachmentLocation;

	public void setLanguage(Integer language) {
		this.language = language;
	}

	public List<String> getReceiver() {
		return receiver;
	}

	public void setReceiver(List<String> receiver) {
		this.receiver = receiver;
	}

	public void setCc(List<String> cc) {
		this.cc = cc;
	}

	public void setBcc(List<String> bcc) {
		this.bcc = bcc;
	}

	public void setAttachmentLocation(List<String> attachmentLocation) {
		this.attachmentLocation = attachmentLocation;
	}
}
