/*
 * Parses one product-listing JSON string into its fields and keeps the raw text for toString.
 */
package info.tmouse.tmlazor.enigma.billing;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an in-app product's listing details.
 */
public final class SkuDetails {
    String json;
    String productId;
    String type;
    String price;
    String title;
    String description;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        json = jsonSkuDetails;
        JSONObject o = new JSONObject(json);
        // optString returns an empty string for a missing key instead of throwing, so only
        // malformed JSON makes this constructor fail.
        productId = o.optString("productId");
        type = o.optString("type");
        price = o.optString("price");
        title = o.optString("title");
        description = o.optString("description");
    }
    @Override
    public final String toString() {
        return "SkuDetails:" + json;
    }
}
