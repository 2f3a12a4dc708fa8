package com.vallaren.cloud.modules.achievement.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.vallaren.cloud.base.BaseNiuAdapter;
import com.vallaren.cloud.bean.MedalBean;
import com.vallaren.cloud.databinding.MedalsListItemBinding;
import com.vallaren.image.ImageLoader;

/**
 * The medal grid of MyAchievementActivity: each cell shows the medal's small image, grey while the
 * medal is not earned (status -1), and its name.
 */
public class MedalsListAdapter extends BaseNiuAdapter<MedalBean> {

    @Override
    public View holderView(int i, View view, ViewGroup viewGroup) {
        MedalsListItemBinding binding = view == null
                ? MedalsListItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false)
                : MedalsListItemBinding.bind(view);
        MedalBean medal = getItem(i);
        binding.textMsg.setText(medal.getName());
        String image = medal.getStatus() == -1 ? medal.getSmallsizegrey() : medal.getSmallsize();
        if (!TextUtils.isEmpty(image)) {
            ImageLoader.getInstance().display(viewGroup.getContext(), image, binding.imgMedal);
        }
        return binding.getRoot();
    }
}
