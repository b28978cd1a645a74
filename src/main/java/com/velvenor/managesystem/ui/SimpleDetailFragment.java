/*
 * Base for screens that show, add or alter one item, with the mode held in operationType: 2 adds,
 * 3 alters, and 1 shows details, matching the title and menu each mode gets. onCreateView inflates
 * layoutId, which only initData sets from the subclass's getParams, so initData has to run first.
 * initView sets the title, runs the hook for the mode, binds the item and attaches listeners. The
 * two response classes either refresh the item from the server or finish the activity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseModel;
import com.velvenor.managesystem.base.BaseObject;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.SimpleDetailParams;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

public abstract class SimpleDetailFragment<T extends BaseModel> extends BaseFragment {
    protected T item;
    protected int operationType;
    private int layoutId;
    private int titleId;
    private Class<? extends BaseObject> objectClass;

    protected abstract SimpleDetailParams getParams();

    @Override
    public void initData() {
        super.initData();
        SimpleDetailParams params = getParams();
        // The item and mode come from the shared mBaseParams. getParams supplies only the layout,
        // the title and the class used to parse server replies.
        item = (T) mBaseParams.getItem();
        operationType = mBaseParams.getType();
        layoutId = params.getLayoutId();
        titleId = params.getTitleId();
        objectClass = params.getClassOriginal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Any mode other than 2 or 3 gets the detail title, but showDetail runs only for mode 1.
        if (operationType == 2) {
            setTitleCustom(MyStringUtil.joinResStrings(new int[]{R.string.add,titleId}));
        } else if (operationType == 3) {
            setTitleCustom(MyStringUtil.joinResStrings(new int[]{R.string.alter,titleId}));
        } else {
            setTitleCustom(MyStringUtil.joinResStrings(new int[]{titleId,R.string.detail1}));
        }
        if (operationType == 2) {
            initAddMode();
        }
        if (operationType == 3) {
            initAlterMode(item);
        }
        if (operationType == 1) showDetail(item);
        // bindData runs in every mode after the mode's hook, so the hook's setup is in place
        // before the item is bound.
        bindData(item);
        initListeners();
    }

    protected abstract void showDetail(T item);

    protected abstract void initAddMode();

    protected abstract void initAlterMode(T item);

    protected abstract void bindData(T item);

    protected abstract void initListeners();

    protected class SimpleInitResponse extends VolleyResponse{

        public SimpleInitResponse() {
        }

        @Override
        public boolean ifToastError() {
            return false;
        }

        @Override
        public void onVolleyError(VolleyError volleyError) {

        }

        @Override
        public void onVolleyResponse(String response) {
            Gson gson = new Gson();
            // The reply is parsed as objectClass and its data cast to T. Null data leaves both
            // item and the views unchanged.
            T item = (T) gson.fromJson(response, objectClass).getData();
            if (item != null) {
                SimpleDetailFragment.this.item = item;
                bindData(SimpleDetailFragment.this.item);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 500 is the request code the alter menu item uses. A successful alteration also
            // closes this screen and passes RESULT_OK on to its caller.
            if (requestCode == 500) {
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Add and alter modes get a confirm item, and detail mode gets alter and delete.
        if (operationType == 2||operationType == 3) inflater.inflate(R.menu.menu_confirm, menu);
        if (operationType == 1) inflater.inflate(R.menu.menu_alter_delete, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.menu_item_alter:
                // The same activity class is started again in mode 3 with the current item, and
                // its result comes back under request code 500.
                mBaseParams.setType(3);
                mBaseParams.setItem(this.item);
                BaseVolleyActivity.newInstance(this, mActivity.getClass(), mBaseParams, 500);
                break;
            case R.id.menu_item_confirm:
                onConfirm();
                break;
            case R.id.menu_item_delete:
                onDelete();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    protected abstract void onConfirm();

    protected abstract void onDelete();

    protected class SimpleDetailResponse extends VolleyResponse{

        @Override
        public void onVolleyError(VolleyError volleyError) {
            // Network failures show a generic failure message and leave the screen open.
            ToastUtil.show(R.string.failure_operation);
        }

        @Override
        public void onVolleyResponse(String response) {
            // The server's message is shown whatever the outcome. Only a result of 1 sets
            // RESULT_OK and closes the activity.
            Base base = new Gson().fromJson(response, Base.class);
            ToastUtil.show(base.getMessage());
            if (base.getResult() == 1) {
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }
        }
    }
}
