/*
 * Returns the data string unchanged; the private constructor means that callers share the single
 * INSTANCE.
 */
package com.vallaren.cloud.utils.http.parser;

import androidx.annotation.Nullable;

import com.vallaren.cloud.utils.http.ResultParser;

public class RawParser extends ResultParser<String> {
    public static final RawParser INSTANCE = new RawParser();

    private RawParser() {
    }

    @Nullable
    @Override
    protected String parseData(String data) {
        return data;
    }
}
