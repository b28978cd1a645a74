/*
 * Shows one product's details: a header image above a list of name-value extension rows, both
 * taken from the item in mBaseParams. When the current user's job number matches the product's
 * registering staff id, tapping the image opens an upload dialog under request code 0.
 * onActivityResult then shows the chosen picture, and uploadPicture posts the file for that
 * product's productImage field. Other users who tap an existing image open it in
 * CompanyForumPictureActivity.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.NewProductDetailAdaper;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.entity.NamevaluePair;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.rProductsListMain;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.PictureUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;

public class NewProductDetailFragment

	extends BaseFragment

{

	private rProductsListMain product;

	private ListView listView;

	private ImageView productImageView;

	private ArrayList<NamevaluePair> extendInfoList;

	/**
	 * Absolute path of the picked picture; it is set in onActivityResult and read by
	 * uploadPicture.
	 */
	private String filePath;

	@Override
	public void onCreate(Bundle savedInstanceState)

	{

		super.onCreate(savedInstanceState);

		setBack(true);

		// Any item that is not an rProductsListMain falls back to an empty product, so the later
		// getters still have an object to call.
		this.product = (

				(this.mBaseParams.getItem() instanceof rProductsListMain) ?

				(rProductsListMain)this.mBaseParams.getItem() :

				new rProductsListMain());

		// A missing extension list becomes an empty one, so the adapter always receives a list.
		this.extendInfoList = (this.product.getExtendInfo() != null ? this.product

				.getExtendInfo() : new ArrayList<NamevaluePair>());

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)

	{

		View v = inflater.inflate(R.layout.fragment_product_detail_new, container, false);

		this.listView = ((ListView)v.findViewById(R.id.lv_product));

		this.listView.setDividerHeight(0);

		View headerView = View.inflate(getActivity(), R.layout.view_product_image, null);

		this.productImageView = ((ImageView)headerView.findViewById(R.id.iv_product));

		// The header is added before initAdapter sets the adapter and sits above the extension
		// rows.
		this.listView.addHeaderView(headerView);

		PictureUtil.displayImage(this.product.getProductImage(), this.productImageView);



		// The product's registrant may replace the picture; everyone else only views it.
		this.productImageView.setOnClickListener(new View.OnClickListener()

		{

			@Override
			public void onClick(View v) {

				if (MyStringUtil.isSame(NewProductDetailFragment.this.mCurrentUser.getJobNumber(),

						NewProductDetailFragment.this.product.getRegStaffId())) {

					// Request code 0 is the code that onActivityResult checks before accepting the
					// returned picture.
					NewProductDetailFragment.this.showDialog(ExtraUpLoadDialogFragment.newInstance("", 1), 0);

				} else if (!MyStringUtil.isEmpty(NewProductDetailFragment.this.product.getProductImage())) {

					// Non-registrants reach this branch only when an image exists; with no image,
					// the tap does nothing.
					Intent i = new Intent(NewProductDetailFragment.this.getActivity(), CompanyForumPictureActivity.class);

					i.putExtra("com.velvenor.managesystem.ui.EXTRA_PICTUREA", NewProductDetailFragment.this.product.getProductImage());

					i.putExtra("com.velvenor.managesystem.ui.TYPE", "com.velvenor.managesystem.ui.TYPEA");

					NewProductDetailFragment.this.startActivity(i);

				}

			}

		});

		initAdapter();

		return v;

	}

	private void initAdapter()

	{

		NewProductDetailAdaper adapter = new NewProductDetailAdaper(this.mActivity, this.extendInfoList);

		this.listView.setAdapter(adapter);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)

	{

		// Any other result, including cancel, is ignored and never reaches super.
		if (resultCode == Activity.RESULT_OK) {

			if (requestCode == 0) {

				// The upload uses the absolute-path extra, while the preview is decoded from the
				// separate result extra.
				this.filePath = data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_ABSOLUTEPATH");

				Bitmap bitmap = BitmapFactory.decodeFile(data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT"));

				this.productImageView.setImageBitmap(bitmap);

				uploadPicture();

			}

			// super is called only for RESULT_OK results, whatever the request code.
			super.onActivityResult(requestCode, resultCode, data);

		}

	}

	private void uploadPicture() {

		// The three parameters name the table, the record id and the field that the uploaded file
		// is attached to.
		ParamsNotEmpty params = new ParamsNotEmpty();

		params.put("curtabName", "R_PRODUCTS_LIST_MAIN");

		params.put("curid", this.product.getId());

		params.put("fieldName", "productImage");

		MyUtils.showProgressDialog(getActivity(), "正在上传产品图片...");

		new FileNetWorkUtil(getActivity())

				.uploadWithTab(this.filePath, "/Util/FileDownUploadController/fileUpload.ht", params

						.getParams(), null, null, new AsyncHttpResponseHandler()

						{

					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody)

					{

						try

						{

							// The progress dialog is dismissed on success here and also in
							// onFailure, so it closes however the request ends.
							MyUtils.dismissProgressDialog();

							SuccessMessage message = new Gson().fromJson(new String(responseBody), SuccessMessage.class);

							if ((message != null) && (message.getResult() != null)) {

								// A result of "1" counts as success. Any other result shows the
								// server's own message, and a reply with no result shows the
								// generic failure text.
								if ("1".equals(message.getResult()))

								{

									ToastUtil.show(R.string.pictureSuccess);

								} else {

									ToastUtil.show(message.getMessage());

								}



							}

							else

							{

								ToastUtil.show(R.string.failure_operation);

							}

						} catch (Exception e) {

							// Errors while reading the reply are logged and reported as a failed
							// picture upload.
							LogUtil.error("fileUploadError", e);

							ToastUtil.show(R.string.pictureFail);

						}

					}



					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) throws NullPointerException

					{

						MyUtils.dismissProgressDialog();

						ToastUtil.show(R.string.pictureFail);

					}

				}

				, true);

	}

}
