/*
 * Edits the announcement list filter and returns it to the screen that opened it. newInstance
 * stores the incoming ExtraValueContent in the arguments; onCreate copies its slots into fields,
 * and onCreateView binds the five rows and shows those values. Tapping the status or a date row
 * opens a dialog fragment aimed back at this fragment, and the kind row opens a tree-picker
 * activity. Each answer reaches onActivityResult under request codes 0 to 3 and updates one field
 * and its row. The confirm item packs the fields into the same slots and finishes with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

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
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class PublishAnnounceQueryFragment extends BaseFragment implements
		View.OnClickListener {
	private SingleLineViewNew dataStatusView;
	private SingleLineViewNew beginDateView;
	private SingleLineViewNew endDateView;
	private SingleLineViewNew kindView;
	private SingleLineViewNew keyWordsView;

	// 数据状态code
	private String dataStatusCode;
	// 数据状态名称
	private String dataStatusName;

	// 开始时间
	private String beginDate;
	// 结束时间
	private String endDate;

	// 认知编号
	private String kindCode;
	// 认知名称
	private String kindName;

	// 关键词
	private String keyWords;

	/**
	 * The dialogs and the tree picker share these request codes, and onActivityResult tells their
	 * answers apart by them.
	 */
	private final int dataStatusRequest = 0;
	private final int beginDateRequest = 1;
	private final int endDateRequest = 2;
	private final int kindRequest = 3;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBack(true);
		setTitleCustom(R.string.query);

		ExtraValueContent content = (ExtraValueContent) getArguments()
				.getSerializable(
						"com.velvenor.managesystem.ui.PublishAnnounceQueryFragment.EXTRA_CONTENT");
		// When no content was passed, every field stays null, and fillViews then puts null into
		// each row.
		if (content != null) {
			dataStatusName = content.getExtName1();
			dataStatusCode = content.getExtCode1();
			beginDate = content.getExtName2();
			endDate = content.getExtName3();
			kindName = content.getExtName4();
			kindCode = content.getExtCode4();
			keyWords = content.getExtName5();
		}

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_confirm, menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// Home finishes without setting a result, so the list screen keeps its old filter.
			getActivity().finish();
			break;
		case R.id.menu_item_confirm:

			ExtraValueContent extraValueContent = new ExtraValueContent();
			extraValueContent.setExtName1(dataStatusName);
			extraValueContent.setExtCode1(dataStatusCode);
			extraValueContent.setExtName2(beginDate);
			extraValueContent.setExtName3(endDate);
			extraValueContent.setExtName4(kindName);
			extraValueContent.setExtCode4(kindCode);
			// Keywords are read from the row's text at confirm time, because typing into it
			// updates no field; the other slots come from fields the pickers set.
			extraValueContent.setExtName5(keyWordsView.getTextContent());

			Intent intent = new Intent();
			intent.putExtra(
					"com.velvenor.managesystem.ui.PublishAnnounceQueryFragment.EXTRA_CONTENT",
					extraValueContent);
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		// Returning true marks the handled items as consumed.
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_announce_query,
				container, false);
		// The views must be bound first, because fillViews writes into them.
		bindViews(view);
		fillViews();
		return view;
	}

	private void bindViews(View view) {
		dataStatusView = (SingleLineViewNew) view
				.findViewById(R.id.tv_announceDataStatus);
		beginDateView = (SingleLineViewNew) view
				.findViewById(R.id.tv_beginregDate);
		endDateView = (SingleLineViewNew) view.findViewById(R.id.tv_endregDate);
		kindView = (SingleLineViewNew) view.findViewById(R.id.tv_announceKind);
		keyWordsView = (SingleLineViewNew) view.findViewById(R.id.et_keyWords);

		// The keywords row gets no click listener because it is typed into directly.
		dataStatusView.setOnClickContentListener(this);
		beginDateView.setOnClickContentListener(this);
		endDateView.setOnClickContentListener(this);
		kindView.setOnClickContentListener(this);

	}

	private void fillViews() {
		dataStatusView.setTextContent(dataStatusName);
		beginDateView.setTextContent(beginDate);
		endDateView.setTextContent(endDate);
		kindView.setTextContent(kindName);
		keyWordsView.setTextContent(keyWords);
	}

	@Override
	public void onClick(View v) {
		// Clicks are routed by the view's tag, which the switch compares with row ids such as
		// R.id.tv_beginregDate; a tag that is not an Integer is ignored.
		if (!(v.getTag() instanceof Integer)) {
			return;
		}
		int tagId = (Integer) v.getTag();

		switch (tagId) {
		case R.id.tv_beginregDate:
			showPicker(beginDateRequest);
			break;
		case R.id.tv_endregDate:
			showPicker(endDateRequest);
			break;
		case R.id.tv_announceDataStatus:
			showPicker(dataStatusRequest);
			break;
		case R.id.tv_announceKind:
			openKindTree();
			break;
		default:
			break;
		}
	}

	// 弹出选择对话框
	private void showPicker(int requestCode) {
		DialogFragment dialog = null;
		switch (requestCode) {
		case dataStatusRequest:
			dialog = new RequisitionDataStatusDialogFragment();
			break;
		case beginDateRequest:
			// The date dialog opens on the date shown in that row, parsed back from the row's
			// text.
			dialog = BaseYMDTimeDialogFragment.newInstance(MyDateUtil
					.parseDate(beginDateView.getTextContent()));
			break;
		case endDateRequest:
			dialog = BaseYMDTimeDialogFragment.newInstance(MyDateUtil
					.parseDate(endDateView.getTextContent()));
			break;
		case kindRequest:
			dialog = PublishKnowledgeTypeDialogFragment
					.newInstance(PublishKnowledgeTypeDialogFragment.TYPE_COMPANY);
			break;
		default:
			break;
		}

		FragmentManager fm = getFragmentManager();
		// Setting the target fragment and request code lets the dialog send its answer to
		// onActivityResult here.
		dialog.setTargetFragment(this, requestCode);
		dialog.show(fm, "");
	}

	// 打开认知

	private void openKindTree() {
		SimpleTreeListParams simpleTreeListParams = new SimpleTreeListParams();
		ZTreeNode zTreeNode = new ZTreeNode();
		zTreeNode.setName("");
		zTreeNode.setId("");
		simpleTreeListParams.setItem(zTreeNode);
		simpleTreeListParams.setChildField("id");
		simpleTreeListParams.setParentField("pid");
		simpleTreeListParams.setTitleField("name");
		simpleTreeListParams.setTitle("公文类别");
		simpleTreeListParams.setClassOriginal(ZTreeNodeListOriginal.class);
		simpleTreeListParams
				.setUrl("/ZTree/TreeNodeData/getKnowledgeKindTree.ht");
		simpleTreeListParams.setSelectType(1);

		// The kind tree is requested for the user's member code, with kindCode built by
		// MyStringUtil.concat from that code and "-ZSLB-QYGG", and with dataStatus "publish".
		simpleTreeListParams.setParamsNotEmpty(new ParamsNotEmpty()
				.put("memberCode",
						CurrentUser.newInstance(mActivity).getMemberCode())
				.put("kindCode",
						MyStringUtil.concat(new String[] {
								CurrentUser.newInstance(mActivity).getMemberCode(),
								"-ZSLB-QYGG" }))
				.put("dataStatus", "publish").put("type", "mobile"));
		// The picker is launched with kindRequest, so the chosen node comes back through that
		// branch of onActivityResult.
		BaseVolleyActivity.newInstance(PublishAnnounceQueryFragment.this,
				ZTreeListActivity.class, simpleTreeListParams, kindRequest);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Results other than RESULT_OK leave every field and row as they were.
		if (resultCode == Activity.RESULT_OK) {

			if (requestCode == dataStatusRequest) {
				CustomerDialog customerDialog = (CustomerDialog) intent
						.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_DATA_STATUS");
				dataStatusCode = customerDialog.getId();
				dataStatusName = customerDialog.getName();
				dataStatusView.setTextContent(dataStatusName);
			}
			if (requestCode == beginDateRequest) {
				// Picked dates are stored as year-month-day, the same format the list screen uses
				// for its default end date.
				beginDate = MyDateUtil.format(
						(Date) intent
								.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"),
						"yyyy-MM-dd");
				beginDateView.setTextContent(beginDate);
			}
			if (requestCode == endDateRequest) {
				endDate = MyDateUtil.format(
						(Date) intent
								.getSerializableExtra("com.velvenor.managesystem.ui.extra_date"),
						"yyyy-MM-dd");
				endDateView.setTextContent(endDate);
			}
			if (requestCode == kindRequest) {
				SimpleTreeListParams simpleTreeListParams = (SimpleTreeListParams) intent
						.getSerializableExtra(EXTRA_PARAMS);
				ZTreeNode  node = (ZTreeNode) simpleTreeListParams.getItem();
				// The row shows the node's name, while the code is taken from the node's custom
				// attributes, not from its id.
				kindName = node.getName();
				kindCode = node.getCustomAttrs();
				kindView.setTextContent(kindName);
			}
		}
	}

	public static PublishAnnounceQueryFragment newInstance(
			ExtraValueContent content) {
		// Putting the content in the arguments makes it available to onCreate through
		// getArguments.
		Bundle args = new Bundle();
		args.putSerializable(
				"com.velvenor.managesystem.ui.PublishAnnounceQueryFragment.EXTRA_CONTENT",
				content);
		PublishAnnounceQueryFragment fragment = new PublishAnnounceQueryFragment();
		fragment.setArguments(args);
		return fragment;
	}

}
