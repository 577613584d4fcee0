/*
 * Screen for changing or binding a phone number, switched by the "hasBinding" extra. With
 * hasBinding true (the default) only the number field is shown, the Next button is enabled only
 * while the number is valid for phoneCountryCode, and Next opens InputCaptchaActivity with the
 * number and code. With hasBinding false the captcha row is shown too, and Confirm sends number,
 * code and captcha to updateMobile with isChange false. The country code button's text is the
 * source of the code: the selection dialog writes it, and getCountryCode strips it to digits for
 * the presenter.
 */
package com.bravador.tictalk.account.mobile.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.bravador.tictalk.R;
import com.bravador.tictalk.account.mobile.presenter.MobilePresenter;
import com.bravador.tictalk.account.mobile.presenter.MobilePresenterImpl;
import com.bravador.tictalk.base.common.ResourceUtils;
import com.bravador.tictalk.base.common.StringUtils;
import com.bravador.tictalk.base.common.Tools;
import com.bravador.tictalk.base.ui.SecondActivity;
import com.bravador.tictalk.databinding.ActivityUpdateMobileBinding;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class MobileActivity extends SecondActivity implements MobileView {
    private MobilePresenter mobilePresenter;
    private ActivityUpdateMobileBinding mBinding;
    /**
     * Country code used for validation and passed on; "86" until a dialog selection or a Confirm
     * in bind mode replaces it from the button text.
     */
    private String phoneCountryCode = "86";
    /**
     * Selects the two-step change flow when true and the single-screen bind flow when false.
     */
    private Boolean hasBinding = true;

    @Override
    protected void onCreated() {
        super.onCreated();
        mobilePresenter = new MobilePresenterImpl(this);
        hasBinding = getIntent().getBooleanExtra("hasBinding", true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title follows the mode and is set again on every resume.
        mActionBarToolbar.setTitle(hasBinding ? getString(R.string.change_phone_number) : getString(R.string.bind_phone_number));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Captcha entry is shown only in bind mode; in change mode it happens on
        // InputCaptchaActivity.
        mBinding.atyLoginCodeLayout.setVisibility(hasBinding ? View.GONE : View.VISIBLE);
        mBinding.updateMobileHint.setVisibility(hasBinding ? View.VISIBLE : View.GONE);
        mBinding.atyUpdateMobileButton.setText(hasBinding ? getString(R.string.next) : getString(R.string.confirm));
        mBinding.atyLoginPhoneLayout.setBackgroundResource(hasBinding ? R.drawable.dw_binding_mobile_radius : R.drawable.dw_lt_rt_radius);
        // In change mode the button starts disabled until the text watcher sees a valid number.
        mBinding.atyUpdateMobileButton.setEnabled(!hasBinding);
        mBinding.atyUpdateMobileButton.setBackgroundResource(hasBinding ? R.drawable.dw_gray_bt_bg : R.drawable.dw_bt_login_bg);
        setClick();
    }

    private void setClick() {
        mBinding.atyLoginCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked here so an empty field does not start the countdown below.
                if (mBinding.atyLoginPhoneEdittext.getText().toString().isEmpty()){
                    showSnackbarMessage(getString(R.string.please_input_phone_num));
                }else{
                    // Reads the code from the button text rather than the field.
                    String countryCode = getCountryCode();
                    mobilePresenter.registerSms(countryCode, mBinding.atyLoginPhoneEdittext.getText().toString(), "1");
                    mBinding.atyLoginCodeButton.startCountingTime();
                }
            }
        });
        mBinding.countryCodeBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCountryCodeDialog();
            }
        });
        mBinding.atyUpdateMobileButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(hasBinding){
                    // Passes the field phoneCountryCode, the same code the text watcher validated
                    // against.
                    Intent captchaIntent = new Intent(getContext(), InputCaptchaActivity.class);
                    captchaIntent.putExtra("phoneNum", mBinding.atyLoginPhoneEdittext.getText().toString());
                    captchaIntent.putExtra("phoneCountryCode", phoneCountryCode);
                    startActivity(captchaIntent);
                }else{
                    String phoneNum = mBinding.atyLoginPhoneEdittext.getText().toString();
                    String captchaNum = mBinding.atyLoginCodeEdittext.getText().toString();
                    if(StringUtils.isEmpty(phoneNum)){
                        showSnackbarMessage(ResourceUtils.getString(R.string.please_input_phone_num));
                    }else if(StringUtils.isEmpty(captchaNum)){
                        showSnackbarMessage(ResourceUtils.getString(R.string.please_input_captcha));
                    }else{
                        // Refreshes the field from the button text before submitting.
                        phoneCountryCode = getCountryCode();
                        mobilePresenter.updateMobile(phoneNum, phoneCountryCode, captchaNum, false);
                    }
                }
            }
        });
        mBinding.atyLoginPhoneEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only change mode gates the button on validity; bind mode leaves it enabled and
                // relies on the checks in the click handler.
                if(hasBinding){
                    if(Tools.isPhoneNumValid(mBinding.atyLoginPhoneEdittext.getText().toString(), phoneCountryCode)){
                        mBinding.atyUpdateMobileButton.setBackgroundResource(R.drawable.dw_bt_login_bg);
                        mBinding.atyUpdateMobileButton.setEnabled(true);
                    }else{
                        mBinding.atyUpdateMobileButton.setBackgroundResource(R.drawable.dw_gray_bt_bg);
                        mBinding.atyUpdateMobileButton.setEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_mobile;
    }

    @Override
    public void setContentDataView(int layoutId) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_update_mobile);
    }

    @Override
    public void showSnackbarMessage(String msg) {
        Snackbar.make(mBinding.getRoot(), msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }

    private void initCountryCodeDialog() {
        // Builds the selection dialog each time the country code button is clicked.
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        View view = View.inflate(getContext(), R.layout.item_select_country_code, null);
        ListView countryCodeList = (ListView) view.findViewById(R.id.select_country_code_list);
        List<HashMap<String, Object>> listData = mobilePresenter.getCountryCodeData();
        // Maps "name" to the country name view and "dial_code" to the code view; these keys come
        // from getCountryCodeData.
        final SimpleAdapter adapter = new SimpleAdapter(getContext(), listData, R.layout.item_country_code_list,
                new String[]{"name", "dial_code"}, new int[]{R.id.country_name_tv, R.id.country_code_tv});
        countryCodeList.setAdapter(adapter);
        countryCodeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // getItem indexes the adapter's current, possibly filtered, list, so the position
                // matches the row the user tapped.
                String countryCode = ((HashMap<String, Object>) adapter.getItem(i)).get("dial_code").toString();
                mBinding.countryCodeBt.setText(countryCode);
                // Read back through getCountryCode, so "+44" becomes "44" while the button shows
                // "+44".
                phoneCountryCode = getCountryCode();
                // Changing the country can make the typed number valid or invalid, so change mode
                // re-evaluates the button as the text watcher would.
                if(hasBinding){
                    boolean valid = Tools.isPhoneNumValid(mBinding.atyLoginPhoneEdittext.getText().toString(), phoneCountryCode);
                    mBinding.atyUpdateMobileButton.setBackgroundResource(valid ? R.drawable.dw_bt_login_bg : R.drawable.dw_gray_bt_bg);
                    mBinding.atyUpdateMobileButton.setEnabled(valid);
                }
                dialog.dismiss();
            }
        });
        EditText searchCountryCode = (EditText) view.findViewById(R.id.select_country_code_et);
        searchCountryCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // digits only: search by dial code, which is stored with a leading "+"
                CharSequence filterText = Pattern.matches("\\d+", charSequence) ? "+" + charSequence : charSequence;
                // SimpleAdapter's filter runs asynchronously and keeps entries whose mapped text
                // starts with the input or has a word that does, so "44" becomes "+44" and matches
                // dial codes starting with +44.
                adapter.getFilter().filter(filterText);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Puts focus in the search box when the dialog opens.
        searchCountryCode.requestFocus();
        dialog.setView(view);
        dialog.show();
    }

    private String getCountryCode() {
        // Removes "+", "-" and spaces from the button text, e.g. "+1-684" gives "1684".
        return mBinding.countryCodeBt.getText().toString().replaceAll("\\+", "").replaceAll("\\-", "").replaceAll(" ", "");
    }

}
