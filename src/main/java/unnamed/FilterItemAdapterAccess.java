package unnamed;

/**
 * Type of FilterItemAdapter's second constructor argument; the filter dialog passes null.
 */
public final class FilterItemAdapterAccess {
	/**
	 * Never instantiated, so the constructor argument of this type is always null.
	 */
	private FilterItemAdapterAccess() {
	}
}
