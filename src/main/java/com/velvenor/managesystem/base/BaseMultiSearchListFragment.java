/*
 * Turns a searchable list into a picker that returns its choice to the previous screen.
 * initAdapter(activity, items) ignores the given items and keeps the subclass's
 * BaseMultiChoiceAdapter in mAdapter, which the menu and row clicks then use. In multiple mode the
 * confirm item collects the checked rows, and the batch item flips between checking all rows and
 * none. In any other mode a row click picks one item. Both paths end in finishWith, which sets
 * RESULT_OK with the subclass's Intent and closes the host Activity.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.velvenor.managesystem.entity.SimpleListParams;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

/**
 * 可搜索的选择列表。getSelectMode为0时多选: 行上打勾, 菜单的确定把选中的项交给getSelectIntent(ArrayList),
 * 批量按钮全选或全不选; 否则单选: 点一行把它交给getSelectIntent(Object)。结果以RESULT_OK返回上一个界面。
 * The subclass loads the rows itself (getUrl, getparameters, resolveResponse).
 */
public abstract class BaseMultiSearchListFragment extends BaseSearchListFragment<Object> {
    public static final int SELECT_MODE_MULTIPLE = 0;
    private BaseMultiChoiceAdapter mAdapter;
    /**
     * This tracks the last batch action, not the real check state. If rows were ticked by hand
     * while it was false, the next batch press still checks all rows.
     */
    private boolean batchMode;

    protected abstract BaseMultiChoiceAdapter initAdapter();

    protected abstract Intent getSelectIntent(Object item);

    protected abstract Intent getSelectIntent(ArrayList items);

    public abstract int getSelectMode();

    @Override
    protected BaseAdapter initAdapter(BaseVolleyActivity activity, ArrayList items) {
        mAdapter = initAdapter();
        return mAdapter;
    }

    /**
     * The rows come from the subclass's own request, so there are no list params.
     */
    @Override
    protected SimpleListParams initParams() {
        return new SimpleListParams();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (getSelectMode() == SELECT_MODE_MULTIPLE) {
            inflater.inflate(R.menu.menu_multi_confirm, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_confirm:
                // mAdapter is null until the list code calls initAdapter, so an early press finds
                // nothing selected and shows the prompt.
                ArrayList selected = mAdapter == null ? new ArrayList() : mAdapter.getSelectedItems();
                if (selected.isEmpty()) {
                    ToastUtil.show(R.string.pleaseSelect);
                    return true;
                }
                finishWith(getSelectIntent(selected));
                return true;
            case R.id.menu_item_bat:
                batchMode = !batchMode;
                if (mAdapter != null) {
                    mAdapter.setAllChecked(batchMode);
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The ListView counts header rows in position, so they are subtracted. With one header, a
        // tap at position 1 is item 0, and a tap on the header gives -1 and is ignored.
        int index = position - l.getHeaderViewsCount();
        if (mAdapter == null || index < 0 || index >= mAdapter.getCount()) {
            return;
        }
        if (getSelectMode() == SELECT_MODE_MULTIPLE) {
            mAdapter.setChecked(index, !mAdapter.isChecked(index));
            // setChecked does not refresh the rows, so the box is redrawn here.
            mAdapter.notifyDataSetChanged();
        } else {
            finishWith(getSelectIntent(mAdapter.getItem(index)));
        }
    }

    private void finishWith(Intent intent) {
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }
}
