/*
 * Shows and dismisses dialog fragments through an activity's support fragment manager. Message
 * dialogs are attached to a target fragment. The loading dialog is shown and found again under the
 * shared tag TAG_LOADING, so showLoading and dismissLoading work as a pair.
 */
package com.velvenor.managesystem.utils;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.ui.MessageDialog;
import com.velvenor.managesystem.ui.MyProgressDialog;
import com.velvenor.managesystem.zhibaoyun.R;

/**
 * 对话框工具类
 */
public class DialogUtil {

    /**
     * 显示通过Id获取的信息的对话框
     *
     * @param fragment 目标Fragment
     * @param msgId    msg资源id
     */
    public static void showMessageById(Fragment fragment, int msgId) {
        // fragment must be attached, because its activity supplies both the string and the
        // fragment manager; the dialog is shown with an empty tag.
        MessageDialog dialog = MessageDialog
                .newInstance(fragment.getActivity().getString(msgId));
        FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
        dialog.setTargetFragment(fragment, 0);
        dialog.show(fm, "");
    }

    /**
     * 显示消息对话框
     *
     * @param fragment 目标Fragment
     * @param msg      过滤后的消息字符串
     */
    public static void showMessage(Fragment fragment, String msg) {
        // Passes an empty title, so the dialog shows only the message.
        DialogUtil.showMessageWithTitle(fragment, "", msg);
    }

    /**
     * 显示消息对话框
     *
     * @param fragment 目标Fragment
     * @param title    消息标题Msg
     * @param msg      消息Msg
     */
    public static void showMessageWithTitle(Fragment fragment, String title, String msg) {
        // An empty message shows nothing at all.
        if (!MyStringUtil.isEmpty(msg)) {
            MessageDialog dialog = MessageDialog.newInstance(title, msg);
            FragmentManager fm = fragment.getActivity()
                    .getSupportFragmentManager();
            // Setting the target fragment gives the dialog a way to reach its caller; request code
            // 0 is used for every message dialog.
            dialog.setTargetFragment(fragment, 0);
            dialog.show(fm, "");
        }
    }

    /**
     * 显示对话框
     *
     * @param activity 父节点
     * @param dialog   对话框
     * @param tag      标签
     */
    public static void showDialog(BaseVolleyActivity activity, DialogFragment dialog,
                                  String tag) {
        // A null dialog is ignored and a null tag becomes an empty one; any exception from show is
        // printed and swallowed.
        if (dialog != null)
            try {
                if (tag == null)
                    tag = "";
                dialog.show(activity.getSupportFragmentManager(), tag);
            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    /**
     * 显示进度对话框
     *
     * @param activity 父节点
     */
    public static void showLoading(BaseVolleyActivity activity) {
        // A null activity shows nothing; otherwise the dialog text comes from the loadingWait
        // string.
        if (activity != null)
            showDialog(activity,
                    MyProgressDialog.newInstance(activity
                            .getString(R.string.loadingWait)),
                    "TAG_LOADING");
    }

    public static void dismissLoading(BaseVolleyActivity activity) {
        dismissDialog(activity, "TAG_LOADING");
    }

    /**
     * 取消指定标识的对话框
     *
     * @param activity 父节点
     * @param tag      标识
     */
    public static void dismissDialog(BaseVolleyActivity activity, String tag) {
        try {
            if (tag == null)
                tag = "";
            // Anything under the tag that is not a DialogFragment, or no fragment at all, is left
            // alone. Errors, including a null activity, are only printed.
            Fragment dialog = activity.getSupportFragmentManager()
                    .findFragmentByTag(tag);
            if (dialog instanceof DialogFragment)
                ((DialogFragment) dialog).dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
