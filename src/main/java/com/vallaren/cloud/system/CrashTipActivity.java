package com.vallaren.cloud.system;

import android.app.Activity;
import android.os.Bundle;

import com.vallaren.cloud.databinding.CrashTipActivityBinding;

/**
 * The tip CrashHandler opens, as the only screen of a new task, after it has caught a crash caused
 * by a push notification: it shows the "title" and "content" extras, and its confirm button closes
 * it. It stands on the platform's Activity so that it starts even when the app's state is broken.
 */
public class CrashTipActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CrashTipActivityBinding binding = CrashTipActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvTitle.setText(getIntent().getStringExtra("title"));
        binding.tvContent.setText(getIntent().getStringExtra("content"));
        binding.tvConfirm.setOnClickListener(v -> finish());
    }
}
