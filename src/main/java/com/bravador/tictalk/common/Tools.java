/*
 * Parses six-digit hex colour text into channel values and checks whether a phone number is a
 * valid mobile number for a calling code.
 */
package com.bravador.tictalk.common;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class Tools {
    /**
     * 十六进制颜色转10进制
     */
    public static int getColorR(String hexColor) {
        // Expects exactly RRGGBB with no '#': "FF8000" gives 255 here, 128 from getColorG and 0
        // from getColorB; shorter text throws StringIndexOutOfBoundsException.
        String red = "" + hexColor.charAt(0) + hexColor.charAt(1);
        return Integer.parseInt(red, 16);
    }

    public static int getColorB(String hexColor) {
        String red = "" + hexColor.charAt(4) + hexColor.charAt(5);
        return Integer.parseInt(red, 16);
    }

    public static int getColorG(String hexColor) {
        String red = "" + hexColor.charAt(2) + hexColor.charAt(3);
        return Integer.parseInt(red, 16);
    }

    public static boolean isPhoneNumValid(String phoneNumber, String  countryCode) {
        boolean isValid = false;
        /**
         * 是否为有效电话
         */
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        // countryCode must be numeric; a NumberFormatException here escapes, since this call lies
        // outside the try.
        String CNISOstr = phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(countryCode));
        Phonenumber.PhoneNumber phoneNumber1 = null;
        PhoneNumberUtil.PhoneNumberType isMobile = null;
        try {
            phoneNumber1 = phoneUtil.parse(phoneNumber, CNISOstr);
            isValid = phoneUtil.isValidNumber(phoneNumber1);
            isMobile = phoneUtil.getNumberType(phoneNumber1);
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        // Valid numbers still fail unless typed MOBILE or FIXED_LINE_OR_MOBILE, so a valid
        // landline returns false.
        if (isValid &&
                ((PhoneNumberUtil.PhoneNumberType.MOBILE == isMobile) ||
                        PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE == isMobile)) {
            isValid = true;
        } else {
            isValid = false;
        }
        return isValid;
    }

}
