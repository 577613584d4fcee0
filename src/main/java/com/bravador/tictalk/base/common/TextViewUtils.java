/*
 * Data-binding adapters that fill a TextView from the integer values bound to the "fee" and
 * "person_buy" attributes.
 */
package com.bravador.tictalk.base.common;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.widget.TextView;

import com.bravador.tictalk.R;

public class TextViewUtils {
    @BindingAdapter("fee")
    public static void setTextViewOfVideoFee(TextView textView, int fee){
        Context context = textView.getContext();
        if (fee == 0){
            textView.setText(context.getString(R.string.free));
        } else {
            // The fee is divided by 100 before formatting, e.g. 250 is passed as 2.5.
            textView.setText(String.format(context.getString(R.string.video_fee), fee/100f));
        }
    }

    @BindingAdapter("person_buy")
    public static void setTextViewWithPersonBuy(TextView textView, int personNum){
        // The count is put directly in front of the resource text, with no separator added.
        textView.setText(personNum + textView.getContext().getString(R.string.person_buy));
    }
}
