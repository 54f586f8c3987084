// Stand-in for the outside fund-out schema library: a message's service name and version.
package com.bill99.schema.commons;

public class Version {
	private String service;
	private String version;

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
