/*
 * Lets the user set the filters of a customer contact statistics query: a date range, department,
 * salesman, customer, customer state and, when the statistics row is shown, one or more statistic
 * keys. Every choice is written into the single params object in queryParams, which initData must
 * set before initView reads it. Pickers report back through dialog callbacks or through
 * onActivityResult with request codes 1 to 3, and the statistic chips toggle entries in the params
 * map. collectParams validates the result and returns that same object, or null after showing a
 * toast.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.CustomerContactStatisticsQueryParams;
import com.velvenor.managesystem.entity.CustomerDialog;
import com.velvenor.managesystem.entity.TimeParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class CustomerContactStatisticsQueryFragment extends BaseQueryFragment {
	@BindView(R.id.slv_startTime)
    SingleLineViewNew slvStartTime;
	@BindView(R.id.slv_endTime)
    SingleLineViewNew slvEndTime;
	@BindView(R.id.tv_contract_date)
    TextView tvContractDate;
	@BindView(R.id.tv_dept)
    TextView tvDept;
	@BindView(R.id.tv_customer)
    TextView tvCustomer;
	@BindView(R.id.tv_salesman)
    TextView tvSalesman;
	@BindView(R.id.tv_contract_way)
    TextView tvContractWay;
	@BindView(R.id.slv_dept)
    SingleLineViewNew slvDept;
	@BindView(R.id.slv_salesman)
    SingleLineViewNew slvSalesman;
	@BindView(R.id.slv_customer)
    SingleLineViewNew slvCustomer;
	@BindView(R.id.slv_customerState)
    SingleLineView slvCustomerState;
	@BindView(R.id.ll_statistics)
    LinearLayout llStatistics;

	/**
	 * Shared by every listener and by collectParams; clearConditions is the only place that
	 * replaces it with a new object.
	 */
	private CustomerContactStatisticsQueryParams queryParams;

	/**
	 * Reuses params passed in as mBaseParams when they have this type, so an earlier query reopens
	 * with its choices; otherwise it starts from an empty params object.
	 */
	@Override
	public void initData() {
		super.initData();
		if (mBaseParams instanceof CustomerContactStatisticsQueryParams) {
			queryParams = (CustomerContactStatisticsQueryParams) mBaseParams;
		} else {
			queryParams = new CustomerContactStatisticsQueryParams();
		}
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_customer_contract_statistics_query, container, false);
		// The @BindView fields stay null until this bind, and every later method reads them.
		ButterKnife.bind(this, v);
		return v;
	}

	@Override
	public void initView(View v, Bundle savedInstanceState) {
		super.initView(v, savedInstanceState);

		// INVISIBLE hides the statistics row but keeps its space, and collectParams then sees it
		// as not VISIBLE and skips the at-least-one-statistic check.
		if (!queryParams.isShowStatistics()) {
			llStatistics.setVisibility(View.INVISIBLE);
		}

		showParams(queryParams);

		// Each chip toggles its own map key and restyles itself; for example, the contact date
		// chip toggles "CONTACT_TIME".
		tvContractDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshFilter("CONTACT_TIME", tvContractDate);
			}
		});
		tvContractWay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshFilter("CONTACT_MODE", tvContractWay);

			}
		});
		tvCustomer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshFilter("CUSTOMER_NEED_ID", tvCustomer);

			}
		});
		tvDept.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshFilter("DEPT_CODE", tvDept);

			}
		});
		tvSalesman.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshFilter("SALES_ID", tvSalesman);

			}
		});

		slvStartTime.getTvContent().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens a date dialog preset to the current begin date; a null date from the
				// callback leaves both the stored date and the shown text unchanged.
				showDialog(BaseDialogFragment.newInstance(new TimeParams()
                        .setDate(queryParams.getBeginappDate()), new SimpleTimeCallBackDialogFragment()
                        .setCallBack(new SimpleTimeCallBackDialogFragment.CallBack() {

                    @Override
                    public void onDateSelected(Date date) {
                        if (date != null) {
                            queryParams.setBeginappDate(date);
                            slvStartTime.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));

                        }

                    }

                    @Override
                    public void onCancel() {
                    }
                })));
			}
		});
		slvEndTime.getTvContent().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Works like the start picker but for the end date; the two dates are only
				// compared with each other in collectParams.
				showDialog(BaseDialogFragment.newInstance(new TimeParams()
                        .setDate(queryParams.getEndappDate()), new SimpleTimeCallBackDialogFragment()
                        .setCallBack(new SimpleTimeCallBackDialogFragment.CallBack() {

                    @Override
                    public void onDateSelected(Date date) {
                        if (date != null) {
                            queryParams.setEndappDate(date);
                            slvEndTime.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));

                        }

                    }

                    @Override
                    public void onCancel() {
                    }
                })));
			}
		});

		slvCustomerState.getTvContent().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stores both the code and the name of the chosen state: the code is the query
				// value, and the name is what showParams displays again later.
				showDialog(CustomerDialogFragment.newInstance(2, "all").setCallBack(new CustomerDialogFragment.CallBack() {

					@Override
					public void onItemSelected(CustomerDialog customerDialog) {
						queryParams.setCustomerStateCode(customerDialog.getId());
						queryParams.setCustomerStateName(customerDialog.getName());
						slvCustomerState.setTextContent(customerDialog.getName());

					}
				}));
			}
		});

		slvSalesman.setOnClickContentListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the current salesman id as EXTRA_JOB; the choice comes back in
				// onActivityResult under request code 1.
				Intent intent = new Intent(getActivity(), SearchPersonMultipleActicity.class);
				intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
						"com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
				intent.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB",
						queryParams.getAppManId());
				startActivityForResult(intent, 1);
			}
		});

		slvCustomer.setOnClickContentListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The customer search reports back under request code 2 in onActivityResult.
				Intent mIntent = new Intent(getActivity(), EnterpriseSearchListActivity.class);
				startActivityForResult(mIntent, 2);
			}
		});

		slvDept.setOnClickContentListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                // The department search reports back under request code 3 in onActivityResult.
                Intent mIntent = new Intent(getActivity(), DepartmentSearchListActivity.class);
                startActivityForResult(mIntent, 3);
			}
		});

	}

	/**
	 * The map entry has to change first, because updateViewState reads it to pick the chip style.
	 */
	private void refreshFilter(String filterKey, TextView textView) {
		updateMapEntry(filterKey);
		updateViewState(textView, filterKey);
	}

	/**
	 * Toggles a statistic key: an empty entry is set to the key itself, a set entry is cleared.
	 */
	private void updateMapEntry(String key) {
		// Example: when "DEPT_CODE" is missing or empty, the entry becomes "DEPT_CODE"; a second
		// tap sets it to "", so the key stays in the map with an empty value.
		String value = MyStringUtil.isEmpty(queryParams.getMap().get(key)) ? key : "";
		queryParams.getMap().put(key, value);
	}

	/**
	 * True when at least one statistic key has a non-empty value.
	 */
	private boolean hasStatisticSelected() {
		if (MyUtils.isEmpty(queryParams.getMap())) {
			return false;
		}
		// Checking the map size is not enough, because cleared keys stay in the map with ""
		// values; for example, a map holding only "DEPT_CODE" mapped to "" gives false.
		for (String key : queryParams.getMap().keySet()) {
			if (!MyStringUtil.isEmpty(queryParams.getMap().get(key))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Repaints every field from the given params and is used both at start-up and after
	 * clearConditions; a null argument changes nothing.
	 */
	private void showParams(CustomerContactStatisticsQueryParams queryParams) {
		if (queryParams != null) {
			slvDept.setTextContent(queryParams.getDeptName());
			slvSalesman.setTextContent(queryParams.getAppManName());
			slvCustomer.setTextContent(queryParams.getCustomerName());
			slvCustomerState.getTvContent().setText(queryParams.getCustomerStateName());


			slvStartTime.getTvContent().setText(MyDateUtil.formatDate(queryParams.getBeginappDate(), "yyyy-MM-dd"));
			slvEndTime.getTvContent().setText(MyDateUtil.formatDate(queryParams.getEndappDate(), "yyyy-MM-dd"));

			// Chip styles are read from the map, so chips chosen in an earlier query show as
			// selected again.
			updateViewState(tvContractDate, "CONTACT_TIME");
			updateViewState(tvContractWay, "CONTACT_MODE");
			updateViewState(tvCustomer, "CUSTOMER_NEED_ID");
			updateViewState(tvDept, "DEPT_CODE");
			updateViewState(tvSalesman, "SALES_ID");
		}
	}

	/**
	 * Shows a toast and returns null when a check fails, testing in this order: begin date set,
	 * end date set, end not before begin, and at least one statistic while the row is visible. On
	 * success it returns the field object itself.
	 */
	@Override
	protected BaseParams collectParams() {
		CustomerContactStatisticsQueryParams queryParams = null;

		Date startDate = this.queryParams.getBeginappDate();
		Date endDate = this.queryParams.getEndappDate();
		if (startDate == null) {
			ToastUtil.show(R.string.selectBeginTimeHint);
		} else if (endDate == null) {
			ToastUtil.show(R.string.selectEndTimeHint);
		} else if (!MyDateUtil.isSameDay(startDate, endDate) && endDate.before(startDate)) {
			ToastUtil.show(R.string.stopDateBeforeStartDate);
		} else if (llStatistics.getVisibility() == View.VISIBLE && !hasStatisticSelected()) {
			ToastUtil.show(getString(R.string.selectAtLeastOneStatistHint));
		} else {
			queryParams = this.queryParams;
		}

		return queryParams;
	}

	/**
	 * Swaps in a new params object instead of clearing fields, then repaints; the statistics row
	 * visibility set in initView is not looked at again.
	 */
	@Override
	protected void clearConditions() {
		queryParams = new CustomerContactStatisticsQueryParams();
		showParams(queryParams);
	}

	/**
	 * A non-empty map value gives the checked colour and background; an empty value or a missing
	 * key gives the unchecked look.
	 */
	private void updateViewState(TextView view, String filterKey) {
		if (!MyStringUtil.isEmpty(queryParams.getMap().get(filterKey))) {
			view.setTextColor(getResources().getColor(R.color.primary));
			view.setBackgroundResource(R.drawable.textview_attendance_type_checked);
		} else {
			view.setTextColor(getResources().getColor(R.color.standard_important));
			view.setBackgroundResource(R.drawable.textview_attendance_type_unchecked);
		}
	}

	/**
	 * Only RESULT_OK results are handled, and only those are passed on to super; each request code
	 * stores both an id and a display name in queryParams.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1) {
				String name = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
				String id = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
				queryParams.setAppManId(id);
				queryParams.setAppManName(name);
				slvSalesman.getTvContent().setText(name);
			}
			if (requestCode == 2) {
				String name = data.getStringExtra(EnterpriseSearchListFragment.EXTRA_NAME);
				String id = data.getStringExtra(EnterpriseSearchListFragment.EXTRA_CODE);
				queryParams.setCustomerId(id);
				queryParams.setCustomerName(name);
				slvCustomer.getTvContent().setText(name);

			}
			if (requestCode == 3) {
				String name = data.getStringExtra(DepartmentSearchListFragment.EXTRA_NAME_KEY);
				String code = data.getStringExtra(DepartmentSearchListFragment.EXTRA_CODE_KEY);
				queryParams.setDeptId(code);
				queryParams.setDeptName(name);
				slvDept.getTvContent().setText(name);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}

	}
}
