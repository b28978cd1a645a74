/*
 * Gives BaseListFragment another layout and list id, so its onCreateView finds the
 * ExpandableListView under R.id.elv_list.
 */
package com.velvenor.managesystem.base;

import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 分组列表的父类: 布局中的列表是ExpandableListView(getListView可强制转换), 子类自己设置分组适配器。
 */
public abstract class BaseExpandableListFragment extends BaseListFragment {

    @Override
    protected int setCustomLayoutId() {
        return R.layout.fragment_expandable_list;
    }

    @Override
    protected int setCustomtListViewId() {
        return R.id.elv_list;
    }
}
