// Stand-in for the SAF watcher's forward message, one per due registration.
package watcher.saf;

import java.io.Serializable;
import java.util.Date;

public class ForwardRequest extends UnregisterSafRequest implements Serializable {
	private int retryCount;
	private Date registerTime;
	private Date nextActiveTime;
	private Long idForwardList;

	public int getRetryCount() {
		return retryCount;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public Date getRegisterTime() {
		return registerTime;
	}

	public void setRegisterTime(Date registerTime) {
		this.registerTime = registerTime;
	}

	public Date getNextActiveTime() {
		return nextActiveTime;
	}

	public void setNextActiveTime(Date nextActiveTime) {
		this.nextActiveTime = nextActiveTime;
	}

	public Long getIdForwardList() {
		return idForwardList;
	}

	public void setIdForwardList(Long idForwardList) {
		this.idForwardList = idForwardList;
	}
}
