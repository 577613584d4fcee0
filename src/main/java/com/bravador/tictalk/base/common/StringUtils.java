/*
 * Static string helpers: hour formatting, flag image URLs, resource-based formatting and an empty
 * check.
 */
package com.bravador.tictalk.base.common;

public class StringUtils {

    public static String secondToHour(int second){
        // Converts to hours with one decimal, e.g. 5400 gives "1.5"; the default locale decides
        // the decimal separator.
        return String.format("%.1f", second/3600.0f) ;
    }

    public static String getCountryFlagUrl(int countryId){
        // An id of 0 yields an empty string rather than a URL.
        if (countryId == 0){
            return "";
        }
        return String.format("http://static1.flags.example/img/flags/%s.png", countryId);
    }

    public static String formatString(int formatStringResId, int argStringResId){
        // Resolves the argument resource to text, then delegates to the String overload.
        return formatString(formatStringResId, ResourceUtils.getString(argStringResId));
    }

    public static String formatString(int formatStringResId, String secondString){
        return String.format(ResourceUtils.getString(formatStringResId), secondString);
    }

    public static boolean isEmpty(String str){
        if (str == null || str.length()==0){
            return true;
        }
        return false;
    }
}
