/*
 * Edits a stock filter of warehouse, start date and end date and returns it to the caller.
 * newInstance stores the incoming ExtraValueContent. onCreate reads it back and keeps the
 * warehouse id separately, because the row shows only the name. Tapping a row opens a date or
 * warehouse dialog, whose answer returns through onActivityResult with request code 0, 1 or 2. The
 * confirm item builds a fresh ExtraValueContent from the rows and the kept id, sets RESULT_OK and
 * finishes.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class StockMaterialQueryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The key is built from BaseFragment's simple name, so its value is
     * "BaseFragment.EXTRA_VALUE". The list fragment and the query activity both use this constant.
     */
    public final static String EXTRA_VALUE = BaseFragment.class.getSimpleName() + ".EXTRA_VALUE";
    /**
     * Filter passed in through the arguments. onCreate and onCreateView read it directly, so it
     * must be non-null.
     */
    private ExtraValueContent queryContent;

    @BindView(R.id.tv_warehouse)
    SingleLineViewNew tvWarehouse;
    @BindView(R.id.tv_start_date)
    SingleLineViewNew tvStartDate;
    @BindView(R.id.tv_end_date)
    SingleLineViewNew tvEndDate;
    /**
     * Id of the chosen warehouse, kept apart because tvWarehouse holds only the name. It starts
     * from the incoming filter and is replaced on each warehouse pick.
     */
    private String warehouseId = "";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.topicQuery);
        queryContent = (ExtraValueContent) getArguments().getSerializable(EXTRA_VALUE);
        warehouseId = queryContent.getExtCode1();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout given by initLayoutId, and ButterKnife then fills the
        // three bound rows. Those rows can't be used before this point.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // The rows are prefilled from the incoming filter: warehouse name, start date and end
        // date, from ExtName1 to ExtName3.
        tvWarehouse.setTextContent(queryContent.getExtName1());
        tvStartDate.setTextContent(queryContent.getExtName2());
        tvEndDate.setTextContent(queryContent.getExtName3());
        // All three rows share this fragment as their click listener, and onClick tells them apart
        // by tag.
        tvWarehouse.setOnClickContentListener(this);
        tvStartDate.setOnClickContentListener(this);
        tvEndDate.setOnClickContentListener(this);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragmennt_stock_search;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_confirm:
                submitQuery();
                break;
            default:
                break;
        }
        // super is called for every item, including home and confirm, and its return value becomes
        // the result.
        return super.onOptionsItemSelected(item);

    }

    private void submitQuery() {
        // A new object is built instead of editing the incoming one, so every field reflects what
        // the rows show now.
        queryContent = new ExtraValueContent();
        queryContent.setExtName1(tvWarehouse.getTextContent());
        queryContent.setExtCode1(warehouseId);
        queryContent.setExtName2(tvStartDate.getTextContent());
        queryContent.setExtName3(tvEndDate.getTextContent());
        Intent intent = new Intent();
        intent.putExtra(EXTRA_VALUE, queryContent);
        // The caller receives the filter under EXTRA_VALUE with RESULT_OK, and the list fragment
        // reads it back with the same key.
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onClick(View v) {
        // Only views tagged with an Integer are handled, and the tag is matched against the row
        // ids. Any other click is ignored.
        if (!(v.getTag() instanceof Integer)) return;
        switch ((Integer) v.getTag()) {
            case R.id.tv_start_date:
                // The date dialog opens on the date the row already shows, parsed from its text.
                BaseYMDTimeDialogFragment frag = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(tvStartDate.getTextContent()));
                // Request codes 0, 1 and 2 pick the onActivityResult branch for start date, end
                // date and warehouse.
                showDialog(frag, 0);
                break;
            case R.id.tv_end_date:
                BaseYMDTimeDialogFragment fragEnd = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(tvEndDate.getTextContent()));
                showDialog(fragEnd, 1);
                break;
            case R.id.tv_warehouse:
                WareHouseDialogFragment wareHouseDialogFragment = new WareHouseDialogFragment();
                showDialog(wareHouseDialogFragment, 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Both date branches format the returned Date as yyyy-MM-dd before showing it.
            if (requestCode == 0) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                String dateFormat = MyDateUtil.formatDate(date, "yyyy-MM-dd");
                tvStartDate.setTextContent(dateFormat);
            } else if (requestCode == 1) {
                Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
                String dateFormat = MyDateUtil.formatDate(date, "yyyy-MM-dd");
                tvEndDate.setTextContent(dateFormat);
            } else {
                // The warehouse dialog returns a CustomerDialog. Its name is shown in the row and
                // its id is kept for submitQuery.
                if (requestCode == 2) {
                    CustomerDialog customerDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
                    String dutyName = customerDialog.getName();
                    warehouseId = customerDialog.getId();
                    tvWarehouse.setTextContent(dutyName);
                }
                // Only results with request codes other than 0 and 1 reach super.
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public static StockMaterialQueryFragment newInstance(ExtraValueContent queryContent) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_VALUE, queryContent);
        StockMaterialQueryFragment fragment = new StockMaterialQueryFragment();
        fragment.setArguments(args);
        return fragment;
    }

}
