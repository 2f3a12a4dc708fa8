/*
 * Injects ViewModels by reflection into fields that carry CreateViewModel on an activity or
 * fragment. The instances that are BaseViewModel are tracked in two static maps keyed by owner.
 * bind registers each tracked ViewModel as an observer of its owner's lifecycle, and unBind
 * removes those observers and the owner's map entry. Each bind needs a matching unBind for the
 * same owner, since the maps keep a strong reference to the owner until then.
 */
package com.vallaren.cloud.base.mvvm;

import android.util.ArrayMap;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ViewModelProcess {

    private static Map<FragmentActivity, List<BaseViewModel>> activityViewModel = new ArrayMap<>();

    private static Map<Fragment, List<BaseViewModel>> fragmentViewModel = new ArrayMap<>();

    /**
     * 获取Activity 中 成员变量 是ViewModel 的Field
     */
    public static void bind(FragmentActivity activity) {
        // Only fields declared on the owner's own class are scanned; annotated fields inherited
        // from a superclass are not injected.
        Field[] fields = activity.getClass().getDeclaredFields();
        List<BaseViewModel> viewModels = new LinkedList<>();
        for (Field field : fields) {
            CreateViewModel min = field.getAnnotation(CreateViewModel.class);
            if (min != null) {
                field.setAccessible(true);
                // The field's declared type is the class requested from the provider, so it must
                // name a concrete ViewModel class that the factory can create.
                Class classType = field.getType();
                try {
                    ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication());
                    // The provider scopes the instance to the activity, so a second bind for the
                    // same activity returns the existing ViewModel.
                    ViewModel viewModel = new ViewModelProvider(activity, factory).get(classType);
                    // A plain ViewModel is still assigned to the field but is neither observed nor
                    // tracked.
                    if (viewModel instanceof BaseViewModel) {
                        activity.getLifecycle().addObserver(((BaseViewModel) viewModel));
                        viewModels.add((BaseViewModel) viewModel);
                    }
                    field.set(activity, viewModel);
                } catch (IllegalAccessException e) {
                    // If the assignment fails, the ViewModel stays observed and tracked, but the
                    // field keeps its old value and the loop moves to the next field.
                    e.printStackTrace();

                }
            }
        }
        // Stored even when empty; unBind removes the entry either way.
        activityViewModel.put(activity, viewModels);
    }

    /**
     * Activity  取消和ViewModel的关联
     */
    public static void unBind(FragmentActivity activity) {
        List<BaseViewModel> viewModels = activityViewModel.get(activity);
        if (viewModels != null) {
            for (BaseViewModel viewModel : viewModels) {
                activity.getLifecycle().removeObserver(viewModel);
            }
            activityViewModel.remove(activity);
        }
    }

    /**
     * Fragment取消和ViewModel的关联
     */
    public static void unBind(Fragment fragment) {
        List<BaseViewModel> viewModels = fragmentViewModel.get(fragment);
        if (viewModels != null) {
            for (BaseViewModel viewModel : viewModels) {
                fragment.getLifecycle().removeObserver(viewModel);
            }
            fragmentViewModel.remove(fragment);
        }
    }

    public static void bind(Fragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        // A fragment not attached to an activity gets nothing injected and no map entry, because
        // the factory needs the activity's Application.
        if (activity == null) {
            return;
        }
        Field[] fields = fragment.getClass().getDeclaredFields();
        List<BaseViewModel> viewModels = new LinkedList<>();
        for (Field field : fields) {
            CreateViewModel min = field.getAnnotation(CreateViewModel.class);
            if (min != null) {
                field.setAccessible(true);
                Class classType = field.getType();
                try {
                    ViewModelProvider.AndroidViewModelFactory factory = ViewModelProvider.AndroidViewModelFactory.getInstance(activity.getApplication());
                    // The ViewModel is scoped to the fragment and observes the fragment's
                    // lifecycle below.
                    ViewModel viewModel = new ViewModelProvider(fragment, factory).get(classType);
                    if (viewModel instanceof BaseViewModel) {
                        // Observers are added to the fragment lifecycle, from which
                        // unBind(Fragment) removes them.
                        fragment.getLifecycle().addObserver(((BaseViewModel) viewModel));
                        viewModels.add((BaseViewModel) viewModel);
                    }
                    field.set(fragment, viewModel);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        fragmentViewModel.put(fragment, viewModels);
    }
}
