package unnamed;

/**
 * Type of PopupItemAdapter's second constructor argument; the popup window passes null.
 */
public final class PopupItemAdapterAccess {
	/**
	 * Private constructor: no instance can exist, so only null is passed.
	 */
	private PopupItemAdapterAccess() {
	}
}
