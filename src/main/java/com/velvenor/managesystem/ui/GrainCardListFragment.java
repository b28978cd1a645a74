/*
 * Shows a grain-storage card's entries and total value, looked up by the card number and password
 * entered in a list header, and lets the user bind or unbind that card. On start, loadCardNumber
 * fetches any card already bound; if one is found, it fills the fields and calls startQuery.
 * startQuery checks the fields, shows a non-cancelable progress dialog, and starts a Timer that
 * posts requestCardInfo to the UI thread every 2 seconds. The polling flag and the current timer
 * field decide whether a response still counts, and dismissProgress ends the cycle. Bind and
 * unbind each ask for confirmation, post the request, and rerun startQuery on success.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.adapter.GrainCardAdapter;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.base.BaseListFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.GrainCard;
import com.velvenor.managesystem.entity.GrainCardOriginal;
import com.velvenor.managesystem.entity.GrainCardParams;
import com.velvenor.managesystem.utils.MenuUtil;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;

public class GrainCardListFragment extends BaseListFragment {
    /**
     * Tag shared by showDialog and dismissDialog so that the polling dialog can be found and
     * closed.
     */
    private static final String progressTag=GrainCardListFragment.class.getSimpleName()+".PROGRESS";
    @BindView(R.id.et_cardNumber)
    EditText etCardNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_visiblePassword)
    ImageView ivVisiblePassword;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.iv_clearCardNumber)
    ImageView ivClearCardNumber;
    @BindView(R.id.iv_clearPassword)
    ImageView ivClearPassword;
    private GrainCardAdapter adapter;
    /**
     * Replaced wholesale by each successful query, together with a new adapter.
     */
    private ArrayList<GrainCard> cardList;
    /**
     * Its card number records which card is bound. It is set from the server on load or after a
     * successful bind, and it is checked before unbinding and after each query.
     */
    private GrainCardParams cardParams;
    /**
     * One Timer per query; a cancelled Timer cannot be reused, so startQuery always creates a
     * fresh one.
     */
    private Timer timer;
    /**
     * Cleared by dismissProgress and onDestroy so that late responses are ignored.
     */
    private boolean polling;
    /**
     * Start time of the current query in milliseconds, the base for the 20-second timeout.
     */
    private long queryStartTime;


    @Override
    public void initData() {
        super.initData();
        cardParams= mBaseParams instanceof GrainCardParams?(GrainCardParams) mBaseParams:new GrainCardParams();
        cardList = new ArrayList<>();
        adapter = new GrainCardAdapter(mActivity, cardList);
        setIsForbiddenVolley(true);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setTitleCustom(R.string.grainCardDetail);
        // The input fields live in a header row, so ButterKnife binds against the header view; the
        // header is added before the adapter is set, which older Android list views require.
        View header = getLayoutInflater(savedInstanceState).inflate(R.layout.header_grain_card,mListview,false);
        ButterKnife.bind(this,header);
        mListview.addHeaderView(header);
        setListAdapter(adapter);
        // Registers the text watchers and starts the bound-card lookup; its response arrives later
        // and may start a query on its own.
        loadCardNumber();
        // Shown until a query succeeds.
        tvTotal.setText("0.00");
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startQuery();
            }
        });
        ivVisiblePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle tests for exact equality with the visible-password type. The visible
                // state is set as that variation alone, and the hidden state as the text class
                // plus the password variation, so each click flips between the two. Any layout
                // type other than the visible one counts as hidden, so the first click shows the
                // password.
                etPassword.setInputType(etPassword.getInputType()== InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        ?InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD:InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                // The icon is chosen after the type change, so it reflects the new state.
                ivVisiblePassword.setImageResource(etPassword.getInputType()==InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        ?R.drawable.pass_gone:R.drawable.pass_visuable);
            }
        });
        // Both clear icons start hidden; the watchers added in loadCardNumber show them once a
        // field has text.
        ivClearCardNumber.setVisibility(View.GONE);
        ivClearPassword.setVisibility(View.GONE);
        ivClearCardNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etCardNumber.setText("");
            }
        });
        ivClearPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etPassword.setText("");
            }
        });
    }

    private void loadCardNumber() {
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/intelligentFarmbyWJ/standard/baseManage/liangshiBankinfo/getCardNumByUser.ht");
        HashMap<String, String> params = new HashMap<>();
        mActivity.volleyPost(url, params, new VolleyResponse() {
            @Override
            public void onVolleyError(VolleyError error) {

            }

            @Override
            public void onVolleyResponse(String response) throws JSONException {
                Gson gson=new Gson();
                GrainCardOriginal original = gson.fromJson(response, GrainCardOriginal.class);
                // Result 1 means a bound card was returned: its number is recorded, both fields
                // are filled and a query starts at once. Result 0 only shows the server message,
                // and any other value does nothing.
                if(original.getResult()==1){
                    cardParams.setCardNum(original.getCardNum());
                    etCardNumber.setText(original.getCardNum());
                    etPassword.setText(original.getPwd());
                    startQuery();
                }
                if(original.getResult()==0){
                    ToastUtil.show(original.getMessage());
                }
            }
        });
        // Each watcher shows its clear icon only while its field has text; setting the text from
        // the server response above triggers the watchers too.
        etCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClearCardNumber.setVisibility(TextUtils.isEmpty(s)?View.GONE:View.VISIBLE);
            }
        });
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClearPassword.setVisibility(TextUtils.isEmpty(s)?View.GONE:View.VISIBLE);
            }
        });
    }

    /**
     * There is no base-class URL; the list is filled only when requestCardInfo sets a new adapter,
     * so resolveResponse has nothing to do.
     */
    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public HashMap<String, String> getparameters() {
        return new HashMap<>();
    }

    @Override
    public void resolveResponse(String response) {

    }

    private void startQuery() {
        // The card number is checked before the password, so at most one toast shows.
        if(MyStringUtil.isEditTextEmpty(etCardNumber)){
            ToastUtil.show("卡号不能为空!");
        }else if(MyStringUtil.isEditTextEmpty(etPassword)){
            ToastUtil.show("请输入密码!");
        }else{
            // The previous query's timer and dialog are stopped first, so two polling loops never
            // run together.
            if(timer!=null){
                dismissProgress();
            }
            timer=new Timer();
            polling=true;
            queryStartTime=System.currentTimeMillis();
            // Not cancelable, so the dialog closes only through dismissProgress.
            MyProgressDialog dialog=MyProgressDialog.newInstance("正在查询,请稍后...");
            dialog.setCancelable(false);
            showDialog(dialog,0, progressTag);
            // poll the card info every 2 seconds until a result or timeout
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // TimerTask runs on the Timer's own thread, so the request is handed to the UI
                    // thread, where the fields are read and the list is updated. The first run is
                    // immediate, then one follows every 2000 ms (at 0, 2 and 4 s, and so on), each
                    // sending a new request whether or not the previous one has answered.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            requestCardInfo();
                        }
                    });
                }
            },0L, 2000L);
        }
    }

    private void requestCardInfo() {
        String url = ApiConst.getAbsoluteUrl("/velvenorUI/intelligentFarmbyWJ/standard/baseManage/liangshiBankinfo/requestLiangshiCardInfo.ht");
            ParamsNotEmpty params=new ParamsNotEmpty();
            // The fields are read on every tick, so edits made during polling change later
            // requests.
            params.add("cardNum", etCardNumber.getText().toString());
            params.add("pwd",etPassword.getText().toString());
            // Captures the timer that is current when the request is sent; it is compared below so
            // that a response to a query already replaced by startQuery is dropped.
            final Timer pollTimer=timer;
            mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
                @Override
                public void onVolleyError(VolleyError error) {
                    // A network error ends polling entirely, with no retry.
                    dismissProgress();
                }

                @Override
                public void onVolleyResponse(String response) throws JSONException {
                    // For example, if a request from query A answers after query B has started,
                    // pollTimer A does not equal timer B, so the response is ignored.
                    if(!polling||pollTimer!=timer){
                        return;
                    }
                    Gson gson=new Gson();
                    GrainCardOriginal original = gson.fromJson(response, GrainCardOriginal.class);
                    // The timeout is measured from startQuery, not per request. A response
                    // arriving 20,500 ms after the start exceeds 20,000 ms and stops polling, yet
                    // the result checks below still run on that same response.
                    if (System.currentTimeMillis()-queryStartTime> 20000L) {
                        ToastUtil.show("查询超时!");
                        dismissProgress();
                    }
                    // Any other result leaves the timer running, so the next tick asks again.
                    if (original.getResult()==1) {
                        dismissProgress();
                        tvTotal.setText(MyStringUtil.formatMoney(original.getTotalWorthMoney()));
                        // The list and adapter are replaced rather than updated in place.
                        cardList = original.getRows();
                        adapter=new GrainCardAdapter(mActivity,cardList);
                        setListAdapter(adapter);
                        // A successful lookup with no card bound yet offers to bind the card just
                        // queried.
                        if(MyStringUtil.isEmpty(cardParams.getCardNum())){
                            bindCard();
                        }
                    }
                    if(original.getResult()==0){
                        dismissProgress();
                        ToastUtil.show(original.getMessage());
                    }
                }
            });
    }

    private void dismissProgress() {
        // Callers reach this only after startQuery has created a timer, so timer is non-null here.
        dismissDialog(progressTag);
        polling=false;
        timer.cancel();
    }

    @Override
    public void onDestroy() {
        // Stops polling so that pending responses are ignored and no new ticks act after the
        // fragment is gone.
        polling=false;
        if(timer!=null){
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void isPostStart(boolean isLoadMore, boolean isStart) {
        // Always forwards false and true, whatever the caller passed.
        super.isPostStart(false, true);
    }

    @Override
    protected boolean isForbiddenRefresh() {
        // Refresh is turned off; data comes only from the search button and polling.
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // Ids 1 and 2 are matched in onOptionsItemSelected; super is not called, so no inherited
        // items are added here.
        MenuUtil.add(menu, 1, R.string.bind).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        MenuUtil.add(menu, 2, R.string.unbind).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result=true;
        if (item.getItemId() == android.R.id.home) {
            // Up navigation finishes the activity with RESULT_OK.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        } else if(item.getItemId()==1){
            bindCard();
        }else if(item.getItemId()==2){
            unbindCard();
        }else{
            result=super.onOptionsItemSelected(item);
        }

        return result;
    }

    private void unbindCard() {
        // Only a card recorded as bound can be unbound; the typed card number is not used.
        if(MyStringUtil.isEmpty(cardParams.getCardNum())){
            ToastUtil.show("请先绑定储粮卡!");
        }else{
            showDialog(BaseConfirmDialogFragment.newInstance("是否确认解绑储粮卡?")
                            .setCallBack(new BaseConfirmDialogFragment.CallBack() {
                        @Override
                        public void select() {
                            String url = ApiConst.getAbsoluteUrl("/velvenorUI/intelligentFarmbyWJ/standard/baseManage/liangshiBankinfo/unbindcardInfoToUser.ht");
                            ParamsNotEmpty params=new ParamsNotEmpty();
                            // Sends the recorded bound card, which may differ from what is typed
                            // in the field.
                            params.add("cardNum",cardParams.getCardNum());
                            mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
                                @Override
                                public void onVolleyError(VolleyError error) {

                                }

                                @Override
                                public void onVolleyResponse(String response) throws JSONException {
                                    Gson gson=new Gson();
                                    GrainCardOriginal original = gson.fromJson(response, GrainCardOriginal.class);
                                    ToastUtil.show(original.getMessage());
                                    if(original.getResult()==1){
                                        // On success, the query reruns with the current field
                                        // values.
                                        startQuery();
                                    }
                                }
                            });
                        }

                        @Override
                        public void selectCancle() {

                        }
                    }),0);
        }
    }

    private void bindCard() {
        // Uses the same field checks as startQuery, since binding also sends both fields.
        if(MyStringUtil.isEditTextEmpty(etCardNumber)){
            ToastUtil.show("请输入卡号!");
        }else if(MyStringUtil.isEditTextEmpty(etPassword)){
            ToastUtil.show("请输入密码!");
        }else{
            showDialog(BaseConfirmDialogFragment.newInstance("是否绑定该储粮卡?")
                            .setCallBack(new BaseConfirmDialogFragment.CallBack() {
                        @Override
                        public void select() {
                            String url = ApiConst.getAbsoluteUrl("/velvenorUI/intelligentFarmbyWJ/standard/baseManage/liangshiBankinfo/bindcardInfoToUser.ht");
                            ParamsNotEmpty params=new ParamsNotEmpty();
                            params.add("cardNum",etCardNumber.getText().toString());
                            params.add("pwd",etPassword.getText().toString());
                            MyUtils.showLoading(mActivity);
                            mActivity.volleyPost(url, params.getParams(), new VolleyResponse() {
                                @Override
                                public void onVolleyError(VolleyError error) {

                                }

                                @Override
                                public void onVolleyResponse(String response) throws JSONException {
                                    Gson gson=new Gson();
                                    GrainCardOriginal original = gson.fromJson(response, GrainCardOriginal.class);
                                    ToastUtil.show(original.getMessage());
                                    if(original.getResult()==1){
                                        // The trimmed number becomes the recorded bound card, and
                                        // a new query loads its entries.
                                        cardParams.setCardNum(etCardNumber.getText().toString().trim());
                                        startQuery();
                                    }
                                }
                            });
                        }

                        @Override
                        public void selectCancle() {

                        }
                    }),0);
        }
    }
}
