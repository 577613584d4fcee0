/*
 * Variant that asks the user to confirm buying a video. The main text shows the fee at 36sp
 * through the video_fee format string, the button reads confirm-to-buy, and a click forwards to
 * the host activity's pay step.
 */
package com.bravador.tictalk.course.recordCourse.video.ui;

import android.content.Context;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.TextView;

import com.bravador.tictalk.R;

class PayDialog extends BaseDialog{
    /**
     * Used here only to display the fee; the payment itself is done by the activity.
     */
    private float videoFee;

    PayDialog(Context context, float balance, float videoFee) {
        super(context, balance);
        this.videoFee = videoFee;
    }

    @Override
    void initViewAppearance() {
        TextView mainTextView = (TextView) findViewById(R.id.dialog_main_text_view);
        Button goToPayButton = (Button) findViewById(R.id.pay_or_deposit_button);

        mainTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        mainTextView.setText(String.format(mContext.getResources().getString(R.string.video_fee), videoFee));
        goToPayButton.setText(R.string.confirm_to_buy);
    }

    /**
     * Same precondition as the deposit variant: the context must be a VideoDetailActivity or this
     * cast throws.
     */
    @Override
    void onButtonClick() {
        ((VideoDetailActivity) mContext).goToPay();
    }
}
