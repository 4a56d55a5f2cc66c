package com.pelrotia.matchmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.pelrotia.matchmaker.databinding.ActivityRoomSweetEndBinding;
import com.pelrotia.matchmaker.databinding.ActivityRoomSweetEndBindingImpl;
import com.pelrotia.matchmaker.hongniang.activity.sweetroom.SweetRoomEndViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MatchmakerDataBinderMapperTest {
    @Test
    public void sweetRoomEndLayoutInflatesThroughMapperAndShowsDateLength() {
        ActivityRoomSweetEndBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.activity_room_sweet_end, null, false);
        assertTrue(binding instanceof ActivityRoomSweetEndBindingImpl);

        SweetRoomEndViewModel viewModel = new SweetRoomEndViewModel();
        viewModel.getTime().setValue("约会时长 12:30");
        binding.setViewModel(viewModel);
        binding.executePendingBindings();

        assertEquals("约会时长 12:30", binding.nameText.getText().toString());
    }
}
