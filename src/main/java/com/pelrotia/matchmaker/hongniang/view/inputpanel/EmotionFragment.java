/*
 * Hosts the emotion panel inside a pager page: the fragment inflates its layout, finds the
 * EmotionPanel in it and hands that panel the InputPanel given earlier through setGameInputPanel.
 */
package com.pelrotia.matchmaker.hongniang.view.inputpanel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelrotia.matchmaker.R;

public class EmotionFragment extends Fragment {
    private EmotionPanel emotionPanel;
    private InputPanel gameInputPanel;

    public static EmotionFragment newInstance(String param) {
        EmotionFragment fragment = new EmotionFragment();
        Bundle args = new Bundle();
        args.putString("tag", param);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The value is only stored here. The panel receives it in onCreateView, so a value set after
     * the view exists does not reach the panel.
     */
    void setGameInputPanel(InputPanel gameInputPanel) {
        this.gameInputPanel = gameInputPanel;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the container's layout params are not applied to the root
        // view.
        View view = inflater.inflate(R.layout.fragment_emotion, null);
        emotionPanel = view.findViewById(R.id.viewstub_emotion_panel);
        emotionPanel.setGameInputPanel(gameInputPanel);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
