/*
 * Builds the rows of an attendance summary list, each a SwipeLayout with name, department, date,
 * status, a check label, group, remark and photo. getView inflates or reuses a row, caches its
 * views in ViewHolder through the view tag, then fills them from the AttendanceDetail at that
 * position. Taps on the swipe icon and on the photo both reach onClick, which forwards the view to
 * the Callback; the icon's tag is the position and the photo's tag is its path.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.ArraySwipeAdapter;
import com.velvenor.managesystem.entity.AttendanceDetail;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class AttendanceSummaryAdapter extends ArraySwipeAdapter<AttendanceDetail> implements
        View.OnClickListener
{
    private Callback callback;
    private LayoutInflater inflater;
    private Context context;

    public AttendanceSummaryAdapter(Context context, List<AttendanceDetail> objects, Callback callback)
    {
        // Resource id 0 is never read, since getView inflates adapter_attendance_summary itself.
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        // Reuses a row's holder from its tag when convertView is given; otherwise inflates the
        // layout, whose root must be a SwipeLayout for the cast to succeed.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.adapter_attendance_summary, parent, false);

            SwipeLayout root = (SwipeLayout) convertView;
            holder = ViewHolder.create(root);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置滑动点击事件
        holder.swipeView.setOnClickListener(this);
        // The position tag lets the callback find the record behind the swiped icon.
        holder.swipeView.setTag(position);
        //绑定数据
        AttendanceDetail detail = getItem(position);
        holder.nameView.setText(detail.getName());
        holder.deptView.setText(detail.getDeptName());

        // Two spaces separate the day from the weekday here; the time keeps a leading space so it
        // sits apart from its label.
        String date = DateFormat.format("MM月dd  EEEE", detail.getDate()).toString();
        String time = DateFormat.format(" HH:mm", detail.getCheckTime()).toString();
        holder.dateView.setText(date);
        holder.statusView.setText(detail.getAttendStatusName());
        // All three check types write into signOutView, with the label and time joined and no line
        // break; other values leave its text as before.
        switch (detail.getCheckType())
        {
            case 0:
                holder.signOutView.setText(MyStringUtil.concat(new String[]{context.getString(R.string.sign_in), time}));
                break;
            case 1:
                holder.signOutView.setText(MyStringUtil.concat(new String[]{context.getString(R.string.sign_out), time}));
                break;
            case 2:
                holder.signOutView.setText(MyStringUtil.concat(new String[]{context.getString(R.string.sign_field_time),
                        time}));
                break;
        }
        // The group line appears only when attendCardStatus is T in any case and the group name is
        // non-empty; otherwise it is hidden so reused rows don't show stale text.
        if (!TextUtils.isEmpty(detail.getAttendCardStatus()) && "T".equalsIgnoreCase(detail.getAttendCardStatus()))
        {
            if (!TextUtils.isEmpty(detail.getAttendGroupName()))  //分组名称
            {
                holder.groupView.setVisibility(View.VISIBLE);
                holder.groupView.setText(detail.getAttendGroupName());
            }
            else
            {
                holder.groupView.setVisibility(View.GONE);
            }
        }
        else
        {
            holder.groupView.setVisibility(View.GONE);
        }
        String remark = detail.getRemark(); //备注
        if (!TextUtils.isEmpty(remark))
        {
            holder.remarkView.setVisibility(View.VISIBLE);
            String noteStr = context.getString(R.string.note);
            SpannableString spannableString = new SpannableString(noteStr + remark);
            // Everything after the first three characters of the note label plus remark gets the
            // dark_note colour.
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.dark_note)), 3, spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.remarkView.setText(spannableString);
        }
        else
        {
            holder.remarkView.setVisibility(View.GONE);
        }
        String photoPath = detail.getPhotoPath(); //图片，路径
        if (!TextUtils.isEmpty(photoPath))
        {
            holder.photoView.setVisibility(View.VISIBLE);
            holder.photoView.setTag(photoPath);
            holder.photoView.setOnClickListener(this);
        }
        else
        {
            // INVISIBLE rather than GONE keeps the photo's space in the layout, so rows without a
            // photo keep the same arrangement as rows with one.
            holder.photoView.setVisibility(View.INVISIBLE);
        }

        return holder.root;
    }

    @Override
    public boolean isEmpty()
    {
        // Always reports non-empty, whatever the list holds.
        return false;
    }

    /**
     * Holds every looked-up view of one row so rebinding skips findViewById.
     */
    private static class ViewHolder
    {
        public final SwipeLayout root;
        public final TextView remarkView;
        public final TextView deptView;
        public final TextView dateView;
        public final TextView signInView;
        public final TextView signOutView;
        public final ImageView swipeView;
        public final TextView groupView;
        public final TextView statusView;
        public TextView nameView;
        public final ImageView photoView;

        private ViewHolder(SwipeLayout root, TextView remarkView, TextView deptView, TextView dateView,
                           TextView signInView, TextView signOutView, ImageView swipeView, TextView nameView,
                           ImageView photoView, TextView groupView, TextView statusView)
        {
            this.root = root;
            this.remarkView = remarkView;
            this.deptView = deptView;
            this.dateView = dateView;
            this.signInView = signInView;
            this.signOutView = signOutView;
            this.swipeView = swipeView;
            this.nameView = nameView;
            this.photoView = photoView;
            this.groupView = groupView;
            this.statusView = statusView;
        }

        /**
         * Finds each view by id under root and hands them to the private constructor; findViewById
         * yields null for any id the layout lacks.
         */
        public static ViewHolder create(SwipeLayout root)
        {
            TextView nameView = (TextView) root.findViewById(R.id.tv_name_attendanceSummary);
            TextView deptNameView = (TextView) root.findViewById(R.id.tv_deptName_attendanceSummary);
            TextView timeView = (TextView) root.findViewById(R.id.tv_time_attendanceSummary);
            TextView signInView = (TextView) root.findViewById(R.id.tv_sinIn_attendanceSummary);
            TextView signOutView = (TextView) root.findViewById(R.id.tv_sinOut_attendanceSummary);
            ImageView swipeView = (ImageView) root.findViewById(R.id.ll_swipe);
            TextView nameView1 = (TextView) root.findViewById(R.id.tv_person_attendanceSummary);
            TextView groupView = (TextView) root.findViewById(R.id.tv_AttendGroup_attendanceSummary);
            TextView statusView = (TextView) root.findViewById(R.id.tv_attendStatus_attendanceSummary);
            ImageView photoImage = (ImageView) root.findViewById(R.id.iv_photo);
            return new ViewHolder(root, nameView, deptNameView, timeView, signInView, signOutView, swipeView,
                    nameView1, photoImage, groupView, statusView);
        }


    }

    /**
     * 返回滑动布局的id
     */
    @Override
    public int getSwipeLayoutResourceId(int position)
    {
        // Names the swipe layout child that the swipe library opens and closes in each row.
        return R.id.swipe;
    }

    public interface Callback //Adapter的回调接口
    {
        void onItemClicked(View view);
    }

    @Override
    public void onClick(View view)
    {
        // Receives both swipe-icon and photo clicks; the callback tells them apart by the view or
        // its tag.
        callback.onItemClicked(view);
    }
}
