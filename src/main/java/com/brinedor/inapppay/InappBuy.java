/*
 * Defines the callbacks a host implements to receive product prices, purchase outcomes and
 * statistics, and the two queries each billing subclass provides.
 */
package com.brinedor.inapppay;

import java.util.HashMap;

abstract public class InappBuy {

    public interface InappBuyCall {
        void updateProduceNews(HashMap map);

        void success(String purchaseData);//buysuccess

        void fail(String productId);//buyfail

        void statisticsBuyInfo(float price, String priceCode);

        void buyEventResult(String eventName,String result, String message);//buyevent
    }

    // query product news
    abstract void queryProductNews();
    // checkproductnews
    abstract void checkBuyedProduct();
}
