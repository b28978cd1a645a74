/*
 * Shows Plotmappinginformation records as work-area cards with a title, region, remark, status,
 * name and area, a logo text and a position index. The showMore flag is fixed at construction and
 * decides, in each ViewHolder, whether the more-icon or the status line is visible. initView tags
 * the more-icon with its record. Tapping the icon opens a popup whose item click passes the view
 * and record to Callback.onItemClick, as onClick does for any tagged view.
 */
package com.velvenor.managesystem.adapter;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.Plotmappinginformation;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class WorkAreaAdapter extends BaseButterKnifeAdapter<Plotmappinginformation> implements View.OnClickListener{
    private Callback callback;
    private int iconRes;
    private boolean showMore;

    public WorkAreaAdapter(BaseVolleyActivity context, ArrayList<Plotmappinginformation> data, Callback callback, boolean showMore) {
        super(context, data);
        this.callback = callback;
        this.showMore=showMore;

    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_work_area;
    }

    @Override
    protected ViewHolder initHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void initView(Plotmappinginformation data, BaseViewHolder holder, int position) {
        ViewHolder vh=(ViewHolder)holder;
        vh.tvTitle.setText(MyStringUtil.concat(context.getString(R.string.areaname1),data.getWplotDepict()));
        vh.tvContent1.setText(data.getRegion());
        // A remark equal to "||" is cleared on the record itself, so the check below hides
        // tvContent2 and later binds of the same record see an empty remark.
        if(MyStringUtil.isEqual("||",data.getRemark()))data.setRemark("");
        vh.tvContent2.setVisibility(MyStringUtil.isEmpty(data.getRemark())?View.GONE:View.VISIBLE);
        vh.tvContent2.setText(data.getRemark());
        MyUtils.showDataStatus(context,vh.tvContent3,data.getDataStatus());
        // Joins the plot name, a separator, the area and the unit text; a name A and an area 12
        // give "A  |  12" followed by the unit.
        vh.tvBottom.setText(MyStringUtil.concat(data.getTplotName(),"  |  ",data.getPlotArea(),context.getString(R.string.unitArea)));

        // The logo text is the region's substring from index 0 to 2.
        vh.ivLogo.setText(MyStringUtil.substring(data.getRegion(),0,2));
        vh.ivMore.setTag(data);
        // The index is 1-based over the whole list: position 0 of 5 items shows "1/5".
        vh.tvIndex.setText((position+1)+"/"+getCount());
    }

    // Always reported as non-empty.
    @Override
    public boolean isEmpty() {
        // An AdapterView therefore never switches to its empty view for this adapter, even with no
        // records.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Views without a tag are ignored; a tagged view is expected to carry a
        // Plotmappinginformation.
        if (v!=null&&v.getTag()!=null) {
            Plotmappinginformation item=(Plotmappinginformation) v.getTag();
            callback.onItemClick(v,item);

        }
    }

    protected class ViewHolder extends BaseViewHolder{
        @BindView(R.id.iv_logo) TextView ivLogo;
        @BindView(R.id.tv_title) TextView tvTitle;
        @BindView(R.id.tv_content1) TextView tvContent1;
        @BindView(R.id.tv_content2)  TextView tvContent2;
        @BindView(R.id.tv_content3) TextView tvContent3;
        @BindView(R.id.tv_bottom) TextView tvBottom;
        @BindView(R.id.iv_more) ImageView ivMore;
        @BindView(R.id.tv_index) TextView tvIndex;
        ViewHolder(View view){
            super(view);
            // With showMore true the icon shows and the status line is hidden; with false it is
            // the reverse, though initView still fills the status.
            ivMore.setVisibility(showMore?View.VISIBLE:View.GONE);
            tvContent3.setVisibility(showMore?View.GONE:View.VISIBLE);
            if (iconRes!=0)ivMore.setImageResource(iconRes);
            ivMore.setOnClickListener(v->showPopupMenu(v));
        }

    }

    public interface  Callback{
        void onItemClick(View v, Plotmappinginformation item);
    }

    private void showPopupMenu(View v) {
        if (v==null||v.getTag()==null||!(v.getTag() instanceof Plotmappinginformation)) {
            return;
        }
        final Plotmappinginformation item=(Plotmappinginformation) v.getTag();
        PopupMenu popup = new PopupMenu(context, v);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Every menu item forwards the same view and record; returning false leaves the
                // click unconsumed.
                callback.onItemClick(v,item);
                return false;
            }
        });
        // The menu holds one submenu with a fixed label.
        popup.getMenu().addSubMenu("选择");
        popup.show();
    }
}
