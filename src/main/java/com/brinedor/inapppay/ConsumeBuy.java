/*
 * Connects to the Google Play in-app billing service and reports to a Context that implements
 * InappBuy.InappBuyCall. The constructor binds the service; once connected, or when the timer
 * fires with a service present, gameStart consumes owned purchases and then loads prices, from
 * cache or by a background getSkuDetails query whose result reaches the listener on the UI thread.
 * buyProduct launches the purchase flow with request code 1001, and the host Activity must pass
 * its result to handleActivityResult, which reports success or failure, records price statistics
 * and consumes the item.
 */
package com.brinedor.inapppay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.brinedor.utils.TCommUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsumeBuy extends InappBuy {
    public final String TAG = "com.brinedor.inapppay.ConsumeBuy";
    public Context mContext;
    private IInAppBillingService mService;
    /**
     * Maps SKU to display text of number plus currency code, such as "1.99 USD"; only
     * queryProductNews adds entries.
     */
    private HashMap<String, String> mProduces;
    /**
     * Appended together with mProduces entries, one per parsed item; checkPrice reads them by an
     * entry's position in mProduces.
     */
    private ArrayList<Float> prices;
    private ArrayList<String> priceCodes;
    /**
     * Product IDs sent to getSkuDetails; the query asks for the first five of these constants.
     */
    private static final String tenHints = "com.quavero.game.wordmania.10hints";
    private static final String fortyFiveHints = "com.quavero.game.wordmania.45hints";
    private static final String moreHints = "com.quavero.game.wordmania.125hints";
    private static final String bestMoreHints = "com.quavero.game.wordmania.200hints";
    private static final String specialdeal     = "com.quavero.game.wordmania.specialdeal";
    private static final String defaultData = "com.quavero.game.wordmania.defaultdata";

    /**
     * Daemon timer, so it does not keep the process alive; set to null once the task has started
     * the game.
     */
    Timer timer = null;

    /**
     * Last ID passed to buyProduct; fail() reports it to the listener.
     */
    private String curPurchase;

    /**
     * Schedules the one-shot check 5 seconds later. A TimerTask can be scheduled only once and a
     * cancelled Timer rejects new tasks, so a second call, or a call after canelTimer, throws
     * IllegalStateException.
     */
    public void openTimer() {
        if (timer != null) {
            timer.schedule(task, 1000 * 5);
        }
    }

    public void canelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Runs on the timer thread and acts only if the service is already bound, then drops the timer
     * so openTimer becomes a no-op. If mService is still null it does nothing and is not retried;
     * gameStart may thus run both here and in onServiceConnected.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            if (mService != null) {
                timer.cancel();
                timer = null;

                gameStart();
            }
        }
    };

    /**
     * Binding callbacks arrive on the main thread; onServiceConnected wraps the binder and at once
     * runs the startup sequence.
     */
    ServiceConnection mServiceConn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After this, every method guarded by mService != null does nothing, and destory no
            // longer unbinds.
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            mService = IInAppBillingService.Stub.asInterface(service);

            gameStart();
        }
    };

    /**
     * Leaves mContext null and binds no service, so this instance has no listener and no billing
     * connection.
     */
    public ConsumeBuy() {
        timer = new Timer(true);

        // insertion order keeps entries aligned with prices/priceCodes
        mProduces = new LinkedHashMap<>();
        prices = new ArrayList<>();
        priceCodes = new ArrayList<>();
    }

    public ConsumeBuy(Context context) {
        timer = new Timer(true);

        // insertion order keeps entries aligned with prices/priceCodes
        mProduces = new LinkedHashMap<>();
        prices = new ArrayList<>();
        priceCodes = new ArrayList<>();

        mContext = context;

        // Binding is asynchronous, so mService stays null until onServiceConnected runs; the
        // explicit package limits the bind to the Play Store app.
        Intent serviceIntent = new Intent(
                "com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        mContext.bindService(serviceIntent, mServiceConn,
                Context.BIND_AUTO_CREATE);
    }

    /**
     * An empty cache triggers a store query; a filled one is resent as is. A null mProduces takes
     * the else branch and sends null.
     */
    private void getProductsInfo() {
        if (mContext != null) {
            if (mProduces != null && mProduces.size() == 0) {
                queryProductNews();
            } else {
                javatoCocosUpdateProduct(mContext, mProduces);
            }
        }
    }

    // network
    private void handleNetWorkCase() {
        boolean isNetworkConnected = TCommUtil.checkNetWorkConnection(mContext);

        // Offline, the listener gets whatever is cached, possibly an empty map, instead of waiting
        // for a query.
        if (isNetworkConnected) {
            getProductsInfo();
        } else {
            javatoCocosUpdateProduct(mContext, mProduces);
        }
    }

    // network
    public void requestProductInfos() {
        handleNetWorkCase();
    }

    /**
     * Delivers on the caller's thread and only when context implements the callback interface;
     * otherwise the map is dropped without notice.
     */
    public void javatoCocosUpdateProduct(Context context, HashMap map) {

        Log.d(TAG,"javatoCocosUpdateProduct");

        if (context != null && context instanceof InappBuy.InappBuyCall) {
            InappBuy.InappBuyCall listener = (InappBuy.InappBuyCall) context;
            listener.updateProduceNews(map);
        }
    }

    // getproductnew
    @Override
    public void queryProductNews() {

        Log.d(TAG,"queryProductNews");

        ArrayList<String> skuList = new ArrayList<String>();
        skuList.add(tenHints);
        skuList.add(fortyFiveHints);
        skuList.add(moreHints);
        skuList.add(bestMoreHints);
        skuList.add(specialdeal);
        final Bundle querySkus = new Bundle();
        querySkus.putStringArrayList("ITEM_ID_LIST", skuList);

        // The binder call blocks, so it runs off the main thread. A null mService throws
        // NullPointerException here, caught below, and then nothing is posted.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mContext != null && mContext instanceof Activity) {
                    Activity activity = (Activity) mContext;
                    try {
                        Bundle skuDetails = mService.getSkuDetails(3,
                                activity.getPackageName(), "inapp", querySkus);

                        // A non-zero code skips parsing, but the map, possibly empty, is still
                        // posted to the listener below.
                        int response = skuDetails.getInt("RESPONSE_CODE");
                        if (response == 0) {
                            ArrayList<String> responseList = skuDetails
                                    .getStringArrayList("DETAILS_LIST");

                            // parse
                            for (String thisResponse : responseList) {
                                try {
                                    JSONObject object = new JSONObject(
                                            thisResponse);

                                    String sku = object.getString("productId");
                                    String price = object.getString("price");
                                    String priceCode = object
                                            .getString("price_currency_code");

                                    // Removes every character except digits and dots: price
                                    // "$1.99" with code "USD" gives priceNum 1.99 and stored text
                                    // "1.99 USD". A price with no digits makes Float.valueOf
                                    // throw, caught below, and that SKU is skipped before anything
                                    // is stored.
                                    String regEx = "[^0-9.]";
                                    Pattern p = Pattern.compile(regEx);
                                    Matcher m = p.matcher(price);
                                    float priceNum = Float.valueOf(m
                                            .replaceAll("").trim());

                                    String priceValue = m.replaceAll("").trim()
                                            + " " + priceCode;
                                    // Each item that parses adds one entry to the map and one to
                                    // each list, in the same order.
                                    mProduces.put(sku, priceValue);

                                    prices.add(priceNum);
                                    priceCodes.add(priceCode);
                                } catch (NullPointerException e) {
                                    e.printStackTrace();
                                } catch (ClassCastException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // BuyHandle is created on the UI thread, so it attaches to the main looper
                        // and updateProduceNews runs there after current UI work.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    if (mProduces != null) {
                                        BuyHandle handle = new BuyHandle();
                                        Message message = new Message();
                                        message.obj = mProduces;
                                        handle.sendMessage(message);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Forwards a HashMap payload to mContext; a context that does not implement the callback
     * throws ClassCastException, caught by the generic handler.
     */
    public class BuyHandle extends Handler {
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg != null && msg.obj != null && msg.obj instanceof HashMap) {
                HashMap map = (HashMap) msg.obj;
                try {
                    InappBuy.InappBuyCall listener = (InappBuy.InappBuyCall) mContext;
                    listener.updateProduceNews(map);
                } catch (NullPointerException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Runs on the caller's thread, the main thread when reached from onServiceConnected. Every
     * owned in-app item returned is consumed, each on its own thread, so bought items can be
     * bought again.
     */
    @Override
    void checkBuyedProduct() {Log.d(TAG,"checkBuyedProduct");
        try {
            if (mService != null) {
                Bundle ownedItems = mService.getPurchases(3,
                        mContext.getPackageName(), "inapp", null);

                int response = ownedItems.getInt("RESPONSE_CODE");
                if (response == 0) {
                    ArrayList<String> purchaseDataList = ownedItems
                            .getStringArrayList("INAPP_PURCHASE_DATA_LIST");

                    for (int i = 0; i < purchaseDataList.size(); ++i) {
                        String purchaseData = purchaseDataList.get(i);
                        try {
                            JSONObject jo = new JSONObject(purchaseData);
                            String purchaseToken = jo
                                    .getString("purchaseToken");

                            consumeBuy(purchaseToken);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    // buy
    public void buyProduct(String productId) {
        // Stored before the service call so a later fail() reports this ID.
        curPurchase = productId;
        try {
            if (mContext instanceof Activity) {
                Activity activity = (Activity) mContext;
                // Needs mContext to be an Activity and mService bound; a null service or missing
                // BUY_INTENT throws NullPointerException, caught below, and no listener callback
                // fires.
                Bundle response = mService.getBuyIntent(3,
                        activity.getPackageName(), productId, "inapp",
                        "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");

                PendingIntent pendingIntent = response
                        .getParcelable("BUY_INTENT");

                // Request code 1001 must match the check in handleActivityResult; the three zeros
                // are flag mask, flag values and extra flags.
                activity.startIntentSenderForResult(pendingIntent
                        .getIntentSender(), 1001, new Intent(), 0, 0, 0);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    // buy
    public void handleActivityResult(int requestCode, int resultCode,
                                     Intent data) {
        try {
            String responseValue = "";
            String eventName = "BUY_CASE";

            // A null data throws NullPointerException, caught at the end, so nothing is reported
            // for that result.
            int responseCode = getResponseCodeFromIntent(data);

            // Results for other request codes are ignored.
            if (requestCode == 1001) {
                // Codes 1 to 8 get a name; any other non-zero code, such as -1, leaves
                // responseValue empty and no callback fires.
                if (responseCode == 1) {//User pressed back or canceled a dialog
                    responseValue = "USER_CANCELED";
                } else if (responseCode == 2) {//Network connection is down
                    responseValue = "SERVICE_UNAVAILABLE";
                } else if (responseCode == 3) {//Billing API version is not supported for the type requested
                    responseValue = "BILLING_UNAVAILABLE";
                } else if (responseCode == 4) {//Requested product is not available for purchase
                    responseValue = "ITEM_UNAVAILABLE";
                } else if (responseCode == 5) {//Invalid arguments provided to the API. This error can also indicate that the application was
                    //not correctly signed or properly set up for in-app billing in Google Play, or does not have the necessary permissions in its
                    //manifest
                    responseValue = "_DEVELOPER_ERROR";
                } else if (responseCode == 6) {//Fatal error during the API action
                    responseValue = "RESULT_ERROR";
                } else if (responseCode == 7) {//Failure to purchase since item is already owned
                    responseValue = "ITEM_ALREADY_OWNED";
                } else if (responseCode == 8) {//Failure to consume since item is not owned
                    responseValue = "ITEM_NOT_OWNED";
                }

                // Code 0 with RESULT_OK hands the purchase JSON to success; with another result
                // code only fail is called.
                if (responseCode == 0) {
                    Activity mContext = (Activity) this.mContext;

                    String purchaseData = data
                            .getStringExtra("INAPP_PURCHASE_DATA");

                    if (resultCode == Activity.RESULT_OK) {
                        success(purchaseData);
                    } else {
                        fail();
                    }
                }

                // Named errors fire two callbacks: code 7 calls fail(curPurchase), then
                // buyEventResult("BUY_CASE", "ITEM_ALREADY_OWNED", "ITEM_ALREADY_OWNED").
                if (!"".equals(responseValue)) {
                    fail();
                    InappBuy.InappBuyCall listener = (InappBuy.InappBuyCall) this.mContext;
                    listener.buyEventResult(eventName, responseValue,
                            responseValue);

                }


            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing RESPONSE_CODE counts as 0, an Integer is used as is, a Long is narrowed to int,
     * and any other type gives -1, which handleActivityResult ignores. Requires non-null extras.
     */
    public int getResponseCodeFromIntent(Intent i) {
        Object o = i.getExtras().get("RESPONSE_CODE");
        if (o == null) {
            return 0;
        } else if (o instanceof Integer) {
            return ((Integer) o).intValue();
        } else if (o instanceof Long) {
            return (int) ((Long) o).longValue();
        }

        return -1;
    }

    /**
     * Order is price statistics, then listener success with the SKU, then asynchronous
     * consumption. Bad JSON or a missing key throws before any callback, so the listener hears
     * neither success nor fail.
     */
    public void success(String purchaseData) {
        try {
            JSONObject jo = new JSONObject(purchaseData);
            String sku = jo.getString("productId");
            String purchaseToken = jo.getString("purchaseToken");

            InappBuy.InappBuyCall listener = (InappBuy.InappBuyCall) mContext;

            checkPrice(sku);

            listener.success(sku);

            consumeBuy(purchaseToken);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds the SKU's position in mProduces iteration order and reads the same position in the
     * lists: entries 10hints, 45hints with value 45hints give i = 1, so prices.get(1). No match,
     * or a position past the list size, sends nothing.
     */
    public void checkPrice(String value) {
        if (mProduces != null) {
            try {

                Set<Map.Entry<String, String>> set = mProduces.entrySet();
                Iterator it = set.iterator();
                int i = 0;
                int size = prices.size();
                while (it.hasNext()) {
                    Map.Entry<String, String> mapentry = (Map.Entry<String, String>) it
                            .next();
                    String key = mapentry.getKey();

                    if (value != null && value.equals(key) && i < size) {

                        float price = prices.get(i);
                        String priceCode = priceCodes.get(i);

                        InappBuy.InappBuyCall listener = (InappBuy.InappBuyCall) mContext;
                        listener.statisticsBuyInfo(price, priceCode);

                        break;
                    } else {
                        i++;
                    }
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (ClassCastException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reports curPurchase, which is null if buyProduct was never called.
     */
    public void fail() {
        try {
            InappBuy.InappBuyCall listener = (InappBuy.InappBuyCall) mContext;

            listener.fail(curPurchase);
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    /**
     * consumePurchase is a blocking binder call, so it runs on a new thread; with no service or
     * context nothing happens.
     */
    public void consumeBuy(final String purchaseToken) {
        if (mService != null && mContext != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        mService.consumePurchase(3,
                                mContext.getPackageName(), purchaseToken);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Owned purchases are consumed before prices are loaded.
     */
    public void gameStart() {
        checkBuyedProduct();
        requestProductInfos();
    }

    /**
     * Unbinds only while mService is set, so after onServiceDisconnected the binding is left in
     * place.
     */
    public void destory() {
        if (mService != null && mContext != null) {
            mContext.unbindService(mServiceConn);
        }
    }

    /**
     * Returns the live map, not a copy, which the query thread fills.
     */
    public HashMap getUserProducts() {
        return mProduces;
    }

}
