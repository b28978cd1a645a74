/*
 * Shows a knowledge forum post with its answers. It inherits the answer list from
 * CompanyForumTopicAnswerListFragment and changes only where answers are stored and how a reply is
 * written. answerPath gives the base path of the answer service. reply opens a dialog, and
 * saveReply posts its text to that path's save.ht with the topic id and, when answering an answer,
 * that answer's id. Success calls onReplied; a failure only shows a toast.
 */
package com.velvenor.managesystem.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CompanyForumAnswer;
import com.velvenor.managesystem.entity.CompanyForumTopic;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

/**
 * 知识论坛帖子详情: 与企业论坛话题详情相同, 回复在本界面的输入框中填写, 存入知识论坛的回复。
 */
public class KnowledgeForumPostDetailFragment extends CompanyForumTopicAnswerListFragment {

    /**
     * Hands the new fragment and the topic to the parent's withTopic, with EXTRA_VALUE as the key.
     */
    public static KnowledgeForumPostDetailFragment newInstance(CompanyForumTopic.actualObject topic) {
        return withTopic(new KnowledgeForumPostDetailFragment(), EXTRA_VALUE, topic);
    }

    @Override
    protected String answerPath() {
        // Base path of the answer service; saveReply appends /save.ht to it.
        return "/velvenorUI/intelligentFarmbyWJ/standard/knowledgeMessageManage/wJERPOEnterpriseforumSub";
    }

    /**
     * Asks for the text; a reply to an answer carries that answer's id as pid.
     */
    @Override
    protected void reply(final CompanyForumAnswer.actualObject answer) {
        // The hint shows who is being answered: the generic prompt for a reply to the post, or "@
        // " plus the answer's staff name (empty if null) when answer is set.
        final EditText input = new EditText(getActivity());
        input.setHint(R.string.completeAnswerContent);
        if (answer != null) {
            input.setHint("@ " + MyStringUtil.nullToEmpty(answer.getRegStaffName()));
        }
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.answer)
                .setView(input)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String text = input.getText().toString().trim();
                        // Blank or whitespace-only text is rejected with a toast, but the dialog
                        // still closes, so the user must open reply again.
                        if (text.isEmpty()) {
                            ToastUtil.show(R.string.completeAnswerContent);
                        } else {
                            saveReply(text, answer);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Posts one reply: mainId is the post, pid is the answered answer if there is one, and
     * ifDisPlay is F. The progress dialog is dismissed on both the success and the error path.
     */
    private void saveReply(String text, CompanyForumAnswer.actualObject answer) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mainId", topic.getId());
        params.put("discussContents", text);
        if (answer != null) {
            params.put("pid", answer.getId());
        }
        params.put("ifDisPlay", "F");
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(ApiConst.getUrl(answerPath() + "/save.ht"), params, new VolleyResponse() {
            @Override
            public void onVolleyResponse(String response) {
                MyUtils.dismissProgressDialog();
                SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                // The result is compared as the string "1"; any other value, or a null parse,
                // counts as failure.
                if (message != null && "1".equals(message.getResult())) {
                    ToastUtil.show(R.string.success_operation);
                    onReplied();
                } else {
                    ToastUtil.show(R.string.failure_operation);
                }
            }

            @Override
            public void onVolleyError(VolleyError error) {
                MyUtils.dismissProgressDialog();
                ToastUtil.show(R.string.failure_operation);
            }
        });
    }
}
