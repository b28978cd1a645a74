/*
 * Binds Task objects to rows of one shared layout. An int viewType chosen at construction decides
 * which status field and which creation-time getter feed the row. Type 0 also shows a flow link
 * and a checkbox, whose state is stored by position in a map so checks survive row recycling and
 * callers can query them through isChecked. bindStatus turns the status code string into a label
 * and a colour. The second constructor can turn on selection and pre-check one position before any
 * row is drawn.
 */
package com.velvenor.managesystem.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvenor.managesystem.entity.Task;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaskListAdapter extends ArrayAdapter<Task>{
    private LayoutInflater inflater;
    /**
     * Chooses the binding branch in getView: 0 shows delegation state and the checkbox, while 1 to
     * 3 show the task status.
     */
    private int viewType;
    /**
     * Only controls whether the checkbox is visible in type 0 rows.
     */
    private boolean selectable=false;
    /**
     * Keys are adapter positions and only true values are stored, so the presence of a key is what
     * isChecked tests; removing a key on uncheck makes absent and unchecked mean the same thing.
     */
    @SuppressLint("UseSparseArrays") private Map<Integer, Boolean> checkedItems=new HashMap<>();

    public TaskListAdapter(Context context, List<Task> objects, int viewType) {
        super(context, 0, objects);
        inflater=LayoutInflater.from(context);
        this.viewType=viewType;
    }

    /**
     * With selection on and firstChecked non-negative, that position starts checked: firstChecked
     * 2 gives the map {2=true}, and isChecked(2) returns true at once. A negative value, or
     * selectable false, leaves nothing checked.
     */
    public TaskListAdapter(Context context, List<Task> objects, int viewType, boolean selectable, int firstChecked){
        super(context, 0, objects);
        inflater=LayoutInflater.from(context);
        this.viewType=viewType;
        this.selectable=selectable;
        if(selectable&&firstChecked>=0){
            checkedItems.put(firstChecked, true);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null){
            convertView=inflater.inflate(R.layout.adapter_task_item, parent, false);
            holder=ViewHolder.create((LinearLayout)convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        Task item=getItem(position);
        // The subject is parsed as HTML so markup in it renders as styled text; a null item or a
        // null subject clears the title.
        if(item!=null&&item.getSubject()!=null){
            holder.title.setText(Html.fromHtml(item.getSubject()));
        }else{
            holder.title.setText("");
        }
        holder.staffName.setText(item!=null?item.getCreator():"");
        holder.status.setVisibility(View.VISIBLE);
        switch (viewType){
            case 0:
                bindStatus(item!=null?item.getDelegationState():"", holder.status);
                holder.staffTime.setText(item!=null?item.getCreateTime():"");
                holder.flowLink.setText(item.getName());
                // The position goes into the checkbox tag so the listener reads the row's current
                // position rather than one captured when the listener was made.
                holder.checkBox.setTag(position);
                if (selectable) {
                    holder.checkBox.setVisibility(View.VISIBLE);
                } else {
                    holder.checkBox.setVisibility(View.GONE);
                }
                // Because the tag is set before setChecked, a listener left on a recycled checkbox
                // from an earlier bind reads this row's position, and the put or remove it makes
                // matches what the map already holds.
                if (checkedItems != null && checkedItems.containsKey(position)) {
                    holder.checkBox.setChecked(checkedItems.get(position));
                } else {
                    holder.checkBox.setChecked(false);
                }
                // A fresh listener is attached on each bind; its position field is overwritten
                // from the tag on every change, so it never depends on its value at creation.
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    private int position;

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Parses the tag back to an int: with tag 4, checking puts 4=true and
                        // unchecking removes key 4.
                        position = Integer.parseInt(buttonView.getTag().toString());
                        if (isChecked) {
                            checkedItems.put(position, true);
                            LogUtil.log("isCheckMap==" + checkedItems.toString());
                        } else {
                            checkedItems.remove(position);
                        }
                    }
                });
                break;
            // Types 1, 2 and 3 bind the same way, with status from getStatus and time from
            // getCreatetime; flowLink and the checkbox are not touched here.
            case 1:
                bindStatus(item!=null?item.getStatus():"", holder.status);
                holder.staffTime.setText(item!=null?item.getCreatetime():"");
                break;
            case 2:
                bindStatus(item!=null?item.getStatus():"", holder.status);
                holder.staffTime.setText(item!=null?item.getCreatetime():"");
                break;
            case 3:
                bindStatus(item!=null?item.getStatus():"", holder.status);
                holder.staffTime.setText(item!=null?item.getCreatetime():"");
                break;
        }
        return holder.root;
    }

    /**
     * True only for positions whose key is in the map, which the listener and the second
     * constructor maintain.
     */
    public boolean isChecked(int position){
        return checkedItems!=null&&checkedItems.containsKey(position);
    }


    /**
     * Maps a status code to a fixed label and colour. A null code clears the text. An unknown code
     * also clears the text but keeps whatever colour the view already had, because the default
     * branch sets no colour.
     */
    private void bindStatus(String status, TextView textView){
        if(textView==null)return;
        if(status==null){
            textView.setText("");
            return;
        }
        // Codes are compared as exact strings, so " 1" or "01" fall to the default branch; each
        // known case sets both the text and one of the red, primary, orange or brown colours.
        switch (status){
            case "10":
                textView.setText("逻辑删除");
                textView.setTextColor(getContext().getResources().getColor(R.color.red));
                break;

            case "0":
                textView.setText("挂起");
                textView.setTextColor(getContext().getResources().getColor(R.color.red));
                break;
            case "1":
                textView.setText("正在运行");
                textView.setTextColor(getContext().getResources().getColor(R.color.primary));
                break;
            case "2":
                textView.setText("结束");
                textView.setTextColor(getContext().getResources().getColor(R.color.primary));
                break;
            case "3":
                textView.setText("人工结束");
                textView.setTextColor(getContext().getResources().getColor(R.color.red));
                break;
            case "5":
                textView.setText("追回");
                textView.setTextColor(getContext().getResources().getColor(R.color.red));
                break;
            case "6":
                textView.setText("驳回");
                textView.setTextColor(getContext().getResources().getColor(R.color.red));
                break;
            case "4":
                textView.setText("草稿");
                textView.setTextColor(getContext().getResources().getColor(R.color.red));
                break;
            case "-1":
                textView.setText("待办");
                textView.setTextColor(getContext().getResources().getColor(R.color.primary));
                break;
            case "15":
                textView.setText("沟通意见");
                textView.setTextColor(getContext().getResources().getColor(R.color.orange));
                break;
            case "26":
                textView.setText("代理");
                textView.setTextColor(getContext().getResources().getColor(R.color.brown));
                break;
            case "38":
                textView.setText("流转意见");
                textView.setTextColor(getContext().getResources().getColor(R.color.red));
                break;
            case "21":
                textView.setText("转办");
                textView.setTextColor(getContext().getResources().getColor(R.color.brown));
                break;
            case "bebacked":
                textView.setText("驳回处理");
                textView.setTextColor(getContext().getResources().getColor(R.color.red));
                break;
            default:
                textView.setText("");
                break;
        }
    }

    private static class ViewHolder {
        public final LinearLayout root;
        final TextView title;
        final TextView status;
        final CheckBox checkBox;
        final TextView staffName;
        final TextView staffTime;
        final TextView flowLink;

        private ViewHolder(LinearLayout root, TextView status, TextView title, CheckBox checkBox,
                           TextView staffName, TextView staffTime, TextView flowLink) {
            this.root=root;
            this.status=status;
            this.title=title;
            this.checkBox=checkBox;
            this.staffName=staffName;
            this.staffTime=staffTime;
            this.flowLink=flowLink;
        }

        /**
         * Finds each child once per inflated row; adapter_task_item must contain all of these ids.
         */
        public static ViewHolder create(LinearLayout root) {
            TextView status=(TextView)root.findViewById(R.id.listview_item_tv_status);
            TextView title=(TextView)root.findViewById(R.id.tv_title_taskAdapter);
            CheckBox checkBox=(CheckBox)root.findViewById(R.id.cb_task);
            TextView staffName=(TextView)root.findViewById(R.id.tv_staffName);
            TextView staffTime=(TextView)root.findViewById(R.id.tv_staffTime);
            TextView flowLink=(TextView)root.findViewById(R.id.tv_flowLink);
            return new ViewHolder(root, status, title, checkBox, staffName, staffTime, flowLink);
        }
    }


}
