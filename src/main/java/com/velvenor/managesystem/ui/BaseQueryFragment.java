/*
 * Base for screens that collect query conditions. It titles the screen and adds a clear item and a
 * confirm item to the options menu, leaving the clearing and collecting of conditions to
 * subclasses. Confirm puts the collected BaseParams into the activity result under EXTRA_PARAMS
 * and finishes the activity. Clear resets the conditions, shows a toast, then falls through to the
 * default menu handling.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

public abstract class BaseQueryFragment extends BaseFragment {
    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.query);
    }

    protected abstract void clearConditions();
    
    /**
     * Returning null keeps the screen open and reports the menu item as unhandled.
     */
    protected abstract BaseParams collectParams();

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Ids 13141 and 13142 are matched in onOptionsItemSelected; clear always sits in the
        // overflow, confirm shows when there is room.
        menu.add(0, 13141, 0, R.string.clearChoose)
                .setIcon(R.drawable.delete)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        menu.add(0, 13142, 1, R.string.confirm)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean resultReturned = false;
        switch (item.getItemId()) {
            case 13142:

                BaseParams baseParams = collectParams();
                if (baseParams == null) return false;
                Intent intent = new Intent();
                intent.putExtra(EXTRA_PARAMS, baseParams);
                mActivity.setResult(Activity.RESULT_OK, intent);
                // Skips finish when the activity is already finishing.
                if (!mActivity.isFinishing()) {
                    mActivity.finish();
                }
                return true;
            case 13141:
                clearConditions();
                ToastUtil.show(R.string.clearChooseCondition);
                // falls through to the default handling
            default:
                resultReturned = super.onOptionsItemSelected(item);
                break;
        }
        return resultReturned;
    }
}
