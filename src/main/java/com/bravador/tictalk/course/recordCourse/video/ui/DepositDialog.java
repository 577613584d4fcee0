/*
 * Variant shown when the balance is too low. It sets the main text to 20sp with a
 * balance-not-enough message and labels the action button as recharge. A click hands off to the
 * host activity's deposit flow.
 */
package com.bravador.tictalk.course.recordCourse.video.ui;

import android.content.Context;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import com.bravador.tictalk.R;

class DepositDialog extends BaseDialog {


    DepositDialog(Context context, float balance) {
        super(context, balance);
    }

    @Override
    void initViewAppearance() {
        TextView mainTextView = (TextView) findViewById(R.id.dialog_main_text_view);
        Button goToDepositButton = (Button) findViewById(R.id.pay_or_deposit_button);
        mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        mainTextView.setText(mContext.getString(R.string.balance_not_enough));
        goToDepositButton.setText(R.string.recharge_balance);
    }

    /**
     * Requires the dialog to have been built with a VideoDetailActivity context; any other context
     * fails this cast with ClassCastException.
     */
    @Override
    void onButtonClick() {
        ((VideoDetailActivity) mContext).goToDeposit();
    }
}
