/*
 * Shows a single-choice list dialog. onCreateDialog copies the subclass's initData into its own
 * list, and the adapter and the click handler share that copy. bindData sets each row's text. A
 * click looks the item up by position in the copy, sends it to the target fragment when there is
 * one and the item is Serializable, then passes it to any CallBack, so one click can reach both.
 */
package com.velvenor.managesystem.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 从给定列表中选择一项的对话框: initData给出选项, bindData把一项写到一行。选中项交给CallBack,
 * 是Serializable时也以EXTRA_VALUE交给目标Fragment的onActivityResult。
 */
public abstract class BaseArrayCallBackDialogFragment extends DialogFragment {
    public static final String EXTRA_VALUE = "com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE";
    /**
     * Not kept in the arguments, so a fragment that the system rebuilds starts with no callback
     * and only the target path still delivers.
     */
    private CallBack callBack;

    public interface CallBack {
        void select(Object item);
    }

    protected abstract ArrayList<?> initData();

    public abstract void bindData(Object item, TextView view);

    public BaseArrayCallBackDialogFragment setCallBack(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ArrayList<?> data = initData();
        // Copying makes a null list show no rows, and later changes to the subclass's list do not
        // alter the rows of an open dialog.
        final ArrayList<Object> items = data == null ? new ArrayList<>() : new ArrayList<Object>(data);
        ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(getActivity(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 gives a TextView holding the item's toString text; bindData
                // then overwrites it.
                TextView view = (TextView) super.getView(position, convertView, parent);
                bindData(getItem(position), view);
                return view;
            }
        };
        return new AlertDialog.Builder(getActivity())
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the clicked row's position, and it indexes items directly
                        // because the adapter is built on the same list.
                        Object item = items.get(which);
                        // An Intent extra needs a Serializable, so any other item reaches only the
                        // callback.
                        if (getTargetFragment() != null && item instanceof Serializable) {
                            Intent intent = new Intent();
                            intent.putExtra(EXTRA_VALUE, (Serializable) item);
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                        }
                        if (callBack != null) {
                            callBack.select(item);
                        }
                    }
                }).create();
    }
}
