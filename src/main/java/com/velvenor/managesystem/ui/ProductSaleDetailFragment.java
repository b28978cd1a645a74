/*
 * Shows one product sales record as an editable form: it creates a new record, edits a draft or
 * returned record, or shows a submitted one read-only. The record comes in through the fragment
 * arguments, and `bindData` fills the views and sets `editMode`, which picks the options menu.
 * Pickers and choosers report back through `onActivityResult` by request code and can trigger
 * lookups for the plan quantity and the sale price. Save, submit, withdraw and delete each post to
 * the server through the hosting `BaseVolleyActivity`; on success the activity finishes with
 * `RESULT_OK`. Submitting a new record first saves it and then changes its status.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseMonthTimeDialogFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DynamicConfigLab;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.NumberOriginal;
import com.velvenor.managesystem.entity.ProductLedgerOriginal;
import com.velvenor.managesystem.entity.ProductSalesOriginal;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

public class ProductSaleDetailFragment extends Fragment implements View.OnClickListener
{
	private TextView monthText;
	private ImageView monthButton;
	private LinearLayout marketLayout;
	private EditText marketNameEdit;
	private TextView customerText;
	private ImageView customerButton;
	private TextView productKindText;
	private ImageView productKindButton;
	private TextView productNameText;
	private EditText estimateSalesEdit;
	private EditText actualSalesEdit;
	private TextView marginText;
	private TextView statusText;
	private TextView salesmanText;
	private TextView registerTimeText;
	private EditText unitPriceEdit;
	private EditText allMoneyEdit;
	private TextView realTimeText;
	private ImageView realTimeButton;
	private EditText remarkEdit;
	private LinearLayout moneyLayout;
	private LinearLayout realTimeLayout;

	/**
	 * The record passed in through the arguments; null means a new record is being created.
	 */
	private ProductSalesOriginal.ProductSalesContent content;
	private CurrentUser currentUser;
	private String customerName = "";
	private String customerId = "";
	private String productName = "";
	private String productId = "";
	/**
	 * Server id sent with every save, status change and delete; a new record gets a random UUID so
	 * that saving and the follow-up submit use the same id.
	 */
	private String recordId = "";
	/**
	 * Has no default, so it stays null on a new record until a product is chosen; `saveRecord` and
	 * `loadSalePrice` send null ids as an empty string.
	 */
	private String productKindId;
	/**
	 * Status code sent on save: "new" for a new or draft record, "newback" for a returned one, and
	 * empty for a submitted record.
	 */
	private String dataStatus = "";
	/**
	 * 1 = new record, 2 = draft or returned record, 3 = submitted record; any other status leaves
	 * it at 0, and `onCreateOptionsMenu` then inflates no menu.
	 */
	protected int editMode;
	private BaseVolleyActivity volleyActivity;


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Without this the fragment's `onCreateOptionsMenu` would not be called, and the save,
		// submit, delete and withdraw actions would not appear.
		setHasOptionsMenu(true);
		BaseVolleyActivity activity = (BaseVolleyActivity) getActivity();
		if (activity != null)
		{
			ActionBar actionBar = (activity).getSupportActionBar();
			if (actionBar != null)
			{
				// The up arrow is shown only when the activity declares a parent; the home item is
				// handled in `onOptionsItemSelected` by finishing the activity.
				if (NavUtils.getParentActivityName(activity) != null)
				{
					actionBar.setDisplayHomeAsUpEnabled(true);
				}
				actionBar.setTitle(R.string.salesDeatail);
			}
		}
		// The key must match the one written in `newInstance`, otherwise content is null and the
		// screen behaves as a new record.
		content = (ProductSalesOriginal.ProductSalesContent) getArguments()
				.getSerializable("com.velvenor.managesystem.ui.ProductSaleDetailActivity.EXTRA_CONTENT");
		volleyActivity = (BaseVolleyActivity) getActivity();
		currentUser = CurrentUser.newInstance(getActivity());
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_productsale_detail, container, false);
		initViews(view);
		// Hidden sections matter later: `saveRecord` and the save/submit checks test the
		// visibility of the market, money and real-date layouts to decide which fields to send or
		// require.
		DynamicConfigLab.get(volleyActivity, getString(R.string.module_subConColumns)).applyVisibility(view);
		DynamicConfigLab.get(volleyActivity, getString(R.string.module_subConColumns)).applyTitles(view);
		bindData();
		return view;
	}

	private void initViews(View view)
	{
		monthText = (TextView) view.findViewById(R.id.tv_month);
		monthButton = (ImageView) view.findViewById(R.id.ib_month);
		marketLayout = (LinearLayout) view.findViewById(R.id.ll_market);
		marketNameEdit = (EditText) view.findViewById(R.id.et_marketName);
		customerText = (TextView) view.findViewById(R.id.tv_customer);
		customerButton = (ImageView) view.findViewById(R.id.ib_customer);
		productKindText = (TextView) view.findViewById(R.id.tv_productType);
		productKindButton = (ImageView) view.findViewById(R.id.ib_productType);
		productNameText = (TextView) view.findViewById(R.id.tv_product_name);
		estimateSalesEdit = (EditText) view.findViewById(R.id.et_estimateSales);
		actualSalesEdit = (EditText) view.findViewById(R.id.et_actualSales);
		marginText = (TextView) view.findViewById(R.id.tv_margin);
		statusText = (TextView) view.findViewById(R.id.tv_titleRight);
		salesmanText = (TextView) view.findViewById(R.id.tv_salesman);
		registerTimeText = (TextView) view.findViewById(R.id.tv_registerTime);
		unitPriceEdit = (EditText) view.findViewById(R.id.et_unitPrice);
		moneyLayout = (LinearLayout) view.findViewById(R.id.ll_money);
		allMoneyEdit = (EditText) view.findViewById(R.id.et_allMoney);
		realTimeLayout = (LinearLayout) view.findViewById(R.id.ll_realTime);
		realTimeText = (TextView) view.findViewById(R.id.tv_realTime);
		realTimeButton = (ImageView) view.findViewById(R.id.ib_realTime);
		remarkEdit = (EditText) view.findViewById(R.id.et_remark);
		monthButton.setOnClickListener(this);
		customerButton.setOnClickListener(this);
		productKindButton.setOnClickListener(this);
		realTimeButton.setOnClickListener(this);
		// Each field gets its own watcher instance, but both recompute the same margin from both
		// fields' current text.
		estimateSalesEdit.addTextChangedListener(createAmountWatcher());
		actualSalesEdit.addTextChangedListener(createAmountWatcher());
	}

	private void bindData()
	{
		// Decides the mode and status before any view is filled; this has to happen before the
		// options menu is built, because that menu reads `editMode`.
		if (content == null)
		{
			editMode = 1;
			dataStatus = "new";
			recordId = UUID.randomUUID().toString();
		}
		else
		{
			recordId = content.getId();
			String status = content.getDataStatus();
			// Submitted records become read-only (mode 3); drafts and returned records are
			// editable (mode 2) and keep their matching save status.
			if (status.equals("已提交"))
			{
				editMode = 3;
			}
			if (status.equals("退回修改") || status.equals("草稿"))
			{
				editMode = 2;
				if (status.equals("退回修改"))
				{
					dataStatus = "newback";
				}
				if (status.equals("草稿"))
				{
					dataStatus = "new";
				}
			}
		}

		if (content != null)
		{
			// Loading the stored names and ids lets a later change of month, customer or product
			// trigger the plan and price lookups without choosing every value again.
			productName = content.getProduct();
			customerName = content.getCustomer();
			customerId = content.getCustomerId();
			productId = content.getProductId();
			productKindId = content.getProductKindId();
			if (!TextUtils.isEmpty(content.getInMonth()))
			{
				monthText.setText(content.getInMonth());
			}
			else
			{
				monthText.setText("");
			}
			marketNameEdit.setText(content.getMarketend());
			if (!TextUtils.isEmpty(content.getCustomer()))
			{
				customerText.setText(content.getCustomer());
			}
			else
			{
				// The placeholder is a single space, so the text is not empty even when no
				// customer is stored.
				customerText.setText(" ");
			}
			if (!TextUtils.isEmpty(content.getProductKind()))
			{
				productKindText.setText(content.getProductKind());
			}
			else
			{
				productKindText.setText(" ");
			}
			productNameText.setText(content.getProduct());
			estimateSalesEdit.setText(content.getPlanData());
			actualSalesEdit.setText(content.getRealData());
			marginText.setText(content.getDifferent());
			statusText.setText(content.getDataStatus());
			salesmanText.setText(content.getRegStaffName());
			registerTimeText.setText(content.getRegDate());
			unitPriceEdit.setText(content.getUnitPrice());
			allMoneyEdit.setText(content.getDevelopCost());
			realTimeText.setText(content.getRealDate());
			remarkEdit.setText(content.getComments());
			// A submitted record has its pickers hidden and its inputs disabled, so only the
			// withdraw action from the mode-3 menu can change it.
			if ("已提交".equals(content.getDataStatus()))
			{
				monthButton.setVisibility(View.GONE);
				customerButton.setVisibility(View.GONE);
				productKindButton.setVisibility(View.GONE);
				realTimeButton.setVisibility(View.GONE);
				marketNameEdit.setEnabled(false);
				estimateSalesEdit.setEnabled(false);
				actualSalesEdit.setEnabled(false);
				unitPriceEdit.setEnabled(false);
				allMoneyEdit.setEnabled(false);
				remarkEdit.setEnabled(false);
			}
		}
		else
		{
			// A new record shows the draft label, the current user as salesman and today's date in
			// yyyy-MM-dd form.
			statusText.setText(R.string.draft);
			salesmanText.setText(currentUser.getRealName());
			registerTimeText.setText(MyDateUtil.format(new Date(), "yyyy-MM-dd"));
		}
	}

	/**
	 * Builds a watcher that keeps the margin field equal to the estimated quantity minus the
	 * actual quantity, recalculated on every keystroke in either field.
	 */
	public TextWatcher createAmountWatcher()
	{
		TextWatcher textWatcher = new TextWatcher()
		{
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// An empty field counts as 0, so the margin is shown as soon as either field has a
				// value.
				double planData = 0;
				double realData = 0;
				try
				{
					if (!TextUtils.isEmpty(estimateSalesEdit.getText().toString()))
					{
						planData = Double.parseDouble(estimateSalesEdit.getText().toString());
					}
					if (!TextUtils.isEmpty(actualSalesEdit.getText().toString()))
					{
						realData = Double.parseDouble(actualSalesEdit.getText().toString());
					}
					// Example: estimate 120 and actual 95 gives "25.0"; an empty estimate with
					// actual 30 gives "-30.0".
					String margin = String.valueOf(planData - realData);
					marginText.setText(margin);
				}
				catch (NumberFormatException e)
				{
					e.printStackTrace();
				}
			}

			public void afterTextChanged(Editable s)
			{
			}
		};
		return textWatcher;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// The menu depends on `editMode`, which `bindData` sets from the record status: a new
		// record gets save plus save-and-submit, an editable record gets save, submit and delete,
		// and a submitted record gets a single withdraw-for-edit item.
		switch (editMode)
		{
			case 1:
				inflater.inflate(R.menu.menu_save_submit, menu);
				menu.getItem(1).setTitle(R.string.saveAndSubmit);
				break;
			case 2:
				inflater.inflate(R.menu.menu_save_submit_delete, menu);
				menu.getItem(0).setTitle(R.string.save);
				menu.getItem(1).setTitle(R.string.submit);
				break;
			case 3:
				inflater.inflate(R.menu.menu_stop, menu);
				menu.getItem(0).setTitle(R.string.reback_edit);
				break;
		}
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				getActivity().finish();
				break;
			case R.id.menu_item_save:
				// Month, unit price and actual quantity are required before any save; a missing
				// value shows a toast and nothing is sent.
				if (TextUtils.isEmpty(monthText.getText().toString())
						|| TextUtils.isEmpty(unitPriceEdit.getText().toString())
						|| TextUtils.isEmpty(actualSalesEdit.getText().toString()))
				{
					ToastUtil.show(R.string.notComplete);
					break;
				}
				// The real date is required only when its layout is visible under the dynamic
				// configuration.
				if (realTimeLayout.getVisibility() == View.VISIBLE)
				{
					if (TextUtils.isEmpty(realTimeText.getText().toString()))
					{
						ToastUtil.show(R.string.notComplete);
						break;
					}
					// Request code 7 means save only; on success the save response finishes the
					// activity.
					saveRecord(7);
				}
				else
				{
					saveRecord(7);
				}
				break;
			case R.id.menu_item_submit:
				// For an existing record, only the person who registered it may submit, and only
				// while it is a draft or returned.
				if (content != null)
				{
					if (!content.getRegStaffName().equals(currentUser.getRealName()))
					{
						ToastUtil.show(R.string.regName_submit);
						break;
					}
					if (!content.getDataStatus().equals("草稿") && !content.getDataStatus().equals("退回修改"))
					{
						ToastUtil.show(R.string.newOrback);
						break;
					}
					// Changes the status directly and does not save any edits currently on screen.
					submitForReview();
				}
				else
				{
					// A new record must pass the same checks as save, because submitting it saves
					// it first.
					if (TextUtils.isEmpty(monthText.getText().toString())
							|| TextUtils.isEmpty(unitPriceEdit.getText().toString())
							|| TextUtils.isEmpty(actualSalesEdit.getText().toString()))
					{
						ToastUtil.show(R.string.notComplete);
						break;
					}
					if (realTimeLayout.getVisibility() == View.VISIBLE)
					{
						if (TextUtils.isEmpty(realTimeText.getText().toString()))
						{
							ToastUtil.show(R.string.notComplete);
							break;
						}
						// Code 6 is routed through the confirmation dialog; when confirmed,
						// `onActivityResult` calls `saveRecord(6)`, and the save response then
						// calls `submitForReview`.
						showCannotEditDialog(6);
					}
					else
					{
						showCannotEditDialog(6);
					}
				}
				break;
			case R.id.menu_item_delete:
				// Reads content without a null check; the menu containing delete is inflated only
				// in mode 2, which is set only when a record was loaded.
				if (!content.getRegStaffName().equals(currentUser.getRealName()))
				{
					ToastUtil.show(R.string.onlyRegisterDelete);
					break;
				}
				if (!content.getDataStatus().equals("草稿") && !content.getDataStatus().equals("退回修改"))
				{
					ToastUtil.show(R.string.onlyNewOrBackDelete);
					break;
				}
				DialogFragment dialog = BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm);
				FragmentManager manager = getActivity().getSupportFragmentManager();
				// Code 5 comes back to `onActivityResult` when the user confirms, which then sends
				// the delete request.
				dialog.setTargetFragment(ProductSaleDetailFragment.this, 5);
				dialog.show(manager, "");
				break;
			case R.id.menu_item_stop:
				// Withdrawing is allowed only for the registrant and only while the record has the
				// submitted status.
				if (!content.getRegStaffName().equals(currentUser.getRealName()))
				{
					ToastUtil.show(R.string.onlyCreaterBack);
					break;
				}
				if (content.getDataStatus().equals("已提交"))
				{
					requestBackEdit();
				}
				else
				{
					ToastUtil.show(R.string.onlyNewOrBackEdit);
				}
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows a confirmation that the record can no longer be edited after submitting; the target
	 * code tells `onActivityResult` which action to run on OK.
	 */
	private void showCannotEditDialog(int targetCode)
	{
		DialogFragment dialog = BaseConfirmDialogFragment.newInstance(R.string.cannotEdit, R.string.hintMessage);
		FragmentManager manager = getActivity().getSupportFragmentManager();
		dialog.setTargetFragment(ProductSaleDetailFragment.this, targetCode);
		dialog.show(manager, "");
	}

	/**
	 * Posts every form field to the save endpoint; requestCode decides what the response does next
	 * (7 finishes the activity, 6 goes on to submit).
	 */
	private void saveRecord(final int requestCode)
	{
		String url = ApiConst.getRequestUrl("/velvenorUI/customerRelationship/standard/products/rProductSales/save_andriod.ht");
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("id", recordId);//(编辑，删除标识：uuid)
		hashMap.put("inMonth", monthText.getText().toString());//月份    （存格式如：201606）
		// Market, development cost and real date are sent only when their layouts are visible, so
		// hidden fields are left out of the request rather than sent empty.
		if (marketLayout.getVisibility() == View.VISIBLE)
			hashMap.put("marketend", marketNameEdit.getText().toString());  //能够展示时
		hashMap.put("customer", customerText.getText().toString());//客户名称
		hashMap.put("productKind", productKindText.getText().toString());//产品类型
		hashMap.put("product", productNameText.getText().toString());//产品名称
		hashMap.put("planData", estimateSalesEdit.getText().toString());//预计销售量
		hashMap.put("realData", actualSalesEdit.getText().toString());//实际销售量

		// The margin is sent exactly as shown, in its formatted form such as "25.0".
		hashMap.put("different", marginText.getText().toString());//差额
		hashMap.put("dataStatus", dataStatus);//状态  (草稿：new       退回修改：newback)
		hashMap.put("memberCode", currentUser.getMemberCode());
		hashMap.put("Remark", "");
		hashMap.put("unitPrice", unitPriceEdit.getText().toString());
		if (moneyLayout.getVisibility() == View.VISIBLE)
			hashMap.put("developCost", allMoneyEdit.getText().toString());
		if (realTimeLayout.getVisibility() == View.VISIBLE)
			hashMap.put("realDate", realTimeText.getText().toString());
		hashMap.put("comments", remarkEdit.getText().toString());
		hashMap.put("customerId", customerId == null ? "" : customerId);
		hashMap.put("productKindId", productKindId == null ? "" : productKindId);
		hashMap.put("productId", productId == null ? "" : productId);

		MyUtils.showProgress(getActivity());
		volleyActivity.volleyPost(url, hashMap, createSaveResponse(requestCode));
	}

	/**
	 * Asks the server to change this record's status to submit; it runs either straight from the
	 * menu for an existing record or after a successful save for a new one.
	 */
	private void submitForReview()
	{

		String url = ApiConst.getRequestUrl("/velvenorUI/customerRelationship/standard/products/rProductSales/changeDataStatus.ht");
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("id", recordId);
		hashMap.put("newDataStatus", "submit");
		MyUtils.showProgress(getActivity());
		volleyActivity.volleyPost(url, hashMap, createStatusResponse());
	}

	/**
	 * Handles the save reply: result "0", a missing result or null output from parsing shows a
	 * failure toast, and "1" either finishes the activity or chains into the submit.
	 */
	private VolleyResponse createSaveResponse(final int requestCode)
	{
		VolleyResponse volleyResponse = new VolleyResponse()
		{
			@Override
			public void onVolleyError(VolleyError error)
			{
			}

			@Override
			public void onVolleyResponse(String response) throws JSONException
			{
				try
				{
					LogUtil.log("response=" + response);
					// Dismisses the progress shown by `saveRecord` before parsing, so it also
					// closes when the reply cannot be parsed.
					MyUtils.dismissProgress();
					Gson gson = new Gson();
					SuccessMessage message = gson.fromJson(response,
							SuccessMessage.class);
					if (message != null && message.getResult() != null)
					{
						String result = message.getResult();
						if (result.equals("0"))
						{
							Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
						}
						else if (result.equals("1"))
						{
							if (7 == requestCode)
							{
								Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
								getActivity().setResult(Activity.RESULT_OK);
								getActivity().finish();
							}
							else if (6 == requestCode)
							{
								// A second request is sent for the same recordId, and its status
								// response closes the screen.
								submitForReview();
							}
						}
					}
					else
					{
						Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
					}
				}
				catch (JsonSyntaxException e)
				{
					// A reply that is not valid JSON for SuccessMessage only prints the stack
					// trace, with no toast.
					e.printStackTrace();
				}
			}
		};
		return volleyResponse;
	}

	/**
	 * Moves a submitted record back to "newback" so it can be edited again.
	 */
	private void requestBackEdit()
	{
		String url = ApiConst.getRequestUrl("/velvenorUI/customerRelationship/standard/products/rProductSales/changeDataStatus_bak.ht");
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("id", recordId);
		hashMap.put("newDataStatus", "newback");
		MyUtils.showProgress(getActivity());
		volleyActivity.volleyPost(url, hashMap, createStatusResponse());
	}

	private void requestDelete()
	{
		String url = ApiConst.getRequestUrl("/velvenorUI/customerRelationship/standard/products/rProductSales/delById_andriod.ht");
		HashMap<String, String> hashMap = new HashMap<>();
		// The delete endpoint takes the id under the key "ids".
		hashMap.put("ids", recordId);
		MyUtils.showProgress(getActivity());
		volleyActivity.volleyPost(url, hashMap, createStatusResponse());
	}

	/**
	 * One reply handler shared by submit, withdraw and delete: "1" shows success, sets `RESULT_OK`
	 * and finishes; "0" or an unparsable result shows a failure toast.
	 */
	private VolleyResponse createStatusResponse()
	{
		VolleyResponse volleyResponse = new VolleyResponse()
		{
			@Override
			public void onVolleyError(VolleyError error)
			{
			}

			@Override
			public void onVolleyResponse(String response) throws JSONException
			{
				try
				{
					LogUtil.log("response=" + response);
					MyUtils.dismissProgress();
					Gson gson = new Gson();
					SuccessMessage message = gson.fromJson(response,
							SuccessMessage.class);
					if (message != null && message.getResult() != null)
					{
						String result = message.getResult();
						if (result.equals("0"))
						{
							Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
						}
						else if (result.equals("1"))
						{
							Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
							getActivity().setResult(Activity.RESULT_OK);
							getActivity().finish();
						}
					}
					else
					{
						Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
					}
				}
				catch (JsonSyntaxException e)
				{
					e.printStackTrace();
				}
			}
		};
		return volleyResponse;
	}

	@Override
	public void onClick(View v)
	{
		// Each picker uses its own request code (1 month, 2 customer, 3 product, 4 real date), and
		// `onActivityResult` tells the results apart by these codes.
		switch (v.getId())
		{
			case R.id.ib_month:
				DialogFragment dialog = new BaseMonthTimeDialogFragment();
				FragmentManager manager = getActivity().getSupportFragmentManager();
				dialog.setTargetFragment(ProductSaleDetailFragment.this, 1);
				dialog.show(manager, "");
				break;
			case R.id.ib_customer:
				Intent intentCustomerChoose = new Intent(getActivity(), CustomerListChooseActivity.class);
				startActivityForResult(intentCustomerChoose, 2);
				break;
			case R.id.ib_productType:
				Intent intentProductChoose = new Intent(getActivity(), ChooseProductListActivity.class);
				startActivityForResult(intentProductChoose, 3);
				break;
			case R.id.ib_realTime:
				DialogFragment dialog1 = new BaseYMDTimeDialogFragment();
				FragmentManager manager1 = getActivity().getSupportFragmentManager();
				dialog1.setTargetFragment(ProductSaleDetailFragment.this, 4);
				dialog1.show(manager1, "");
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled pickers and dismissed confirmations return no OK result and change nothing.
		if (resultCode != Activity.RESULT_OK)
		{
			return;
		}
		if (requestCode == 1)
		{
			Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
			// The month is stored as a six-digit yyyyMM string, the format that both save and the
			// plan lookup send.
			String time = MyDateUtil.format(date, "yyyyMM");
			monthText.setText(time);
			// The plan quantity lookup needs month, customer and product; whichever of the three
			// is chosen last triggers it.
			if (!TextUtils.isEmpty(monthText.getText().toString()) && !TextUtils.isEmpty(customerName)
					&& !TextUtils.isEmpty(productName))
			{
				loadPlanData();
			}
		}
		if (requestCode == 4)
		{
			Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
			String time = MyDateUtil.format(date, "yyyy-MM-dd");
			realTimeText.setText(time);
		}
		if (requestCode == 2)
		{
			customerName = data.getStringExtra("customerName");
			customerId = data.getStringExtra("customerId");
			customerText.setText(customerName);
			// Clears the old price because it belonged to the previous customer; `loadSalePrice`
			// then fills it in or leaves it open for input.
			unitPriceEdit.setText("");
			if (!TextUtils.isEmpty(monthText.getText().toString()) && !TextUtils.isEmpty(customerName)
					&& !TextUtils.isEmpty(productName))
			{
				loadPlanData();
			}

			if (!TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(productName))
			{
				loadSalePrice();
			}

		}
		if (requestCode == 3)
		{
			// This local content is the chosen product row, which hides the fragment's sales
			// record field within this block.
			ProductLedgerOriginal.ProductLedgerContent content = (ProductLedgerOriginal.ProductLedgerContent) data
					.getSerializableExtra("com.velvenor.managesystem.ui.ChooseProductListFragment.EXTRA_CONTENT");
			productName = content.getProductName();
			productId = content.getId();
			String productKind = content.getMaterialKindCom();
			productKindId = content.getMaterialKindCode();
			productNameText.setText(productName);
			productKindText.setText(productKind);
			unitPriceEdit.setText("");
			if (!TextUtils.isEmpty(monthText.getText().toString()) && !TextUtils.isEmpty(customerName)
					&& !TextUtils.isEmpty(productName))
			{
				loadPlanData();
			}

			if (!TextUtils.isEmpty(customerName) && !TextUtils.isEmpty(productName))
			{
				loadSalePrice();
			}
		}
		// The delete confirmation was accepted.
		if (requestCode == 5)
		{
			requestDelete();
		}
		// The submit confirmation for a new record was accepted, so it is saved first with code 6
		// and submitted afterwards.
		if (requestCode == 6)
		{
			saveRecord(6);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Looks up the published sale price for the chosen customer and product; a price that is found
	 * locks the field, and no rows or an empty price leaves it open for manual entry.
	 */
	private void loadSalePrice()
	{
		String url = ApiConst.getRequestUrl("/velvenorUI/customerRelationship/standard/products/rProductPriceSub/getList.ht");
		HashMap<String, String> params = new HashMap<>();
		params.put("memberCode", currentUser.getMemberCode());
		params.put("productId", productId == null ? "" : productId);
		params.put("customerId", customerId == null ? "" : customerId);
		params.put("productName", productName);
		params.put("customerName", customerName);
		params.put("dataStatus", "publish");
		MyUtils.showProgress(getActivity());
		volleyActivity.volleyPost(url, params, new VolleyResponse()
		{
			@Override
			public void onVolleyError(VolleyError error)
			{

			}

			@Override
			public void onVolleyResponse(String response) throws JSONException
			{
				MyUtils.dismissProgress();
				Gson gson = new Gson();
				ProductLedgerOriginal original = gson.fromJson(response, ProductLedgerOriginal.class);
				ArrayList<ProductLedgerOriginal.ProductLedgerContent> contents = original == null ? null : original.getRows();

				if (contents == null || contents.size() == 0)
				{
					unitPriceEdit.setEnabled(true);
					return;
				}
				// Only the first returned row is used when several prices match.
				ProductLedgerOriginal.ProductLedgerContent content = contents.get(0);
				String sellingPrice = content.getSalePrice();
				unitPriceEdit.setText(sellingPrice);
				if (!TextUtils.isEmpty(unitPriceEdit.getText()))
				{
					unitPriceEdit.setEnabled(false);
				}
				else
				{
					unitPriceEdit.setEnabled(true);
				}
			}
		});
	}

	/**
	 * Fetches the planned quantity for the month, product and customer and writes it into the
	 * estimate field.
	 */
	private void loadPlanData()
	{
		String url = ApiConst.getRequestUrl("/velvenorUI/inSalesManagement/standard/outManage/rOutappSub/getPlanData.ht");
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("memberCode", currentUser.getMemberCode());
		hashMap.put("inMonth", monthText.getText().toString());//----月份
		hashMap.put("materialName", productName);//----产品名称
		hashMap.put("mcustomerName", customerName);//----客户名称
		MyUtils.showProgress(getActivity());
		volleyActivity.volleyPost(url, hashMap, new VolleyResponse()
		{
			@Override
			public void onVolleyError(VolleyError error)
			{

			}

			@Override
			public void onVolleyResponse(String response) throws JSONException
			{
				MyUtils.dismissProgress();
				Gson gson = new Gson();
				NumberOriginal original = gson.fromJson(response, NumberOriginal.class);
				if (original != null && original.getTotal() != null)
				{
					String result = original.getTotal();
					if (result.equals("0"))
					{
						Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
					}
					else if (result.equals("1"))
					{
						// Setting the estimate text fires the amount watcher, so the margin is
						// recalculated right away.
						NumberOriginal.NumberContent content = original.getRows().get(0);
						estimateSalesEdit.setText(content.getMoutNumber());
					}
				}
				else
				{
					Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Stores the record under the key that `onCreate` reads; pass null to open the form for a new
	 * record.
	 */
	public static ProductSaleDetailFragment newInstance(ProductSalesOriginal.ProductSalesContent content)
	{
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.ProductSaleDetailActivity.EXTRA_CONTENT", content);
		ProductSaleDetailFragment fragment = new ProductSaleDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}
}
