/*
 * Shows customer department contacts as list rows and offers a call-or-text menu for each one. The
 * adapter gives BaseButterKnifeAdapter its row layout, a holder factory and a per-item hook.
 * bindPerson fills the holder's views and stores the person as the tag of the "more" icon, and the
 * icon's click listener reads that tag back to open showContactMenu. The showMore and showBottom
 * flags are read only when a holder is constructed, so setShowMore and setShowBottom must be
 * called before rows are created.
 */
package com.velvenor.managesystem.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.CustomerRelationDepPerson;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class CustomerPersonAdapter extends BaseButterKnifeAdapter<CustomerRelationDepPerson.DepartmentPerson> {
    /**
     * While false, holders built from then on hide tvBottom. It defaults to false.
     */
    private boolean showBottom;
    /**
     * While false, holders built from then on hide the right-hand area and the more icon, so no
     * contact menu can be opened from those rows.
     */
    private boolean showMore;

    public CustomerPersonAdapter(BaseVolleyActivity context, ArrayList<CustomerRelationDepPerson.DepartmentPerson> list) {
        super(context, list);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_new_list;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(CustomerRelationDepPerson.DepartmentPerson item, BaseViewHolder viewHolder, int position) {
        bindPerson(item, viewHolder, position);
    }

    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_index)
        TextView tvIndex;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_content1)
        TextView tvContent1;
        @BindView(R.id.tv_content2)
        TextView tvContent2;
        @BindView(R.id.tv_content3)
        TextView tvContent3;
        @BindView(R.id.tv_bottom)
        TextView tvBottom;
        @BindView(R.id.iv_more)
        ImageView ivMore;
        @BindView(R.id.rl_right)
        RelativeLayout rlRight;

        ViewHolder(View view) {
            super(view);
            // Visibility is decided once per holder here. bindPerson never resets it, so changing
            // a flag later leaves existing holders as they were.
            if (!showMore) {
                rlRight.setVisibility(View.GONE);
            }
            if (!showMore) {
                ivMore.setVisibility(View.GONE);
            }
            if (!showBottom) {
                tvBottom.setVisibility(View.GONE);
            }
            tvIndex.setVisibility(View.GONE);
            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is null until bindPerson has run for this row, so a click before
                    // binding does nothing. After recycling, the tag holds the person of the row's
                    // current item.
                    if (v.getTag() instanceof CustomerRelationDepPerson.DepartmentPerson) {
                        CustomerRelationDepPerson.DepartmentPerson departmentPerson =
                            (CustomerRelationDepPerson.DepartmentPerson) v.getTag();
                        showContactMenu(v, departmentPerson);
                    }
                }
            });
        }
    }

    /**
     * Requires the holder created by initHolder, or the cast fails. Each content line is a
     * localized label followed by a value, and the phone and WeChat values pass through
     * MyStringUtil.toDisplayString.
     */
    protected void bindPerson(CustomerRelationDepPerson.DepartmentPerson departmentPerson,
                              BaseViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.tvTitle.setText(departmentPerson.getStaffName());
        holder.tvContent1.setText(MyStringUtil.concat(new String[]{context.getString(R.string.departmentPersonSex),
                departmentPerson.getStaffGender()}));
        holder.tvContent2.setText(MyStringUtil.concat(new String[]{context.getString(R.string.directordial),
                MyStringUtil.toDisplayString(departmentPerson.getContactNum())}));
        holder.tvContent3.setText(MyStringUtil.concat(new String[]{context.getString(R.string.weChatNumber),
                MyStringUtil.toDisplayString(departmentPerson.getWeChatCode())}));
        holder.tvBottom.setText(departmentPerson.getBlongCustomerName());
        // The more-icon listener reads this tag to know which person's number to use.
        holder.ivMore.setTag(departmentPerson);
        String staffName = departmentPerson.getStaffName();
        // A null name becomes empty so the length check and the badge never dereference null. An
        // empty or one-character name is drawn unchanged.
        if (staffName == null) staffName = "";
        // the logo shows only the first character of the name
        if (staffName.length() > 1) staffName = MyStringUtil.substring(staffName, 0, 1);

        // The badge is rebuilt on every bind on the pink primary colour, so a recycled row never
        // keeps the previous person's letter.
        holder.ivLogo.setImageDrawable(TextDrawable.builder().buildRound(staffName, context.getResources().getColor(R.color.primary_pink)));
    }

    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    /**
     * Shows the number-error toast and stops if the view, the person or the contact number is
     * missing or empty. Otherwise it anchors a popup with the call and message items to the view.
     */
    public void showContactMenu(View view, CustomerRelationDepPerson.DepartmentPerson departmenPerson) {
        if (view == null || departmenPerson == null || MyStringUtil.isEmpty(departmenPerson.getContactNum())) {
            ToastUtil.show(R.string.numberException);
            return;
        }
        final String number = departmenPerson.getContactNum();
        PopupMenu popupMenu = new PopupMenu(context, view);
        popupMenu.inflate(R.menu.menu_call_message);

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                // Returns true for the two known items, so the click counts as consumed. Any other
                // id returns false.
                boolean handled = true;
                try {
                    switch (menuItem.getItemId()) {
                        case R.id.menu_item_call:
                            // ACTION_CALL needs the CALL_PHONE permission. Without it,
                            // startActivity throws a SecurityException, which the catch below
                            // turns into the number-error toast.
                            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));  //直接拨打
                            context.startActivity(callIntent);
                            break;
                        case R.id.menu_item_message:
                            Intent msgIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
                            context.startActivity(msgIntent);
                            break;
                        default:
                            handled = false;
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(R.string.numberException);
                }
                return handled;
            }
        });
        popupMenu.show();
    }
}
