/*
 * Lets the user pick a preset top-up amount or type a custom one, previews the charge and bonus,
 * and starts a payment through the Ping++ SDK. Bonus rules arrive from the presenter through
 * notifyData, which fills the preset grid from fixed-amount rules and keeps the interval rules for
 * typed amounts. Grid taps and the custom-amount field both feed handleChargeShow, which sets the
 * shared money and bonus fields in hundredths; a payment button then passes money to the presenter
 * and keeps money plus bonus in chargeMoney. onActivityResult reads the payment outcome, credits
 * chargeMoney to the locally stored balance on success, and either returns a result to the calling
 * screen or opens the response screen.
 */
package com.bravador.tictalk.account.balance.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.pingplusplus.android.Pingpp;
import com.bravador.tictalk.R;
import com.bravador.tictalk.account.balance.model.ChargeItem;
import com.bravador.tictalk.account.balance.model.IntervalBonus;
import com.bravador.tictalk.account.balance.model.SpecificBonus;
import com.bravador.tictalk.account.balance.presenter.RechargePresenter;
import com.bravador.tictalk.account.balance.presenter.RechargePresenterImpl;
import com.bravador.tictalk.account.balance.ui.view.RechargeView;
import com.bravador.tictalk.account.profile.event.UpdateUserProfileEvent;
import com.bravador.tictalk.base.common.DUser;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.databinding.ActivityRechargeBinding;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RechargeActivity extends SecondActivity implements RechargeView {
    public static final String WHETHER_COME_FROM_VIDEO_DETAIL_ACTIVITY = "whether_come_from_video_detail_activity";
    public static final String VIDEO_FEE = "video_fee";
    private ActivityRechargeBinding mBinding;
    private RechargePresenter mPresenter;
    private static final String TAG = "RechargeActivity";
    private RechargeListAdapter rechargeListAdapter;
    /**
     * Amount to charge in hundredths (whole units times 100); 0 means nothing is chosen.
     */
    private int money;
    /**
     * Bonus for the current choice, also in hundredths, truncated from the float bonus.
     */
    private int bonus = 0;
    /**
     * Preset items, shared by reference with RechargeListAdapter, so changes here need
     * notifyDataSetChanged to appear.
     */
    private List<ChargeItem> datas = new ArrayList<>();
    /**
     * Interval rules stay empty until notifyData runs, so a typed amount gets no bonus before
     * then.
     */
    private List<IntervalBonus> intervalBonus = new ArrayList<>();

    private final static String CHANNEL_WECHAT = "wx";
    private final static String CHANNEL_ALIPAY = "alipay";
    /**
     * money plus bonus, captured when the charge starts and credited to the local balance when
     * payment succeeds.
     */
    private int chargeMoney;
    /**
     * True when the intent flag is set; the outcome then goes back to the caller as a result, no
     * grid item is preselected, and the minimum charge is the video fee.
     */
    private boolean isFromVideoDetailActivity = false;
    /**
     * Video fee in whole units; the charge check compares money against videoFee * 100.
     */
    private int videoFee=0;

    @Override
    protected void onCreated() {
        Pingpp.enableDebugLog(true);
        Logger.init(TAG);
        // The presenter must exist before the bonus request, whose reply arrives in notifyData.
        mPresenter = new RechargePresenterImpl(this);
        mPresenter.getBonus();
        // mBinding must already be set by setContentDataView at this point, because both setup
        // calls use it.
        initRecyclerView();
        setExtraAmount();
        // initView reads these two fields, so it has to run after this method.
        isFromVideoDetailActivity = getIntent().getBooleanExtra(WHETHER_COME_FROM_VIDEO_DETAIL_ACTIVITY,false);
        videoFee = getIntent().getIntExtra(VIDEO_FEE, 0);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setClicks();
        // setText fires the text watcher, so money becomes videoFee * 100 with no user input;
        // requesting focus fires the focus listener, which clears any grid selection but keeps
        // money on this path.
        if(isFromVideoDetailActivity){
            mBinding.chargeExtraAmount.setText(String.valueOf(videoFee));
            mBinding.chargeExtraAmount.requestFocus();
        }
    }

    @Override
    public void setContentDataView(int layoutId) {
        mBinding = DataBindingUtil.setContentView(this, layoutId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge;
    }


    @Override
    public void showSnackbarMessage(String message) {
        Snackbar.make(mBinding.rootView, message, Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onStop() {
        super.onStop();
        mPresenter.detachView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 支付页面返回处理
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Ping++ payment result is handled; other request codes are ignored.
        if (requestCode == Pingpp.REQUEST_CODE_PAYMENT) {

            if (resultCode == Activity.RESULT_OK) {
                // The pay_result string selects the branch; cancel and unknown values leave the
                // screen as it is.
                String result = data.getExtras().getString("pay_result");
                Intent startIntent = new Intent(this, RechargeResponseActivity.class);
                switch (result) {
                    case "success":
                        DUser dUser = DUser.with(this.getApplicationContext());
                        // Credits money plus bonus, in hundredths, to the stored balance, then
                        // posts UpdateUserProfileEvent on EventBus.
                        dUser.setBalance(dUser.getBalance() + chargeMoney);
                        EventBus.getDefault().post(new UpdateUserProfileEvent());
                        // When opened from the video detail screen, a success ends here with
                        // RESULT_OK.
                        if (isFromVideoDetailActivity) {
                            setResult(Activity.RESULT_OK);
                            finish();
                            return;//直接返回
                        }
                    // A success from any other caller has no break and falls into this case, so
                    // the response screen opens with status success; a real fail from the video
                    // detail screen returns RESULT_CANCELED instead.
                    case "fail":
                        if(isFromVideoDetailActivity){
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                        }else {
                            startIntent.putExtra("status",result);
                            startIntent.putExtra("money",chargeMoney);
                            startActivity(startIntent);
                            setResult(Activity.RESULT_OK);
                            finish();

                        }
                        break;
                    // invalid keeps the screen open and only shows a snackbar.
                    case "invalid":
                        showSnackbarMessage(getString(R.string.invalide_recharge_plugin));
                        break;
                    case "cancel":
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 显示充值数据的RecyclerView
     */
    private void initRecyclerView() {
        // datas is created at declaration, so the adapter is always built here before the listener
        // is attached.
        if (datas != null) {
            rechargeListAdapter = new RechargeListAdapter(datas, RechargeActivity.this);
        }
        mBinding.chargePicker.setAdapter(rechargeListAdapter);
        mBinding.chargePicker.setLayoutManager(new GridLayoutManager(getContext(), 3));

        rechargeListAdapter.setOnItemClickListener(new RechargeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // clearFocus fires the focus listener, which clears every selection, so the tapped
                // item is selected and shown only after it, by the two calls below.
                InputMethodManager inm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inm.hideSoftInputFromWindow(mBinding.rootView.getWindowToken(), 0);
                mBinding.chargeExtraAmount.clearFocus();
                refreshChargeItem(false, position);
                handleChargeShow(position, false);
            }
        });

    }

    /**
     * RecyclerView更新视图，更新条目的选中状态
     *
     * @param isFromFocuse true表示清除RecyclerView中所有条目的selected，false表示点击RecyclerView的点击事件
     * @param position     点击条目的位置
     */
    private void refreshChargeItem(boolean isFromFocuse, int position) {
        for (ChargeItem item : datas) {
            item.isSelected = false;
        }
        if (isFromFocuse) {
            // From the video detail screen, focus changes keep money, so the prefilled fee stays
            // chargeable.
            if (!isFromVideoDetailActivity) {
                money = 0;
            }
        } else {
            // Clearing the field fires afterTextChanged with empty text, which zeroes the labels;
            // handleChargeShow then overwrites them for the tapped item.
            mBinding.chargeExtraAmount.getText().clear();
            if (position < 99)//99表示来自输入框
                datas.get(position).isSelected = true;
        }
        rechargeListAdapter.notifyDataSetChanged();
    }

    /**
     * 自定义金额EditText的焦点和值监听
     */
    private void setExtraAmount() {
        mBinding.chargeExtraAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on gaining and on losing focus alike.
                refreshChargeItem(true, 99);
            }
        });

        mBinding.chargeExtraAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mBinding.chargeExtraAmount.getText().length() != 0) {
                    // handleChargeShow counts text that is not an int, or too large to hold in
                    // hundredths, as 0.
                    handleChargeShow(99, true);
                } else {
                    // Empty text only zeroes the labels; money and bonus keep their last values.
                    mBinding.chargeAmount.setText("0");
                    mBinding.chargeBonus.setText("0");
                    mBinding.totalBalance.setText("0");
                }
            }
        });
    }

    /**
     * 点击RecyclerView中的条目或者输入自定义金额时更改布局的内容
     *
     * @param position      对应RecyclerVIew的position
     * @param isFromEdittex 用来标识点击对应的条目还是输入框的EditText
     */
    private void handleChargeShow(int position, boolean isFromEdittex) {
        int chargeAmount;
        float bonus;
        if (isFromEdittex) {
            try {
                chargeAmount = Integer.parseInt(mBinding.chargeExtraAmount.getText().toString());
            } catch (NumberFormatException e) {
                chargeAmount = 0;
            }
            // Integer.MAX_VALUE / 100 is 21474836, the largest amount whose hundredths still fit
            // in an int.
            if (chargeAmount > Integer.MAX_VALUE / 100) {
                chargeAmount = 0;
            }
            // Example: typing 50 with an interval rule covering 5000 at rate 10 gives a bonus of
            // 5.0, money 5000, this.bonus 500, and labels 50, 5.0 and 55.0.
            bonus = getBonus(chargeAmount);
            money = chargeAmount * 100;
            this.bonus = (int) (bonus * 100);
        } else {
            // Grid items already hold their bonus in whole units, worked out in notifyData.
            chargeAmount = datas.get(position).chargeAmount;
            bonus = datas.get(position).bonus;
            money = chargeAmount * 100;
            this.bonus = (int) (datas.get(position).bonus * 100);
        }
        mBinding.chargeAmount.setText("" + chargeAmount);
        mBinding.chargeBonus.setText("" + bonus);
        // The total adds the float bonus, so it shows a decimal, such as 55.0.
        mBinding.totalBalance.setText("" + (chargeAmount + bonus));
    }

    /**
     * 按区间赠送规则计算输入金额（元）对应的赠送金额
     */
    private float getBonus(int chargeAmount) {
        // Interval bounds are in hundredths, so the amount is scaled before the inclusive range
        // check; the first matching rule wins, and no match leaves 0.
        int amount = chargeAmount * 100;
        float bonus = 0.0f;
        for (IntervalBonus iBonus : intervalBonus) {
            if (amount >= iBonus.getMinAmount() && amount <= iBonus.getMaxAmount()) {
                // rate works as a percentage of the whole-unit amount.
                bonus = iBonus.getRate() * chargeAmount / 100.0f;
                break;
            }
        }
        return bonus;
    }

    private void setClicks() {
        mBinding.alipayChargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleChargeClick(CHANNEL_ALIPAY);
            }
        });
        mBinding.wxChargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                handleChargeClick(CHANNEL_WECHAT);
            }
        });
    }

    private void handleChargeClick(String channel) {
        // Under 100 hundredths means less than one whole unit, which also covers no choice and
        // unparseable input.
        if (money < 100) {
            Toast.makeText(RechargeActivity.this, getResources().getText(R.string.please_input_charge_amount), Toast.LENGTH_SHORT).show();
        } else if(isFromVideoDetailActivity&&money<videoFee*100){
            Toast.makeText(RechargeActivity.this, "金额太少，至少为"+String.valueOf(videoFee), Toast.LENGTH_SHORT).show();
        }else {
            // Saved before charging so onActivityResult can credit the bonus too; the presenter is
            // asked to charge money alone.
            chargeMoney = money + bonus;
            mPresenter.charge(channel, money);
        }
    }


    /**
     * 计费规则中本地处理规则，用来计费和界面显示
     *
     * @param intervalBonus  区间赠送，查询出的区间包含money，则计算赠送金额
     * @param specificBonuse 固定金额赠送，按比例计算每一项的赠送金额
     */
    @Override
    public void notifyData(List<IntervalBonus> intervalBonus, List<SpecificBonus> specificBonuse) {
        // Each fixed-amount rule becomes a grid item worth amount / 100 whole units with a bonus
        // of rate * amount / 10000; for example, amount 10000 at rate 20 gives 100 with a bonus of
        // 20.0. Items are appended to whatever the list already holds.
        for (SpecificBonus item : specificBonuse) {
            datas.add(new ChargeItem(item.getAmount() / 100, false, item.getRate() * item.getAmount() / 10000f));
        }
        // Preselects the first item only when not opened from the video detail screen, so there
        // money keeps the prefilled fee.
        if(!isFromVideoDetailActivity && !datas.isEmpty()) {
            datas.get(0).isSelected = true;
            handleChargeShow(0, false);
        }
        rechargeListAdapter.notifyDataSetChanged();
        // Stored after the preselection, which does not use interval rules.
        this.intervalBonus = intervalBonus;
    }
}
