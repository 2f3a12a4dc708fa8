/*
 * Concrete binding for the moment detail user layout, which has no variables, so its work is
 * bookkeeping around a dirty flag. The constructor maps the layout's views into an array, hands
 * the three id'd views to the parent class, tags the root and marks everything dirty.
 * executeBindings then only clears the flag, and hasPendingBindings reports whether it is nonzero.
 */
package com.vallaren.cloud.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vallaren.cloud.R;

public class ItemMomentDetailUserBindingImpl extends ItemMomentDetailUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array mapBindings fills; slot 0 is left for the root,
        // giving the four slots asked for below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.atv_user, 1);
        sViewsWithIds.put(R.id.tv_content, 2);
        sViewsWithIds.put(R.id.floatLayout, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts at -1 so a binding counts as pending even before invalidateAll sets it to 1.
     */
    private long mDirtyFlags = -1L;

    public ItemMomentDetailUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMomentDetailUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array indexes follow sViewsWithIds: 1 is atv_user, 3 is floatLayout and 2 is
        // tv_content, reordered to match the parent constructor's parameters.
        super(bindingComponent, root, 0
            , (com.vallaren.cloud.modules.community.view.ArticleTitleView) bindings[1]
            , (com.vallaren.cloud.utils.FloatLayout) bindings[3]
            , (com.vallaren.cloud.modules.community.view.LightTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
