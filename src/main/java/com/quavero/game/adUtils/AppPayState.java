/*
 * Stores purchase flags per SKU id in the private "adPurchase" preferences file; the setter writes
 * one boolean under the id, and the getter reads it back as false for any id never written.
 */
package com.quavero.game.adUtils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPayState {
	private String adPurchase = "adPurchase";

	public static void setPayIdState(Context context, String payskuid, boolean hasbuy) {
		SharedPreferences adPurchase = context.getSharedPreferences("adPurchase", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = adPurchase.edit();
		edit.putBoolean(payskuid, hasbuy);
		// commit writes synchronously, so a getPayIdState call right after this already sees the
		// new value.
		edit.commit();
	}

	public static boolean getPayIdState(Context context, String payskuid) {
		SharedPreferences adPurchase = context.getSharedPreferences("adPurchase", Context.MODE_PRIVATE);
		return adPurchase.getBoolean(payskuid, false);
	}
}
