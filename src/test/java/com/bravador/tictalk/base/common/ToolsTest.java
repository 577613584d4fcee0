package com.bravador.tictalk.base.common;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Which numbers the login, register and mobile screens take (Tools.isPhoneNumValid). */
public class ToolsTest {

    @Test
    public void onlyWholeMobileNumbersOfTheChosenCountryAreTaken() {
        assertTrue(Tools.isPhoneNumValid("13800000000", "86"));
        assertTrue(Tools.isPhoneNumValid("2015550123", "1"));       // US numbers may be mobile or fixed line
        assertTrue(Tools.isPhoneNumValid("07400123456", "44"));     // national prefix 0 is allowed

        assertFalse(Tools.isPhoneNumValid("01012345678", "86"));    // Beijing fixed line
        assertFalse(Tools.isPhoneNumValid("1380000", "86"));        // too short
        assertFalse(Tools.isPhoneNumValid("13800000000", "44"));    // a Chinese mobile under the UK code
        assertFalse(Tools.isPhoneNumValid("", "86"));
        assertFalse(Tools.isPhoneNumValid("phone", "86"));
    }
}
