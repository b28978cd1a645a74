/*
 * Lets the user sign in at a field location: continuous AMap location updates fill the address
 * view and the coordinate fields, and the user can add a remark and take a photo. The confirm menu
 * item posts the sign record with Volley. Only when the reply reports success 1 is the photo
 * uploaded, keyed by the id in that reply, and the host told through Callbacks. The host must
 * implement Callbacks, and the fragment must be built with createWithCustomer, because onAttach
 * casts the activity and onCreate reads that argument.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.DefaultAsyncHttpClient;
import com.velvenor.managesystem.common.EmojiFilter;
import com.velvenor.managesystem.common.ImageTools;
import com.velvenor.managesystem.common.MyApplication;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.CustomerMainOriginal;
import com.velvenor.managesystem.entity.Success;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

import org.apache.http.Header;
import org.json.JSONException;

/**
 * Also handles clicks for the photo button, the preview image and both bottom buttons, dispatching
 * on view id in onClick.
 */
public class SignFieldFragment extends BaseFragment implements View.OnClickListener{


	/**
	 * Created in onCreate and destroyed and set to null in onDestroy, so refreshLocation is only
	 * usable between those two calls.
	 */
	public AMapLocationClient locationClient;

	/**
	 * Double.MIN_VALUE marks "no fix yet"; submitSign leaves the coordinates out while either one
	 * still holds it.
	 */
	private double latitude = Double.MIN_VALUE;

	private double longitude = Double.MIN_VALUE;

	/**
	 * Starts as the noLocation string and is overwritten in submitSign with whatever the location
	 * view shows at submit time.
	 */
	private String locationText;
	/**
	 * Only changed and read inside checkSupplement, which sets it before every call to
	 * openCheckOutPager.
	 */
	private String allowSupplement = "T";

	private TextView locationView;

	private EditText remarkView;

	private ImageView pictureView;

	/**
	 * Points first at the camera's target file and, after a successful capture, at the scaled
	 * copy; cleared after a successful save.
	 */
	private File photoFile;

	/**
	 * Kept as a field because uploadPhoto needs the id from the save reply to attach the photo to
	 * that record.
	 */
	private Success saveResult;

	private BaseVolleyActivity volleyActivity;

	/**
	 * Writes the fixed coordinates into this fragment's fields and the address into locationView.
	 */
	public AMapLocationListener locationListener = new MyLocationListener();

	public AMapLocationClientOption locationOption = null;

	private CustomerMainOriginal.rCustomerMain customerMain;
	private Callbacks callbacks;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Fails with ClassCastException if the host activity does not implement Callbacks.
		callbacks = (Callbacks)activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleCustom(R.string.sign_field);
		// Reads the key that createWithCustomer writes; creating the fragment any other way leaves
		// getArguments() null and fails here.
		customerMain = (CustomerMainOriginal.rCustomerMain)getArguments().getSerializable("com.velvenor.managesystem.ui.CustomerVisitFragment.EXTRA_VALUE");
		// The Volley requests in submitSign and checkSupplement go through this activity, so the
		// host must also be a BaseVolleyActivity.
		volleyActivity = (BaseVolleyActivity)getActivity();
		locationText = getString(R.string.noLocation);
		locationClient = new AMapLocationClient(MyApplication.getInstance());
		locationClient.setLocationListener(locationListener);
		locationOption = new AMapLocationClientOption();
		//设置定位模式为低功耗模式
		locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
		//返回地址信息
		locationOption.setNeedAddress(true);
		//主动刷新WIFI
		locationOption.setWifiActiveScan(true);
		//不允许模拟位置
		locationOption.setMockEnable(false);
		//关闭缓存机制
		locationOption.setLocationCacheEnable(false);

		//持续定位
		locationOption.setOnceLocation(false);
		// With setOnceLocation(false), the client reports a new fix every 30000 ms (30 s) until it
		// is stopped.
		locationOption.setInterval(30000);
		// The options take effect only once set on the client, so every option above has to be set
		// first.
		locationClient.setLocationOption(locationOption);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_sign_field, container, false);
		locationView = (TextView)v.findViewById(R.id.tv_location_signField);
		locationView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				refreshLocation();
			}
		});
		remarkView = (EditText)v.findViewById(R.id.et_remark_signField);
		ImageButton takePhotoBtn = (ImageButton)v.findViewById(R.id.ib_photo_signField);
		pictureView = (ImageView)v.findViewById(R.id.iv_picture_signField);

		takePhotoBtn.setOnClickListener(this);
		pictureView.setOnClickListener(this);

		Button signFieldBtn = (Button)v.findViewById(R.id.bt_sign_field);
		Button requisitionBtn = (Button)v.findViewById(R.id.bt_requisition);
		signFieldBtn.setOnClickListener(this);
		requisitionBtn.setOnClickListener(this);
		// Starts locating as soon as the view exists; a tap on the location view restarts it.
		refreshLocation();
		return v;
	}

	/**
	 * Stopping before starting makes a tap restart a client that is already running instead of
	 * relying on a second start; the hint shows until the listener sets real text.
	 */
	private void refreshLocation() {
		locationView.setHint(R.string.isrefreshingLoaction);
		locationClient.stopLocation();
		locationClient.startLocation();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != locationClient) {
			// Releases the location client so continuous updates stop once the fragment is gone.
			locationClient.onDestroy();
			locationClient = null;
			locationOption = null;
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		callbacks = null;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_confirm, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean blRun = true;
		switch (item.getItemId()) {
			case android.R.id.home:
				// The home/up item closes the whole host activity, not just this fragment.
				getActivity().finish();
				break;

			case R.id.menu_item_confirm:
				submitSign();
				break;
			default :
				// Items this fragment does not handle go to the base class, and its return value
				// is passed through.
				blRun = super.onOptionsItemSelected(item);
				break;
		}
		return blRun;
	}

	/**
	 * Builds the form from the current views and posts it. On result 1 the photo upload starts,
	 * the host is notified and the form is reset. On result 0 a failure toast is shown. Any other
	 * result, a null parse or malformed JSON only logs or does nothing.
	 */
	private void submitSign() {
		HashMap<String, String> params = new HashMap<>();

		// The location view holds the last address the listener set; a blank view sends the
		// noLocation string instead.
		locationText = locationView.getText().toString().trim();
		// Emoji are stripped from the remark before it is sent.
		String remark = EmojiFilter.filterEmoji(remarkView.getText().toString().trim());
		// Both coordinates must have moved off the sentinel; otherwise neither is sent.
		if (latitude != Double.MIN_VALUE && longitude != Double.MIN_VALUE) {
			params.put("latitude", latitude + "");
			params.put("longitude", longitude + "");
		}
		if (!TextUtils.isEmpty(locationText)) {
			params.put("location", locationText);
		} else {
			params.put("location", getString(R.string.noLocation));
		}
		params.put("checkType", "keep");
		params.put("remark", remark);
		volleyActivity.volleyPost(ApiConst.getUrl("/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/save_andriod.ht"),
				params, new VolleyResponse() {
					@Override
					public void onVolleyResponse(String response) throws JSONException {
						try {
							MyUtils.dismissProgressDialog();
							LogUtil.log("response=" + response);
							saveResult = new Gson().fromJson(response, Success.class);
							if (saveResult != null) {
								int result = saveResult.getSuccess();
								if (result == 1) {
									Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
									// uploadPhoto has already put the file into its RequestParams,
									// so clearing photoFile on the next line does not change what
									// the asynchronous post sends.
									uploadPhoto();
									photoFile = null;
									callbacks.onSignComplete();
									locationView.setText("");
									remarkView.setText("");
									// Hides the preview so the cleared form shows no stale photo.
									pictureView.setVisibility(View.GONE);
								} else if (result == 0) {
									Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
								}
							}
						} catch (JsonSyntaxException e) {
							LogUtil.log("json解析异常");
						}
					}

					@Override
					public void onVolleyError(VolleyError error) {
						Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * Sends the photo of the record just saved; it does nothing when no photo was taken, and stops
	 * with a toast when the network is down or the file cannot be opened.
	 */
	private void uploadPhoto() {
		LogUtil.log("file=" + photoFile);
		if(photoFile!= null) {
			if (!MyUtils.isNetworkAvailable((Context) getActivity())) {
				Toast.makeText(getActivity(), R.string.network_error, Toast.LENGTH_SHORT).show();
				return;
			}
			// saveResult is set by the save reply just before this runs, so its id names the
			// attendance record the photo belongs to.
			RequestParams params = new RequestParams("id", saveResult.getId());
			try {
				params.put("secret_passwords", photoFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				ToastUtil.show(R.string.fileNotFound);
				return;
			}
			// Uses the async HTTP client with a relative path rather than ApiConst.getUrl; the
			// callbacks only show progress and outcome toasts.
			DefaultAsyncHttpClient.post("/velvenorUI/hrManagement/standard/attendanceManage/attendanceCheck/savePhoto_andriod.ht", params, new AsyncHttpResponseHandler() {
				@Override
				public void onStart() {
					ToastUtil.show(R.string.isUploadingImage);
				}

				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
					LogUtil.log("response=" + new String(binaryData));
					ToastUtil.show(R.string.fileUploadSuccess);
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
					ToastUtil.show(R.string.fileUploadFailure);
				}

				@Override
				public void onRetry(int retryNo) {

				}
			});

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_picture_signField:
				Intent detailIntent = new Intent(getActivity(), AttendanceDetailBigPhotoActivity.class);
				// Passes the path of the scaled photo to the full-size viewer.
				detailIntent.putExtra("com.velvenor.managesystem.ui.FILE_DIR", photoFile.getAbsolutePath());
				startActivity(detailIntent);
				break;
			case R.id.ib_photo_signField:
				takePhoto();
				break;
			case R.id.bt_sign_field:
				Intent signFieldVisitIntent = new Intent(getActivity(), CustomerVisitActivity.class);
				// Forwards the same customer under the same key this fragment was created with.
				signFieldVisitIntent.putExtra("com.velvenor.managesystem.ui.CustomerVisitFragment.EXTRA_VALUE", customerMain);
				startActivity(signFieldVisitIntent);
				break;
			case R.id.bt_requisition:
				checkSupplement();
				break;
			default:
				break;
		}
	}


	/**
	 * Asks the server whether supplements are allowed, then opens the check-out pager in every
	 * case. A network error, a null or malformed reply, or result "0" gives "T". Result "1" passes
	 * the server's message string through unchanged. Any other result keeps the previous value,
	 * which starts as "T".
	 */
	private void checkSupplement() {
		String url = ApiConst.getUrl("/velvenorUI/hrManagement/standard/flowManage/rAttendOutworkApp/checkIfAllowSupplement.ht");
		// The request carries no parameters.
		HashMap<String, String> params = new HashMap<>();
		MyUtils.showProgressDialog(getActivity());
		volleyActivity.volleyPost(url, params, new VolleyResponse() {
			@Override
			public void onVolleyError(VolleyError error) {
				MyUtils.dismissProgressDialog();
				allowSupplement = "T";
				openCheckOutPager(allowSupplement);
			}

			@Override
			public void onVolleyResponse(String response) throws JSONException {
				MyUtils.dismissProgressDialog();
				try {
					SuccessMessage successMessage = new Gson().fromJson(response, SuccessMessage.class);
					if (successMessage == null) {
						allowSupplement = "T";
					} else {
						if ("1".equalsIgnoreCase(successMessage.getResult())) {
							allowSupplement = successMessage.getMessage();
						} else if ("0".equalsIgnoreCase(successMessage.getResult())) {
							allowSupplement = "T";
						}
					}
				} catch (JsonSyntaxException e) {
					allowSupplement = "T";
				}
				openCheckOutPager(allowSupplement);
			}
		});
	}

	/**
	 * The pager receives the allowSupplement value as a string extra.
	 */
	private void openCheckOutPager(String ifAllowSupplement) {
		Intent intent = new Intent(getActivity(), CheckOutPagerActivity.class);
		intent.putExtra("com.velvenor.managesystem.ui.CheckOutMainFragment.EXTRA_IFALLOWSUPPLEMENT", ifAllowSupplement);
		startActivity(intent);
	}

	/**
	 * Names the file by the current time in milliseconds plus ".jpg" so each capture gets a new
	 * file, and has the camera write the full image to it through EXTRA_OUTPUT.
	 */
	private void takePhoto() {
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
			photoFile = new File(FileUtil.getImageDir() , System.currentTimeMillis() + ".jpg");
			// Creates the image directory if needed, because the camera app cannot write into a
			// folder that does not exist.
			photoFile.getParentFile().mkdirs();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
			// Request code 0 is the case onActivityResult handles for camera captures.
			startActivityForResult(intent, 0);
		}else{
			// Without mounted external storage there is nowhere to put the image, so no camera is
			// launched.
			Toast.makeText(getActivity(), R.string.check_sd_card, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 0:
				if (resultCode == Activity.RESULT_OK) {
					if (photoFile != null) {
						// The camera returns no bitmap because EXTRA_OUTPUT was set, so the image
						// is read back from the file it wrote.
						Bitmap bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
						if (bitmap == null) {
							ToastUtil.show(R.string.getPhotoFailed);
							return;
						}
						// Scales the image with ImageTools using a 400 by 400 bound, then recycles
						// the full-size bitmap to free its memory at once.
						Bitmap bitmapScale = ImageTools.scaleBitmap(bitmap, 400, 400);
						bitmap.recycle();

						// photoFile is switched to the scaled copy, so the later upload and the
						// preview viewer use the smaller file.
						photoFile = ImageTools.saveBitmap(bitmapScale, FileUtil.getImageDir(),
								System.currentTimeMillis() + "");
						pictureView.setImageBitmap(bitmapScale);
						pictureView.setVisibility(View.VISIBLE);
					} else {
						return;
					}
				}
				break;
			case 3:
				if (resultCode == Activity.RESULT_OK) {
					showCroppedPhoto(data);
				}
				break;
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void showCroppedPhoto(Intent data) {
		// Reads the bitmap from the "data" extra; with no extras the preview stays unchanged.
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			BitmapDrawable drawable = new BitmapDrawable(photo);
			pictureView.setImageDrawable(drawable);
		}

	}

	/**
	 * The host implements this; onSignComplete runs after the server accepts a sign record with
	 * success 1.
	 */
	public interface Callbacks {
		void onSignComplete();
	}

	/**
	 * Stores the customer under the key onCreate reads back, so this is the way to build the
	 * fragment.
	 */
	public static SignFieldFragment createWithCustomer(CustomerMainOriginal.rCustomerMain customerMain){
		Bundle args = new Bundle();
		args.putSerializable("com.velvenor.managesystem.ui.CustomerVisitFragment.EXTRA_VALUE", customerMain);
		SignFieldFragment fragment = new SignFieldFragment();
		fragment.setArguments(args);
		return fragment;
	}

	//声明定位回调监听器
	public class MyLocationListener implements AMapLocationListener {
		@Override
		public void onLocationChanged(AMapLocation amapLocation) {
			// Coordinates and the address text change only when getErrorCode() is 0.
			if (amapLocation != null) {

				if(amapLocation.getErrorCode() == 0){
					latitude = amapLocation.getLatitude();//获取纬度
					longitude = amapLocation.getLongitude();//获取经度
					locationView.setText(amapLocation.getAddress());
				}

			}
		}
	}
}
