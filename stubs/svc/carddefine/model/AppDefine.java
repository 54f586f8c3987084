// Stand-in for the outside SVC card-define library: a stored-value application.
package svc.carddefine.model;

import java.io.Serializable;

public class AppDefine implements Serializable {
	private String appType;
	private String appName;
	private String cur;

	public String getAppType() {
		return appType;
	}

	public void setAppType(String appType) {
		this.appType = appType;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getCur() {
		return cur;
	}

	public void setCur(String cur) {
		this.cur = cur;
	}
}
