/*
 * Static helper with one prepare method, whose empty body has no effect.
 */
package com.vallaren.cloud.base;

public final class FileUtils {
    public static void prepare(BasePresenter presenter){
    }
}
