/*
 * Declares the data-binding view of the moment detail user item, exposing the user title view, a
 * FloatLayout and a content text view as final fields set by a subclass constructor. Each inflate
 * and bind overload without a component argument forwards to the deprecated one with
 * DataBindingUtil's default component. That overload in turn delegates to ViewDataBinding to
 * inflate the item_moment_detail_user layout and build the concrete binding.
 */
package com.vallaren.cloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.vallaren.cloud.R;
import com.vallaren.cloud.modules.community.view.ArticleTitleView;
import com.vallaren.cloud.modules.community.view.LightTextView;
import com.vallaren.cloud.utils.FloatLayout;

public abstract class ItemMomentDetailUserBinding extends ViewDataBinding {
  @NonNull
  public final ArticleTitleView userTitle;

  @NonNull
  public final FloatLayout floatLayout;

  @NonNull
  public final LightTextView content;

  /**
   * _localFieldCount is the number of observable fields the binding tracks; subclasses pass it
   * straight to ViewDataBinding.
   */
  protected ItemMomentDetailUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArticleTitleView atvUser, FloatLayout floatLayout, LightTextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userTitle = atvUser;
    this.floatLayout = floatLayout;
    this.content = tvContent;
  }

  @NonNull
  public static ItemMomentDetailUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentDetailUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent there are no layout params to borrow and nothing to attach to, so null and
    // false are fixed here.
    return ViewDataBinding.<ItemMomentDetailUserBinding>inflateInternal(inflater, R.layout.item_moment_detail_user, null, false, component);
  }

  @NonNull
  public static ItemMomentDetailUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMomentDetailUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMomentDetailUserBinding>inflateInternal(inflater, R.layout.item_moment_detail_user, root, attachToRoot, component);
  }

  public static ItemMomentDetailUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentDetailUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class the library builds for the view; the cast narrows
    // its general result to this type.
    return (ItemMomentDetailUserBinding)bind(component, view, R.layout.item_moment_detail_user);
  }
}
