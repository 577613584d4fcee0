package com.bravador.tictalk.base.common;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Countries offered when entering a phone number: "name" is shown, "dial_code" is the calling
 * code with its leading "+".
 */
public class CountryCodeList {

    private static final String COUNTRY_CODES = "["
            + "{\"name\":\"中国\",\"dial_code\":\"+86\"},"
            + "{\"name\":\"中国香港\",\"dial_code\":\"+852\"},"
            + "{\"name\":\"中国澳门\",\"dial_code\":\"+853\"},"
            + "{\"name\":\"中国台湾\",\"dial_code\":\"+886\"},"
            + "{\"name\":\"美国\",\"dial_code\":\"+1\"},"
            + "{\"name\":\"英国\",\"dial_code\":\"+44\"},"
            + "{\"name\":\"澳大利亚\",\"dial_code\":\"+61\"},"
            + "{\"name\":\"日本\",\"dial_code\":\"+81\"},"
            + "{\"name\":\"韩国\",\"dial_code\":\"+82\"},"
            + "{\"name\":\"新加坡\",\"dial_code\":\"+65\"}"
            + "]";

    public JSONArray getCountryCodeList() {
        try {
            return new JSONArray(COUNTRY_CODES);
        } catch (JSONException e) {
            // The list above is fixed and well formed.
            throw new IllegalStateException(e);
        }
    }
}
