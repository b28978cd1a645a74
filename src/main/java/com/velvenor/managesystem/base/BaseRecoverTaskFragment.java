/*
 * Base form fragment with a radio group of alert message options, station and phone alert check
 * boxes and a reason text field, under a confirm menu. onCreate sets up the up arrow and the
 * current user and asks the subclass for its title. onCreateView binds the form and then calls
 * initData.
 */
package com.velvenor.managesystem.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.velvenor.managesystem.entity.CurrentUser;
import com.velvenor.managesystem.zhibaoyun.R;

public abstract class BaseRecoverTaskFragment extends Fragment {
    /**
     * Set in onCreate by casting the host activity, so the host must extend BaseVolleyActivity.
     */
    protected BaseVolleyActivity mActivity;
    protected CurrentUser mCurrentUser;
    protected CheckBox mcbAlertPhone;
    protected CheckBox mcbAlertStation;
    protected EditText metChangeCause;
    protected RadioGroup mrgAlertMessage;
    /**
     * Defaults for subclasses: type1 starts as "3", and the other strings start empty rather than
     * null.
     */
    protected String recipientName="";
    protected String recipientId="";
    protected String type1="3";
    protected String type2="";
    protected String runId="";

    public void onCreate(Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The up arrow is shown only when the manifest declares a parent activity for the host.
        if (NavUtils.getParentActivityName(getActivity()) != null) {
            ((BaseVolleyActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        this.mActivity = (BaseVolleyActivity) getActivity();
        this.mCurrentUser = CurrentUser.newInstance(getActivity());
        // setTitle runs before super.onCreate and before any form view exists.
        setTitle();
        super.onCreate(savedInstanceState);
    }

    /**
     * Empty hook, called from onCreateView once the form views are bound; subclasses may override
     * it to fill them.
     */
    protected void initData() {
    }

    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_confirm, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_recover_task, container, false);
        this.mrgAlertMessage = (RadioGroup) v.findViewById(R.id.rg_alert_message);
        this.mcbAlertStation = (CheckBox) v.findViewById(R.id.cb_alert_station);
        this.mcbAlertPhone = (CheckBox) v.findViewById(R.id.cb_alert_phone);
        this.metChangeCause = (EditText) v.findViewById(R.id.et_change_cause);
        initData();
        return v;
    }

    protected abstract void setTitle();
}
