/*
 * Native hooks for closing a popup, reporting per-product purchase outcomes, and updating
 * products.
 */
package com.quavero.game.cocosJni;

public class ShopJNI {

    public native void closePop();

    public native void buyFinishByIDCompleted(String productID);

    public native void buyFinishByIDField(String productID);

    public native void updateProduces(Object object);

}
