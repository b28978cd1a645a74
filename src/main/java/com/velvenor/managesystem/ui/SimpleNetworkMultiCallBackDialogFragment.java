/*
 * Multiple-choice version of the server-filled dialog: it loads rows the same way, shows them with
 * check boxes in its own ListView, and on confirm collects the checked items. It keeps its own
 * callBack field, so only this class's setCallBack reaches onSelected.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListView;

import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

/**
 * 从服务器取选项的多选框: 请求与显示同SimpleNetworkCallBackDialogFragment, 勾选后点确定,
 * 选中的项按列表顺序交给CallBack.onSelected。
 */
public class SimpleNetworkMultiCallBackDialogFragment<T> extends SimpleNetworkCallBackDialogFragment<T> {
    private ListView listView;
    /**
     * Separate from the parent's callback field, which this dialog never calls.
     */
    private CallBack callBack;

    public interface CallBack<T> {
        void onSelected(ArrayList<T> list);
    }

    /**
     * Returns this type so the chained call keeps the multiple-choice class.
     */
    public SimpleNetworkMultiCallBackDialogFragment<T> setCallBack(CallBack<?> callBack) {
        this.callBack = callBack;
        return this;
    }

    @Override
    protected int itemLayout() {
        return android.R.layout.simple_list_item_multiple_choice;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        // CHOICE_MODE_MULTIPLE lets the ListView remember which rows are checked, which the
        // confirm handler reads back.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(adapter);
        return new AlertDialog.Builder(getActivity())
                .setView(listView)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onClick(DialogInterface dialog, int which) {
                        ArrayList<T> selected = new ArrayList<>();
                        // The ListView has no header, so row i is items index i.
                        for (int i = 0; i < items.size(); i++) {
                            if (listView.isItemChecked(i)) {
                                selected.add(items.get(i));
                            }
                        }
                        // With nothing checked the callback still gets an empty list; cancel just
                        // closes without calling it.
                        if (callBack != null) {
                            callBack.onSelected(selected);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
