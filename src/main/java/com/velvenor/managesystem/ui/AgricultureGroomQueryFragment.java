/*
 * Shows a filter form with a begin date, an end date and a groom type, prefilled from an
 * ExtraValueContent argument (extName1, extName2, extName3). Each calendar icon opens a
 * year-month-day picker dialog aimed at this fragment with its own request code, and
 * onActivityResult writes the picked date back as yyyy-MM-dd text. The confirm menu item reads the
 * three on-screen values into a fresh ExtraValueContent. It returns that content to the calling
 * activity with RESULT_OK under the same key used for the input, so the caller can pass it back as
 * the next prefill.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velvenor.managesystem.base.BaseVolleyActivity;
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.ExtraValueContent;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class AgricultureGroomQueryFragment extends Fragment {
    @BindView(R.id.tv_beginregDate)
    TextView tvBeginregDate;
    @BindView(R.id.ib_beginregDate)
    ImageView ibBeginregDate;
    @BindView(R.id.tv_endregDate)
    TextView tvEndregDate;
    @BindView(R.id.ib_endregDate)
    ImageView ibEndregDate;
    @BindView(R.id.et_groomType)
    EditText etGroomType;
    /**
     * AgricultureGroomQueryActivity reads its intent with this same literal, so the input and the
     * result share one key.
     */
    private static final String EXTRA_CONTENT = "com.velvenor.managesystem.ui.AgricultureGroomQueryFragment.EXTRA_CONTENT";
    private String beginDate;
    private String endDate;
    /**
     * These are the request codes given to the picker dialog's target; onActivityResult tells the
     * two dates apart by them.
     */
    private final int beginDateRequestCode=1;
    private final int endDateRequestCode=2;
    private String groomType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The cast assumes the host is a BaseVolleyActivity; when an action bar is present it gets
        // an up arrow and the query title.
        BaseVolleyActivity activity= (BaseVolleyActivity) getActivity();
        if(activity!=null){
            ActionBar bar=activity.getSupportActionBar();
            if(bar!=null){
                bar.setDisplayHomeAsUpEnabled(true);
                bar.setTitle(R.string.query);
            }
        }
        // Only newInstance sets the arguments. A null content, for example when the activity's
        // intent had no extra, leaves all three fields null.
        ExtraValueContent content= (ExtraValueContent) getArguments().getSerializable(EXTRA_CONTENT);
        if (content!=null){
            beginDate=content.getExtName1();
            endDate=content.getExtName2();
            groomType=content.getExtName3();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm,menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                getActivity().finish();
                return true;
            case R.id.menu_item_confirm:
                ExtraValueContent content=new ExtraValueContent();
                // Values come from the views rather than the fields, so a groom type typed by the
                // user is included, and the dates are the text the picker last wrote.
                content.setExtName1(tvBeginregDate.getText().toString());
                content.setExtName2(tvEndregDate.getText().toString());
                content.setExtName3(etGroomType.getText().toString());
                Intent intent=new Intent();
                intent.putExtra(EXTRA_CONTENT,content);
                getActivity().setResult(Activity.RESULT_OK,intent);
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_agriculture_groom_query,container,false);
        ButterKnife.bind(this,v);
        updateViews();
        return v;
    }

    /**
     * Runs from onCreateView after binding, so the bound views already exist; it pushes the
     * prefilled or picked values into them.
     */
    private void updateViews() {
        tvBeginregDate.setText(beginDate);
        tvEndregDate.setText(endDate);
        etGroomType.setText(groomType);
    }

    @OnClick({R.id.ib_beginregDate, R.id.ib_endregDate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_beginregDate:
                showDatePicker(beginDateRequestCode);
                break;
            case R.id.ib_endregDate:
                showDatePicker(endDateRequestCode);
                break;
            default:
                break;
        }
    }

    private void showDatePicker(int requestCode) {
        DialogFragment dialog = null;
        switch (requestCode) {
            case beginDateRequestCode:
                dialog = new BaseYMDTimeDialogFragment();
                break;
            case endDateRequestCode:
                dialog = new BaseYMDTimeDialogFragment();
                break;
            default:
                break;
        }
        FragmentManager fm = getFragmentManager();
        // Setting this fragment as target with the request code routes the dialog's result to
        // onActivityResult below.
        dialog.setTargetFragment(this, requestCode);
        dialog.show(fm, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker changes nothing. For example, request code 2 with a picked date
        // stores it as endDate in yyyy-MM-dd form and shows it in the end-date label.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode==beginDateRequestCode){
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            beginDate=MyDateUtil.formatDate(date, "yyyy-MM-dd");
            tvBeginregDate.setText(beginDate);
        }
        if (requestCode==endDateRequestCode){
            Date date = (Date) data.getSerializableExtra("com.velvenor.managesystem.ui.extra_date");
            endDate=MyDateUtil.formatDate(date, "yyyy-MM-dd");
            tvEndregDate.setText(endDate);
        }
    }

    /**
     * Storing content in the arguments bundle lets onCreate read it back, including after the
     * fragment is recreated.
     */
    public static AgricultureGroomQueryFragment newInstance(ExtraValueContent content) {
        Bundle bundle=new Bundle();
        bundle.putSerializable(EXTRA_CONTENT,content);
        AgricultureGroomQueryFragment fragment=new AgricultureGroomQueryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}
