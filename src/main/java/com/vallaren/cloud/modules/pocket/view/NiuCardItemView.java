package com.vallaren.cloud.modules.pocket.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.vallaren.cloud.databinding.LayoutItemNiuCardBinding;
import com.vallaren.cloud.modules.pocket.bean.MaintenanceBean;
import com.vallaren.cloud.modules.pocket.bean.NiuCardBean;

/**
 * One card of the wallet: a member card (name and card number) or a vehicle's maintenance card
 * (name and sn). The view itself is the shared element handed to the card detail screens.
 */
public class NiuCardItemView extends FrameLayout {

    private final LayoutItemNiuCardBinding binding;

    public NiuCardItemView(Context context) {
        this(context, null);
    }

    public NiuCardItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutItemNiuCardBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bindNiuCard(@Nullable NiuCardBean card) {
        if (card == null) {
            binding.cardName.setText("");
            binding.cardTitle.setText("");
            return;
        }
        binding.cardName.setText(orEmpty(card.getCardName()));
        binding.cardTitle.setText(orEmpty(card.getNiuyouCardNo()));
    }

    public void bindData(@Nullable NiuCardBean card) {
        bindNiuCard(card);
    }

    public void bindMaintenance(@Nullable MaintenanceBean maintenance) {
        if (maintenance == null) {
            binding.cardName.setText("");
            binding.cardTitle.setText("");
            return;
        }
        binding.cardName.setText(orEmpty(maintenance.getName()));
        binding.cardTitle.setText(orEmpty(maintenance.getSn()));
    }

    private static String orEmpty(String text) {
        return TextUtils.isEmpty(text) ? "" : text;
    }
}
