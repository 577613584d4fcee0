/*
 * In the constructor, reads the country dial-code JSON array from CountryCodeList and splits it
 * into two parallel lists of names and dial codes. Entry i of mCountries and entry i of mCodes
 * come from the same JSON object. The holder looks up a TextView for the country name and a
 * LabelView for the code.
 */
package com.bravador.tictalk.view.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravador.tictalk.R;
import com.bravador.tictalk.common.CountryCodeList;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.labelview.LabelView;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectCountryCodeListAdapter extends RecyclerView.Adapter<SelectCountryCodeListAdapter.CountryCodeViewHolder> {
    /**
     * Kept in the same order and at the same length as mCodes, filled by initData.
     */
    private List<String> mCountries;
    private List<String> mCodes;
    private Context mContext;

    public SelectCountryCodeListAdapter(Context context) {
        this.mContext = context;
        initData();
    }

    /**
     * Runs once from the constructor, so both lists are ready before the adapter is first used.
     */
    private void initData() {
        CountryCodeList countryCodeList = new CountryCodeList();
        JSONArray jsonArray = countryCodeList.getCountryCodeList();
        JSONObject jsonObject;
        mCountries = new ArrayList<>();
        mCodes = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            jsonObject = jsonArray.optJSONObject(i);
            // optString returns an empty string for a missing key, so an entry without a name or
            // code still adds one element to each list, and the lists stay aligned.
            mCountries.add(jsonObject.optString("name"));
            mCodes.add(jsonObject.optString("dial_code"));
        }
    }

    @Override
    public CountryCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(CountryCodeViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
    class CountryCodeViewHolder extends RecyclerView.ViewHolder {
        TextView countryName;
        /**
         * The dial code is shown in a LabelView, not in a plain TextView.
         */
        LabelView countryCode;

        public CountryCodeViewHolder(View itemView) {
            super(itemView);
            countryName = (TextView) itemView.findViewById(R.id.country_name_tv);

            countryCode = (LabelView) itemView.findViewById(R.id.country_code_tv);


        }

    }
}
