/*
 * Serializable holder for one member code string; the getter and setter pass the value through
 * unchanged, with no validation.
 */
package internal.agentmerchant;

import java.io.Serializable;

/**
 * 代理商户的会员代码
 */
public class AgentMemberCode implements Serializable {
	private static final long serialVersionUID = 1L;

	private String memberCode;

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
}
