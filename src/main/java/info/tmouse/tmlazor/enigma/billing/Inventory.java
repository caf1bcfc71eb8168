package info.tmouse.tmlazor.enigma.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents an inventory of SKU details and purchases.
 */
public final class Inventory {
    /**
     * Package-private field and constructor; only classes in this package fill and create
     * inventories.
     */
    Map skuMap = new HashMap();
    Map purchaseMap = new HashMap();

    Inventory() {}
}
