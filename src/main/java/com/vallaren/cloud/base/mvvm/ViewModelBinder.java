/*
 * Injects view models into fields marked with AutoViewModel and ties them to their owner's
 * lifecycle. bindActivity or bindFragment scans the owner's declared fields and gets each
 * annotated field's view model from a provider scoped to that owner. It writes the model into the
 * field and registers any BaseViewModel as a lifecycle observer. The registered models are kept
 * per owner in two static maps, so the matching unbind call can remove those observers later.
 * Every bind should be paired with an unbind for the same object, because the maps hold a
 * reference to the owner until then.
 */
package com.vallaren.cloud.base.mvvm;

import android.app.Activity;
import android.util.ArrayMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ViewModelBinder {
    /**
     * Keys are the owner objects themselves. Values hold only the BaseViewModel instances that
     * were added as observers.
     */
    private static Map<FragmentActivity, List<BaseViewModel>> activityModels = new ArrayMap<>();
    private static Map<Fragment, List<BaseViewModel>> fragmentModels = new ArrayMap<>();

    public static void bindFragment(Fragment fragment){
        Activity fragmentActivity = fragment.getActivity();
        // A fragment with no activity is skipped entirely: nothing is injected and no map entry is
        // made, so a later unbind for it finds nothing.
        if (fragmentActivity == null) {
            return;
        }
        Class fragCls = fragment.getClass();
        // getDeclaredFields returns only the fields of the concrete class, so annotated fields
        // declared in a superclass are not injected.
        Field[] fields = fragCls.getDeclaredFields();
        List<BaseViewModel> viewModels = new LinkedList<>();
        for (Field field : fields) {
            // 获取当前字段的注解
            AutoViewModel fragModel = field.getAnnotation(AutoViewModel.class);
            if (fragModel != null) {
                // 关闭检测，避免调用方法时检测访问权限
                field.setAccessible(true);

                // 字段类型即要创建的 ViewModel 类型
                Class type = field.getType();
                try {
                    ViewModelProvider.AndroidViewModelFactory vmFactory = (ViewModelProvider.AndroidViewModelFactory)
                            ViewModelProvider.AndroidViewModelFactory.getInstance(fragmentActivity.getApplication());
                    // Because the provider is scoped to the fragment, repeated binds for the same
                    // fragment and type return the stored instance instead of creating a new one.
                    ViewModelProvider viewModelProvider = new ViewModelProvider(fragment, vmFactory);
                    ViewModel viewModel = viewModelProvider.get(type);
                    // Other ViewModel types are still written into the field but are never
                    // observed or tracked.
                    if (viewModel instanceof BaseViewModel) {
                        BaseViewModel baseViewModel = (BaseViewModel) viewModel;
                        fragment.getLifecycle().addObserver(baseViewModel);
                        viewModels.add(baseViewModel);
                    }
                    field.set(fragment,viewModel);

                } catch (IllegalAccessException e) {
                    // An access failure is printed and the loop continues with the next field. An
                    // observer already added for that field stays registered and recorded.
                    e.printStackTrace();
                }
            }
        }
        // This replaces any earlier list stored for the same fragment.
        fragmentModels.put(fragment, viewModels);
    }

    public static void bindActivity(FragmentActivity activity) {
        Class fragCls = activity.getClass();
        Field[] fields = fragCls.getDeclaredFields();
        List<BaseViewModel> viewModels = new LinkedList<>();
        for (Field field : fields) {
            // 获取当前字段的注解
            AutoViewModel fragModel = field.getAnnotation(AutoViewModel.class);
            if (fragModel != null) {
                // 关闭检测，避免调用方法时检测访问权限
                field.setAccessible(true);

                // 字段类型即要创建的 ViewModel 类型
                Class type = field.getType();
                try {
                    ViewModelProvider.AndroidViewModelFactory vmFactory = (ViewModelProvider.AndroidViewModelFactory)
                            ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication());
                    // Scoped to the activity, so each annotated type is created once per activity
                    // store and reused on later binds.
                    ViewModelProvider viewModelProvider = new ViewModelProvider(activity, vmFactory);
                    ViewModel viewModel = viewModelProvider.get(type);
                    if (viewModel instanceof BaseViewModel) {
                        BaseViewModel baseViewModel = (BaseViewModel) viewModel;
                        activity.getLifecycle().addObserver(baseViewModel);
                        viewModels.add(baseViewModel);
                    }
                    field.set(activity,viewModel);

                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        activityModels.put(activity, viewModels);
    }

    public static void unbindFragment(Fragment fragment) {
        // An unknown or never-bound fragment yields null here, so only the map removal runs.
        List<BaseViewModel> viewModels = fragmentModels.get(fragment);
        if (viewModels != null && !viewModels.isEmpty()) {
            for (BaseViewModel viewModel : viewModels) {
                fragment.getLifecycle().removeObserver(viewModel);
            }
        }
        fragmentModels.remove(fragment);
    }

    public static void unbindActivity(FragmentActivity activity) {
        List<BaseViewModel> viewModels = activityModels.get(activity);
        if (viewModels != null && !viewModels.isEmpty()) {
            for (BaseViewModel viewModel : viewModels) {
                activity.getLifecycle().removeObserver(viewModel);
            }
        }
        // Removing the entry releases the map's reference to the activity.
        activityModels.remove(activity);
    }
}
