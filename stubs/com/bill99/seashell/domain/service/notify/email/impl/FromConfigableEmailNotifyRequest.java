// Stand-in for the outside seashell notification library: a mail request whose sender is the configured English or Chinese one.
package com.bill99.seashell.domain.service.notify.email.impl;

public class FromConfigableEmailNotifyRequest extends DefaultEmailNotifyRequest {
	private static final long serialVersionUID = 1L;

	public static final String FROM_EN = "en", FROM_CN = "cn";

	private String from;

	public String getFrom() {
		return from;
	}

	public void setEnglishFrom() {
		from = FROM_EN;
	}

	public void setChineseFrom() {
		from = FROM_CN;
	}
}
