/*
 * Inflates fragment_image and shows the fixed user-guide drawable in its GestureImageView, sized
 * to fill its parent in both directions.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.widget.GestureImageView;
import com.velvenor.managesystem.zhibaoyun.R;

public class GuideImageFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_image, container, false);
        GestureImageView gestureImageView = (GestureImageView) v.findViewById(R.id.iv_gesture);
        // The params make the image fill its parent's width and height, and they are LinearLayout
        // params to match the parent layout type.
        gestureImageView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        gestureImageView.setImageResource(R.drawable.wj_user_guide);
        return v;
    }
}
