/*
 * Holds a callback interface that receives a Context together with a string.
 */
package callback;

import android.content.Context;

public class ContextCallbacks {
    public interface ContextStringListener{
      void accept(Context context, String string);
    }
}
