/*
 * Shows a list of picture paths or URLs as swipeable pages with a one-based "current / total"
 * counter, starting at a given index. newInstance packs the list and the start index into the
 * arguments, and onCreate reads them back. initView builds the pager from that list, with one
 * PictureFragment per entry. The page-change listener keeps the counter in step, and tapping the
 * pager finishes the hosting activity.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class PicturePagerFragment extends BaseFragment {
    /**
     * The argument keys are prefixed with the class's simple name, so they read
     * "PicturePagerFragmentEXTRA_PICS" and "PicturePagerFragmentEXTRA_POSITION"; every alias below
     * resolves to one of these two.
     */
    public static final String extraPics = PicturePagerFragment.class.getSimpleName() + "EXTRA_PICS";
    public static final String extraPosition = PicturePagerFragment.class.getSimpleName() + "EXTRA_POSITION";
    /**
     * The same keys under the names other callers use.
     */
    public static final String EXTRA_PATHS = extraPics;
    public static final String EXTRA_PICTURES = extraPics;
    public static final String EXTRA_URL_LIST = extraPics;
    public static final String EXTRA_POSITION = extraPosition;

    @BindView(R.id.vp_pics)
    ViewPager vpPics;

    @BindView(R.id.tv_current_page)
    TextView tvCurrentPage;

    @BindView(R.id.tv_sum_page)
    TextView tvSumPage;

    private ArrayList<String> pics;
    private int position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom("图片查看");
        // getInt yields 0 when no position was stored, so the pager then opens on the first
        // picture.
        pics = getArguments().getStringArrayList(extraPics);
        position = getArguments().getInt(extraPosition);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_pic_pager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        // The counter is one-based: a start index of 2 shows "3".
        tvCurrentPage.setText(position + 1 + "");
        tvSumPage.setText(pics.size() + "");
        // Keeping as many offscreen pages as there are pictures lets each page stay alive once
        // created, instead of being destroyed by the state adapter when swiped away.
        vpPics.setOffscreenPageLimit(pics.size());
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        FragmentManager fm = getChildFragmentManager();
        vpPics.setAdapter(new FragmentStatePagerAdapter(fm) {
            @Override
            public Fragment getItem(int pos) {
                return PictureFragment.newInstance(pics.get(pos));
            }

            @Override
            public int getCount() {
                return pics.size();
            }
        });
        vpPics.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tvCurrentPage.setText(position + 1 + "");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpPics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // Jumping to the start index comes after setAdapter, since the pager needs its pages
        // before it can move to one.
        vpPics.setCurrentItem(position);
    }

    public static PicturePagerFragment newInstance(ArrayList<String> pics, int position) {
        Bundle args = new Bundle();
        args.putStringArrayList(extraPics, pics);
        args.putInt(extraPosition, position);
        PicturePagerFragment fragment = new PicturePagerFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
