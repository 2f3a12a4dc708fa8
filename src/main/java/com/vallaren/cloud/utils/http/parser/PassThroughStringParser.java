/*
 * Returns the data string exactly as given, null included, with no parsing.
 */
package com.vallaren.cloud.utils.http.parser;

import androidx.annotation.Nullable;

import com.vallaren.cloud.utils.http.ResultParser;

public class PassThroughStringParser extends ResultParser<String> {
    @Nullable
    @Override
    protected String parseData(String data) {
        return data;
    }
}
