package com.android.billingclient.api;

import org.json.JSONException;

/**
 * Test helper: ProductDetails made from the JSON that Play Billing sends, through its
 * package-private constructor.
 */
public final class ProductDetailsFromJson {

    private ProductDetailsFromJson() {
    }

    public static ProductDetails parse(String json) throws JSONException {
        return new ProductDetails(json);
    }
}
