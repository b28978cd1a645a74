/*
 * Edits an appointment order: with no order passed in it makes a new one with a random UUID id and
 * a serial booking number from MyDateUtil, and otherwise it fills the form from the given order.
 * Taps on the time, location and cooperative region rows open a date dialog, a map screen and a
 * district tree screen. Their results come back through onActivityResult, which writes them into
 * the rows and keeps the region code in a field. Save posts the form to appSave and closes the
 * screen. Submit posts the same save, then either opens payment when a nonzero deposit is entered
 * or calls submitOrder at once; a successful payment result also leads to submitOrder.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.text.format.DateFormat;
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
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.BookOrderInfo;
import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.entity.PayAndBackParams;
import com.velvenor.managesystem.entity.SimpleTreeListParams;
import com.velvenor.managesystem.entity.SysDistrict;
import com.velvenor.managesystem.entity.SysDistrictListOriginal;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesViewNew;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;

import org.json.JSONException;

public class AppointmentOrderUpdateFragment extends Fragment
{
    /**
     * Request codes that let onActivityResult tell which screen or dialog is returning; the date
     * code is also given to the dialog as its target request code.
     */
    private static final int REQUEST_CODE_SELECT_DATE = 1;
    private static final int REQUEST_CODE_SUBMIT = 4;
    private static final int REQUEST_CODE_SELECT_LOCATION = 5;
    private static final int REQUEST_CODE_SELECT_DISTRICT = 6;
    /**
     * Sent as "id" on save and as "ids" on submit; saveOrder and submitOrder do nothing while it
     * is empty.
     */
    private String orderId;
    /**
     * Booking number sent on save and copied into the payment parameters.
     */
    private String bookNo;
    /**
     * Has no row of its own; it is set from the edited order or from the district picker and sent
     * on save, but it is not among the required fields.
     */
    private String cooperativeRegionCode;
    /**
     * Order being edited, read from the arguments; null means a new order is being created.
     */
    private BookOrderInfo orderInfo;
    private CurrentUser currentUser;
    private FragmentManager fragmentManager;
    /**
     * Host activity, used for posts, setting the result and finishing; onCreate casts to it, so
     * the host must be a BaseVolleyActivity.
     */
    private BaseVolleyActivity activity;
    @BindView(R.id.tv_operationTime)
    SingleLineViewNew tvOperationTime;
    @BindView(R.id.tv_appointTaskDesc)
    MultiLinesViewNew tvAppointTaskDesc;
    @BindView(R.id.tv_operationLocation)
    SingleLineViewNew tvOperationLocation;
    @BindView(R.id.tv_cooperativeRegion)
    SingleLineViewNew tvCooperativeRegion;
    @BindView(R.id.tv_landArea)
    SingleLineViewNew tvLandArea;
    @BindView(R.id.tv_contacts)
    SingleLineViewNew tvContacts;
    @BindView(R.id.tv_contactPhone)
    SingleLineViewNew tvContactPhone;
    /**
     * Coordinates filled from the order or the map picker; they are sent on save but not required.
     */
    @BindView(R.id.tv_regionX)

    SingleLineViewNew tvRegionX;
    @BindView(R.id.tv_regionY)

    SingleLineViewNew tvRegionY;
    @BindView(R.id.tv_bookAccount)
    SingleLineViewNew tvBookAccount;
	/**
	 * Optional deposit; on submit, a value that parses to nonzero sends the user to payment before
	 * the order is submitted.
	 */
	@BindView(R.id.tv_bookDeposit)
	SingleLineViewNew tvBookDeposit;


    /**
     * Stores the order, which may be null for a new order, under the key that onCreate reads back;
     * the two key strings must stay equal.
     */
    public static Fragment newInstance(BookOrderInfo orderInfo)
    {
        AppointmentOrderUpdateFragment fragment = new AppointmentOrderUpdateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.intelligentFarmbyWJ.EXTRA_ITEM", orderInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        setHasOptionsMenu(true);
        // getArguments is used without a null check, so the fragment must be built through
        // newInstance.
        orderInfo = (BookOrderInfo) getArguments().getSerializable("com.velvenor.intelligentFarmbyWJ.EXTRA_ITEM");
        activity = (BaseVolleyActivity) getActivity();
        fragmentManager = activity.getSupportFragmentManager();
        currentUser = CurrentUser.newInstance(activity);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setDisplayHomeAsUpEnabled(true);
            if (orderInfo == null)
            {
                // New order: the id and booking number are made here and stay fixed for every save
                // and submit made from this screen.
                orderId = UUID.randomUUID().toString();
                bookNo = MyDateUtil.getDateSerialNumber();
                actionBar.setTitle(MyStringUtil.concat(new String[]{getString(R.string.add1), getString(R.string.appointmentOrder1)}));
            }
            else
            {
                actionBar.setTitle(MyStringUtil.concat(new String[]{getString(R.string.alter), getString(R.string.appointmentOrder1)}));
                orderId = orderInfo.getId();
                bookNo = orderInfo.getBookNo();
            }
        }
        // The base onCreate is called only after the fields above are set.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_appointment_order_update, container, false);
        ButterKnife.bind(this, view);
        // fillForm needs the views that ButterKnife has just bound, so it must run after bind.
        fillForm(orderInfo);
        return view;
    }

    /**
     * Sets up click handlers on the three picker rows and fills the form; a new order gets only
     * the book account, and an edited order gets every row plus the region code.
     */
    private void fillForm(BookOrderInfo orderInfo)
    {
        tvOperationTime.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                String date = tvOperationTime.getTextContent();
                // The text now shown is parsed back into a Date so the dialog opens on it; the
                // chosen date comes back under REQUEST_CODE_SELECT_DATE.
                showDatePicker(MyDateUtil.toDate(date), REQUEST_CODE_SELECT_DATE);
            }
        });
        tvOperationLocation.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                String location = tvOperationLocation.getTextContent();
                String regionX = tvRegionX.getTextContent();
                String regionY = tvRegionY.getTextContent();
                // The current address and coordinates are passed along so the map can start from
                // them; the result returns under REQUEST_CODE_SELECT_LOCATION.
                SelectLocationMapActivity.startForResult(AppointmentOrderUpdateFragment.this, activity, REQUEST_CODE_SELECT_LOCATION, location, regionX, regionY);
            }
        });
        tvCooperativeRegion.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                selectDistrict();
            }
        });
        if (orderInfo == null)
        {
            // A new order defaults the book account to the logged-in user's name.
            tvBookAccount.setTextContent(currentUser.getName());
        }
        else
        {
            tvAppointTaskDesc.setTextContent(orderInfo.getBookWordDesc());
            // The stored work date is parsed and formatted again, so the row holds the form that
            // the click handler above and saveOrder parse back.
            tvOperationTime.setTextContent(MyDateUtil.formatDate(MyDateUtil.toDate(orderInfo.getBookWorkDate())));
            tvContacts.setTextContent(orderInfo.getLinkmanName());
            tvContactPhone.setTextContent(orderInfo.getLinkmanPhone());
            // String.valueOf turns the area into text for the row.
            tvLandArea.setTextContent(String.valueOf(orderInfo.getWorkArea()));
            tvBookAccount.setTextContent(orderInfo.getBookAccountNo());
            tvBookDeposit.setTextContent(orderInfo.getBookDeposit());
            tvCooperativeRegion.setTextContent(orderInfo.getCooperativeRegion());
            cooperativeRegionCode = orderInfo.getCooperativeRegionCode();
            setLocation(orderInfo.getWorkAddress(), orderInfo.getRegionX(), orderInfo.getRegionY());
        }
    }

    /**
     * Address and coordinates are always set together, both when the form is filled and when the
     * map returns.
     */
    private void setLocation(String location, String regionX, String regionY)
    {
        tvOperationLocation.setTextContent(location);
        tvRegionX.setTextContent(regionX);
        tvRegionY.setTextContent(regionY);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_order_save_submit, menu);
        // Picks the item by position, so the menu resource must hold at least two items with
        // submit second.
        menu.getItem(1).setTitle(R.string.submitOrder);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Up closes the host without saving.
                getActivity().finish();
                return true;
            case R.id.menu_item_save:
                // Type 2 saves and closes; type 3 saves, then goes on to payment or submit.
                saveOrder(2);
                return true;
            case R.id.menu_item_submit:
                saveOrder(3);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Reads every row and posts the save only when eight fields are filled: account, time,
     * description, location, area, region, contact name and phone. Coordinates, deposit and region
     * code may be empty. The server reply then decides whether to close, pay or submit.
     */
    private void saveOrder(final int submitType)
    {
		if (!TextUtils.isEmpty(orderId))
        {
            String bookAccount = tvBookAccount.getTextContent();
            String bookTime = tvOperationTime.getTextContent();
            String bookDesc = tvAppointTaskDesc.getTextContent();
            String location = tvOperationLocation.getTextContent();
            String landArea = tvLandArea.getTextContent();
            String contacts = tvContacts.getTextContent();
            String contactPhone = tvContactPhone.getTextContent();
            String cooperativeRegion = tvCooperativeRegion.getTextContent();
            String regionX = tvRegionX.getTextContent();
            String regionY = tvRegionY.getTextContent();
			// Final because the response callback reads it to work out the deposit.
			final String bookDeposit = tvBookDeposit.getTextContent();
			if (!TextUtils.isEmpty(bookAccount) && !TextUtils.isEmpty(bookTime) && !TextUtils.isEmpty(bookDesc)
					&& !TextUtils.isEmpty(location) && !TextUtils.isEmpty(landArea)
					&& !TextUtils.isEmpty(cooperativeRegion) && !TextUtils.isEmpty(contacts)
					&& !TextUtils.isEmpty(contactPhone))
            {
                String apiName = "/exampleUI/exampleFarm/standard/deviceMaintenanceManager/bookOrderInfo/appSave.ht";
                String url = ApiConst.getUrl(apiName);
                ParamsNotEmpty paramsNotEmpty = new ParamsNotEmpty();
                paramsNotEmpty.put("id", orderId);
                paramsNotEmpty.put("bookNo", bookNo);
                paramsNotEmpty.put("jobNo", CurrentUser.newInstance(getActivity()).getJobNumber());
                paramsNotEmpty.put("bookAccountNo", bookAccount);
                // Saves always send status "new"; only submitOrder sends "submit".
                paramsNotEmpty.put("dataStatus", "new");
                // The date text from the row is parsed and sent again in date-time form.
                paramsNotEmpty.put("bookWorkDate", MyDateUtil.formatDateTime(MyDateUtil.parseDate(bookTime)));
                paramsNotEmpty.put("bookWordDesc", bookDesc);
                paramsNotEmpty.put("workAddress", location);
                paramsNotEmpty.put("regionX", regionX);
                paramsNotEmpty.put("regionY", regionY);
                paramsNotEmpty.put("workArea", landArea);
                paramsNotEmpty.put("cooperativeRegion", cooperativeRegion);
                paramsNotEmpty.put("cooperativeRegionCode", cooperativeRegionCode);
                paramsNotEmpty.put("linkmanName", contacts);
                paramsNotEmpty.put("linkmanPhone", contactPhone);
				paramsNotEmpty.put("bookDeposit",bookDeposit);
                MyUtils.showProgressDialog(activity);
                activity.volleyPost(url, paramsNotEmpty.getParams(), new VolleyResponse()
                {
                    @Override
                    public void onVolleyError(VolleyError error)
                    {
                        ToastUtil.show("保存失败!");
                    }

                    @Override
                    public void onVolleyResponse(String response) throws JSONException
                    {
                        // Only a parsed reply whose result is 1 counts as success; a reply that
                        // parses to null counts as a failure.
                        Base base = new Gson().fromJson(response, Base.class);
                        if (base == null || base.getResult() != 1)
                        {
                            ToastUtil.show("保存失败!");
                            return;
                        }
                        ToastUtil.show("保存成功");
                        // The host's result becomes OK as soon as the save succeeds, before any
                        // payment or submit step.
                        activity.setResult(Activity.RESULT_OK);
                        // Only save-only closes here; submit keeps the screen open to wait for
                        // payment or the submit reply.
                        if (submitType ==2)
                        {
                            activity.finish();
                        }
						// An empty or unparseable deposit gives 0.0 and skips payment; for example
						// "50" gives 50.0, and payMuch is sent as "50.0".
						double payMuch = MyStringUtil.toDouble(bookDeposit, 0.0);
						if (submitType ==3)
						{
							if(payMuch!=0){
								//有定金时先跳转到支付
								PayAndBackParams params = new PayAndBackParams();
								// The payment record gets its own new id; mainId and bookOrderNo
								// link it to this order.
								params.setId(UUID.randomUUID().toString());
								params.setEditable(false);
								params.setMainId(orderId);
								params.setPayMuch(String.valueOf(payMuch));
								params.setMoneyType("1");
								params.setBookOrderNo(bookNo);
								params.setOrderType("order");
								// Started for a result under REQUEST_CODE_SUBMIT; onActivityResult
								// calls submitOrder only when payment returns OK.
								PayAndBackActivity.newInstance(AppointmentOrderUpdateFragment.this, PayAndBackActivity.class, params, REQUEST_CODE_SUBMIT);
							}else
							{
								submitOrder();
							}
                        }
                    }
                });
            }
            else
            {
                ToastUtil.show("请填写完整!");
            }
        }
    }

    /**
     * Marks the order as submitted on the server and, on success, sets an OK result and closes. In
     * the code shown it is called only after a successful save, so the order already exists on the
     * server.
     */
    private void submitOrder()
    {
        if (!TextUtils.isEmpty(orderId))
        {
            String apiName = "/exampleUI/exampleFarm/standard/deviceMaintenanceManager/bookOrderInfo/submit.ht";
            String url = ApiConst.getUrl(apiName);
            HashMap<String, String> params = new HashMap<>();
            params.put("ids", orderId);
            params.put("memberCode", CurrentUser.newInstance(activity).getMemberCode());
            params.put("dataStatus", "submit");
            MyUtils.showProgressDialogWithMessage(activity, R.string.submit);
            activity.volleyPost(url, params, new VolleyResponse()
            {
                @Override
                public void onVolleyError(VolleyError error)
                {
                    ToastUtil.show("提交失败");
                }

                @Override
                public void onVolleyResponse(String response) throws JSONException
                {
                    Base base = new Gson().fromJson(response, Base.class);
                    if (base == null || base.getResult() != 1)
                    {
                        ToastUtil.show("提交订单失败");
                        return;
                    }
                    ToastUtil.show("提交订单成功");
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            });
        }
    }

    /**
     * Opens a tree picker rooted at district code "100". It loads children whose pcode matches a
     * parent's code and labels them by districtName. The choice returns under
     * REQUEST_CODE_SELECT_DISTRICT.
     */
    private void selectDistrict()
    {
        SimpleTreeListParams params = new SimpleTreeListParams();
        SysDistrict sysDistrict = new SysDistrict("中国", "100");
        params.setItem(sysDistrict);
        params.setChildField("code");
        params.setParentField("pcode");
        params.setTitleField("districtName");
        params.setTitle("选择地址");
        params.setClassOriginal(SysDistrictListOriginal.class);
        String apiName = "/exampleUI/exampleFarm/standard/deviceMaintenanceManager/bookOrderInfo/getDistrict.ht";
        // Unlike the save and submit posts, only the API path is passed here, with no
        // ApiConst.getUrl.
        params.setUrl(apiName);
        params.setParamsNotEmpty(new ParamsNotEmpty().put("pcode", "100").put("memberCode", ""));
        BaseVolleyActivity.newInstance(this, AddressTreeListActivity.class, params, REQUEST_CODE_SELECT_DISTRICT);
    }

    protected void showDatePicker(Date defaultDate, final int requestCode)
    {
        DialogFragment fragment = BaseYMDTimeDialogFragment.newInstance(defaultDate);
        // Setting the target fragment makes the dialog report to this fragment's onActivityResult
        // with the given request code.
        fragment.setTargetFragment(AppointmentOrderUpdateFragment.this, requestCode);
        fragment.show(fragmentManager, "");
    }

    /**
     * Results that are not OK are dropped, including a cancelled payment, so no submit is sent
     * then. The location and district branches read data without a null check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK)
        {
            return;
        }
        if (requestCode == REQUEST_CODE_SELECT_DATE && data != null)
        {
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            // The picked date is written as yyyy-MM-dd, a text that the click handler and
            // saveOrder parse again.
            Object returnTime = DateFormat.format("yyyy-MM-dd", date);
            tvOperationTime.setTextContent(returnTime.toString());
        }
		if (requestCode ==REQUEST_CODE_SUBMIT)
		{
			// Payment finished with OK, so the saved order can now be submitted.
			submitOrder();
		}
        if (requestCode == REQUEST_CODE_SELECT_LOCATION)
        {
            String regionX = data.getStringExtra(SelectLocationMapFragment.EXTRA_TITUDE_X);
            String regionY = data.getStringExtra(SelectLocationMapFragment.EXTRA_TITUDE_Y);
            String location = data.getStringExtra(SelectLocationMapFragment.EXTRA_ADDRESS);
            setLocation(location, regionX, regionY);
        }
        if (requestCode == REQUEST_CODE_SELECT_DISTRICT)
        {
            // The picker returns the parameters it was given, with the chosen district as the
            // item; its name is shown and its code kept for the next save.
            SimpleTreeListParams params = (SimpleTreeListParams) data.getSerializableExtra(BaseFragment.EXTRA_PARAMS);
            SysDistrict district = (SysDistrict) params.getItem();
            tvCooperativeRegion.setTextContent(district.getDistrictName());
            cooperativeRegionCode = district.getCode();
        }
    }
}
