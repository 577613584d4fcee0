/*
 * Shows a shared pay-for-video dialog layout. onCreate inflates the layout, fills in the current
 * balance and wires the close and action buttons, then lets a subclass restyle the main text and
 * button label. The action button dismisses the dialog and then calls the subclass's
 * onButtonClick, so each subclass decides where the user goes next.
 */
package com.bravador.tictalk.course.recordCourse.video.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravador.tictalk.R;

abstract class BaseDialog extends Dialog {

    private float balance;
    protected Context mContext;

    BaseDialog(Context context, float balance) {
        super(context, R.style.PayDialogStyle);
        mContext = context;
        this.balance = balance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_for_video_dialog);
        initBasicView();
        initViewAppearance();
    }

    private void initBasicView() {
        //显示钱
        TextView currentBalanceTV = (TextView) findViewById(R.id.current_balance);
        // The current_balance string is a format pattern that takes the float balance as its one
        // argument.
        currentBalanceTV.setText(String.format(mContext.getResources().getString(R.string.current_balance), balance));
        //点击事件
        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.pay_or_deposit_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the subclass action runs, so it is gone even if that
                // action fails.
                dismiss();
                onButtonClick();
            }
        });
    }

    /**
     * Called once from onCreate after setContentView, so findViewById already finds the layout's
     * views here.
     */
    abstract void initViewAppearance();

    abstract void onButtonClick();
}
