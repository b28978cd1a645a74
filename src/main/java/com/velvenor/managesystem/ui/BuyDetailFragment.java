/*
 * Creates, edits or shows one sub line of a main purchase record, and sends it to the server.
 * onCreate picks a mode from the arguments. With no sub item it is add mode with a fresh UUID as
 * the id; otherwise the main record's status decides between edit and read-only. The mode then
 * decides the menu and, in initView, which rows are enabled. The kind, material and customer rows
 * open picker screens whose results come back through onActivityResult and fill both the hidden
 * codes and the visible text. Save and delete share one response listener, which closes the screen
 * with RESULT_OK on success.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.MaterialNameListParams;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.ZTreeNode;
import com.velvenor.managesystem.entity.ZTreeNodeListOriginal;
import com.velvenor.managesystem.entity.rBuyappMain;
import com.velvenor.managesystem.entity.rBuyappSub;
import com.velvenor.managesystem.entity.rProductsListMain;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.UUID;

import org.json.JSONException;

public class BuyDetailFragment extends BaseFragment implements View.OnClickListener
{
	/**
	 * Argument keys; BuyDetailListFragment uses the same keys as Intent extras when it opens the
	 * detail screen.
	 */
	protected static String EXTRA_SUB = BuyDetailFragment.class.getSimpleName() + "EXTRA_CONTENT";
	protected static String EXTRA_MAIN = BuyDetailFragment.class.getSimpleName() + "EXTRA_MAIN";

	@BindView(R.id.sl_materialKindName)
	SingleLineView slMaterialKindName;
	@BindView(R.id.sl_materialName)
	SingleLineView slMaterialName;
	@BindView(R.id.sl_mtype)
	SingleLineView slMtype;
	@BindView(R.id.sl_munit)
	SingleLineView slMunit;
	@BindView(R.id.sl_mainproject)
	SingleLineView slMainproject;
	@BindView(R.id.sl_mprice)
	SingleLineView slMprice;
	@BindView(R.id.sl_mnumber)
	SingleLineView slMnumber;
	@BindView(R.id.sl_mdNumber)
	SingleLineView slMdNumber;
	@BindView(R.id.sl_msumPrice)
	SingleLineView slMsumPrice;
	@BindView(R.id.sl_mfactoryName)
	SingleLineView slMfactoryName;
	@BindView(R.id.sl_mstatusName)
	SingleLineView slMstatusName;
	@BindView(R.id.sl_appRatifyNum)
	SingleLineView slAppRatifyNum;
	@BindView(R.id.sl_remark)
	SingleLineView slRemark;

	private String subId;
	private String mainId;
	private rBuyappSub subItem;
	private rBuyappMain mainItem;
	/**
	 * Codes behind the visible kind, material and customer names. save sends them alongside the
	 * text, and each is replaced or reset when its row is chosen again.
	 */
	private String materialKindCode;
	private String materialCode;
	private String factoryId;
	/**
	 * Holds one of the three MODE_ values, set once in onCreate.
	 */
	private int mode;
	private int MODE_EDIT = 0;
	private int MODE_READONLY = 1;
	private int MODE_ADD = 2;

	/**
	 * Request codes that onActivityResult tells apart, so they must stay distinct.
	 */
	private int REQUEST_MATERIAL_KIND = 3;
	private int REQUEST_MATERIAL_NAME = 4;
	private int REQUEST_CUSTOMER = 5;

	public static BuyDetailFragment newInstance(rBuyappSub rBuyappSub, rBuyappMain rBuyappMain)
	{
		Bundle args = new Bundle();
		args.putSerializable(EXTRA_SUB, rBuyappSub);
		args.putSerializable(EXTRA_MAIN, rBuyappMain);
		BuyDetailFragment fragment = new BuyDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setBack(true);
		setTitleCustom(R.string.buyDetailed);
		mainItem = (rBuyappMain) getArguments().getSerializable(EXTRA_MAIN);
		mainId = mainItem != null ? mainItem.getId() : "";
		subItem = (rBuyappSub) getArguments().getSerializable(EXTRA_SUB);
		// With no sub item this is a new line, so the client generates its id; save later sends
		// this id the same way it sends an existing one.
		if (subItem == null)
		{
			subId = UUID.randomUUID().toString();
			mode = MODE_ADD;
			materialKindCode = "";
			materialCode = "";
			factoryId = "";
		}
		if (subItem != null)
		{
			subId = subItem.getId();
			materialKindCode = subItem.getMaterialKindCode();
			materialCode = subItem.getMaterialCode();
			factoryId = subItem.getMfactoryId();
			// Editing is allowed only when the main status is new or abort, in any letter case;
			// every other status makes the line read-only.
			String statusName = mainItem.getBuyappStatusName();
			if ("new".equalsIgnoreCase(statusName) || "abort".equalsIgnoreCase(statusName))
			{
				mode = MODE_EDIT;
			} else
			{
				mode = MODE_READONLY;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		assert view != null;
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		if (mode == MODE_ADD)
		{
			inflater.inflate(R.menu.menu_save_delete, menu);
			// In add mode this hides the item at index 1 of the save/delete menu.
			menu.getItem(1).setVisible(false);
		} else if (mode == MODE_EDIT)
		{
			inflater.inflate(R.menu.menu_save_delete, menu);
		} else
		{
			// Read-only mode adds no save or delete actions.
			super.onCreateOptionsMenu(menu, inflater);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = true;
		switch (item.getItemId())
		{
			case android.R.id.home:
				getActivity().finish();
				break;
			case R.id.menu_item_save:
				if (validate())
				{
					save();
				}
				break;
			case R.id.menu_item_delete:
				delete();
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}

		return result;
	}

	/**
	 * Requires the kind name, material name, price and number rows to be non-empty and shows one
	 * combined toast otherwise; type, unit, supplier and remark may stay blank.
	 */
	private boolean validate()
	{
		boolean result = true;
		if (TextUtils.isEmpty(slMaterialKindName.getTextContent()) || TextUtils.isEmpty(slMaterialName.getTextContent())
				|| TextUtils.isEmpty(slMprice.getTextContent())
				|| TextUtils.isEmpty(slMnumber.getTextContent()))
		{
			ToastUtil.showRes(R.string.notComplete);
			result = false;
		}
		return result;
	}

	private void save()
	{
		// Posts the codes plus the current text of each row. The material code is sent twice, as
		// materialCode and as materialSelfCode. mainId is empty when no main record was passed.
		String url = ApiConst.getAbsoluteUrl("/velvenorUI/inSalesManagement/standard/matPurchaseManage/rBuyappSub/appSubSave.ht");
		ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
		paramsNotEmpty.put("mainid", mainId);
		paramsNotEmpty.put("id", subId);
		paramsNotEmpty.put("materialKindCode", materialKindCode);
		paramsNotEmpty.put("materialKindName", slMaterialKindName.getTextContent());
		paramsNotEmpty.put("materialCode", materialCode);
		paramsNotEmpty.put("materialSelfCode", materialCode);
		paramsNotEmpty.put("materialName", slMaterialName.getTextContent());
		paramsNotEmpty.put("mtype", slMtype.getTextContent());
		paramsNotEmpty.put("munit", slMunit.getTextContent());
		paramsNotEmpty.put("mprice", slMprice.getTextContent());
		paramsNotEmpty.put("mnumber", slMnumber.getTextContent());
		paramsNotEmpty.put("msumPrice", slMsumPrice.getTextContent());
		paramsNotEmpty.put("mdNumber", slMdNumber.getTextContent());
		paramsNotEmpty.put("mfactoryName", slMfactoryName.getTextContent());
		paramsNotEmpty.put("mfactoryId", factoryId);
		paramsNotEmpty.put("remark", slRemark.getTextContent());

		// Both callbacks of createResponseListener dismiss the progress shown here.
		MyUtils.showProgress(getActivity());
		mActivity.volleyPost(url, paramsNotEmpty.getParams(), createResponseListener());
	}

	private void delete()
	{
		// Delete sends only the sub id and reuses the save listener, so a successful delete also
		// closes with RESULT_OK.
		String url = ApiConst.getAbsoluteUrl("/velvenorUI/inSalesManagement/standard/matPurchaseManage/rBuyappMain/delBySubIds.ht");
		ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
		paramsNotEmpty.put("id", subId);

		MyUtils.showProgress(getActivity());
		mActivity.volleyPost(url, paramsNotEmpty.getParams(), createResponseListener());
	}

	private VolleyResponse createResponseListener()
	{
		return new VolleyResponse()
		{
			@Override
			public void onVolleyError(VolleyError error)
			{
				MyUtils.dismissProgress();
				ToastUtil.showRes(R.string.failure_operation);
			}

			@Override
			public void onVolleyResponse(String response) throws JSONException
			{
				MyUtils.dismissProgress();
				Gson gson = new Gson();
				SuccessMessage successMessage = gson.fromJson(response, SuccessMessage.class);


				// The result field decides the outcome. Null shows a failure toast. "1" shows
				// success, sets RESULT_OK (BuyDetailListFragment reloads its list on that) and
				// closes the screen. "0" shows the server's message. Any other value only
				// dismisses the progress.
				if (successMessage.getResult() == null)
				{
					ToastUtil.showRes(R.string.failure_operation);
				}
				if (successMessage.getResult() != null && "1".equalsIgnoreCase(successMessage.getResult()))
				{
					ToastUtil.showRes(R.string.success_operation);
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
				}
				if (successMessage.getResult() != null && "0".equalsIgnoreCase(successMessage.getResult()))
				{
					ToastUtil.show(successMessage.getMessage());
				}
			}
		};
	}

	@Override
	protected int initLayoutId()
	{
		return R.layout.fragment_buy_detail;
	}

	@Override
	public void initView(View view, Bundle savedInstanceState)
	{
		super.initView(view, savedInstanceState);
		// The material row's icon is the only way into the material list; its click handler below
		// first checks that a kind has been chosen.
		slMaterialName.getIvLogo().setVisibility(View.VISIBLE);
		slMaterialName.getIvLogo().setImageResource(R.drawable.add_address);
		// An existing line shows its stored values, including the server's total and status; a new
		// line starts with a total of "0.0" and the status new.
		if (subItem != null)
		{
			slMaterialKindName.setTextContent(subItem.getMaterialKindName());
			slMaterialName.setTextContent(subItem.getMaterialName());
			slMtype.setTextContent(subItem.getMtype());
			slMunit.setTextContent(subItem.getMunit());
			slMprice.setTextContent(subItem.getMprice());
			slMnumber.setTextContent(subItem.getMnumber());
			slMsumPrice.setTextContent(subItem.getMsumPrice());
			slMdNumber.setTextContent(subItem.getMdNumber());
			slMfactoryName.setTextContent(subItem.getMfactoryName());
			MyUtils.setStatus(getActivity(), slMstatusName.getViewContent(), subItem.getMstatusName());
			slAppRatifyNum.setTextContent(subItem.getAppRatifyNum());
			slRemark.setTextContent(subItem.getRemark());
		} else
		{
			slMsumPrice.setTextContent("0.0");
			MyUtils.setStatus(getActivity(), slMstatusName.getViewContent(), "new");
		}
		// Read-only mode disables each editable row and the material icon.
		if (MODE_READONLY == mode)
		{
			slMaterialKindName.getViewContent().setEnabled(false);
			slMaterialName.getViewContent().setEnabled(false);
			slMaterialName.getIvLogo().setEnabled(false);
			slMtype.getViewContent().setEnabled(false);
			slMunit.getViewContent().setEnabled(false);
			slMprice.getViewContent().setEnabled(false);
			slMnumber.getViewContent().setEnabled(false);
			slMsumPrice.getViewContent().setEnabled(false);
			slMdNumber.getViewContent().setEnabled(false);
			slMfactoryName.getViewContent().setEnabled(false);
			slRemark.getViewContent().setEnabled(false);
		}
		slMaterialKindName.setOnClickContentListener(this);
		// Any change to the material name, typed by hand included, clears materialCode, so a code
		// picked earlier is not sent with a different name. The watcher is added after the fields
		// are filled above, so the loaded code survives initView.
		slMaterialName.getTvContent().addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				materialCode = "";
			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		});
		slMaterialName.getIvLogo().setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The check looks at the visible kind name, not materialKindCode. The toast asks
				// the user to choose a material kind first.
				if (!TextUtils.isEmpty(slMaterialKindName.getTextContent()))
				{
					openMaterialNameList();
				} else
				{
					ToastUtil.show("请先选择物料类别!");
				}
			}
		});
		slMfactoryName.setOnClickContentListener(this);

		// Two separate watchers, one per row, and each one recomputes from both rows. They are
		// attached after the rows are filled, so a loaded line keeps the server's total until the
		// price or number is edited.
		slMnumber.getTvContent().addTextChangedListener(createPriceWatcher());
		slMprice.getTvContent().addTextChangedListener(createPriceWatcher());

	}

	@Override
	public void onClick(View v)
	{
		// Rows registered through setOnClickContentListener are told apart by an Integer tag that
		// holds their layout id.
		if (v.getTag() instanceof Integer)
		{
			switch ((Integer) (v.getTag()))
			{
				case R.id.sl_materialKindName:
					openMaterialKindTree();
					break;
				case R.id.sl_mfactoryName:
					// The chosen customer comes back as customerName and customerId extras, which
					// onActivityResult reads.
					startActivityForResult(new Intent(getActivity(), CustomerListChooseActivity.class), REQUEST_CUSTOMER);
					break;
				default:
					break;
			}
		}
	}

	private TextWatcher createPriceWatcher()
	{
		return new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// The total is number times price: for example, number 4 and price 2.5 give 10.0
				// before formatting. If either row is empty the total is 0, and the parseDouble
				// fallback also turns text that can't be parsed into 0.
				double sum = 0;
				if (!TextUtils.isEmpty(slMprice.getTextContent()) && !TextUtils.isEmpty(slMnumber.getTextContent()))
				{
					double amount = MyStringUtil.parseDouble(slMnumber.getTextContent(), 0);
					double price = MyStringUtil.parseDouble(slMprice.getTextContent(), 0);
					sum = amount * price;
				}
				slMsumPrice.setTextContent(MyStringUtil.formatDouble(sum));
			}

			@Override
			public void afterTextChanged(Editable s)
			{

			}
		};
	}

	private void openMaterialKindTree()
	{
		SimpleTreeListParams params = new SimpleTreeListParams();
		// An empty root node. The picker links rows through the id and pid fields and shows the
		// name field.
		ZTreeNode root = new ZTreeNode();
		root.setName("");
		root.setId("");
		params.setItem(root);
		params.setChildField("id");
		params.setParentField("pid");
		params.setTitleField("name");
		params.setTitle("物料类别");
		params.setClassOriginal(ZTreeNodeListOriginal.class);
		params.setUrl("/ZTree/TreeNodeData/getAppMaterialKindTree.ht");
		// The server filters to the current member's published app kinds whose code is like the
		// main record's kind code.
		params.setParamsNotEmpty(new ParamsNotEmpty()
				.put("memberCode", CurrentUser.newInstance(mActivity).getMemberCode())
				.put("dataStatus", "publish")
				.put("type", "app")
				.put("materialKindCodeLike", mainItem.getMaterialKindCode()));

		// The chosen node comes back inside a SimpleTreeListParams under EXTRA_PARAMS.
		BaseVolleyActivity.newInstance(this, ZTreeListActivity.class, params, REQUEST_MATERIAL_KIND);
	}

	private void openMaterialNameList()
	{
		// Hands the list the kind code and the name already typed.
		BaseVolleyActivity.newInstance(this, MaterialNameListActivity.class,
				new MaterialNameListParams(materialKindCode, slMaterialName.getTextContent()), REQUEST_MATERIAL_NAME);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker changes nothing.
		if (resultCode == Activity.RESULT_OK)
		{
			if (requestCode == REQUEST_MATERIAL_KIND)
			{
				SimpleTreeListParams result = (SimpleTreeListParams) data.getSerializableExtra(EXTRA_PARAMS);
				ZTreeNode node = (ZTreeNode) result.getItem();
				// A new kind makes the chosen material invalid, so its code, name, type, unit and
				// mdNumber are cleared; price and number stay as they were.
				materialKindCode = node.getId();
				slMaterialKindName.setTextContent(node.getName());
				materialCode = "";
				slMaterialName.setTextContent("");
				slMtype.setTextContent("");
				slMunit.setTextContent("");
				slMdNumber.setTextContent("");
			}

			if (requestCode == REQUEST_MATERIAL_NAME)
			{
				rProductsListMain material = (rProductsListMain) data.getSerializableExtra(MaterialNameListFragment.EXTRA_ITEM);
				// the name is set first: its watcher clears the code, which the picked material then gives
				slMaterialName.setTextContent(material.getProductName());
				materialCode = material.getId();
				slMtype.setTextContent(material.getMtype());
				slMunit.setTextContent(material.getMunit());
				// Setting the price fires the price watcher, so the total is recomputed from the
				// new price and the current number.
				slMprice.setTextContent(material.getPurchasePrice());
			}
			if (requestCode == REQUEST_CUSTOMER)
			{
				String customerName = data.getStringExtra("customerName");
				factoryId = data.getStringExtra("customerId");
				slMfactoryName.setTextContent(customerName);
			}
		}
	}
}
