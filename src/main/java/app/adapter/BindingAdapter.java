package app.adapter;

import android.view.ViewGroup;

/**
 * @param <T>  eneity类型
 * @param <VH>  ViewHolder 类型
 */
public interface BindingAdapter<T, VH> {
    /**
     * Builds the holder for a view type; bind later fills it for the item at a position.
     */
    VH createViewHolder(ViewGroup parent, int viewType);

    void bind(VH holder, T item, int position, int viewType);
}
