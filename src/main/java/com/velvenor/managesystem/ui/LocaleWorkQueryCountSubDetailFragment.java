/*
 * Shows, creates or edits one sub-record of a work count, choosing the mode from its arguments: 1
 * is read-only view, 2 is new and 3 is edit. newInstance packs the parent record, the sub-record
 * and the mode into the arguments. onCreateView runs initData before createViews because
 * createViews fills and locks the fields from those values. In modes 2 and 3 the staff and device
 * fields open selection dialogs whose picks come back through onActivityResult, and the confirm
 * menu posts every field to the save endpoint. In mode 1 the menu offers delete, which posts the
 * id, or edit, which opens a second detail screen in mode 3 and closes this one once that edit
 * succeeds.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.Base;
import com.velvenor.managesystem.base.BaseFragment;
import com.velvenor.managesystem.base.BaseSelectObject;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.LocaleWorkQueryCount;
import com.velvenor.managesystem.entity.LocaleWorkQueryCountSub;
import com.velvenor.managesystem.utils.MyStringUtil;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.utils.ParamsNotEmpty;
import com.velvenor.managesystem.utils.ToastUtil;
import com.velvenor.managesystem.widget.MultiLinesView;
import com.velvenor.managesystem.widget.SingleLineView;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.ArrayList;
import java.util.UUID;

public class LocaleWorkQueryCountSubDetailFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Argument keys are prefixed with the class's simple name; the list screens reuse
     * EXTRA_MAIN_ITEM to pass the parent record through their own intents and arguments.
     */
    public static final String EXTRA_MAIN_ITEM = LocaleWorkQueryCountSubDetailFragment.class.getSimpleName() + "EXTRA_MAIN_ITEM";
    public static final String EXTRA_ITEM = LocaleWorkQueryCountSubDetailFragment.class.getSimpleName() + "EXTRA_ITEM";
    public static final String EXTRA_TYPE = LocaleWorkQueryCountSubDetailFragment.class.getSimpleName() + "EXTRA_TYPE";
    @BindView(R.id.sl_workStaffName) SingleLineView mSlWorkStaffName;
    @BindView(R.id.sl_deviceCode) SingleLineView mSlDeviceCode;
    @BindView(R.id.sl_deviceNo_LocaleWorkQueryCountSub) SingleLineView mSlDeviceNoLocaleWorkQueryCountSub;
    @BindView(R.id.sl_workDesc) MultiLinesView mSlWorkDesc;
    @BindView(R.id.sl_workMuch) SingleLineView mSlWorkMuch;
    @BindView(R.id.sl_workMunit) SingleLineView mSlWorkMunit;

    /**
     * Parent record: it supplies the default unit in new mode, the comma-separated staff and
     * device lists for the dialogs, and the mainId sent on save.
     */
    private LocaleWorkQueryCount count;

    /**
     * The sub-record being viewed or edited; it is null in new mode, which makes saveRecord
     * generate a fresh UUID as the id.
     */
    private LocaleWorkQueryCountSub sub;

    /**
     * 1 查看详情
     * 2 新增
     * 3 编辑
     */
    private int mode;

    /**
     * Inflated layout that both ButterKnife binding calls use as their view source.
     */
    private View rootView;

    /**
     * Staff code kept apart from the displayed name, since the staff field shows only the name; it
     * is taken from the sub-record in modes 1 and 3, replaced by the id of any staff picked in the
     * dialog, and sent as workStaffCode on save.
     */
    private String workStaffCode;

    /**
     * Both option lists stay null in mode 1, or when the parent's lists are missing or mismatched,
     * and the show-dialog methods then do nothing.
     */
    private ArrayList<BaseSelectObject> staffOptions;

    private ArrayList<BaseSelectObject> deviceOptions;

    /**
     * The mode should be 1, 2 or 3; any other value leaves the fields unfilled, with no dialogs,
     * no disabled input and no menu.
     */
    public static Fragment newInstance(LocaleWorkQueryCount count, LocaleWorkQueryCountSub sub, int mode)
    {
        LocaleWorkQueryCountSubDetailFragment fragment = new LocaleWorkQueryCountSubDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_MAIN_ITEM, count);
        bundle.putSerializable(EXTRA_ITEM, sub);
        bundle.putInt(EXTRA_TYPE, mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // initData must run first, because createViews reads mode, count and sub to decide what to
        // fill and which listeners to attach.
        initData();
        createViews(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void createViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_locale_work_query_count_sub_detail, container, false);
        ButterKnife.bind(this, rootView);
        setTitleCustom(MyStringUtil.joinResStrings(new int[]{R.string.localeWorkQueryCountSub}));
        // New mode prefills only the unit, copied from the parent record.
        if (mode == 2 && count != null)
        {
            mSlWorkMunit.setTextContent(count.getWorkMunit());
        }
        // View and edit modes copy every stored value into the fields, including the staff code
        // that is not displayed.
        if ((mode == 1 || mode == 3) && sub != null)
        {
            mSlDeviceCode.setTextContent(sub.getDeviceCode());
            mSlDeviceNoLocaleWorkQueryCountSub.setTextContent(sub.getDeviceNo());
            mSlWorkDesc.setTextContent(sub.getWorkDesc());
            mSlWorkMuch.setTextContent(sub.getWorkMuch());
            mSlWorkMunit.setTextContent(sub.getWorkMunit());
            mSlWorkStaffName.setTextContent(sub.getWorkStaffName());
            workStaffCode = sub.getWorkStaffCode();
        }

        // Only editable modes get option lists and click listeners, so in mode 1 tapping the staff
        // or device field opens nothing.
        if (mode == 2 || mode == 3)
        {
            staffOptions = buildStaffOptions();
            deviceOptions = buildDeviceOptions();
            mSlWorkStaffName.setOnClickContentListener(this);
            mSlDeviceCode.setOnClickContentListener(this);
        }
        if (mode == 1)
        {
            mSlDeviceCode.setInputEnabled(false);
            mSlDeviceNoLocaleWorkQueryCountSub.setInputEnabled(false);
            mSlWorkDesc.setInputEnabled(false);
            mSlWorkMuch.setInputEnabled(false);
            mSlWorkMunit.setInputEnabled(false);
            mSlWorkStaffName.setInputEnabled(false);
        }
    }

    @Override
    public void initData()
    {
        if (getArguments() != null)
        {
            mode = getArguments().getInt(EXTRA_TYPE, 0);
            count = (LocaleWorkQueryCount) getArguments().getSerializable(EXTRA_MAIN_ITEM);
            sub = (LocaleWorkQueryCountSub) getArguments().getSerializable(EXTRA_ITEM);
        }
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches on the clicked view's Integer tag, compared against the ids of the two
        // selectable rows; a view without an Integer tag is ignored.
        if (v.getTag() instanceof Integer)
        {
            int id = (Integer) v.getTag();
            if (id == R.id.sl_deviceCode)
            {
                showDeviceDialog();
            }
            if (id == R.id.sl_workStaffName)
            {
                showStaffDialog();
            }
        }
    }

    private void showDeviceDialog()
    {
        if (deviceOptions != null)
        {
            // Request code 2 marks a device pick; onActivityResult writes the chosen name into the
            // device code field and its id into the device number field.
            DialogFragment f = SimpleArrayCallBackDialogFragment.newInstance(deviceOptions);
            f.setTargetFragment(this, 2);
            f.show(mActivity.getSupportFragmentManager(), "");
        }
    }

    private void showStaffDialog()
    {
        if (staffOptions != null)
        {
            // Request code 1 marks a staff pick; the chosen name fills the staff field and its id
            // replaces workStaffCode.
            DialogFragment df = SimpleArrayCallBackDialogFragment.newInstance(staffOptions);
            df.setTargetFragment(this, 1);
            df.show(mActivity.getSupportFragmentManager(), "");
        }
    }

    private ArrayList<BaseSelectObject> buildStaffOptions()
    {
        ArrayList<BaseSelectObject> options = null;
        if (count != null)
        {
            // Names and ids are parallel comma-split lists paired by index, so each name needs an
            // id at the same position.
            ArrayList<String> names = MyStringUtil.splitToList(count.getWorkernames(), getString(R.string.comma));
            ArrayList<String> codes = MyStringUtil.splitToList(count.getWorkerids(), getString(R.string.comma));

            // Any missing, empty or unequal-length list yields null rather than a partial list.
            // For example, names "A,B" with ids "11,12" give options (11, A) and (12, B), but ids
            // "11" alone give null and the staff dialog never opens.
            if (names != null && names.size() != 0 && codes != null && codes.size() != 0 && names.size() == codes.size())
            {
                options = new ArrayList<>();
                for (int i = 0; i < names.size(); i++)
                {
                    options.add(new BaseSelectObject(codes.get(i), names.get(i), ""));
                }
            }
        }

        return options;
    }

    private ArrayList<BaseSelectObject> buildDeviceOptions()
    {
        ArrayList<BaseSelectObject> options = null;
        if (count != null)
        {
            // Device codes serve as the displayed names and device numbers as the ids, so picking
            // one option sets both device fields from one entry.
            ArrayList<String> names = MyStringUtil.splitToList(count.getDevicecode(), getString(R.string.comma));
            ArrayList<String> codes = MyStringUtil.splitToList(count.getDeviceNo(), getString(R.string.comma));
            if (names != null && names.size() != 0 && codes != null && codes.size() != 0 && names.size() == codes.size())
            {
                options = new ArrayList<>();
                for (int i = 0; i < codes.size(); i++)
                {
                    options.add(new BaseSelectObject(codes.get(i), names.get(i), ""));
                }
            }
        }
        return options;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request codes 1 and 2 come from the two selection dialogs; 3 comes from the edit screen
        // opened from the menu.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
            if (requestCode == 1 && data != null)
            {
                BaseSelectObject object = (BaseSelectObject) data.getSerializableExtra("com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE");
                if (object == null)
                {
                    // A result with no selected object leaves the fields unchanged.
                    return;
                }
                mSlWorkStaffName.setTextContent(object.getName());
                workStaffCode = object.getId();
            }
            if (requestCode == 2 && data != null)
            {
                BaseSelectObject object = (BaseSelectObject) data.getSerializableExtra("com.velvenor.intelligentFarmbyWJ.base.BaseArrayDialogFragment.EXTRA_VALUE");
                if (object == null)
                {
                    return;
                }
                mSlDeviceCode.setTextContent(object.getName());
                mSlDeviceNoLocaleWorkQueryCountSub.setTextContent(object.getId());
            }
            // The edit made in the screen this view opened has succeeded, so finishing with
            // RESULT_OK passes that success back to whoever started this view; the list that
            // opened it with request code 2 then reloads.
            if (requestCode == 3)
            {
                mActivity.setResult(Activity.RESULT_OK);
                mActivity.finish();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Editable modes show only a confirm action, view mode shows alter and delete, and other
        // modes add nothing.
        if (mode == 2 || mode == 3)
        {
            inflater.inflate(R.menu.menu_confirm, menu);
        }
        if (mode == 1)
        {
            inflater.inflate(R.menu.menu_alter_delete, menu);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean retValue;
        switch (item.getItemId())
        {
            case R.id.menu_item_delete:
                deleteRecord();
                retValue = true;
                break;
            case R.id.menu_item_alter:
                // Opens a second detail screen for the same records in edit mode; the third
                // argument 3 matches the requestCode 3 branch of onActivityResult, and the last
                // argument is the mode.
                LocaleWorkQueryCountSubDetailActivity.start(this, mActivity, 3, count, sub, 3);
                retValue = true;
                break;
            case R.id.menu_item_confirm:
                saveRecord();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
        }
        return retValue;
    }

    private void deleteRecord()
    {
        String tempUrl = "/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/localeWorkQueryCountSub/delById.ht";
        String url = ApiConst.getFullUrl(tempUrl);
        ParamsNotEmpty params = new ParamsNotEmpty();
        // Without a sub-record nothing is sent and no feedback is shown.
        if (sub != null)
        {
            params.put("id", sub.getId());
            MyUtils.showProgressDialog(mActivity);
            mActivity.volleyPost(url, params.getParams(), new VolleyResponse()
            {
                @Override
                public void onVolleyError(VolleyError error)
                {
                    ToastUtil.show(R.string.failure_operation);
                }

                @Override
                public void onVolleyResponse(String response)
                {
                    // The server reply is parsed as Base and its message is always toasted; only a
                    // result of 1 counts as success, which finishes the activity with RESULT_OK so
                    // the caller reloads.
                    Base base = new Gson().fromJson(response, Base.class);
                    ToastUtil.show(base.getMessage());
                    if (base.getResult() == 1)
                    {
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }
                }
            });
        }
    }

    private void saveRecord()
    {
        // Device code, device number, staff name and amount are required; description and unit may
        // be empty.
        if (!mSlDeviceCode.isContentEmpty() &&
                !mSlDeviceNoLocaleWorkQueryCountSub.isContentEmpty() &&
                !mSlWorkStaffName.isContentEmpty() &&
                !mSlWorkMuch.isContentEmpty())
        {
            String tempUrl = "/velvenorUI/intelligentFarmbyWJ/standard/deviceMaintenanceManager/localeWorkQueryCountSub/saveOne.ht";
            String url = ApiConst.getFullUrl(tempUrl);
            ParamsNotEmpty params = new ParamsNotEmpty();
            // mainId links the sub-record to its parent; with no parent an empty string is sent.
            params.put("mainId", count == null ? "" : count.getId());
            // An existing sub-record keeps its id, while a new one gets a random UUID generated on
            // the client.
            params.put("id", sub == null ? UUID.randomUUID().toString() : sub.getId());
            params.put("workStaffCode", workStaffCode);
            params.put("workStaffName", mSlWorkStaffName.getTextContent());
            params.put("deviceCode", mSlDeviceCode.getTextContent());
            params.put("deviceNo", mSlDeviceNoLocaleWorkQueryCountSub.getTextContent());
            params.put("workDesc", mSlWorkDesc.getTextContent());
            params.put("workMuch", mSlWorkMuch.getTextContent());
            params.put("workMunit", mSlWorkMunit.getTextContent());

            MyUtils.showProgressDialog(mActivity);
            mActivity.volleyPost(url, params.getParams(), new VolleyResponse()
            {
                @Override
                public void onVolleyError(VolleyError error)
                {
                    ToastUtil.show(R.string.failure_operation);
                }

                @Override
                public void onVolleyResponse(String response)
                {
                    Base base = new Gson().fromJson(response, Base.class);
                    ToastUtil.show(base.getMessage());
                    if (base.getResult() == 1)
                    {
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                    }
                }
            });
        } else
        {
            // Shown when any required field is empty; nothing is sent.
            ToastUtil.show(R.string.completeWrite);
        }
    }
}
