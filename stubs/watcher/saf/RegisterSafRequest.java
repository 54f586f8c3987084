// Stand-in for the SAF watcher's registration message.
package watcher.saf;

import java.io.Serializable;
import java.util.Date;

public class RegisterSafRequest implements Serializable {
	private String reference;
	private String safType;
	private String sourceId;
	private Date nextActiveTime;
	private long baseInterval;
	private long intervalDelta;
	private int retryLimit;

	public String getReference() {
		return reference;
	}

	public void setReference(String reference) {
		this.reference = reference;
	}

	public String getSafType() {
		return safType;
	}

	public void setSafType(String safType) {
		this.safType = safType;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public Date getNextActiveTime() {
		return nextActiveTime;
	}

	public void setNextActiveTime(Date nextActiveTime) {
		this.nextActiveTime = nextActiveTime;
	}

	public long getBaseInterval() {
		return baseInterval;
	}

	public void setBaseInterval(long baseInterval) {
		this.baseInterval = baseInterval;
	}

	public long getIntervalDelta() {
		return intervalDelta;
	}

	public void setIntervalDelta(long intervalDelta) {
		this.intervalDelta = intervalDelta;
	}

	public int getRetryLimit() {
		return retryLimit;
	}

	public void setRetryLimit(int retryLimit) {
		this.retryLimit = retryLimit;
	}
}
