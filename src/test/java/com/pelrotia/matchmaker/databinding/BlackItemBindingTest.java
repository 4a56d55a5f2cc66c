package com.pelrotia.matchmaker.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.bean.BlackDataInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BlackItemBindingTest {
    @Test
    public void boundBlockedUserShowsNameAndBlockTime() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.item_black_a, null, false);
        BlackItemBinding2 binding = new BlackItemBinding2(null, root);
        BlackDataInfo info = new BlackDataInfo();
        info.userName = "Lin";
        info.time = "2024-05-01";

        binding.setBlackDataInfo(info);
        binding.executePendingBindings();

        assertSame(binding, DataBindingUtil.getBinding(root));
        assertSame(root.findViewById(R.id.tv_apply_content), binding.tvApplyContent);
        assertEquals("Lin", binding.tvName.getText().toString());
        assertEquals(root.getResources().getString(R.string.balck) + "2024-05-01",
                binding.title.getText().toString());
    }
}
