/*
 * Declares the data-binding type for activity_select_city. It holds public final fields for the
 * views the layout names, two of which (searchBar and emptySearchResult) are nested bindings for
 * included layouts rather than plain views. The class is abstract, and its fields are filled
 * through the protected constructor by a subclass. The static inflate and bind methods delegate to
 * ViewDataBinding with this layout's ID and cast the result to this type. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.cityselect.view.SideIndexBa;

public abstract class ActivitySelectCityBinding extends ViewDataBinding {
    /**
     * A nested binding for an included layout, so its own views are reached through this object
     * rather than directly.
     */
    @NonNull
    public final LayoutSelectCityBarBinding searchBar;
    @NonNull
    public final RelativeLayout titleLayout;
    @NonNull
    public final RecyclerView cityList;
    @NonNull
    public final RecyclerView citySearchList;
    @NonNull
    public final ImageView searchBackIcon;
    /**
     * May be null if the subclass finds no view for the included layout; the subclass passes null
     * in that case despite the annotation.
     */
    @NonNull
    public final EmptySearchResultBinding emptySearchResult;
    @NonNull
    public final SideIndexBa sideIndexBar;
    @NonNull
    public final TextView indexLabel;

    /**
     * _localFieldCount is passed to ViewDataBinding as the number of observed fields. Each view
     * argument is stored under a new name, for example rvCitySearch becomes citySearchList.
     */
    protected ActivitySelectCityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        LayoutSelectCityBarBinding includeSearch, RelativeLayout rlTitle,
                                        RecyclerView rvCityList, RecyclerView rvCitySearch, ImageView searchBack,
                                        EmptySearchResultBinding searchContentNo, SideIndexBa sideBar,
                                        TextView tvIndex) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchBar = includeSearch;
        this.titleLayout = rlTitle;
        this.cityList = rvCityList;
        this.citySearchList = rvCitySearch;
        this.searchBackIcon = searchBack;
        this.emptySearchResult = searchContentNo;
        this.sideIndexBar = sideBar;
        this.indexLabel = tvIndex;
    }

    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot) {
        // Same inflation with a parent and attach flag, again filling in the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_select_city and returns the binding created
        // for it, cast unchecked to this abstract type.
        return ViewDataBinding.<ActivitySelectCityBinding>inflateInternal(inflater, R.layout.activity_select_city, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // Equivalent to the four-argument form with a null root and attachToRoot false.
        return ViewDataBinding.<ActivitySelectCityBinding>inflateInternal(inflater, R.layout.activity_select_city, null, false, component);
    }

    public static ActivitySelectCityBinding bind(@NonNull View view) {
        // Binds an already inflated view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySelectCityBinding bind(@NonNull View view,
                                                 @Nullable Object component) {
        // The layout ID tells ViewDataBinding which binding to create for the view. The result is
        // cast to this type.
        return (ActivitySelectCityBinding) ViewDataBinding.bind(component, view, R.layout.activity_select_city);
    }
}
