/*
 * Hosts the game's launcher screen. onCreate sets up the ad helper with the app id and signature
 * and creates the billing object, and each later lifecycle callback forwards to the ad helper.
 * Billing results come back through the InappBuyCall methods, which pass prices and purchase
 * outcomes to the engine bridge and log price and event reports. onActivityResult hands the
 * purchase screen's result to the billing object, so it relies on onCreate having run first.
 */
package com.quavero.game.wordbubbles.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brinedor.inapppay.ConsumeBuy;
import com.brinedor.inapppay.InappBuy;
import com.quavero.cblib.ChartboostUtil;
import com.quavero.game.Utils.EventLogUtil;
import com.quavero.game.cocosJni.ShopJNI;

import java.util.HashMap;

/**
 * The launcher activity: starts the ads and the billing, and hands billing results to the engine.
 */
public class NativiteActivity extends Activity implements InappBuy.InappBuyCall {
    private static final String CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";
    private static final String CHARTBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";

    private ChartboostUtil chartboostUtil;
    ConsumeBuy consumeBuy;
    private ShopJNI shopJNI = new ShopJNI();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        chartboostUtil = ChartboostUtil.getInstance(this);
        // init runs before the helper's onCreate; StartTest expects the first ad log line to be
        // startWithAppId with this id.
        chartboostUtil.init(CHARTBOOST_APP_ID, CHARTBOOST_APP_SIGNATURE);
        chartboostUtil.onCreate(this);
        consumeBuy = new ConsumeBuy(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        chartboostUtil.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        chartboostUtil.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        chartboostUtil.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        chartboostUtil.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        chartboostUtil.onDestroy(this);
        consumeBuy.destory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        consumeBuy.handleActivityResult(requestCode, resultCode, data);
    }

    // closes a showing ad, else shows the exit view, or removes it when it is shown
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back alone never finishes the activity; leaving
        // goes through the exit view's yes button, which AdsTest shows finishing it.
        if (!chartboostUtil.onBackPressed(this)) {
            chartboostUtil.showExit(ChartboostUtil.LOCATION_EXIT, null);
        }
    }

    @Override
    public void updateProduceNews(HashMap map) {
        shopJNI.updateProduces(map);
    }

    @Override
    public void success(String productId) {
        shopJNI.buyFinishByIDCompleted(productId);
    }

    @Override
    public void fail(String productId) {
        shopJNI.buyFinishByIDField(productId);
    }

    @Override
    public void statisticsBuyInfo(float price, String priceCode) {
        // The currency code becomes the key and the price the value, so a 4.99 USD buy logs
        // BUY_PRICE {USD=4.99}, as BillingTest checks.
        EventLogUtil.logEvent("BUY_PRICE", priceCode, String.valueOf(price));
    }

    @Override
    public void buyEventResult(String eventName, String result, String message) {
        EventLogUtil.logEvent(eventName, result, message);
    }
}
