/*
 * A filter form for the purchase application list. It takes the current filters from its
 * arguments, shows them in five rows, lets each row open a picker, and returns the edited filters
 * to the calling activity when the confirm item is chosen. Each picker starts with its own request
 * code, and onActivityResult updates both the matching field and its row. The fields are the
 * source of truth: initView fills the rows from them, and the confirm item rebuilds
 * ExtraValueContent from them. The home item finishes without setting a result.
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
import com.velvenor.managesystem.entity.ProjectCollectOriginal;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

/**
 * BuyApplyQueryFragment类
 */
public class BuyApplyQueryFragment extends BaseFragment
{
	@BindView(R.id.tv_beginregDate)
	SingleLineViewNew tvBeginregDate;
	@BindView(R.id.tv_buyPurpose)
	SingleLineViewNew tvBuyPurpose;
	@BindView(R.id.tv_endregDate)
	SingleLineViewNew tvEndregDate;
	@BindView(R.id.tv_materielKind)
	SingleLineViewNew tvMaterielKind;
	@BindView(R.id.tv_project)
	SingleLineViewNew tvProject;
	/**
	 * The distinct codes 1 to 5 let onActivityResult route each picker's reply. The date and
	 * purpose dialogs are started through showDialog with the same codes.
	 */
	private final int beginDateRequestCode = 1;
	private final int endDateRequestCode = 2;
	private final int projectRequestCode = 3;
	private final int materialKindRequestCode = 4;
	private int purposeRequestCode = 5;
	private String beginDate;
	private String endDate;
	private String projectId;
	private String projectName;
	private String buyPurposeCode;
	private String buyPurposeName;
	private String materialKindCode;
	private String materialKindName;

	/**
	 * Putting the content in the arguments lets onCreate read it back when the fragment is
	 * created.
	 */
	public static BuyApplyQueryFragment newInstance(ExtraValueContent content)
	{
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.BuyApplyQueryFragment.EXTRA_CONTENT", content);
		BuyApplyQueryFragment fragment = new BuyApplyQueryFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setBack(true);
		setTitleCustom(R.string.query);
		Bundle args = getArguments();
		ExtraValueContent extraValueContent = (ExtraValueContent) args.getSerializable("com.velvenor.managesystem.ui.BuyApplyQueryFragment.EXTRA_CONTENT");
		// Without content, every filter field stays null.
		if (extraValueContent != null)
		{
			beginDate = extraValueContent.getExtName1();
			endDate = extraValueContent.getExtName2();
			projectId = extraValueContent.getExtCode3();
			projectName = extraValueContent.getExtName3();
			materialKindCode = extraValueContent.getExtCode4();
			materialKindName = extraValueContent.getExtName4();
			buyPurposeCode = extraValueContent.getExtCode5();
			buyPurposeName = extraValueContent.getExtName5();
		}
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// super is not called here, so this fragment adds only the items in menu_confirm.
		inflater.inflate(R.menu.menu_confirm, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		case android.R.id.home:
		{
			getActivity().finish();
			break;
		}
		case R.id.menu_item_confirm:
		{
			// This uses the same slot layout as BuyApplyListFragment: 1 begin date, 2 end date, 3
			// project id and name, 4 material kind code and name, 5 purpose code and name.
			ExtraValueContent extraValueContent = new ExtraValueContent();
			extraValueContent.setExtName1(beginDate);
			extraValueContent.setExtName2(endDate);
			extraValueContent.setExtCode3(projectId);
			extraValueContent.setExtName3(projectName);
			extraValueContent.setExtCode4(materialKindCode);
			extraValueContent.setExtName4(materialKindName);
			extraValueContent.setExtName5(buyPurposeName);
			extraValueContent.setExtCode5(buyPurposeCode);
			Intent intent = new Intent();
			intent.putExtra("com.velvenor.managesystem.ui.BuyApplyQueryFragment.EXTRA_CONTENT", extraValueContent);
			// BuyApplyListFragment copies the filters back and reloads only on RESULT_OK with this
			// extra.
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
			break;
		}
		default:
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Binds the five annotated rows to the view built by the base class.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected int initLayoutId()
	{
		return R.layout.fragment_buy_apply_query;
	}

	@Override
	public void initView(View v, Bundle savedInstanceState)
	{
		super.initView(v, savedInstanceState);
		// The rows show names, while the codes live only in the fields.
		tvBeginregDate.setTextContent(beginDate);
		tvEndregDate.setTextContent(endDate);
		tvProject.setTextContent(projectName);
		tvMaterielKind.setTextContent(materialKindName);
		tvBuyPurpose.setTextContent(buyPurposeName);
		tvBeginregDate.setOnClickContentListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The dialog opens on the date currently shown in the row, parsed back from the
				// row's text.
				showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(tvBeginregDate
						.getTextContent())), beginDateRequestCode);
			}
		});

		tvEndregDate.setOnClickContentListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(tvEndregDate
						.getTextContent())), endDateRequestCode);
			}
		});
		tvProject.setOnClickContentListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showProjectPicker();
			}
		});
		tvMaterielKind.setOnClickContentListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				showMaterialKindPicker();
			}
		});
		tvBuyPurpose.setOnClickContentListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The purpose dialog gets the argument query, and its reply comes back under
				// extra_value as a CustomerDialog.
				showDialog(BuyPurposeDialogFragment.newInstance("query"), purposeRequestCode);
			}
		});
	}

	private void showMaterialKindPicker()
	{
		SimpleTreeListParams params = new SimpleTreeListParams();
		ZTreeNode item = new ZTreeNode();
		item.setName("");
		item.setId("");
		params.setItem(item);
		// These tell the tree picker which node fields hold the id, the parent id and the label.
		params.setChildField("id");
		params.setParentField("pid");
		params.setTitleField("name");
		params.setTitle("物料类别");
		params.setClassOriginal(ZTreeNodeListOriginal.class);
		params.setUrl("/ZTree/TreeNodeData/getAppMaterialKindTree.ht");
		// The tree request carries the current member code and dataStatus publish.
		params.setParamsNotEmpty(new ParamsNotEmpty().put("memberCode",
				CurrentUser.newInstance(mActivity).getMemberCode()).put("dataStatus",
				"publish"));
		// The picker returns its SimpleTreeListParams, with the chosen node as item, under
		// EXTRA_PARAMS.
		BaseVolleyActivity.newInstance(this, ZTreeListActivity.class, params, materialKindRequestCode);
	}

	private void showProjectPicker()
	{
		Intent intent = new Intent(getActivity(), ProjectChooseListActivity.class);
		startActivityForResult(intent, projectRequestCode);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// A cancelled picker leaves both the field and its row unchanged.
		if (resultCode != Activity.RESULT_OK)
		{
			return;
		}
		// These checks are separate ifs, but the request codes are distinct, so at most one branch
		// runs per result.
		if (requestCode == beginDateRequestCode)
		{
			// Both date dialogs reply with a Date under extra_date, stored as yyyy-MM-dd text in
			// the field and the row.
			Date date = (Date) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
			beginDate = MyDateUtil.dateToString(date, "yyyy-MM-dd");
			tvBeginregDate.setTextContent(beginDate);
		}
		if (requestCode == endDateRequestCode)
		{
			Date date = (Date) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
			endDate = MyDateUtil.dateToString(date, "yyyy-MM-dd");
			tvEndregDate.setTextContent(endDate);
		}
		if (requestCode == projectRequestCode)
		{
			ProjectCollectOriginal.ProjectCollectContent mProjectCollectContent =
				(ProjectCollectOriginal.ProjectCollectContent) intent.getSerializableExtra("com.velvenor.managesystem.ui.ProjectChooseListFragment.EXTRA_CONTENT");
			// The project's id becomes the filter value, and its name is used for display.
			projectId = mProjectCollectContent.getId();
			projectName = mProjectCollectContent.getProjectName();
			tvProject.setTextContent(projectName);
		}
		if (requestCode == materialKindRequestCode)
		{
			SimpleTreeListParams params = (SimpleTreeListParams) intent.getSerializableExtra(EXTRA_PARAMS);
			ZTreeNode zTreeNode = (ZTreeNode) params.getItem();
			// The chosen node's id becomes the material kind code, and its name the label.
			materialKindCode = zTreeNode.getId();
			materialKindName = zTreeNode.getName();
			tvMaterielKind.setTextContent(materialKindName);
		}
		if (requestCode == purposeRequestCode)
		{
			CustomerDialog purposeContent = (CustomerDialog) intent.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
			// The CustomerDialog id becomes the purpose code sent by the list screen, and its name
			// the label.
			buyPurposeCode = purposeContent.getId();
			buyPurposeName = purposeContent.getName();
			tvBuyPurpose.setTextContent(buyPurposeName);
		}
	}
}
