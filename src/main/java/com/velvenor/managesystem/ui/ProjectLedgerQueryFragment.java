/*
 * Edits a set of query criteria for a project ledger list and hands them back to the calling
 * activity as its result. onCreate copies the six string fields out of the ExtraValueContent
 * stored in the fragment arguments. onCreateView binds the five row views, and fillViews shows
 * those fields in them. Tapping a date row opens a year-month-day dialog, and tapping the kind row
 * opens a tree-list picker; onActivityResult writes each pick into both its field and its row. The
 * confirm menu item packs the criteria into a new ExtraValueContent and finishes the activity with
 * RESULT_OK.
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

public class ProjectLedgerQueryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Key used both for the argument bundle in create() and for the result intent in
     * returnResult(). It is built from ProjectLedgerQueryActivity's simple name, so a reader of
     * the result must use this constant rather than retyping the string.
     */
    protected static final String EXTRA_VALUE =
            ProjectLedgerQueryActivity.class.getSimpleName() + "EXTRA_VLAUE";

    /**
     * Request codes for the two date dialogs and the kind picker. onActivityResult tells the three
     * results apart only by these values, so they must stay distinct.
     */
    private int beginDateRequest = 0, endDateRequest = 1, projectKindRequest = 2;

    @BindView(R.id.tv_beginprojectSignDate)
    SingleLineViewNew tvBeginprojectSignDate;
    @BindView(R.id.tv_endprojectSignDate)
    SingleLineViewNew tvEndprojectSignDate;
    @BindView(R.id.et_projectName)
    SingleLineViewNew etProjectName;
    @BindView(R.id.tv_projectKind)
    SingleLineViewNew tvProjectKind;
    @BindView(R.id.et_partaName)
    SingleLineViewNew etPartaName;

    /**
     * Current criteria. After a pick, the two dates hold "yyyy-MM-dd" strings. projectKindCode
     * holds the picked node's ext param, while projectKindName is the text shown in the row.
     */
    private String beginSignDate, endSignDate, projectKindCode, projectKindName, projectName, partaName;


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack(true);
        setTitleCustom(R.string.topicQuery);
        // getArguments() is dereferenced without a check, so the fragment must be built through
        // create(). A null value inside the bundle only leaves every field null.
        ExtraValueContent extraValueContent = (ExtraValueContent) getArguments().getSerializable(EXTRA_VALUE);
        if (extraValueContent != null) {
            beginSignDate = extraValueContent.getExtName1();
            endSignDate = extraValueContent.getExtName2();
            projectName = extraValueContent.getExtName3();
            projectKindCode = extraValueContent.getExtCode4();
            projectKindName = extraValueContent.getExtName4();
            partaName = extraValueContent.getExtName5();
        }
    }

	/**
	 * Supplies the item whose id onOptionsItemSelected routes to returnResult.
	 */
	@Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_confirm, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                                 Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_project_ledger_query, container, false);
        // Binding must happen before fillViews, which dereferences the bound fields.
        ButterKnife.bind(this, v);
        fillViews();
        return v;
    }

    /**
     * Only the two date rows and the kind row get a click listener. The project name and party
     * rows are edited in place, and their text is read back from the views when the user confirms.
     */
    private void fillViews() {
        tvBeginprojectSignDate.setTextContent(beginSignDate);
        tvEndprojectSignDate.setTextContent(endSignDate);
        etProjectName.setTextContent(projectName);
        tvProjectKind.setTextContent(projectKindName);
        etPartaName.setTextContent(partaName);

        tvBeginprojectSignDate.setOnClickContentListener(this);
        tvEndprojectSignDate.setOnClickContentListener(this);
        tvProjectKind.setOnClickContentListener(this);
    }

	/**
	 * Home finishes the activity without calling setResult, so the caller receives RESULT_CANCELED
	 * and keeps its old criteria.
	 */
	@Override public boolean onOptionsItemSelected(MenuItem item) {
		boolean isConsumed = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				getActivity().finish();
				break;
			case R.id.menu_item_confirm:
				returnResult();
				break;
			default:
				isConsumed = super.onOptionsItemSelected(item);
				break;
		}
		return isConsumed;
	}

    /**
     * Dates and kind come from the fields, which only the pickers update. Name and party come
     * straight from the live rows, because no listener copies their text into the fields.
     */
    private void returnResult() {
        ExtraValueContent extraValueContent = new ExtraValueContent();
        extraValueContent.setExtName1(beginSignDate);
        extraValueContent.setExtName2(endSignDate);
        extraValueContent.setExtName3(etProjectName.getTextContent());
        extraValueContent.setExtName4(projectKindName);
        extraValueContent.setExtCode4(projectKindCode);
        extraValueContent.setExtName5(etPartaName.getTextContent());

        Intent data = new Intent();
        data.putExtra(EXTRA_VALUE, extraValueContent);
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }

    /**
     * The supported way to build this fragment, because onCreate reads its input only from these
     * arguments.
     */
    public static ProjectLedgerQueryFragment create(ExtraValueContent value) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_VALUE, value);
        ProjectLedgerQueryFragment fragment = new ProjectLedgerQueryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Acts only when the clicked view's tag is an Integer equal to one of the three row ids; any
     * other tag or id is ignored.
     */
    @Override public void onClick(View v) {
        Object o = v.getTag();
        if (!(o instanceof Integer)) return;
        int id = (int) o;
        switch (id) {
            case R.id.tv_projectKind:
                pickProjectKind();
                break;
            case R.id.tv_beginprojectSignDate:
                // The dialog opens on the currently chosen begin date. showDialog carries
                // beginDateRequest, so the picked date comes back through onActivityResult.
                BaseYMDTimeDialogFragment dialog = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(beginSignDate));
                showDialog(dialog, beginDateRequest);
                break;
            case R.id.tv_endprojectSignDate:
                dialog = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(endSignDate));
                showDialog(dialog, endDateRequest);
                break;
        }
    }

    /**
     * Builds the settings for the tree picker. The blank default node, the id/pid/name field
     * mapping, the endpoint and the request parameters all travel inside params to
     * ZTreeListActivity.
     */
    public void pickProjectKind() {
        SimpleTreeListParams params = new SimpleTreeListParams();
        ZTreeNode dftItem = new ZTreeNode();
        dftItem.setName("");
        dftItem.setId("");
        params.setItem(dftItem);
        params.setChildField("id");
        params.setParentField("pid");
        params.setTitleField("name");
        params.setTitle("选择项目类型");
        params.setClassOriginal(ZTreeNodeListOriginal.class);
        params.setUrl("/ZTree/TreeNodeData/getProjectCodeTree.ht");
        params.setSelectType(1);
        // Request parameters for the tree endpoint: the signed-in user's member code plus fixed
        // dictFlag and type values.
        ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
        paramsNotEmpty.add("memberCode", CurrentUser.newInstance(mActivity).getMemberCode())
                .add("dictFlag", "projectKindCode")
                .add("type", "mobile");

        params.setParamsNotEmpty(paramsNotEmpty);

        // Started for a result under projectKindRequest, which onActivityResult uses to recognise
        // the answer.
        BaseVolleyActivity.newInstance(this, ZTreeListActivity.class, params, projectKindRequest);
    }

    /**
     * Any result other than RESULT_OK returns at once, so cancelling a picker keeps the previous
     * value in both the field and the row.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) return;

        if (requestCode == beginDateRequest) {
            // The dialog returns a Date under this extra key, and it is stored reformatted as
            // "yyyy-MM-dd" so that MyDateUtil.parseDate can reopen the dialog on it next time.
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            beginSignDate = MyDateUtil.formatDate(date, "yyyy-MM-dd");
            tvBeginprojectSignDate.setTextContent(beginSignDate);
        }
        if (requestCode == endDateRequest) {
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            endSignDate = MyDateUtil.formatDate(date, "yyyy-MM-dd");
            tvEndprojectSignDate.setTextContent(endSignDate);
        }
        // The picker returns the params object carrying the chosen node as its item. The node's
        // ext param becomes the kind code, and its name becomes the text shown.
        if (requestCode == projectKindRequest) {
            SimpleTreeListParams params = (SimpleTreeListParams) data.
                    getSerializableExtra(EXTRA_PARAMS);
            ZTreeNode content = (ZTreeNode) params.getItem();
            projectKindCode = content.getExtParam();
            projectKindName = content.getName();
            tvProjectKind.setTextContent(projectKindName);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
