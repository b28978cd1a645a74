/*
 * Shows a device's details read-only and, when the next-step button is tapped, asks the server how
 * to continue with that device's contract. The device first comes from the host's params and is
 * drawn at once. A request by its id then replaces it with the server's copy whenever one arrives.
 * The scan request's numeric result decides whether to open a new contract for the device, open an
 * existing contract, or show the server's message. Opening a contract also finishes this activity.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseOriginal;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.DealerUserSealContract;
import com.velvenor.managesystem.entity.PlanStatusOriginal;
import com.velvenor.managesystem.entity.RDeviceList;
import com.velvenor.managesystem.entity.SealContractDetailParams;
import com.velvenor.managesystem.utils.DialogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.PictureUtil;
import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

import org.json.JSONException;

public class PlaneDetailFragment extends BaseFragment
{

	/**
	 * Not null after initData; fillDevice replaces it whenever the server returns a device, so
	 * scanQrCode uses the latest copy's id.
	 */
	private RDeviceList	device;

	@BindView(R.id.btn_nextStep)
	Button				btnNextStep;

	@BindView(R.id.iv_plane)
	ImageView			ivPlane;

	@BindView(R.id.slv_assetIdentNo)
	SingleLineViewNew	slvAssetIdentNo;

	@BindView(R.id.slv_deviceKindName)
	SingleLineViewNew	slvDeviceKindName;

	@BindView(R.id.slv_deviceIdentNo)
	SingleLineViewNew	slvDeviceIdentNo;

	@BindView(R.id.slv_deviceName)
	SingleLineViewNew	slvDeviceName;

	@BindView(R.id.slv_deposit)
	SingleLineViewNew	slvDeposit;

	@Override public void initData()
	{
		super.initData();
		// Falls back to a fresh RDeviceList when the params hold no item or an item of another
		// type, so later calls on device do not hit a null reference.
		device = mBaseParams.getItem() instanceof RDeviceList ? (RDeviceList) mBaseParams.getItem() : new RDeviceList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_plane_detail, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override public void initView(View rootView, Bundle savedInstanceState)
	{
		super.initView(rootView, savedInstanceState);
		setTitleCustom("设备信息查看");
		// The passed-in values are drawn first, so the screen is filled before the refresh request
		// answers.
		fillDevice(device);
		loadDeviceInfo(device.getId());
		slvAssetIdentNo.setInputEnabled(false);
		slvDeviceIdentNo.setInputEnabled(false);
		slvDeviceKindName.setInputEnabled(false);
		slvDeviceName.setInputEnabled(false);
		slvDeposit.setInputEnabled(false);
		btnNextStep.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				scanQrCode(device.getId());
			}
		});
	}

	private void fillDevice(RDeviceList device)
	{
		if(device != null)
		{
			this.device = device;
			slvAssetIdentNo.setTextContent(device.getAssetIdentNo());
			slvDeviceIdentNo.setTextContent(device.getDeviceIdentNo());
			slvDeviceKindName.setTextContent(device.getDeviceKindName());
			slvDeviceName.setTextContent(device.getDeviceName());
			// A missing deposit is shown through valueOrDefault with "0" as the fallback.
			slvDeposit.setTextContent(MyStringUtil.valueOrDefault(device.getDeposit(),"0"));
			PictureUtil.loadPicture(device.getPicturePath(), ivPlane, 0, R.drawable.ic_failure_loading, R.drawable.progress_loading_anim);
		}
	}

	private void loadDeviceInfo(String deviceId)
	{
		// An empty id sends no request, and the passed-in values stay on screen.
		if(MyStringUtil.isEmpty(deviceId))
		{
			return;
		}
		String url = ApiConst.buildUrl("/velvenorUI/equipmentAssetManagement/standard/baseManage/rDeviceList/appGetInfo.ht");
		ParamsNotEmpty params = new ParamsNotEmpty();
		params.put("id", deviceId);
		// onVolleyError does nothing and ifToastError returns false, so a failed refresh leaves
		// the first values in place without any message.
		mActivity.volleyPost(url, params.build(), new VolleyResponse()
		{
			@Override
			public void onVolleyError(VolleyError error)
			{

			}

			@Override
			public void onVolleyResponse(String s) throws JSONException
			{
				BaseOriginal<RDeviceList> original = new Gson().fromJson(s, new TypeToken<BaseOriginal<RDeviceList>>()
				{
				}.getType());
				// fillDevice ignores a null data field, so a response without a device changes
				// nothing.
				fillDevice(original.getData());
			}

			@Override
			public boolean ifToastError()
			{
				return false;
			}
		});
	}

	private void scanQrCode(String deviceId)
	{
		if(MyStringUtil.isEmpty(deviceId))
		{
			return;
		}
		String url = ApiConst.buildUrl("/velvenorUI/intelligentFarmbyWJ/standard/dealerUserSealContract/dealerUserSealContract/appScanQrCode.ht");
		ParamsNotEmpty params = new ParamsNotEmpty();
		params.put("deviceId", deviceId);
		// The loading dialog is dismissed in both the error and the response callback.
		DialogUtil.showLoading(mActivity);
		mActivity.volleyPost(url, params.build(), new VolleyResponse()
		{
			@Override
			public void onVolleyError(VolleyError error)
			{
				DialogUtil.dismissLoading(mActivity);
			}

			@Override
			public void onVolleyResponse(String s) throws JSONException
			{
				DialogUtil.dismissLoading(mActivity);
				PlanStatusOriginal original = new Gson().fromJson(s, PlanStatusOriginal.class);
				// Result 1 opens the contract screen with type 2 and a new contract that holds
				// only this device's id. Result 2 opens it with type 1 and the contract id from
				// the response. Result 0 shows the server's message and stays here. Any other
				// value does nothing beyond hiding the loading dialog. Finishing after a launch
				// keeps back navigation from returning to this screen.
				if(original.getResult() == 1)
				{
					SealContractDetailParams params = new SealContractDetailParams();
					params.setType(2);
					DealerUserSealContract contract = new DealerUserSealContract();
					contract.setDeviceId(device.getId());
					params.setItem(contract);
					SealContractDetailActivity.newInstance(PlaneDetailFragment.this, SealContractDetailActivity.class, params,
							0);
					finishActivity();
				}
				if(original.getResult() == 2)
				{
					SealContractDetailParams params = new SealContractDetailParams();
					params.setType(1);
					params.setItem(new DealerUserSealContract().setId(original.getContractId()));
					SealContractDetailActivity.newInstance(PlaneDetailFragment.this, SealContractDetailActivity.class, params,
							0);
					finishActivity();
				}
				if(original.getResult() == 0)
				{
					DialogUtil.showMessage(PlaneDetailFragment.this, original.getMessage());
				}
			}
		});
	}

	/**
	 * Protected, so a subclass may override what happens after a contract screen is opened.
	 */
	protected void finishActivity()
	{
		mActivity.finish();
	}
}
