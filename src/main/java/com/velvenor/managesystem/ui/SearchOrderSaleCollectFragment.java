/*
 * Edits the filter criteria of a sales/stock collection query and hands them back to the calling
 * activity. onCreate copies the OrderCollectContent argument into plain string fields, and
 * initViews shows those fields in the rows. Tapping a row opens either a dialog aimed back at this
 * fragment or a picker activity, and both report back through onActivityResult. The request codes
 * there (0, 1, 2, 3, 4, 5) tell start date, end date, type, person, customer and bill-all apart.
 * The confirm menu item rebuilds an OrderCollectContent from the fields and finishes the activity
 * with RESULT_OK.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.EnterpriseList;
import com.velvenor.managesystem.entity.OrderCollectContent;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class SearchOrderSaleCollectFragment extends BaseFragment implements View.OnClickListener {
	private OrderCollectContent collectContent;
	private SingleLineViewNew startDateView;
	private SingleLineViewNew endDateView;
	private SingleLineViewNew typeView;
	private SingleLineViewNew personView;
	private SingleLineViewNew customerView;
	private SingleLineViewNew ifAllView;
	/**
	 * Sent to the customer picker as its type; statisticType "01" maps to "out" and "02" to "in",
	 * and any other code keeps the previous value.
	 */
	private String inOutType="out";
	private String startDate = "";
	private String endDate = "";
	private String statisticType = "";
	private String statisticTypeName = "";
	private String manNameId = "";
	private String manName = "";
	/**
	 * Left unchanged by the bound content only until the type text changes, at which point the
	 * watcher in initViews empties both.
	 */
	protected String customerName = "";
	protected String customerId = "";
	private String ifBillAll="";
	/**
	 * These initial values only last until bindContent replaces every field with what the argument
	 * holds, including nulls.
	 */
	private String ifBillAllName="全部";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBack(true);
		setTitleCustom(R.string.query);

		// Requires creation through newInstance, which stores the content under this key; a
		// missing argument leaves collectContent null and bindContent then throws.
		collectContent = (OrderCollectContent) getArguments().getSerializable("com.velvenor.managesystem.ui.SearchOrderSaleCollectFragment.EXTRA_VLAUE");
		bindContent(collectContent);
	}

	private void bindContent(OrderCollectContent collectContent) {
		startDate = collectContent.getStartDate();
		endDate = collectContent.getEndDate();
		statisticType = collectContent.getStatisticType();
		// Same code-to-direction mapping as the type branch of onActivityResult, so the customer
		// picker opens on the side matching the bound type.
		if("01".equals(statisticType)){
			inOutType="out";
		}else if("02".equals(statisticType)){
			inOutType="in";
		}
		statisticTypeName = collectContent.getStatisticTypeName();
		manNameId = collectContent.getManNameId();
		manName = collectContent.getManName();
		customerName = collectContent.getCustomerName();
		customerId = collectContent.getCustomerId();
		ifBillAll = collectContent.getIfBillAll();
		ifBillAllName = collectContent.getIfBillAllName();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.menu_confirm, menu);
		super.onCreateOptionsMenu(menu, menuInflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				getActivity().finish();
				break;
			case R.id.menu_item_confirm:
				submitResult();
				break;
		}
		// Both handled items still fall through to the superclass, whose return value is used.
		return super.onOptionsItemSelected(item);
	}

	private void submitResult() {
		Intent intent = new Intent();
		// The constructor receives customerId before customerName here, and the result key differs
		// from the argument key read in onCreate.
		intent.putExtra("com.velvenor.managesystem.ui.OrderSaleCollectFragment.EXTRA_VLAUE", new OrderCollectContent(startDate, endDate, statisticType, statisticTypeName, manNameId, manName, customerId, customerName, ifBillAll, ifBillAllName));
		// The result is set on the hosting activity, which then closes and delivers it to whoever
		// started it for a result.
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_search_order_collect, container, false);
		initViews(v);
		return v;
	}

	private void initViews(View view) {
		personView = (SingleLineViewNew) view.findViewById(R.id.tv_person);
		startDateView = (SingleLineViewNew) view.findViewById(R.id.tv_start_date);
		endDateView = (SingleLineViewNew) view.findViewById(R.id.tv_end_date);
		ifAllView = (SingleLineViewNew) view.findViewById(R.id.tv_ifAll);
		customerView = (SingleLineViewNew) view.findViewById(R.id.tv_customer);
		typeView = (SingleLineViewNew) view.findViewById(R.id.tv_type);
		personView.setOnClickContentListener(this);
		startDateView.setOnClickContentListener(this);
		endDateView.setOnClickContentListener(this);
		typeView.setOnClickContentListener(this);
		ifAllView.setOnClickContentListener(this);
		customerView.setOnClickContentListener(this);

		// onCreate has already run bindContent, so the fields hold the bound criteria when the
		// rows are filled.
		startDateView.setTextContent(startDate);
		endDateView.setTextContent(endDate);
		typeView.setTextContent(statisticTypeName);
		personView.setTextContent(manName);
		// Sets the initial titles from the type code; later title changes come from the watcher
		// below, which reads the displayed type label instead.
		if ("01".equals(statisticType)) {
			customerView.setTextTitle(R.string.customer_dept_colon);
			ifAllView.setTextTitle(R.string.if_all_out);
		} else if ("02".equals(statisticType)) {
			customerView.setTextTitle(R.string.supplier_dept_colon);
			ifAllView.setTextTitle(R.string.if_all_in);
		}
		customerView.setTextContent(customerName);
		ifAllView.setTextContent(ifBillAllName);
		// Attached only after the rows are filled, so the initial fill cannot trigger it; any
		// later change, such as a type pick in onActivityResult, resets the customer.
		typeView.getTvContent().addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Matches the shown label text, not statisticType; a label other than these two
				// keeps the titles but still clears the customer.
				if("入库".equals(typeView.getTextContent())){
					customerView.setTextTitle(R.string.supplier_dept_colon);
					ifAllView.setTextTitle(R.string.if_all_in);
				}else if("出库".equals(typeView.getTextContent())){
					customerView.setTextTitle(R.string.customer_dept_colon);
					ifAllView.setTextTitle(R.string.if_all_out);
				}
				// The shown text is cleared together with customerName and customerId.
				customerView.setTextContent("");
				customerName = "";
				customerId = "";
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	@Override
	public void onClick(View view) {
		// Only views whose tag is an Integer are handled; that tag is compared with the row ids,
		// and any other tag is ignored.
		if (view.getTag() instanceof Integer) {
			switch (((int) view.getTag())) {
				case R.id.tv_person:
					Intent intentSelectPerson = new Intent(getActivity(), SearchPersonActivity.class);
					intentSelectPerson.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM", "com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
					// Request code 3 is read by the person branch of onActivityResult; the COMMON
					// form makes SearchPersonListFragment load the organisation user list.
					startActivityForResult(intentSelectPerson, 3);
					break;
				case R.id.tv_start_date:
					// The number passed here also becomes the request code the dialog returns
					// with, so 0, 1, 2 and 5 must match the branches in onActivityResult.
					showTypeDialog(0);
					break;
				case R.id.tv_end_date:
					showTypeDialog(1);
					break;
				case R.id.tv_type:
					showTypeDialog(2);
					break;
				case R.id.tv_ifAll:
					showTypeDialog(5);
					break;
				case R.id.tv_customer:
					Intent intentCustomerChoose = new Intent(getActivity(), CustomerChoosePagerActivity.class);
					intentCustomerChoose.putExtra("com.velvenor.managesystem.ui.CustomerChoosePagerActivity.EXTRA_TYPE", inOutType);
					// inOutType is derived from the bound statisticType and updated when a type
					// is picked in this screen.
					startActivityForResult(intentCustomerChoose, 4);
					break;
			}
		}
	}

	private void showTypeDialog(int type) {
		DialogFragment dialog = null;
		switch (type) {
			case 0:
				// The date dialogs open on the date currently shown, parsed back from the row
				// text.
				dialog = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(startDateView.getTextContent()));
				break;
			case 1:
				dialog = BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(endDateView.getTextContent()));
				break;
			case 2:
				dialog = new ChooseTypeDialogFragment();
				break;
			case 4:
				dialog = new CustomerNameDialogFragment();
				break;
			case 5:
				dialog = new ChooseIfAllDialogFragment();
				break;
		}

		FragmentManager manager = getActivity().getSupportFragmentManager();
		// Passing this fragment and the type lets the dialog route its result to onActivityResult
		// with the type as the request code.
		dialog.setTargetFragment(this, type);
		dialog.show(manager, "");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled pick leaves every field and row unchanged.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == 0) {
			Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
			// Stored as year-month-day text with zero padding, the same string shown in the row
			// and later put into the result.
			startDate = MyDateUtil.formatDate(date, "yyyy-MM-dd");
			startDateView.setTextContent(startDate);
		} else if (requestCode == 1) {
			Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
			endDate = MyDateUtil.formatDate(date, "yyyy-MM-dd");
			endDateView.setTextContent(endDate);
		} else {
			if (requestCode == 3) {
				CustomerDialog dialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_value");
				manName = dialog.getName();
				// manNameId receives the person's job number, not their id.
				manNameId = dialog.getJobNo();
				personView.setTextContent(manName);
			}
			if (requestCode == 4) {
				EnterpriseList enterprise = (EnterpriseList) data.getSerializableExtra("com.velvenor.managesystem.ui.EXTRA_ENTERPRISE");
				customerName = enterprise.getEnterpriseName();
				customerId = enterprise.getId();
				customerView.setTextContent(customerName);
			}
			if (requestCode == 2) {
				CustomerDialog typeDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.palmstudysystem.ui.ChooseTypeDialogFragment.extra_value");
				statisticTypeName = typeDialog.getName();
				// The type code is read from the dialog item's id; its name becomes the row label
				// that the watcher checks.
				statisticType = typeDialog.getId();
				typeView.setTextContent(statisticTypeName);
				// Keeps inOutType in step with the new type so the next customer pick uses the
				// right direction.
				if("01".equals(statisticType)){
					inOutType="out";
				}else if("02".equals(statisticType)){
					inOutType="in";
				}
			}
			if (requestCode == 5) {
				CustomerDialog typeDialog = (CustomerDialog) data.getSerializableExtra("com.velvenor.palmstudysystem.ui.ChooseIfAllDialogFragment.extra_value");
				ifBillAllName = typeDialog.getName();
				ifBillAll = typeDialog.getId();
				ifAllView.setTextContent(ifBillAllName);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Stores the criteria under the key onCreate reads back.
	 */
	public static SearchOrderSaleCollectFragment newInstance(OrderCollectContent content) {
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.SearchOrderSaleCollectFragment.EXTRA_VLAUE", content);
		SearchOrderSaleCollectFragment fragment = new SearchOrderSaleCollectFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
