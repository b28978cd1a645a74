/*
 * Builds the rows of an attendance record list with swipe support from ArraySwipeAdapter. getView
 * inflates or reuses a row, caches its views in ViewHolder through the view tag, and fills in the
 * date, a colour-coded check label, location, remark and photo. The group-or-name line depends on
 * displayType. Clicks on the swipe icon and on the photo both go to this adapter's onClick, which
 * passes the view to the Callback, so the receiver tells them apart by the view and its tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.adapters.ArraySwipeAdapter;
import com.velvenor.managesystem.entity.AttendanceDetail;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class AttendanceListAdapter extends ArraySwipeAdapter<AttendanceDetail> implements View.OnClickListener
{
    private Callback callback;
    private LayoutInflater inflater;
    private int displayType;  //显示类型：为2时隐藏滑动按钮并显示姓名，否则显示分组
    private Context context;

    public AttendanceListAdapter(Context context, List<AttendanceDetail> objects, Callback callback,
                                 int displayType)
    {
        // The resource id 0 is never used, because getView inflates the row layout itself.
        super(context, 0, objects);
        inflater = LayoutInflater.from(context);
        this.displayType = displayType;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;

        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // holder stored as the tag; otherwise the tag set here earlier is read back.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.adapter_attendance_list, parent, false);

            LinearLayout root = (LinearLayout) convertView;
            holder = ViewHolder.create(root);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        AttendanceDetail detail = getItem(position);
        if (detail == null)  //避免detail为null
        {
            detail = new AttendanceDetail();
        }

        //设置点击事件;
        holder.swipeView.setOnClickListener(this);
        // The tag carries the row position, boxed as an Integer, so the callback can find which
        // record the swipe icon belongs to.
        holder.swipeView.setTag(position);

        // displayType never changes after construction, so every row of a type-2 adapter hides the
        // swipe icon and no row needs it shown again.
        if (displayType == 2)   //类型为2时隐藏滑动按钮
        {
            holder.swipeView.setVisibility(View.GONE);
        }

        // Month and day followed by the weekday name, formatted by Android's DateFormat in the
        // device locale.
        String date = DateFormat.format("MM月dd EEEE", detail.getDate()).toString();
        // The leading space separates the time from its label, so 08:05 becomes " 08:05".
        String time = DateFormat.format(" HH:mm", detail.getCheckTime()).toString();
        // Check type 0 is sign-in, 1 is sign-out and 2 is the field-time label; each label is
        // joined to the time with the lineBreak string and given its own background colour, and
        // any other value leaves the label as it was.
        switch (detail.getCheckType())
        {
            case 0:
                holder.signTimeView.setText(MyStringUtil.concat(new String[]{context.getString(R.string.sign_in), context.getString(R.string.lineBreak), time}));
                holder.signTimeView.setBackgroundColor(getContext().getResources().getColor(R.color.blue_textColor));
                break;

            case 1:
                holder.signTimeView.setText(MyStringUtil.concat(new String[]{context.getString(R.string.sign_out), context.getString(R.string.lineBreak), time}));
                holder.signTimeView.setBackgroundColor(getContext().getResources().getColor(R.color.primary_pink));
                break;

            case 2:
                holder.signTimeView.setText(MyStringUtil.concat(new String[]{context.getString(R.string.sign_field_time), context.getString(R.string.lineBreak), time}));
                holder.signTimeView.setBackgroundColor(getContext().getResources().getColor(R.color.standard_yellow));
                break;
        }

        holder.dateView.setText(date);
        String locationStr = detail.getLocation();  //位置信息
        // Location shows only when non-null and non-empty, and is explicitly hidden otherwise so a
        // reused row doesn't keep an earlier record's location.
        if (locationStr != null && !locationStr.equals(""))
        {
            holder.locationView.setVisibility(View.VISIBLE);
            holder.locationView.setText(locationStr);
        }
        else
        {
            holder.locationView.setVisibility(View.GONE);
        }
        //针对不同显示类型进行处理
        if (displayType == 1)
        {
            // Type 1 and every value other than 2 both take this group-name path, so the first and
            // last branches behave the same.
            bindGroupName(holder, detail); //绑定分组
        }
        else if (displayType == 2)
        {
            bindName(holder, detail); //绑定姓名（人）
        }
        else   //这里是为了设置默认值，也就是当type不指定的时候
        {
            bindGroupName(holder, detail); //绑定分组
        }

        String remark = detail.getRemark(); //备注
        if (!TextUtils.isEmpty(remark))
        {
            holder.remarkView.setVisibility(View.VISIBLE);
            String noteStr = context.getString(R.string.note);
            SpannableString spannableString = new SpannableString(noteStr + remark);
            // The span covers everything after the first three characters of the combined note
            // label and remark, so only that leading part keeps the default colour.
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
            // The path goes into the tag so the Callback can read which photo was tapped.
            holder.photoView.setTag(photoPath);
            holder.photoView.setOnClickListener(this);
        }
        else
        {
            holder.photoView.setVisibility(View.GONE);
        }

        return holder.root;
    }

    /**
     * Caches the row's views, found once at inflation, so rebinding needn't search the layout
     * again.
     */
    private static class ViewHolder
    {
        public final LinearLayout root;
        final TextView dateView;
        final TextView signTimeView;
        final TextView locationView;
        final TextView remarkView;
        final TextView groupView;
        final ImageView swipeView;
        ImageView photoView;

        private ViewHolder(LinearLayout root, TextView dateView, TextView signTimeView, TextView locationView,
                           TextView remarkView, TextView groupView, ImageView swipeView, ImageView photoView)
        {
            this.root = root;
            this.dateView = dateView;
            this.signTimeView = signTimeView;
            this.locationView = locationView;
            this.remarkView = remarkView;
            this.groupView = groupView;
            this.swipeView = swipeView;
            this.photoView = photoView;
        }

        /**
         * Looks every view up by id under root; an id missing from the layout leaves that field
         * null, since findViewById returns null.
         */
        public static ViewHolder create(LinearLayout root)
        {
            TextView dateView = (TextView) root.findViewById(R.id.tv_date_ItemAttendanceList);
            TextView signTimeView = (TextView) root.findViewById(R.id.tv_SignTime_ItemAttendanceList);
            TextView locationView = (TextView) root.findViewById(R.id.tv_SignLocation_ItemAttendanceList);
            TextView groupView = (TextView) root.findViewById(R.id.tv_AttendGroup_ItemAttendanceList);
            TextView remarkView = (TextView) root.findViewById(R.id.tv_SignRemark_ItemAttendanceList);
            ImageView swipeView = (ImageView) root.findViewById(R.id.ll_swipe);
            ImageView photoView = (ImageView) root.findViewById(R.id.iv_photo);
            return new ViewHolder(root, dateView, signTimeView, locationView, remarkView, groupView, swipeView, photoView);
        }
    }

    /**
     * 绑定组的信息
     */
    private void bindGroupName(ViewHolder holder, AttendanceDetail detail)
    {
        // The group name shows only when attendCardStatus equals T ignoring case and the name is
        // non-empty; every other case hides the line.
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
    }

    /**
     * 绑定人的信息
     */
    private void bindName(ViewHolder holder, AttendanceDetail detail)
    {
        holder.groupView.setText(detail.getName());
    }

    /**
     * 返回滑动布局的id
     */
    @Override
    public int getSwipeLayoutResourceId(int position)
    {
        // Tells the swipe library which child of each row is the swipe layout.
        return R.id.swipe;
    }

    public interface Callback //Adapter的回调接口
    {
        void onItemClicked(View view);
    }

    @Override
    public void onClick(View view)
    {
        // Handles both swipe-icon and photo clicks; callback must be non-null before either is
        // tapped.
        callback.onItemClicked(view);
    }
}
