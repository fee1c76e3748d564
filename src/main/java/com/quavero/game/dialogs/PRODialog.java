/*
 * Pay dialog that shows the given price on its pay button and reports every click to the listener
 * as id 0.
 */
package com.quavero.game.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

import com.quavero.game.wordmania.R;

// 定制化弹框布局
public class PRODialog extends BaseNoBannerDialog {
    private String price;

    public PRODialog(Context context, String price) {
        super(context);
        this.price = price;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pro);

        Button btnPay = findViewById(R.id.pro_dlg_btn_pay);
        btnPay.setOnClickListener(this);
        btnPay.setText(price);
    }

    @Override
    public void onClick(int btnId) {
        // The base click handler has already dismissed the dialog by the time this forwards 0.
        click(0);
    }
}
