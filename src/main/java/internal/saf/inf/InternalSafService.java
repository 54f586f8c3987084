package internal.saf.inf;

import watcher.saf.ForwardResult;

public interface InternalSafService {

	/**
	 * Register a SAF of the given safType for the given reference.
	 */
	public void registerSaf(String safType, String reference);

	/**
	 * Unregister a SAF.
	 * 
	 * @param safType
	 * @param reference
	 */
	public void unregisterSaf(String safType, String reference);

	/**
	 * Submit forward result.
	 * 
	 * @param forwardResult
	 */
	public void submitForwardResult(ForwardResult forwardResult);
}
