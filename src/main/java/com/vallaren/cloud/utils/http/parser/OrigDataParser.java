/*
 * Passes the response text through unchanged and maps null or empty input to "". It is shared as
 * the one INSTANCE because the constructor is private.
 */
package com.vallaren.cloud.utils.http.parser;

import android.text.TextUtils;

import com.vallaren.cloud.utils.http.ResultBuilder;

/**
 * 直接返回原始数据
 */

public class OrigDataParser extends ResultBuilder {
    public static final OrigDataParser INSTANCE =  new OrigDataParser();

    private OrigDataParser() {
    }
    @Override
    protected Object parseData(String jsonData) throws Exception {
        return emptyToBlank(jsonData);
    }

    protected String emptyToBlank(String value){
        // TextUtils.isEmpty is true for both null and zero length, so null never reaches the
        // caller.
        return TextUtils.isEmpty(value)? "": value;
    }

}
