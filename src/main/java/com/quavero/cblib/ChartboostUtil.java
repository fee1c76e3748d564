/*
 * Keeps one process-wide helper, bound to an activity, that starts the ad SDK with a fixed set of
 * cached placements. It forwards activity lifecycle and back-key events to the SDK, and adds or
 * removes banner and exit overlays on the activity's content view. getInstance creates the helper
 * with the first activity it receives, and onCreate rebinds it. Most methods catch and print any
 * exception, so ad failures do not reach the caller. bannerView and exitView hold the overlays
 * currently added so a later call can remove them.
 */
package com.quavero.cblib;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chartboost.sdk.Chartboost;

public class ChartboostUtil {
	public static final String TAG = "Chartboost";
	public static final String LOCATION_DEFAULT = "Default";
	public static final String LOCATION_STARTUP = "Startup";
	public static final String LOCATION_EXIT = "Exit";
	public static final String LOCATION_GAME_START = "GameStart";
	public static final String LOCATION_GAME_OVER = "GameOver";

	private static ChartboostUtil instance = null;
	private Activity activity = null;
	private View bannerView = null;
	private  View exitView = null;
	

	/**
	 * Later calls ignore ac and return the helper bound to the first activity; call onCreate to
	 * rebind it.
	 */
	public static ChartboostUtil getInstance(Activity ac) {
		if (instance == null) {
			instance = new ChartboostUtil(ac);
		}
		return instance;
	}

	private ChartboostUtil(Activity ac) {
		activity = ac;
	}

	// 当app 启动的时候首先要执行
	public void init(String appId, String appSignature) {
		// Starts the SDK, then preloads interstitials at Startup and GameOver, In Play at
		// GameStart and Exit, and More Apps at Default. Last, it runs the SDK's onCreate for the
		// bound activity.
		try {
			CBAd.init(activity, appId, appSignature);
			// cache
			CBAd.cacheCBAd(CBAd.ImpressionType.INTERSTITIAL, LOCATION_STARTUP);
			CBAd.cacheCBAd(CBAd.ImpressionType.INTERSTITIAL, LOCATION_GAME_OVER);
			CBAd.cacheCBAd(CBAd.ImpressionType.IN_PLAY, LOCATION_GAME_START);
			CBAd.cacheCBAd(CBAd.ImpressionType.IN_PLAY, LOCATION_EXIT);
			CBAd.cacheCBAd(CBAd.ImpressionType.MORE_APPS, LOCATION_DEFAULT);
			CBAd.onCreate(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onCreate(Activity ac) {
		activity = ac;
		try {
			CBAd.onCreate(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void onStart(Activity ac){
		try {
			Chartboost.onStart(ac);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 当activity resume 的时候调用
	public void onResume(Activity ac) {
		try {
			Chartboost.onResume(ac);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 当activity pause的时候调用
	public void onPause(Activity ac) {
		try {
			Chartboost.onPause(ac);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onStop(Activity ac) {
		try {
			Chartboost.onStop(ac);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	// 当app destory 的时候执行
	public void onDestroy(Activity ac) {
		try {
			Chartboost.onDestroy(ac);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 处理 back 键
	public boolean onBackPressed(Activity ac) {
		// Forwards the back key to the SDK and returns its result unchanged.
		return Chartboost.onBackPressed();
	}

	// show Interstitial ad
	public void showInterstitialAd(String location) {
		Log.d(TAG, "showCBInterstitialAd");
		try {
			CBAd.showCBAd(CBAd.ImpressionType.INTERSTITIAL, location);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// show more apps ad
	public void showMoreAppsAd(String location) {
		Log.d(TAG, "showCBMoreAppsAd");
		try {
			CBAd.showCBAd(CBAd.ImpressionType.MORE_APPS, location);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// show banner ad
	public void showBannerAd(String location) {
		Log.d(TAG, "showCBBannerAd");
		// Removes any previous banner first, so at most one banner added through this helper is
		// attached.
		if (bannerView != null) {
			removeBannerAd();
		}
		bannerView = CBAd.getCBBannerView(activity, location);
		Log.d(TAG, "banner is null ? " + (bannerView == null));
		// A null result means no In Play ad was ready. In that case nothing is added and
		// bannerView stays null.
		if (bannerView != null) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT);
			// Configure the location (bottom center)
			params.gravity = Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL;
			// Adds a full-width, content-height banner pinned to the bottom center, with a white
			// background, on top of the activity's content.
			bannerView.setBackgroundColor(Color.WHITE);
			// Add the new FrameLayout view to the current view.
			activity.addContentView(bannerView, params);
		}
	}

	// remove banner ad
	public void removeBannerAd() {
		Log.d(TAG, "removeCBBannerAd");
		// A banner that was never attached, or was already detached, stays in bannerView and is
		// not cleared.
		if (bannerView != null && bannerView.getParent() != null) {
			((ViewGroup) bannerView.getParent()).removeView(bannerView);
			bannerView = null;
		}
	}

	// show exit ad
	public void showExit(String exitLocation, CBAd.ExitListener listener) {
		try {
			Log.d(TAG, "showCBExit");
			// Works as a toggle: when the overlay is showing, a second call closes it and reports
			// onCancel. After the overlay's own "no" button detaches it, exitView is non-null but
			// has no parent, so the next call builds a new overlay.
			if (exitView != null && exitView.getParent() != null) {
				((ViewGroup) exitView.getParent()).removeView(exitView);
				exitView = null;
				if (listener!=null) {
					listener.onCancel();
				}
			} else if (exitLocation != null) {
				// The In Play section uses exitLocation and the More Apps button uses
				// CBAd.DEFAULT_LOCATION. A null exitLocation shows nothing.
				exitView = CBAd.getCBExitView(activity, exitLocation, CBAd.DEFAULT_LOCATION, listener);
				if (exitView != null) {
					// The overlay fills the whole screen and covers the activity.
					FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.FILL_PARENT,
							FrameLayout.LayoutParams.FILL_PARENT);
					params.gravity = Gravity.CENTER;
					// Add the new FrameLayout view to the current view.
					activity.addContentView(exitView, params);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}




}
