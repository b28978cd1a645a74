/*
 * Two-page screen for one circle, with a topics page and a members page. The circle comes from the
 * intent extra with the same key as MyCircleMembersListFragment.EXTRA_VALUE, and it feeds both
 * page factories and the fixed title.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.CompanyForumType;
import com.velvenor.managesystem.entity.MyCircle;
import com.velvenor.managesystem.zhibaoyun.R;

public class MyCircleMembersPagerActivity extends BasePagerActivity{
    private MyCircle circle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so circle is already set if the base class builds pages or
        // titles while it is being created.
        circle= (MyCircle) getIntent().getSerializableExtra("com.velvenor.managesystem.ui.MyCircleMembersListFragment.EXTRA_VALUE");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragmentOne() {
        // Only the name is set on this forum type; the topic list gets the "CIRCLE" kind and the
        // circle id as separate arguments.
        CompanyForumType forumType=new CompanyForumType();
        forumType.setName(circle.getCirclename());
        return AgriculturalForumListFragment.newInstance(forumType,"CIRCLE",circle.getId());
    }
    @Override
    protected Fragment createFragmentTwo() {
        return MyCircleMembersListFragment.newInstance(circle);
    }

    @Override
    protected int[] createTitle() {
        // Tab titles, in the same order as the two fragment factories.
        return new int[]{R.string.circleTopic,R.string.circleMember};
    }

    @Override
    protected void setFixedTitle(boolean setTitle, String title) {
        // Ignores both arguments and always shows the circle name as the fixed title.
        super.setFixedTitle(true, circle.getCirclename());
    }
}
