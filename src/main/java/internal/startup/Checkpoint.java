package internal.startup;

/**
 * The checkpoint used for startup check.
 * 
 */
public interface Checkpoint {
	/**
	 * The check method.
	 * 
	 * @return true if check Ok; false otherwise.
	 */
	boolean checkpoint();
}
