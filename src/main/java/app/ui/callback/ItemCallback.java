/*
 * Callback that receives one item together with its position.
 */
package app.ui.callback;

public interface ItemCallback<T> {
    void onItem(T t, int position);
}
