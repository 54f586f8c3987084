package internal.startup.impl;

import internal.startup.Checkpoint;

/**
 * Reports failure on every call, returning false without performing any check.
 */
public class TokenCheckpoint implements Checkpoint {

	public boolean checkpoint() {
		return false;
	}

}
