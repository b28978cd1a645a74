/*
 * Edits the filter conditions for the seal-use list. initView fills five rows from the shared
 * SealUseQueryParams and wires each row to a dialog: date pickers for the range, server-loaded
 * dictionary lists for seal type and data status, and a fixed list for carry-out. Each choice
 * writes a code and a display name into mParams and updates its row. collectParams checks the date
 * order before handing mParams back, and clearConditions resets every filter and row.
 */
package com.velvenor.managesystem.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velvenor.managesystem.base.BaseArrayCallBackDialogFragment;
import com.velvenor.managesystem.base.BaseSelectObject;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.DDictionary;
import com.velvenor.managesystem.entity.DDictionaryListOriginal;
import com.velvenor.managesystem.entity.RSealsUseApp;
import com.velvenor.managesystem.entity.SealUseQueryParams;
import com.velvenor.managesystem.entity.SimpleNetworkCallBackDialogParams;
import com.velvenor.managesystem.entity.TimeParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

public class SealUseQueryFragment extends BaseQueryFragment {
    /**
     * ButterKnife.bind in onCreateView fills these rows, so they are null before that call and
     * again after unbind.
     */
    @BindView(R.id.slv_endTime)
    SingleLineView slvEndTime;

    @BindView(R.id.slv_startTime)
    SingleLineView slvStartTime;

    @BindView(R.id.slv_sealsType)
    SingleLineView slvSealsType;

    @BindView(R.id.slv_dataStatus)
    SingleLineView slvDataStatus;

    @BindView(R.id.slv_isCarryOut)
    SingleLineView slvIsCarryOut;

    private SealUseQueryParams mParams;

    @Override
    public void initData() {
        super.initData();
        // The selections below write straight into this object, so when the received params have
        // the right type, they are the object being edited.
        if (mBaseParams instanceof SealUseQueryParams) {
            mParams = (SealUseQueryParams) mBaseParams;
        } else {
            mParams = new SealUseQueryParams();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain all five row IDs, because the binding requires each of them.
        View root = inflater.inflate(R.layout.fragment_seal_use_query, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void initView(View v, Bundle savedInstanceState) {
        super.initView(v, savedInstanceState);
        // Rows show the current values: dates in yyyy-MM-dd, and the other rows show the stored
        // names rather than the codes.
        slvStartTime.getTvContent().setText(MyDateUtil.formatDate(mParams.getApplyDeptStartDate(), "yyyy-MM-dd"));
        slvEndTime.getTvContent().setText(MyDateUtil.formatDate(mParams.getApplyDeptStopDate(), "yyyy-MM-dd"));
        slvSealsType.getTvContent().setText(mParams.getSealsTypeName());
        slvDataStatus.getTvContent().setText(mParams.getDataStatusName());
        slvIsCarryOut.getTvContent().setText(mParams.getIsCarryOutName());

        slvStartTime.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current start date; a null date from the callback is
                // ignored, and cancelling leaves the value unchanged.
                showDialog(BaseDialogFragment.newInstance(new TimeParams().setDate(mParams.getApplyDeptStartDate()), new SimpleTimeCallBackDialogFragment().setCallBack(new SimpleTimeCallBackDialogFragment.CallBack() {
                    @Override
                    public void onDateSelected(Date date) {
                        if (date != null) {
                            mParams.setApplyDeptStartDate(date);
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
                // Same flow as the start date, but it writes the stop date; the order of the two
                // dates is checked only in collectParams.
                showDialog(BaseDialogFragment.newInstance(new TimeParams().setDate(mParams.getApplyDeptStopDate()), new SimpleTimeCallBackDialogFragment().setCallBack(new SimpleTimeCallBackDialogFragment.CallBack() {
                    @Override
                    public void onDateSelected(Date date) {
                        if (date != null) {
                            mParams.setApplyDeptStopDate(date);
                            slvEndTime.setTextContent(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                })));
            }
        });

        slvSealsType.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleNetworkCallBackDialogParams params = new SimpleNetworkCallBackDialogParams();
                // Seal types come from the dictionary endpoint, filtered by the user's member code
                // and the oaSealsType flag; the reply is parsed as DDictionaryListOriginal, and
                // each entry is labelled by its recordText field.
                params.setUrl(ApiConst.buildUrl("/velvenorUI/orgAndAuthority/standard/DictManager/dDictionary/getByDictFlagAndMemCodeApp.ht"));
                params.setParameters(new ParamsNotEmpty()
                        .put("memberCode", mCurrentUser.getMemberCode())
                        .put("dictFlag", "oaSealsType")
                        .getParams());
                params.setShowField("recordText");
                params.setClassOriginal(DDictionaryListOriginal.class);
                showDialog(BaseDialogFragment.newInstance(params, new SimpleNetworkCallBackDialogFragment<DDictionary>().setCallBack(new SimpleNetworkCallBackDialogFragment.CallBack<DDictionary>() {
                    @Override
                    public void onItemSelected(DDictionary output) {
                        if (output != null) {
                            // The recordCode is what the list later sends to the server; the
                            // recordText is kept only for display.
                            mParams.setSealsTypeCode(output.getRecordCode());
                            mParams.setSealsTypeName(output.getRecordText());
                            slvSealsType.setTextContent(output.getRecordText());
                        }
                    }
                })));
            }
        });

        slvDataStatus.getTvContent().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SimpleNetworkCallBackDialogParams params = new SimpleNetworkCallBackDialogParams();
                // Same dictionary request as for seal type, differing only in the
                // flow_form_dataStatus flag.
                params.setUrl(ApiConst.buildUrl("/velvenorUI/orgAndAuthority/standard/DictManager/dDictionary/getByDictFlagAndMemCodeApp.ht"));
                params.setParameters(new ParamsNotEmpty()
                        .put("memberCode", mCurrentUser.getMemberCode())
                        .put("dictFlag", "flow_form_dataStatus")
                        .getParams());
                params.setShowField("recordText");
                params.setClassOriginal(DDictionaryListOriginal.class);
                showDialog(BaseDialogFragment.newInstance(params, new SimpleNetworkCallBackDialogFragment<DDictionary>().setCallBack(new SimpleNetworkCallBackDialogFragment.CallBack<DDictionary>() {
                    @Override
                    public void onItemSelected(DDictionary output) {
                        if (output != null) {
                            mParams.setDataStatus(output.getRecordCode());
                            mParams.setDataStatusName(output.getRecordText());
                            slvDataStatus.setTextContent(output.getRecordText());
                        }
                    }
                })));
            }
        });

        slvIsCarryOut.setOnClickContentListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carry-out choices come from a local list built by RSealsUseApp, with no network
                // request; each entry must be a BaseSelectObject for the cast in select to
                // succeed.
                showDialog(SimpleArrayCallBackDialogFragment.newInstance(RSealsUseApp.getIsCarryOutList(mActivity))
                        .setCallBack(new BaseArrayCallBackDialogFragment.CallBack() {
                            @Override
                            public void select(Object selectObject) {
                                applySelection((BaseSelectObject) selectObject);
                            }

                            public void applySelection(BaseSelectObject output) {
                                // A null selection leaves the code, the name and the row text
                                // untouched.
                                if (output != null) {
                                    mParams.setIsCarryOutCode(output.getCode());
                                    mParams.setIsCarryOutName(output.getName());
                                    slvIsCarryOut.setTextContent(output.getName());
                                }
                            }
                        }));
            }
        });
    }


    @Override
    protected BaseParams collectParams() {
        Date startDate = mParams.getApplyDeptStartDate();
        Date stopDate = mParams.getApplyDeptStopDate();
        // The range is rejected only when both dates exist, fall on different days and the stop
        // date is earlier. Start on day 10 and stop on day 9 fails, a stop time earlier on the
        // same day passes, and a missing date skips the check.
        if (startDate != null && stopDate != null && !MyDateUtil.isSameDay(startDate, stopDate) && stopDate.before(startDate)) {
            ToastUtil.show(R.string.stopDateBeforeStartDate);
            // No params are returned for an invalid range; the user sees the toast instead.
            return null;
        }
        return mParams;
    }

    @Override
    protected void clearConditions() {
        // Dates are cleared to null rather than reset to the list's defaults, and each code is
        // emptied while its name and row text get a fixed label.
        mParams.setApplyDeptStartDate(null);
        mParams.setApplyDeptStopDate(null);
        mParams.setSealsTypeCode("");
        mParams.setSealsTypeName("全部");
        mParams.setDataStatus("");
        mParams.setDataStatusName("全部");

        mParams.setIsCarryOutCode("");
        mParams.setIsCarryOutName("不限");
        // Date rows are emptied, and the other rows show the same labels that were stored in the
        // params, which keeps the form and the params in step.
        slvStartTime.clearContent();
        slvEndTime.clearContent();
        slvSealsType.setTextContent("全部");
        slvDataStatus.setTextContent("全部");
        slvIsCarryOut.setTextContent("不限");
    }
}
