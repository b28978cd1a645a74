/*
 * Edits the car-usage filters and hands them back to the caller. The values arrive in slots
 * ExtName1 to ExtName4 of an ExtraValueContent and are shown in four bound views. They can be
 * changed through date dialogs, a resource tree picker or a person search screen. On confirm they
 * are read back from the views into a new ExtraValueContent and returned with RESULT_OK; pressing
 * home finishes without a result, so the caller keeps its old filters.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.io.Serializable;
import java.util.Date;

public class CarUsedQueryFragment extends BaseFragment {
    /**
     * Request codes that route onActivityResult; each value is distinct, and requestCarNumber must
     * equal the literal 3 passed in showResourceTree.
     */
    private final  int requestBeginDate = 1;
    private final int recuestEndDate = 2;
    private final int requestCarNumber = 3;
    private final int requestPerson = 4;
    @BindView(R.id.tv_beginregDate)
    SingleLineViewNew tvBeginregDate;
    @BindView(R.id.tv_endregDate)
    SingleLineViewNew tvEndregDate;
    @BindView(R.id.et_carNumber)
    SingleLineViewNew etCarNumber;
    @BindView(R.id.et_carUsedPerson)
    SingleLineViewNew etCarUsedPerson;
    /**
     * Copies of the incoming filters; the two dates also seed the date dialogs, while carNumber
     * and carUsedPerson are used only for the first display.
     */
    private String beginRegDate;
    private String endRegDate;
    private String carNumber;
    private String carUsedPerson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.query);
        // getArguments is assumed non-null, which holds when the fragment is built through
        // newInstance; only the extra itself may be null, and then all four fields stay null.
        Serializable extra = getArguments().getSerializable("com.velvenor.managesystem.ui.CarUsedQueryFragment.EXTRA_CONTENT");
        if (extra != null) {
            ExtraValueContent con = (ExtraValueContent) extra;
            beginRegDate = con.getExtName1();
            endRegDate = con.getExtName2();
            carNumber = con.getExtName3();
            carUsedPerson = con.getExtName4();
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnValue;
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                returnValue = true;
                break;
            case R.id.menu_item_confirm:
                ExtraValueContent content = new ExtraValueContent();
                // The result is built from what the views show now, not from the fields, so both
                // picker choices and typed edits end up in it.
                content.setExtName1(tvBeginregDate.getTextContent());
                content.setExtName2(tvEndregDate.getTextContent());
                content.setExtName3(etCarNumber.getTextContent());
                content.setExtName4(etCarUsedPerson.getTextContent());

                Intent intent = new Intent();
                // The key must match the one CarUsedListFragment reads in onActivityResult.
                intent.putExtra("com.velvenor.managesystem.ui.CarUsedQueryFragment.EXTRA_CONTENT", content);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                returnValue = true;
                break;
            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }
        return returnValue;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_car_used_query, container, false);
        // Views must be bound before setupViews, which dereferences all four of them.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        tvBeginregDate.setTextContent(beginRegDate);
        tvEndregDate.setTextContent(endRegDate);
        etCarNumber.setTextContent(carNumber);
        etCarUsedPerson.setTextContent(carUsedPerson);
        // Only the car-number and person fields get a visible icon; tapping the icon, not the
        // text, opens their pickers.
        etCarNumber.getIvLogo().setVisibility(View.VISIBLE);
        etCarNumber.getIvLogo().setImageResource(R.drawable.add_address);
        etCarUsedPerson.getIvLogo().setVisibility(View.VISIBLE);
        etCarUsedPerson.getIvLogo().setImageResource(R.drawable.add_address);
        tvBeginregDate.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the currently chosen begin date, parsed back from the stored
                // string.
                BaseYMDTimeDialogFragment dialogDay = BaseYMDTimeDialogFragment.newInstance
                        (MyDateUtil.parseDate(beginRegDate));
                // The request code tells onActivityResult which date field the picked value
                // belongs to.
                showDialog(dialogDay, requestBeginDate);
            }
        });
        tvEndregDate.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseYMDTimeDialogFragment dialogDay = BaseYMDTimeDialogFragment.
                        newInstance(MyDateUtil
                                .parseDate(endRegDate));
                showDialog(dialogDay, recuestEndDate);
            }
        });
        etCarNumber.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResourceTree();
            }
        });
        etCarUsedPerson.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchPersonActivity.class);
                // The form extra is set to the COMMON value; the chosen person comes back under
                // the extra_value key.
                intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
                        "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
                startActivityForResult(intent, requestPerson);
            }
        });
    }

    private void showResourceTree() {
        SimpleTreeListParams params = new SimpleTreeListParams();
        // The tree starts from a root node with id "0", and nodes are linked through their id and
        // pid fields, with name as the label.
        ZTreeNode treeNode = new ZTreeNode();
        treeNode.setName("资源目录");
        treeNode.setId("0");
        params.setItem(treeNode);
        params.setChildField("id");
        params.setParentField("pid");
        params.setTitleField("name");
        params.setTitle("请选择资源目录");
        params.setClassOriginal(ZTreeNodeListOriginal.class);
        params.setUrl("/velvenorUI/projectManagement/standard/project/rProjectResourceList/appGetResourceTree.ht");
        params.setSelectType(1);
        // The tree request carries the member code plus fixed dictFlg and dataStatus values.
        params.setParamsNotEmpty(new ParamsNotEmpty().put("memberCode", CurrentUser.newInstance
                (mActivity).getMemberCode()).
                put("dictFlg", "resouceKindCode").put("dataStatus", "publish"));
        // The literal 3 is the request code; it equals requestCarNumber, so the pick lands in the
        // car-number branch.
        BaseVolleyActivity.newInstance(this, ZTreeListActivity.class,
                params, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Each date branch updates both the field and the view, so the next dialog opens on the
        // new date; the pattern gives a four-digit year, then a two-digit month and day, joined by
        // hyphens.
        if (requestCode == requestBeginDate) {
            Date Date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            beginRegDate = MyDateUtil.format(Date, "yyyy-MM-dd");
            tvBeginregDate.setTextContent(beginRegDate);
        }
        if (requestCode == recuestEndDate) {
            Date Date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            endRegDate = MyDateUtil.format(Date, "yyyy-MM-dd");
            tvEndregDate.setTextContent(endRegDate);
        }
        if (requestCode == requestCarNumber) {
            // The tree screen returns its params object with the selected node as item; only the
            // node's name goes into the car-number view.
            SimpleTreeListParams params = (SimpleTreeListParams) data.getSerializableExtra
                    (BaseFragment.EXTRA_PARAMS);
            ZTreeNode item = (ZTreeNode) params.getItem();
            etCarNumber.setTextContent(item.getName());
        }
        if (requestCode == requestPerson) {
            // Only the view is updated here; the carUsedPerson field keeps its first value, and
            // confirm reads the view.
            CustomerDialog dialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
            etCarUsedPerson.setTextContent(dialog.getName());
        }
    }

    /**
     * Arguments are always set here, which onCreate relies on; con itself may be null.
     */
    public static CarUsedQueryFragment newInstance(ExtraValueContent con) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.CarUsedQueryFragment.EXTRA_CONTENT", con);
        CarUsedQueryFragment fragment = new CarUsedQueryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
