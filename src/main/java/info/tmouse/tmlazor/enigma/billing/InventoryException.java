package info.tmouse.tmlazor.enigma.billing;

/**
 * An inventory query that failed, with its result.
 */
public final class InventoryException extends Exception {
	private final BillingResult result;

	public InventoryException(BillingResult result) {
		super(result.message);
		this.result = result;
	}

	public BillingResult getBillingResult() {
		return result;
	}
}
