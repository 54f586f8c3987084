// Stand-in for the outside MAS office library: the authorising operator and password.
package mas.office;

import java.io.Serializable;

public class AuthOperInfo implements Serializable {
	private String operId;
	private String password;

	public String getOperId() {
		return operId;
	}

	public void setOperId(String operId) {
		this.operId = operId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
}
