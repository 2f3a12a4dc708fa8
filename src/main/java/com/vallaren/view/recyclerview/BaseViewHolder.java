/*
 * View holder that caches child views by id in a SparseArray so a found id is searched in the item
 * view only once, plus one shared factory that inflates a layout into a new holder.
 * setOnClickListener returns the holder for chaining and skips ids that aren't found.
 */
package com.vallaren.view.recyclerview;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public static final ViewHolderFactory factory = new ViewHolderFactory();

    @NotNull
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NotNull View itemView) {
        super(itemView);
    }

    @NotNull
    protected final SparseArray<View> getViews() {
        return this.views;
    }

    @Nullable
    public final <T extends View> T getView(@IdRes int id) {
        View view = this.views.get(id);
        // A missing id stores null, and SparseArray.get treats that like no entry, so such ids are
        // searched again on each call.
        if (view == null) {
            view = this.itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked; asking for the wrong view type fails with ClassCastException
        // where the caller assigns the result.
        return (T) view;
    }


    @NotNull
    public final BaseViewHolder setOnClickListener(@IdRes  int idRes, @Nullable View.OnClickListener onClickListener) {
        View view = this.getView(idRes);
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
        return this;
    }




    public static final class ViewHolderFactory {
        private ViewHolderFactory() {
        }


        @NotNull
        public final <T extends BaseViewHolder> T createViewHolder(@NotNull Context context, @NotNull ViewGroup parent, int layoutId) {
            // Passing the parent with attachToRoot false gives the view the parent's layout params
            // while leaving attachment to RecyclerView.
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            return (T) (new BaseViewHolder(view));
        }

    }
}
