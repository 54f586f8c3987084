// Stand-in for the outside fund-out schema library: the header of a request.
package com.bill99.schema.fo.commons;

import com.bill99.schema.commons.Version;

public class RequestHeader {
	private String time;
	private Version version;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public Version getVersion() {
		return version;
	}

	public void setVersion(Version version) {
		this.version = version;
	}
}
