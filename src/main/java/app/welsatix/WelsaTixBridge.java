/*
 * Both static methods have empty bodies, so calls with any context, view or properties have no
 * effect.
 */
package app.welsatix;

import android.view.View;

import com.didi.hummer.context.HummerContext;

import java.util.Map;

public class WelsaTixBridge {

    public static void init(HummerContext hummerContext) {
    }

    public static void reportViewEvent(HummerContext hummerContext, View view, String propName, Map<String, String> prop) {
    }
}
