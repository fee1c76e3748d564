/*
 * Base for full-screen dialogs that hide the system bars when created and route view clicks
 * through one handler. A click first dismisses the dialog unless the subclass asks to keep it,
 * then passes the view id to the subclass, which may forward a button id to an optional external
 * listener.
 */
package com.quavero.game.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.quavero.game.wordmania.R;

public abstract class BaseNoBannerDialog extends Dialog implements View.OnClickListener {


    public BaseNoBannerDialog(Context context) {
        super(context, R.style.CustomDialog);
    }


    // 外部监听器
    public interface DlgBtnClickListener {
        void onClick(int btnId);
    }

    // 定义监听器
    private DlgBtnClickListener listener = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION appears twice; OR-ing it again changes nothing.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN;

        // Sticky immersive mode exists only from KITKAT on, so older releases fall back to dimming
        // the bars with low profile.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }

        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onClick(View v) {
        try {
            // Dismissal happens before the subclass handler runs, and any exception from either
            // step is printed rather than thrown.
            if (isShowing() && !isKeepShowAfterClick(v.getId())) dismiss();
            onClick(v.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclasses return true for ids whose click should leave the dialog open.
     */
    protected boolean isKeepShowAfterClick(int id) {
        return false;
    }

    public abstract void onClick(int id);

    public void setListener(DlgBtnClickListener l) {
        listener = l;
    }

    /**
     * With no listener set, the id is dropped silently.
     */
    protected void click(int id) {
        if (listener != null) listener.onClick(id);
    }

    @Override
    public void show() {
        // An exception from showing the window is printed, so callers never see it.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
