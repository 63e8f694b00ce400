package com.base.baseapp.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The city picker shows the place name StringUtils.extractLocation makes of city and district. */
public class StringUtilsTest {

    @Test
    public void countyDistrictIsShownWithoutItsLastCharacter() {
        assertEquals("南昌", StringUtils.extractLocation("南昌市", "南昌县"));
    }
}
