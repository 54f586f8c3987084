/*
 * Holds a register token and a mac string as a serializable bean; the no-argument constructor
 * leaves both null and each setter stores its value unchanged.
 */
package internal.debit.model;

import java.io.Serializable;

public class AuthDebitRegisterResponse implements Serializable {
	private static final long serialVersionUID = -3665926843035581031L;
	
	private String registerToken;
	private String mac;
	
	public AuthDebitRegisterResponse() {
		
	}
	
	public String getRegisterToken() {
		return registerToken;
	}
	public void setRegisterToken(String registerToken) {
		this.registerToken = registerToken;
	}
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}

}
