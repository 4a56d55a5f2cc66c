/*
 * Builds a list footer that shows a title and a button, and forwards each button click to a
 * callback.
 */
package com.pelrotia.matchmaker.hongniang.adapter.recommend;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelrotia.matchmaker.R;
import com.pelrotia.matchmaker.hongniang.interf.CommonCallBack;

public class RecommendFootView {
    public static View createFootView(final Context context, String title, String btnText, final CommonCallBack callBack) {
        View view = View.inflate(context, R.layout.view_recommend_foot_view, null);
        TextView tvEnd = view.findViewById(R.id.tv_end);
         TextView tvEndBtn = view.findViewById(R.id.tv_end_btn);
        tvEnd.setText(title);
        tvEndBtn.setText(btnText);
        tvEndBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback the button does nothing; otherwise each click reports code
                // 0 with no data.
                if (callBack != null)
                callBack.onCallBack(0,null);

            }
        });

        return view;
    }
}
