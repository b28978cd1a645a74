/*
 * Three-tab pager for chat: the organisation group chat, the chat group list and a person list,
 * titled from the string ids in createTitle in that order.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.WebSoketManger;
import com.velvenor.managesystem.zhibaoyun.R;

public class WebsoketPagerAcyivity extends BasePagerActivity {
    private WebSoketManger socketManager;

    @Override
    protected Fragment createFragmentOne() {
        // Opens the chat fragment in TYPE_ORG mode, so the first tab is the group conversation.
        return WebsoketChatNewFragment.newInstance(new BaseParams<>().setFrom(WebsoketChatNewFragment.TYPE_ORG),
                new WebsoketChatNewFragment());
    }


    @Override
    protected Fragment createFragmentTwo() {
        return ChatGroupListFragment.newInstance(mBaseParams, new ChatGroupListFragment());
    }

    @Override
    public Fragment createFragmentThree() {
        // The string is passed exactly as written, including its leading space.
        return CompanyPersonListFragment.newInstance3(" com.velvenor.managesystem.ui.SearchPersonListFragment.VALUE_APPOINTER");
    }

    /**
     * The arguments are ignored; the title always shows the login result that
     * WebSoketManger.getIsSuccess reports.
     */
    @Override
    protected void setFixedTitle(boolean useFixed, String text) {
        socketManager = WebSoketManger.newInstance(getApplicationContext());
        if (socketManager.getIsSuccess()==1){
            super.setFixedTitle(true,"登录成功");
        }else {
            super.setFixedTitle(true,"登录失败");
        }
    }
    @Override
    protected int[] createTitle() {
        return new int[]{
                R.string.companyGroup,
                R.string.chatGroup,
                R.string.departmentPeo,
        };
    }
}
