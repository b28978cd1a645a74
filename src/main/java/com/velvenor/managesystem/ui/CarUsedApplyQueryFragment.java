/*
 * Lets the user pick a usage-date range and a plate as filters and hands them back to the list
 * screen. newInstance stores the incoming ExtraValueContent in the arguments, initData copies it
 * into beginDate, endDate and carNumber, and initView puts those into the three bound widgets.
 * Tapping a date opens a year-month-day dialog, and the plate icon opens a tree picker;
 * onActivityResult writes their answers back. Confirm reads the widgets' text, not the fields,
 * into a new ExtraValueContent and returns it as the activity result.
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
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class CarUsedApplyQueryFragment extends BaseFragment {
    /**
     * The same key serves both directions: the list puts its filters under it when launching,
     * newInstance stores them under it in the arguments, and confirm returns the new ones under
     * it.
     */
    protected static final String extraContentKey = (CarUsedApplyQueryActivity.class.getSimpleName() + "EXTRA_CONTENT");
    @BindView(R.id.et_carNumber)
    SingleLineViewNew etCarNumber;
    private String beginDate;
    private String carNumber;
    private String endDate;
    /**
     * Codes 1 and 2 match the literal codes passed to showDialog and checked in onActivityResult,
     * and 3 matches the tree picker launch.
     */
    private final int beginDateRequestCode = 1;
    private final int endDateRequestCode = 2;
    private final int treeRequestCode = 3;
    @BindView(R.id.tv_beginregDate)
    SingleLineViewNew tvBeginregDate;
    @BindView(R.id.tv_endregDate)
    SingleLineViewNew tvEndregDate;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setBack(true);
        setTitleCustom(R.string.query);
    }

    @Override
    public void initData() {
        // getArguments is null unless the fragment came from newInstance, and this call would then
        // throw.
        ExtraValueContent extraValueContent = (ExtraValueContent) getArguments().getSerializable(extraContentKey);
        if (extraValueContent != null) {
            this.beginDate = extraValueContent.getExtName1();
            this.endDate = extraValueContent.getExtName2();
            this.carNumber = extraValueContent.getExtName3();
            return;
        }
        // With no content in the arguments, all three filters start empty, so the widgets start
        // blank.
        this.beginDate = "";
        this.endDate = "";
        this.carNumber = "";
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Replaces the menu with a single confirm action and does not call super first, unlike the
        // list screen.
        menuInflater.inflate(R.menu.menu_confirm, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled = true;
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                break;
            case R.id.menu_item_confirm:
                ExtraValueContent extraValueContent = new ExtraValueContent();
                // The values are read from the widgets, so confirm returns whatever the widgets
                // show at that moment.
                extraValueContent.setExtName1(this.tvBeginregDate.getTextContent());
                extraValueContent.setExtName2(this.tvEndregDate.getTextContent());
                extraValueContent.setExtName3(this.etCarNumber.getTextContent());
                Intent intent = new Intent();
                intent.putExtra(extraContentKey, extraValueContent);
                // The list screen checks Activity.RESULT_OK before it reads the
                // extra.
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            default:
                handled = super.onOptionsItemSelected(menuItem);
                break;
        }
        return handled;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_car_used_apply_query;
    }

    @Override
    public void initView(View view, Bundle bundle) {
        this.tvBeginregDate.setTextContent(this.beginDate);
        this.tvEndregDate.setTextContent(this.endDate);
        this.etCarNumber.setTextContent(this.carNumber);
        // The plate row's logo is made visible with a picker icon and acts as the button that
        // opens the resource tree.
        this.etCarNumber.getIvLogo().setVisibility(View.VISIBLE);
        this.etCarNumber.getIvLogo().setImageResource(R.drawable.add_address);
        this.tvBeginregDate.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog starts at the current beginDate parsed back into a Date. Its answer
                // returns to onActivityResult with code 1.
                CarUsedApplyQueryFragment.this.showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(CarUsedApplyQueryFragment.this.beginDate)), 1);
            }
        });
        this.tvEndregDate.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the begin date, but it uses endDate and returns with code 2.
                CarUsedApplyQueryFragment.this.showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(CarUsedApplyQueryFragment.this.endDate)), 2);
            }
        });
        this.etCarNumber.getIvLogo().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CarUsedApplyQueryFragment.this.showResourceTree();
            }
        });
    }

    private void showResourceTree() {
        // Builds the tree picker request: a root node with id 0, rows linked through their id and
        // pid fields and titled by name, select type 1, and filters for the current member and
        // published data. The reply is parsed as ZTreeNodeListOriginal.
        SimpleTreeListParams simpleTreeListParams = new SimpleTreeListParams();
        ZTreeNode zTreeNode = new ZTreeNode();
        zTreeNode.setName("资源目录");
        zTreeNode.setId("0");
        simpleTreeListParams.setItem(zTreeNode);
        simpleTreeListParams.setChildField("id");
        simpleTreeListParams.setParentField("pid");
        simpleTreeListParams.setTitleField("name");
        simpleTreeListParams.setTitle("请选择资源目录");
        simpleTreeListParams.setClassOriginal(ZTreeNodeListOriginal.class);
        simpleTreeListParams.setUrl("/velvenorUI/projectManagement/standard/project/rProjectResourceList/appGetResourceTree.ht");
        simpleTreeListParams.setSelectType(1);
        simpleTreeListParams.setParamsNotEmpty(new ParamsNotEmpty()
                .put("memberCode", CurrentUser.newInstance(this.mActivity).getMemberCode())
                .put("dictFlg", "resouceKindCode")
                .put("dataStatus", "publish"));
        // Launches ZTreeListActivity with code 3. The chosen node comes back inside a
        // SimpleTreeListParams under EXTRA_PARAMS.
        BaseVolleyActivity.newInstance(this, ZTreeListActivity.class, simpleTreeListParams, 3);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled picker leaves the fields and widgets as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // The Date extra is stored as yyyy-MM-dd text, the same string form that is parsed
                // when the dialog next opens.
                this.beginDate = MyDateUtil.format((Date) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
                this.tvBeginregDate.setTextContent(this.beginDate);
            }
            if (requestCode == 2) {
                this.endDate = MyDateUtil.format((Date) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"), "yyyy-MM-dd");
                this.tvEndregDate.setTextContent(this.endDate);
            }
            if (requestCode == 3) {
                // Only the picked node's name reaches the plate widget; carNumber keeps its old
                // value, since confirm reads the widget.
                this.etCarNumber.setTextContent(((ZTreeNode) ((SimpleTreeListParams) intent.getSerializableExtra(EXTRA_PARAMS)).getItem()).getName());
            }
        }
    }

    /**
     * Use this factory rather than the constructor so initData finds the filters in getArguments.
     * A null content is stored as given and leads to the empty defaults.
     */
    public static CarUsedApplyQueryFragment newInstance(ExtraValueContent extraValueContent) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(extraContentKey, extraValueContent);
        CarUsedApplyQueryFragment carUsedApplyQueryFragment = new CarUsedApplyQueryFragment();
        carUsedApplyQueryFragment.setArguments(bundle);
        return carUsedApplyQueryFragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        // ButterKnife fills the three @BindView fields from the view the base class returned.
        ButterKnife.bind(this, onCreateView);
        return onCreateView;
    }
}
