/*
 * Small converters: seconds to hours text, and country code to flag image URL.
 */
package com.bravador.tictalk.common;

import com.bravador.tictalk.application.Constants;

import java.text.DecimalFormat;

public class ConvertUtils {

    //秒转小时
    public static String secondToHour(int second){
        // The pattern drops a zero integer part: 5400 gives "1.5", but 1800 gives ".5".
        DecimalFormat decimalFormat = new DecimalFormat("#.0");
        return ""+decimalFormat.format((float)second/3600);

    }

    public static String getCountryFlagUrl(int countryCode){
       return String.format(Constants.COUNTRY_FLAG_BASE_URL, countryCode);
    }


}
