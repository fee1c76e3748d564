/*
 * Answers from two in-memory maps and ignores the api version, package name, type, payload and
 * continuation token, all of which the Play Store service acts on.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Play Store's billing service: answers from its catalogue (sku, price, currency)
 * and from the purchases it holds. It answers unpaid: nothing is owned until a caller's own pay().
 */
public class InAppBillingStore extends IInAppBillingService.Stub {
    private final Context context;
    private final Map<String, String[]> catalogue = new LinkedHashMap<>();
    // purchase token -> sku
    private final Map<String, String> owned = new LinkedHashMap<>();
    private int purchases;

    public InAppBillingStore(Context context) {
        this.context = context;
    }

    public InAppBillingStore add(String sku, String price, String currency) {
        catalogue.put(sku, new String[]{price, currency});
        return this;
    }

    /**
     * The buyer pays for sku: it is owned from now on, and the buy screen's result data is returned.
     */
    public synchronized Intent pay(String sku) {
        String token = "token-" + (++purchases);
        owned.put(token, sku);
        // The Play Store's result also carries an INAPP_DATA_SIGNATURE, but this stub gives none.
        return new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA",
                json("productId", sku, "purchaseToken", token));
    }

    public synchronized boolean owns(String sku) {
        return owned.containsValue(sku);
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            String[] item = catalogue.get(sku);
            if (item != null) {
                details.add(json("productId", sku, "type", "inapp", "price", item[0], "price_currency_code", item[1]));
            }
        }
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        result.putStringArrayList("DETAILS_LIST", details);
        return result;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        Bundle result = new Bundle();
        if (!catalogue.containsKey(sku)) {
            result.putInt("RESPONSE_CODE", 4);
        } else if (owns(sku)) {
            result.putInt("RESPONSE_CODE", 7);
        } else {
            Intent buy = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
                    .putExtra("sku", sku);
            result.putInt("RESPONSE_CODE", 0);
            result.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buy,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        }
        return result;
    }

    /**
     * Unlike the Play Store, gives no item list, no signature list and no continuation token, and
     * each entry holds only productId and purchaseToken.
     */
    @Override
    public synchronized Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        Bundle result = new Bundle();
        result.putInt("RESPONSE_CODE", 0);
        ArrayList<String> purchaseData = new ArrayList<>();
        for (Map.Entry<String, String> purchase : owned.entrySet()) {
            purchaseData.add(json("productId", purchase.getValue(), "purchaseToken", purchase.getKey()));
        }
        result.putStringArrayList("INAPP_PURCHASE_DATA_LIST", purchaseData);
        return result;
    }

    @Override
    public synchronized int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        return owned.remove(purchaseToken) != null ? 0 : 8;
    }

    private static String json(String... pairs) {
        Map<String, String> object = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            object.put(pairs[i], pairs[i + 1]);
        }
        return new JSONObject(object).toString();
    }
}
