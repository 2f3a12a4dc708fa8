package com.vallaren.cloud.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.vallaren.cloud.databinding.VerifyCodeActivityBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The layouts the binding classes bind, and the string ids the code gives as numbers. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void bindingInflatesItsLayoutWithTheTitleBarItIncludes() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.vallaren.cloud.R.style.AppTheme);
        VerifyCodeActivityBinding binding = VerifyCodeActivityBinding.inflate(LayoutInflater.from(context));

        assertSame(binding.sendVerifyCodeTv, binding.getRoot().findViewById(com.vallaren.cloud.R.id.sendVerifyCodeTv));
        assertSame(binding.titleLayout.getRoot(), binding.getRoot().findViewById(com.vallaren.cloud.R.id.titleLayout));
        assertSame(binding.titleLayout.backIcon,
                binding.titleLayout.getRoot().findViewById(com.vallaren.cloud.R.id.base_backIcon));
    }

    @Test
    public void pinnedStringIdsKeepTheirNumbers() {
        Context context = RuntimeEnvironment.getApplication();
        // hex ids of R.java and decimal ids of the part that was R.2.java
        assertEquals("A1_2_Title_01_18", context.getString(0x7f110000));
        assertEquals("Text_2177_L", context.getString(2131823481));
        assertEquals(R.string.W_2_L, com.vallaren.cloud.R.string.W_2_L);
    }
}
