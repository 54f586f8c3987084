/*
 * Runs every configured checkpoint once after construction, in list order; the boolean results are
 * ignored, so a failing check does not stop startup.
 */
package internal.startup;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.PostConstruct;

public class InternalStartupCheck {
	private List<Checkpoint> checkpointList = new ArrayList<Checkpoint>();

	@PostConstruct
	public void startup() {
		for (Checkpoint cp : checkpointList) {
			cp.checkpoint();
		}
	}

	public void setCheckpointList(List<Checkpoint> checkpointList) {
		this.checkpointList = checkpointList;
	}
}
