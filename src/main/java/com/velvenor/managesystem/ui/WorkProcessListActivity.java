/*
 * Two-tab pager for work plans: tab one is WorkProcessListFragment and tab two is
 * WorkProcessFinishListFragment, titled from titleIds in that order. Both fragments are kept in
 * fields so onActivityResult can reload each one with volleyPost.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.velvenor.managesystem.base.BasePagerActivity;
import com.velvenor.managesystem.zhibaoyun.R;

public class WorkProcessListActivity extends BasePagerActivity{
    WorkProcessListFragment listFragment;
    WorkProcessFinishListFragment finishListFragment;
    private int[] titleIds={R.string.workPlan,R.string.hasFinishplan};

    @Override
    protected Fragment createFragmentOne(){
        listFragment=new WorkProcessListFragment();
        return listFragment;
    }

    @Override
    protected Fragment createFragmentTwo(){
        finishListFragment=new WorkProcessFinishListFragment();
        return finishListFragment;
    }

    @Override
    protected int[] createTitle(){
        return titleIds;
    }

    /**
     * Ignores its arguments and always fixes the title to the workPlanAndsummary string.
     */
    @Override
    protected void setFixedTitle(boolean isFix,String title){
        super.setFixedTitle(true,getString(R.string.workPlanAndsummary));
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        // Only RESULT_OK with request code 1 or 2 reloads the lists, and super runs only for
        // RESULT_OK results.
        if(Activity.RESULT_OK==resultCode){
            if(1==requestCode||2==requestCode){
                if(listFragment!=null){
                    listFragment.volleyPost();
                }
                if(finishListFragment!=null){
                    finishListFragment.volleyPost();
                }
            }
            super.onActivityResult(requestCode,resultCode,data);
        }
    }
}
