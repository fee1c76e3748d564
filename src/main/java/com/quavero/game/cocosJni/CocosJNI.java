/*
 * Native entry points reporting incentivized ad results and opening a video popup.
 */
package com.quavero.game.cocosJni;

public class CocosJNI {

    public native void showIncentivizedAdResult(boolean param, float offerId, boolean param2);
    public native void openVideoPop();

}
