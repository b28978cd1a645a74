/*
 * Binds each RPlanManager to a task row that shows plan content, progress rate, work time, latest
 * stage completion time, estimated time and executor name. Inflated rows are reused through a
 * ViewHolder kept in each view's tag. The current user's job number is read once in the
 * constructor, and for each item it decides whether the row's more button shows. Tapping that
 * button opens a popup evaluation menu, and choosing any item in it hands the row's item to the
 * Callback supplied by the caller.
 */
package com.velvenor.managesystem.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.RPlanManager;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.List;

public class TaskCollectAdapter extends ArrayAdapter<RPlanManager>{

	private Context context;
	private LayoutInflater inflater;
	private Callback callback;
	/**
	 * Read once at construction, so every row is judged against the job number the user had when
	 * the adapter was built.
	 */
	private final String jobNumber;

	/**
	 * Passes 0 as the resource id because getView inflates its own layout and never uses
	 * ArrayAdapter's default row.
	 */
	public TaskCollectAdapter(Context context, List<RPlanManager> objects, Callback callback) {
        super(context, 0, objects);
        this.context=context;
        inflater=LayoutInflater.from(context);
        this.callback=callback;
        jobNumber=CurrentUser.newInstance(context).getJobNumber();
    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
        // With no recycled view, a new row is inflated and its child views are cached in a holder
        // stored as the tag, so later binds skip the findViewById lookups.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.adapter_task_collect_new, parent, false);
            holder=ViewHolder.create((LinearLayout)convertView);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }

        final RPlanManager item=getItem(position);
        // A null item returns the row without rebinding any of its fields.
        if(item==null)return holder.root;
        // INVISIBLE rather than GONE keeps the button's space in the row layout when evaluation is
        // not allowed.
        holder.moreButton.setVisibility(item.isCanEvaluate(jobNumber)?View.VISIBLE:View.INVISIBLE);
        // The listener is replaced on every bind, so a recycled button always opens the menu for
        // the item now in this row, not the one it was first bound to.
        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PopupMenu popupMenu=new PopupMenu(context, v);
                popupMenu.inflate(R.menu.menu_evaluate);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        callback.evaluate(item);
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
        holder.planContent.setText(item.getPlanContentDesc());

        // An empty or null rate shows "0%". Otherwise the value gets a percent sign, so "75"
        // becomes "75%", because "%%" is the escaped literal percent in the format.
        if(TextUtils.isEmpty(item.getRateCurrent())){
            holder.rate.setText("0%");
        }else{
            holder.rate.setText(String.format("%s%%", item.getRateCurrent()));
        }

        // Each string resource is a template filled with the field; a null work time shows as "0"
        // and null times show as empty.
        holder.workTime.setText(getContext().getString(R.string.usedTimeWithHolder,
                item.getWorkTime()!=null?item.getWorkTime():"0"));
        holder.latestTime.setText(getContext().getString(R.string.lattestWithHolder,
                item.getPlanStagecompleteTime()!=null?item.getPlanStagecompleteTime():""));
        holder.estimatedTime.setText(getContext().getString(R.string.planEsteTime,
                item.getPlanEsteTime()!=null?item.getPlanEsteTime():""));

        holder.executorName.setText(item.getExcManName()!=null?item.getExcManName():"");

        return holder.root;
	}

	/**
	 * Always reporting non-empty means a ListView using this adapter never switches to its empty
	 * view, even when there are no items.
	 */
	@Override
	public boolean isEmpty() {
		return false;
	}

	private static class ViewHolder{
		final TextView workTime;
		final TextView latestTime;
		final TextView planContent;
		final TextView rate;
        final TextView executorName;
        final TextView estimatedTime;
		public final LinearLayout root;
		final ImageView moreButton;

		private ViewHolder(LinearLayout root, TextView workTime, TextView latestTime,
                           TextView planContent, TextView rate,
                           TextView executorName, TextView estimatedTime, ImageView moreButton) {
			this.root=root;
			this.workTime=workTime;
			this.latestTime=latestTime;
			this.planContent=planContent;
			this.rate=rate;
            this.executorName=executorName;
            this.estimatedTime=estimatedTime;
            this.moreButton=moreButton;
		}

		/**
		 * Looks up each child once by id; adapter_task_collect_new must contain these ids, or the
		 * matching fields are null.
		 */
		public static ViewHolder create(LinearLayout root) {
			TextView workTime=(TextView)root.findViewById(R.id.tv_workTime_taskCollect);
			TextView latestTime=(TextView)root.findViewById(R.id.tv_time_attendanceSummary);
			TextView planContent=(TextView)root.findViewById(R.id.tv_sinIn_attendanceSummary);
			TextView rate=(TextView)root.findViewById(R.id.tv_sinOut_attendanceSummary);
            TextView executorName=(TextView)root.findViewById(R.id.tv_name_taskCollect);
            TextView estimatedTime=(TextView)root.findViewById(R.id.tv_planEsteTime);
            ImageView moreButton=(ImageView)root.findViewById(R.id.iv_more);
			return new ViewHolder(root,workTime,latestTime,planContent,rate,
                    executorName, estimatedTime, moreButton);
		}


    }

    /**
     * Implemented by the host to act when the user picks evaluation for a plan; it receives the
     * item bound to the tapped row.
     */
    public interface Callback{
        void evaluate(RPlanManager rPlanManager);
    }
}
