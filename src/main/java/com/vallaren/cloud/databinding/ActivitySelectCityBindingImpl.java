/*
 * Concrete binding for activity_select_city. A static table maps eight view IDs to slots 3 to 10
 * of an 11-slot array. The public constructor has ViewDataBinding.mapBindings walk the inflated
 * tree and fill that array, and the private constructor hands each slot, cast or wrapped in a
 * nested binding, to the parent's fields. No variables or observed fields exist, so the remaining
 * overrides only maintain dirtyFlags, which records whether a rebind is pending.
 */
package com.vallaren.cloud.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.cityselect.view.SideIndexBa;

public class ActivitySelectCityBindingImpl extends ActivitySelectCityBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdIndices;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout firstRelativeLayout;
    @NonNull
    private final RelativeLayout secondRelativeLayout;
    /**
     * Starts with all bits set. The constructor then calls invalidateAll, which sets it to 1.
     */
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewIdIndices = new SparseIntArray();
        // Slots 0 to 2 are absent from this table; mapBindings fills them from the views' binding
        // tags, and they become the root and the two RelativeLayout fields.
        viewIdIndices.put(R.id.include_search, 3);
        viewIdIndices.put(R.id.search_content_no, 4);
        viewIdIndices.put(R.id.rlTitle, 5);
        viewIdIndices.put(R.id.search_back, 6);
        viewIdIndices.put(R.id.rv_city_search, 7);
        viewIdIndices.put(R.id.rv_city_list, 8);
        viewIdIndices.put(R.id.side_bar, 9);
        viewIdIndices.put(R.id.tvIndex, 10);
    }

    public ActivitySelectCityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the three tagged views plus the eight mapped IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewIdIndices));
    }

    private ActivitySelectCityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its field type. For example, the side_bar view lands in slot 9 and
        // becomes sideIndexBar. Slots 3 and 4 are wrapped by their own bind methods, or passed as
        // null if empty. Slot 8 feeds cityList and slot 7 feeds citySearchList, so the argument
        // order follows the parent constructor's parameters, not the slot numbers.
        super(bindingComponent, root, 0, bindings[3] != null ? LayoutSelectCityBarBinding.bind((View) bindings[3]) : null, (RelativeLayout) bindings[5], (RecyclerView) bindings[8], (RecyclerView) bindings[7], (ImageView) bindings[6], bindings[4] != null ? EmptySearchResultBinding.bind((View) bindings[4]) : null, (SideIndexBa) bindings[9], (TextView) bindings[10]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstRelativeLayout = (RelativeLayout) bindings[1];
        this.firstRelativeLayout.setTag(null);
        this.secondRelativeLayout = (RelativeLayout) bindings[2];
        this.secondRelativeLayout.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough with no variables; hasPendingBindings only checks whether it is
            // non-zero.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable ID as accepted without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing needs to be written to the views, so executing bindings only clears the
            // pending flag.
            this.dirtyFlags = 0;
        }
    }
}
