/*
 * Edits outbound-order query conditions held in an OrderQueryParams and returns them through the
 * base query fragment's collectParams and clearConditions hooks. initData reuses mBaseParams when
 * it is already an OrderQueryParams, so earlier conditions show again; otherwise it starts from a
 * new one. onCreateView binds four row views with ButterKnife. initView needs both queryParams and
 * those views, then fills the rows and attaches pickers. The date and status rows write each
 * choice to queryParams and to the row text at once, while the customer name is read from its row
 * only when collectParams runs.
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
import com.velvenor.managesystem.base.BaseYMDTimeDialogFragment;
import com.velvenor.managesystem.entity.BaseParams;
import com.velvenor.managesystem.entity.OderSaleContent;
import com.velvenor.managesystem.entity.OrderQueryParams;
import com.velvenor.managesystem.utils.MyDateUtil;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Date;

/**
 * 订单查询
 */
public class OrderQueryFragment extends BaseQueryFragment
{
    @BindView(R.id.slv_startTime) SingleLineView slvStartTime;
    @BindView(R.id.slv_endTime) SingleLineView slvEndTime;
    @BindView(R.id.slv_outState) SingleLineView slvOutState;
    @BindView(R.id.slv_customerName) SingleLineView slvCustomerName;
    /**
     * When mBaseParams was reused this is the very same object, so edits here change the caller's
     * instance.
     */
    private OrderQueryParams queryParams;
    
    @Override
    public void initData()
    {
        super.initData();
        if (mBaseParams instanceof OrderQueryParams)
        {
            queryParams = (OrderQueryParams) mBaseParams;
        }else{
            queryParams = new OrderQueryParams();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_order_query, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    public void initView(View view, Bundle savedInstanceState)
    {
        super.initView(view, savedInstanceState);
        
        slvStartTime.getTvContent().setText(queryParams.getBeginregDate());
        slvEndTime.getTvContent().setText(queryParams.getEndregDate());
        slvOutState.getTvContent().setText(queryParams.getDataStatusName());
        slvCustomerName.getTvContent().setText(queryParams.getCustomerName());
        slvStartTime.getTvContent().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The picker starts from the stored begin date as parsed by parseDate, so it
                // reopens on the last choice.
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(queryParams.getBeginregDate()))
                        .setCallBack(new BaseYMDTimeDialogFragment.CallBack()
                        {
                            @Override
                            public void select(Date date)
                            {
                                // The model and the row get the same yyyy-MM-dd text, so what is
                                // shown is exactly what is sent.
                                queryParams.setBeginregDate(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                                slvStartTime.getTvContent().setText(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                            }
                        }));
            }
        });
        
        slvEndTime.getTvContent().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same flow as the start row, but reading and writing the end date.
                showDialog(BaseYMDTimeDialogFragment.newInstance(MyDateUtil.parseDate(queryParams.getEndregDate()))
                        .setCallBack(new BaseYMDTimeDialogFragment.CallBack()
                        {
                            @Override
                            public void select(Date date)
                            {
                                queryParams.setEndregDate(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                                slvEndTime.getTvContent().setText(MyDateUtil.formatDate(date, "yyyy-MM-dd"));
                            }
                        }));
            }
        });
        
        slvOutState.getTvContent().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Choices come from OderSaleContent.getAllOutList. The callback receives an
                // Object, which select casts to BaseSelectObject.
                showDialog(SimpleArrayCallBackDialogFragment.newInstance(OderSaleContent.getAllOutList(mActivity))
                        .setCallBack(new BaseArrayCallBackDialogFragment.CallBack()
                        {
                            
                            @Override
                            public void select(Object obj)
                            {
                                applySelection((BaseSelectObject) obj);
                            }
                            
                            public void applySelection(BaseSelectObject selectObj)
                            {
                                // Name, code and id are copied together so the shown label and the
                                // sent status stay in step.
                                queryParams.setDataStatusName(selectObj.getName());
                                queryParams.setDataStatus(selectObj.getCode());
                                queryParams.setDataStatusId(selectObj.getId());
                                slvOutState.getTvContent().setText(selectObj.getName());
                            }
                        }));
            }
        });
    }
    
    @Override
    protected BaseParams collectParams()
    {
        boolean countFlag = true;
        Date startDate = MyDateUtil.parseDate(queryParams.getBeginregDate());
        Date endDate = MyDateUtil.parseDate(queryParams.getEndregDate());
        // The check is skipped when either date parses to null.
        if (startDate != null && endDate != null)
        {
            // Only an end date on an earlier calendar day fails. An end on the same day as the
            // start passes even if its time is earlier.
            if (!MyDateUtil.isSameDay(startDate, endDate) && endDate.before(startDate))
            {
                ToastUtil.showRes(R.string.stopDateBeforeStartDate);
                countFlag = false;
            }
        }
        if (!countFlag)
        {
            // A failed check returns null before the customer name is copied into queryParams.
            return null;
        }
        // The customer row has no listener, so its typed text reaches queryParams only here.
        queryParams.setCustomerName(slvCustomerName.getTextContent());
        // Returns the same instance held in queryParams, not a new object.
        return queryParams;
    }
    
    @Override
    protected void clearConditions()
    {
        // Model fields and row views are reset together. The status returns to the 全部 label with
        // an empty code.
        queryParams.setBeginregDate("");
        queryParams.setEndregDate("");
        queryParams.setCustomerName("");
        queryParams.setDataStatus("");
        queryParams.setDataStatusName("全部");
        slvStartTime.clearContent();
        slvEndTime.clearContent();
        slvCustomerName.clearContent();
        slvOutState.getTvContent().setText("全部");
    }
}
