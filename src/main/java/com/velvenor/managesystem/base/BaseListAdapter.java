/*
 * Shows each item as up to eight title/content text pairs in one fixed row layout. The constructor
 * hands BaseHolderListAdapter that layout and ViewHolder::new as the factory, so the lookups in
 * ViewHolder run only when a row is first inflated. Subclasses write each row's text into the
 * holder's fields in bindData, and can also reach the row root and seven group views.
 */
package com.velvenor.managesystem.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

/**
 * 标题/内容成对显示的列表适配器: 每行最多八对, bindData填写一行。
 */
public abstract class BaseListAdapter extends BaseHolderListAdapter<BaseListAdapter.ViewHolder> {

    public BaseListAdapter(Context context, List objects) {
        // ViewHolder::new fits HolderFactory.create(View) through ViewHolder's package-private
        // constructor.
        super(context, objects, R.layout.adapter_simple_list, ViewHolder::new);
    }

    /**
     * The fields are public so that subclass bindData code can set them directly.
     */
    public static class ViewHolder {
        public View mHolderRootView;
        /**
         * There are seven group fields against eight title/content pairs, so the eighth pair can
         * be changed only through its two text views.
         */
        public ViewGroup mHolderOneVg;
        public ViewGroup mHolderTwoVg;
        public ViewGroup mHolderThreeVg;
        public ViewGroup mHolderFourVg;
        public ViewGroup mHolderFiveVg;
        public ViewGroup mHolderSixVg;
        public ViewGroup mHolderSevenVg;
        public TextView mTitleOneTv;
        public TextView mTitleTwoTv;
        public TextView mTitleThreeTv;
        public TextView mTitleFourTv;
        public TextView mTitleFiveTv;
        public TextView mTitleSixTv;
        public TextView mTitleSevenTv;
        public TextView mTitleEightTv;
        public TextView mContentOneTv;
        public TextView mContentTwoTv;
        public TextView mContentThreeTv;
        public TextView mContentFourTv;
        public TextView mContentFiveTv;
        public TextView mContentSixTv;
        public TextView mContentSevenTv;
        public TextView mContentEightTv;

        /**
         * Runs once per inflated row; findViewById gives null for an id the layout lacks, and the
         * field then stays null.
         */
        ViewHolder(View view) {
            mHolderRootView = view;
            mHolderOneVg = (ViewGroup) view.findViewById(R.id.ll_holderOne_simpleList);
            mHolderTwoVg = (ViewGroup) view.findViewById(R.id.ll_holderTwo_simpleList);
            mHolderThreeVg = (ViewGroup) view.findViewById(R.id.ll_holderThree_simpleList);
            mHolderFourVg = (ViewGroup) view.findViewById(R.id.ll_holderFour_simpleList);
            mHolderFiveVg = (ViewGroup) view.findViewById(R.id.ll_holderFive_simpleList);
            mHolderSixVg = (ViewGroup) view.findViewById(R.id.ll_holderSix_simpleList);
            mHolderSevenVg = (ViewGroup) view.findViewById(R.id.ll_holderSeven_simpleList);
            mTitleOneTv = (TextView) view.findViewById(R.id.tv_titleOne_simpleList);
            mTitleTwoTv = (TextView) view.findViewById(R.id.tv_titleTwo_simpleList);
            mTitleThreeTv = (TextView) view.findViewById(R.id.tv_titleThree_simpleList);
            mTitleFourTv = (TextView) view.findViewById(R.id.tv_titleFour_simpleList);
            mTitleFiveTv = (TextView) view.findViewById(R.id.tv_titleFive_simpleList);
            mTitleSixTv = (TextView) view.findViewById(R.id.tv_titleSix_simpleList);
            mTitleSevenTv = (TextView) view.findViewById(R.id.tv_titleSeven_simpleList);
            mTitleEightTv = (TextView) view.findViewById(R.id.tv_titleEight_simpleList);
            mContentOneTv = (TextView) view.findViewById(R.id.tv_contentOne_simpleList);
            mContentTwoTv = (TextView) view.findViewById(R.id.tv_contentTwo_simpleList);
            mContentThreeTv = (TextView) view.findViewById(R.id.tv_contentThree_simpleList);
            mContentFourTv = (TextView) view.findViewById(R.id.tv_contentFour_simpleList);
            mContentFiveTv = (TextView) view.findViewById(R.id.tv_contentFive_simpleList);
            mContentSixTv = (TextView) view.findViewById(R.id.tv_contentSix_simpleList);
            mContentSevenTv = (TextView) view.findViewById(R.id.tv_contentSeven_simpleList);
            mContentEightTv = (TextView) view.findViewById(R.id.tv_contentEight_simpleList);
        }
    }
}
