package info.tmouse.tmlazor.enigma.billing;

/**
 * An item that the player bought.
 */
public final class Purchase {
	String sku;
}
