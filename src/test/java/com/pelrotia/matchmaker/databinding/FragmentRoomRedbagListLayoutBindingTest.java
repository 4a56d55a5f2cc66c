package com.pelrotia.matchmaker.databinding;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.pelrotia.matchmaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FragmentRoomRedbagListLayoutBindingTest {
    @Test
    public void bindingTheInflatedLayoutFindsItsViewsAndAttachesToTheRoot() {
        View root = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.fragment_room_redbag_list_layout, null, false);

        FragmentRoomRedbagListLayoutBindingImpl binding = new FragmentRoomRedbagListLayoutBindingImpl(null, root);

        assertSame(root.findViewById(R.id.iv_dialog_close), binding.closeView);
        assertSame(root.findViewById(R.id.rv_redbad_detail_list), binding.recyclerView);
        assertSame(root, binding.getRoot());
        assertSame(binding, DataBindingUtil.getBinding(root));
        assertNull(root.getTag());
    }
}
