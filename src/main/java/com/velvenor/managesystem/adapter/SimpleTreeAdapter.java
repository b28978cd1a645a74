/*
 * Shows items of any type as rows with a title, an optional content line and a checkbox. The shown
 * text is read from the item fields named in SimpleTreeListParams through
 * LocalSearch.getFieldValue. The adapter holds at most one selected item. initView checks a row's
 * box only when that row's item equals the selection. The checkbox listener set up in the view
 * holder changes the selection and calls the CallBack. Each box carries its row position as its
 * tag, so the listener can fetch the item through getItem.
 */
package com.velvenor.managesystem.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velvenor.managesystem.base.BaseButterKnifeAdapter;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.utils.LocalSearch;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;

public class SimpleTreeAdapter<T> extends BaseButterKnifeAdapter<T> {
    /**
     * Names the item fields read for the title and the content. It must be non-null whenever rows
     * are bound.
     */
    private SimpleTreeListParams params;
    /**
     * The single current selection, matched with equals, so the item type's equals decides which
     * rows show as checked. Null means nothing is selected.
     */
    private T selected;
    /**
     * Called each time the checkbox listener sets or clears the selection.
     */
    private final CallBack callBack;

    public SimpleTreeAdapter(BaseVolleyActivity baseActivityPara, ArrayList<T> listPara,
                             SimpleTreeListParams params, CallBack callBack) {
        super(baseActivityPara, listPara);
        this.params=params;
        this.callBack = callBack;
    }
    public T getSelected() {
        return selected;
    }

    public interface CallBack {
        void onSelectionChanged();
    }

    /**
     * Sets the selection without calling the callback. Rows already on screen keep their check
     * state until they are bound again.
     */
    public void setSelected(T selected) {
        this.selected = selected;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.adapter_tree;
    }

    @Override
    protected BaseViewHolder initHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initView(T itemPara, BaseViewHolder holderPara, int positionPara) {
        ViewHolder holder = (ViewHolder) holderPara;
        holder.tvTitleTree.setText(LocalSearch.getFieldValue(itemPara,params.getTitleField()));
        String content =LocalSearch.getFieldValue(itemPara,params.getContentField());
        holder.tvContentTree.setText(content);
        // When MyStringUtil reports the content as empty, the line is hidden and the row shows
        // only the title.
        holder.tvContentTree.setVisibility(MyStringUtil.isEmpty(content)?View.GONE:View.VISIBLE);

        // The tag is set before setChecked because setChecked can fire the listener. The listener
        // must see this row's position, not the one the recycled view held before.
        holder.cbAll.setTag(positionPara);
        // Checking the box here for the selected item re-enters the listener. The listener then
        // assigns the same item again and calls the callback once more.
        holder.cbAll.setChecked(selected!=null&&selected.equals(itemPara));
    }


    protected class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_logo)
        ImageView ivLogo;
        @BindView(R.id.tv_title_tree)
        TextView tvTitleTree;
        @BindView(R.id.tv_content_tree)
        TextView tvContentTree;
        @BindView(R.id.cb_all)
        CheckBox cbAll;

        ViewHolder(View view) {
            super(view);
            // single selection: checking an item selects it, unchecking the selected item clears the selection
            cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonPara, boolean pIsChecked) {
                    // A box that has not been bound yet has no tag and is ignored.
                    if (buttonPara.getTag()!=null){
                        int position= (int) buttonPara.getTag();
                        T item=getItem(position);
                        if (pIsChecked){
                            selected = item;
                            callBack.onSelectionChanged();
                        }

                        // Unchecking clears the selection only when the unchecked item is the
                        // selected one. A row whose box is turned off while it is rebound for
                        // another item leaves the selection alone.
                        if (!pIsChecked&&selected!=null&&selected.equals(item)){
                            selected = null;
                            callBack.onSelectionChanged();
                        }
                    }
                }
            });
        }
    }
}
