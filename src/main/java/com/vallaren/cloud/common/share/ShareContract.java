/*
 * Contract between a share presenter and its view. The presenter receives the host's onCreate and
 * onActivityResult calls, can be shown through a FragmentManager, checked and dismissed. The view
 * adds nothing to BaseView.
 */
package com.vallaren.cloud.common.share;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.vallaren.cloud.base.BasePresenter;
import com.vallaren.cloud.base.BaseView;

public interface ShareContract {

    interface Presenter extends BasePresenter {

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void onCreate(Bundle savedInstanceState);

        void show(FragmentManager fragmentManager, String str);

        boolean isShowing();

        void dismiss();
    }

    interface View extends BaseView<Presenter> {

    }
}
