package com.vallaren.cloud.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.vallaren.cloud.R;
import com.vallaren.cloud.databinding.DialogCarOfflineBinding;

/**
 * Tells that the car is offline since the given time (layout dialog_car_offline); a tap confirms
 * and closes it.
 */
public class CarOfflineDialog extends Dialog {

    public interface CarOfflineClickInterface {
        void onConfirm();
    }

    private CarOfflineDialog(Builder builder) {
        super(builder.context, R.style.my_dialog);
        DialogCarOfflineBinding binding = DialogCarOfflineBinding.inflate(LayoutInflater.from(builder.context));
        binding.textCarOfflineTime.setText(builder.time);
        final CarOfflineClickInterface listener = builder.listener;
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        setContentView(binding.getRoot());
    }

    public static class Builder {
        private Context context;
        private CharSequence time;
        private CarOfflineClickInterface listener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTime(CharSequence time) {
            this.time = time;
            return this;
        }

        public Builder setClickListener(CarOfflineClickInterface listener) {
            this.listener = listener;
            return this;
        }

        public CarOfflineDialog build() {
            return new CarOfflineDialog(this);
        }
    }
}
