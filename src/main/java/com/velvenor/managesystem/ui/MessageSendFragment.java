/*
 * Composes and sends an internal message: either a new one to a chosen contact, or a reply to a
 * Message passed in the arguments under "extra_message". The receiver comes back from a person
 * search activity through onActivityResult with request code 0. The attachment path comes back
 * from a dialog that targets this fragment with request code 10. The send menu item checks the
 * receiver and content, then sendMessage posts through the host BaseVolleyActivity. On a "1"
 * result it clears the form, uploads the attachment under the returned messageId and notifies the
 * host through Callbacks, so the host must be both a BaseVolleyActivity and a Callbacks.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.Message;
import com.velvenor.managesystem.entity.MessageSuccess;
import com.velvenor.managesystem.utils.FileNetWorkUtil;
import com.velvenor.managesystem.utils.FileUtil;
import com.velvenor.managesystem.utils.LogUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

public class MessageSendFragment extends Fragment{

	/**
	 * Non-null only in reply mode; it decides which endpoint sendMessage posts to and whether the
	 * receiver row is clickable.
	 */
	private Message mMessage;
	private ImageView ibMessageSendExtra;
	private EditText etMessageContent;
	private TextView tvReceiver;
	/**
	 * Set in onAttach and cleared in onDetach; the response handlers stop early when it is null,
	 * so a response arriving after detach changes nothing.
	 */
	private Callbacks mCallbacks;
	private String mReceiverName="";
	private String mContent;
    private BaseVolleyActivity mActivity;
	/**
	 * Job number of the chosen receiver, filled from the search result, posted with new messages
	 * and handed back to the search screen under EXTRA_JOB.
	 */
	private String userJobNo="";
	/**
	 * Local path of the attachment; an empty string means no attachment, which is also what
	 * clearExtra restores.
	 */
	private String mAndroidPath="";
	private TextView tvExtra;
	protected static final String TAG = MessageSendFragment.class.getSimpleName();

    @Override  
    public void onAttach(Activity activity) {  
    	super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement Callbacks.
        mCallbacks=(Callbacks) activity;
    }  
      
    @Override  
    public void onDetach() {  
        super.onDetach();  
        mCallbacks= null;
    } 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this, onCreateOptionsMenu is never called and the send item does not appear.
		setHasOptionsMenu(true);
		if(getArguments()!=null){
			mMessage=(Message) getArguments().getSerializable(
					"com.velvenor.managesystem.ui.extra_message");
		}
		// The host must be a BaseVolleyActivity, because its volleyPost carries both requests and
		// its action bar shows the up arrow and the reply title.
		mActivity=(BaseVolleyActivity)getActivity();
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
			// The up arrow is shown only when a parent activity is declared, matching the home
			// case in onOptionsItemSelected.
			if(NavUtils.getParentActivityName(getActivity())!=null){
			    mActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			}
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.fragment_message_send, container,
				false);
		initViews(v);
		return v;
	}

	private void initViews(View v) {	
		tvReceiver = (TextView) v.findViewById(R.id.tv_member_sendMassage);
		RelativeLayout rlReceive=(RelativeLayout) v.findViewById(R.id.rl_member_sendMassage);
		// 新消息时点击选择联系人，回复时显示原收件人
		if (mMessage == null) {
		    rlReceive.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i=new Intent(getActivity(),SearchPersonMultipleActicity.class);
				i.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_FORM",
						"com.velvenor.managesystem.ui.SearchPersonListFragment.COMMON");
				i.putExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB", userJobNo);
				// Request code 0 routes the picked name and job number into the case 0 branch of
				// onActivityResult.
				startActivityForResult(i,0);
			}
		});
	} else {
		tvReceiver.setText(mMessage.getReceiverName());
		// In reply mode the row gets no click listener, so the receiver stays the one taken from
		// the original message.
		mActivity.getSupportActionBar().setTitle(R.string.replyMessage);
	}
		etMessageContent = (EditText) v
				.findViewById(R.id.et_messageContent_sendMassage);

		tvExtra = (TextView) v.findViewById(R.id.tv_extra_sendMassage);
		tvExtra.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The label and the icon open the same attachment dialog, with type 10 also
				// serving as its request code.
				showExtraDialog(10);
			}
		});
		ibMessageSendExtra = (ImageView) v
				.findViewById(R.id.ib_extra_sendMassage);
		ibMessageSendExtra.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showExtraDialog(10);
			}
		});
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.menu_confirm_no_icon_send, menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			if (NavUtils.getParentActivityName(getActivity()) != null) {
				NavUtils.navigateUpFromSameTask(getActivity());
			}
			return true;
		case R.id.menu_item_confirm:
			// The receiver is read from the TextView rather than from mReceiverName, so in reply
			// mode the name taken from mMessage also passes this check.
			mReceiverName = tvReceiver.getText().toString().trim();
			if (TextUtils.isEmpty(mReceiverName)) {
				Toast.makeText(getActivity(), R.string.chooseContact,
						Toast.LENGTH_SHORT).show();
				// Returning true consumes the click without sending, which leaves the form as it
				// was.
				return true;
			}
			mContent=etMessageContent.getText().toString().trim();
			if(TextUtils.isEmpty(mContent)){
				Toast.makeText(getActivity(), R.string.emptyMessageContent, Toast.LENGTH_SHORT).show();
				return true;
			}
			sendMessage();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	private void sendMessage() {
		// Each response and error callback below dismisses this dialog.
		MyUtils.showProgressDialog(getActivity())	;
		if(mMessage==null){
			// For a new message the server gets the receiver as userJobNo plus receiverName, and
			// the attachment only as the local path string.
			String url = ApiConst.getUrl("/platform/system/messageSend/sendMsg.ht");
			HashMap<String, String> parameters=new HashMap<String, String>();
			parameters.put("userJobNo", userJobNo);
			parameters.put("receiverName", mReceiverName);
			parameters.put("content", mContent);
			parameters.put("androidPath", mAndroidPath);
			mActivity.volleyPost(url, parameters, new VolleyResponse() {
				@Override
				public void onVolleyResponse(String response) throws JSONException {
					try {
						MyUtils.dismissProgressDialog();
						// The fragment may be detached by the time the response arrives, so
						// handling stops here, after the dialog is dismissed.
						if(getActivity()==null||mCallbacks==null){
							return;
						}
						LogUtil.info(TAG,"response="+response);
						MessageSuccess resultMsg=new Gson().fromJson(response,MessageSuccess.class);
						if(resultMsg != null && resultMsg.getResult()!=null){
							// Only a result equal to "1", ignoring case, counts as success. Any
							// other value, a null result or a null parse shows the failure toast.
							if(resultMsg.getResult().equalsIgnoreCase("1")){
								Toast.makeText(getActivity(), R.string.successmessage, Toast.LENGTH_SHORT).show();
								tvReceiver.setText("");
								etMessageContent.setText("");
								HashMap<String, String>  parameter=new HashMap<String, String>();
								parameter.put("messageId", resultMsg.getMessageId());
								LogUtil.info(TAG,"messageId="+resultMsg.getMessageId());
								// The file is uploaded in a second request only after the message
								// succeeds, so it can be linked by the messageId the server
								// returned.
								FileNetWorkUtil fileNet=new FileNetWorkUtil(getActivity());
								fileNet.upload(mAndroidPath,"/platform/system/messageSend/sendMsgFile.ht",parameter,null);
								// The host is told last, after the form is cleared and the upload
								// has started.
								mCallbacks.onMessageSent();
							}else{
								Toast.makeText(getActivity(), R.string.failureSendMessage, Toast.LENGTH_SHORT).show(); 
							}//判断是否成功
						}else{
							Toast.makeText(getActivity(), R.string.failureSendMessage, Toast.LENGTH_SHORT).show();
						}
					}catch(JsonSyntaxException error){
						LogUtil.error(TAG,"error="+error,error);
						Toast.makeText(getActivity(), R.string.failureSendMessage, Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onVolleyError(VolleyError volleyError) {
					MyUtils.dismissProgressDialog();
					// This path checks only getActivity, because it never calls mCallbacks.
					if(getActivity()!=null){
						Toast.makeText(getActivity(), R.string.failureSendMessage, Toast.LENGTH_SHORT).show();
					}
				}
			});
		}else{
			// A reply posts only the original message id and the content; no receiver fields are
			// sent.
			String url = ApiConst.getUrl("/platform/system/messageReply/replyMsg.ht");
			HashMap<String, String> parameters= new HashMap<String, String>();
			parameters.put("id", mMessage.getId()+"");
			parameters.put("content", mContent);
			mActivity.volleyPost(url, parameters, new VolleyResponse() {
				@Override
				public void onVolleyResponse(String response) throws JSONException {
					try {
						MyUtils.dismissProgressDialog();
						if(getActivity()==null||mCallbacks==null){
							return;
						}
						LogUtil.info(TAG,"response="+response);
						MessageSuccess resultMsg=new Gson().fromJson(response,MessageSuccess.class);
						if(resultMsg != null && resultMsg.getResult()!=null){
							if(resultMsg.getResult().equalsIgnoreCase("1")){
								Toast.makeText(getActivity(), R.string.successmessage, Toast.LENGTH_SHORT).show();
								tvReceiver.setText("");
								etMessageContent.setText("");
								HashMap<String, String> parameter=new HashMap<String, String>();
								parameter.put("messageId", resultMsg.getMessageId());
								LogUtil.info(TAG,"messageId="+resultMsg.getMessageId());
								FileNetWorkUtil fileNet=new FileNetWorkUtil(getActivity());
								// A successful reply uses the same attachment upload endpoint as a
								// new message.
								fileNet.upload(mAndroidPath,"/platform/system/messageSend/sendMsgFile.ht",parameter,null);
								mCallbacks.onMessageSent();
							}else{
								Toast.makeText(getActivity(), R.string.failureSendMessage, Toast.LENGTH_SHORT).show(); 
							}//判断是否成功
						}else{
							Toast.makeText(getActivity(), R.string.failureSendMessage, Toast.LENGTH_SHORT).show();
						}
					}catch(JsonSyntaxException error){
						LogUtil.error(TAG,"error="+error,error);
						Toast.makeText(getActivity(), R.string.failureSendMessage, Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onVolleyError(VolleyError volleyError) {
					MyUtils.dismissProgressDialog();
					if(getActivity()!=null){
						Toast.makeText(getActivity(), R.string.failureSendMessage, Toast.LENGTH_SHORT).show();
					}
				}
			});	
		}
		
	}

	/**
	 * Type picks the dialog and is also its target request code, so the dialog's result reaches
	 * onActivityResult with the same value. Only 0 and 10 create a dialog.
	 */
	private void showExtraDialog(int type) {
		DialogFragment dialog=null;
		switch (type) {
		case 0:
			dialog=new SendMessageDialogFragment();
			break;
		case 10:
			// The current attachment path is handed to the dialog.
			dialog=ExtraUpLoadDialogFragment.newInstance(mAndroidPath);
			break;
		default:
			break;
		}
		FragmentManager fm=getActivity().getSupportFragmentManager();
		// Targeting this fragment is how the dialog's result gets back to onActivityResult.
		dialog.setTargetFragment(this, type);
		dialog.show(fm, "");
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored entirely, and super is called only for RESULT_OK.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 0:
				mReceiverName = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_NAME");
				userJobNo = data.getStringExtra("com.velvenor.managesystem.ui.SearchPersonListFragment.EXTRA_JOB");
				tvReceiver.setText(mReceiverName);
				break;
			case 10:
				String result=data.getStringExtra("com.velvenor.managesystem.ui.EXTRA_RESULT");				
				// The dialog returns the VALUE_CLEAR marker to remove the attachment, and any
				// other result is taken as a path; the label then shows the name
				// FileUtil.getFileName derives from that path.
				if("com.velvenor.managesystem.ui.VALUE_CLEAR".equalsIgnoreCase(result)){
					clearExtra();
				}else{
				mAndroidPath = result;
				// A null result leaves mAndroidPath null and the label unchanged.
				if(mAndroidPath!=null){
					String fileName=FileUtil.getFileName(mAndroidPath);
					tvExtra.setText(fileName);
				}
				}
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	public  void clearExtra(){
		mAndroidPath= "";
		tvExtra.setText("");
	}
	/**
	 * Implemented by the host activity; onMessageSent fires once for each successful send or
	 * reply.
	 */
	public interface Callbacks{
		void onMessageSent();
	}
}
