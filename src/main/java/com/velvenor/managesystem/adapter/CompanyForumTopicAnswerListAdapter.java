/*
 * Lists the answers of a forum topic. Each row shows the author's picture, name, answer text and a
 * relative time, plus a reply line that quotes the answer it responds to. getView recycles rows
 * through a tagged holder and finds the quoted answer by scanning the same list for a matching id.
 * Pictures load through the shared Volley ImageLoader, and any request a recycled row still holds
 * is cancelled first.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.entity.CompanyForumAnswer;
import com.velvenor.managesystem.utils.DateUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.List;

public class CompanyForumTopicAnswerListAdapter extends ArrayAdapter<CompanyForumAnswer.actualObject> {
    private LayoutInflater inflater;
    private List<CompanyForumAnswer.actualObject> answers;
    private Context context;
    private ImageLoader imageLoader;

    public CompanyForumTopicAnswerListAdapter(Context context, List<CompanyForumAnswer.actualObject>
            answers) {
        // Resource id 0 is never used, because getView inflates its own layout. answers is the
        // same list object the ArrayAdapter holds, so the reply lookup sees any changes made
        // through the adapter.
        super(context, 0, answers);
        inflater = LayoutInflater.from(context);
        this.answers = answers;
        this.context = context;
        imageLoader = RequestManager.getImageLoader();
    }

    @Override
    public boolean isEmpty() {
        // Always reports non-empty, so the list never switches to an empty view, even when there
        // are no answers.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_forum_answer, parent, false);
            // The layout root must be a RelativeLayout for this cast; holder.root is that same
            // view, and getView returns it.
            holder = ViewHolder.create((RelativeLayout) convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CompanyForumAnswer.actualObject answer = getItem(position);
        holder.name.setText(answer.getRegStaffName());

        String pid = answer.getPid();
        // A non-null pid shows the reply line. If no answer in the list has that id, the line
        // is hidden.
        if (pid != null) {
            // The line is cleared before the scan because a recycled row may still show the
            // previous answer's reply.
            holder.replyPerson.setVisibility(View.GONE);
            // show the answer this one replies to
            for (int i = 0; i < answers.size(); i++) {
                // This linear scan runs on every bind, so binding cost grows with the list. If
                // several answers share the id, the last match wins, and its text reads "@ name  :
                // content".
                if (pid.equals(answers.get(i).getId())) {
                    String personName = answers.get(i).getRegStaffName();
                    String content = answers.get(i).getDiscussContents();
                    holder.replyPerson.setText("@ " + personName + "  :  " + content);
                    holder.replyPerson.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.replyPerson.setVisibility(View.GONE);
        }

        holder.content.setText(answer.getDiscussContents());
        String picture = answer.getPicture();
        // Cancelling keeps a late image for the row's previous answer from landing in this row.
        if (holder.imageRequest != null) {
            holder.imageRequest.cancelRequest();
            holder.imageRequest = null;
        }
        if (!TextUtils.isEmpty(picture)) {
            // The stored path passes through FileUtil.formatPath before ApiConst.getFullUrl builds
            // the URL.
            picture = ApiConst.getFullUrl(FileUtil.formatPath(picture));
            // A new listener is built on each bind. It shows the photo drawable until the bitmap
            // arrives, and again if the load fails.
            ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(holder.image, R.drawable
                    .photo, R.drawable.photo);
            holder.imageRequest = imageLoader.get(picture, imageListener);
        } else {
            holder.image.setImageResource(R.drawable.photo);
        }
        String createTime = answer.getRegDate();
        // The time is measured against the moment of binding and stays as it is until the row is
        // bound again.
        String timeAgo = DateUtil.toTimeAgo(context, createTime, new Date());
        holder.time.setText(timeAgo);
        return holder.root;
    }

    /**
     * Caches one answer row's views along with the row's pending image request, which getView
     * cancels and replaces on each bind.
     */
    private static class ViewHolder {
        public final RelativeLayout root;
        public final RelativeLayout container;
        public final ImageView image;
        public final TextView name;
        public final TextView replyPerson;
        public final TextView content;
        public final TextView time;
        public ImageLoader.ImageContainer imageRequest;

        private ViewHolder(RelativeLayout root, RelativeLayout container, ImageView image,
                           TextView name, TextView replyPerson, TextView topicContent,
                           TextView topicAnswerTime) {
            this.root = root;
            this.container = container;
            this.image = image;
            this.name = name;
            this.replyPerson = replyPerson;
            this.content = topicContent;
            this.time = topicAnswerTime;
        }

        public static ViewHolder create(RelativeLayout root) {
            RelativeLayout container = (RelativeLayout) root.findViewById(R.id.rl_forum_answer);
            ImageView image = (ImageView) root.findViewById(R.id.iv_image_answer_detail);
            TextView name = (TextView) root.findViewById(R.id.tv_name_answer_detail);
            TextView replyPerson = (TextView) root.findViewById(R.id.tv_reply_person);
            TextView topicContent = (TextView) root.findViewById(R.id.tv_content_answer_detail);
            TextView topicAnswerTime = (TextView) root.findViewById(R.id.tv_time_answer_detail);
            return new ViewHolder(root, container, image, name, replyPerson, topicContent,
                    topicAnswerTime);
        }
    }

}
