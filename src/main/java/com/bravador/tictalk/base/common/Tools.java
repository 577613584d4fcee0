/*
 * Parses RGB components out of a hex colour string and checks phone numbers with libphonenumber.
 */
package com.bravador.tictalk.base.common;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class Tools {

    public static int getColorR(String color){
        // The colour must be at least six hex digits laid out as RRGGBB with no leading '#', e.g.
        // "FF8000" gives R 255, G 128, B 0.
        return Integer.parseInt(color.charAt(0)+""+color.charAt(1), 16);
    }

    public static int getColorB(String color){
        return Integer.parseInt(color.charAt(4)+""+color.charAt(5), 16);
    }

    public static int getColorG(String color){
        return Integer.parseInt(color.charAt(2)+""+color.charAt(3), 16);
    }

    public static boolean isPhoneNumValid(String phoneNumber, String countryCode){
        boolean isPossible = false;
        boolean isValid = false;
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        // The country code must be a numeric calling code such as "44". It is parsed as an int,
        // and the NumberFormatException this can throw is not caught here.
        String regionCode = phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(countryCode));
        Phonenumber.PhoneNumber phoneNumberProto = null;
        PhoneNumberUtil.PhoneNumberType phoneNumberType = null;
        try {
            phoneNumberProto = phoneUtil.parse(phoneNumber, regionCode);
            isValid = phoneUtil.isValidNumber(phoneNumberProto);
            phoneNumberType = phoneUtil.getNumberType(phoneNumberProto);
        } catch (NumberParseException e) {
            // A parse failure leaves isValid false, so the method returns false.
            e.printStackTrace();
        }
        // Only a valid number whose type is MOBILE or FIXED_LINE_OR_MOBILE passes, so landlines
        // and other types are rejected.
        if (isValid && ((PhoneNumberUtil.PhoneNumberType.MOBILE == phoneNumberType)||(PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE)==phoneNumberType)){
            isPossible = true;
        }
        return isPossible;
    }
}
