/*
 * Shows one travel expense line read-only and lets the user edit or delete it, but only while its
 * loan record has an allowed status. newInstance packs the travel line and the loan record into
 * arguments. onCreate reads them back and keeps the loan status, and initViews copies every travel
 * field into the inherited views. Edit opens the add screen for a result, and delete first asks
 * for confirmation. onActivityResult routes both replies: it runs deleteRecord after a
 * confirmation and closes with RESULT_OK after a saved edit.
 */
package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velvenor.managesystem.base.BaseConfirmDialogFragment;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.VolleyResponse;
import com.velvenor.managesystem.entity.EmployeeLoanContent;
import com.velvenor.managesystem.entity.SuccessMessage;
import com.velvenor.managesystem.entity.TravelListContent;
import com.velvenor.managesystem.utils.MyUtils;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.HashMap;

import org.json.JSONException;

/**
 * 出差费用清单查看
 */
public class ShowTravelReimburseListDetailFragment extends TravelReimburseListDetailFragment {
    private TravelListContent travelList;
    private String status;
    private EmployeeLoanContent employeeLoan;

    public ShowTravelReimburseListDetailFragment() {
    }

    /**
     * The keys used here must match the ones read back in onCreate; both objects travel as
     * Serializable values in the arguments bundle.
     */
    public static ShowTravelReimburseListDetailFragment newInstance(TravelListContent data, EmployeeLoanContent employeeLoanContent) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT", data);
        bundle.putSerializable("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOAN_CONTENT", employeeLoanContent);

        ShowTravelReimburseListDetailFragment detailFragment = new ShowTravelReimburseListDetailFragment();
        detailFragment.setArguments(bundle);
        return detailFragment;
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_employee_loan, menu);
        // Hides and disables the items at positions 2 and 3 of the menu as it stands after
        // inflation, so which entries vanish depends on the item order in menu_employee_loan and
        // on anything the parent added first.
        menu.getItem(2).setVisible(false).setEnabled(false);
        menu.getItem(3).setVisible(false).setEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        travelList = (TravelListContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT");
        employeeLoan = (EmployeeLoanContent) getArguments().getSerializable("com.velvenor.managesystem.ui.EXTRA_EMPLOYEELOAN_CONTENT");
        // The loan record must be present in the arguments, since its status is read at once; this
        // stored status alone decides later whether edit and delete go ahead.
        status = employeeLoan.getDataStatus();
    }
    /**
     * Fills every view from the travel line, then turns off input on the editable fields so the
     * screen is view-only; the total, standard total, bill fee and investigation views are not
     * switched off here and keep whatever input state they already have.
     */
    @Override
    protected void initViews() {
        startDateView.setTextContent(travelList.getLEAVE_TIME());
        startPlaceView.setTextContent(travelList.getLEAVE_PLACE());
        endDateView.setTextContent(travelList.getARRIVE_TIME());
        endPlaceView.setTextContent(travelList.getARRIVE_PLACE());
        trafficToolView.setTextContent(travelList.getTRAFTOOL());
        trafficCostView.setTextContent(travelList.getTRAFTOOL_COST());
        cityCostView.setTextContent(travelList.getCITY_TRAFIC_FEE());
        travelDaysView.setTextContent(travelList.getTOFFSET_DAYS());
        standardView.setTextContent(travelList.getGRANT_STANDARD());
        totalStandardView.setTextContent(travelList.getTRAVEL_OFFSET());
        nonPurchaseCostView.setTextContent(travelList.getTOOL_OFFSET());
        liveCostView.setTextContent(travelList.getHOTEL_FEE());
        otherCostView.setTextContent(travelList.getOTHER_FEE());
        invoicePagesView.setTextContent(travelList.getTCOST_BILLNUM());
        certificateNoView.setTextContent(travelList.getTICKETS_NUM());
        noteView.setTextContent(travelList.getNOTE());
        totalCostView.setTextContent(travelList.getSUM_BILL_FEE());
        billFeeView.setText(travelList.getCOST_SUBTOTAL());
        investigateContentView.setTextContent(travelList.getINVESTIGATE_CONTENT());
        startDateView.setInputEnabled(false);
        endDateView.setInputEnabled(false);
        trafficToolView.setInputEnabled(false);
        startPlaceView.setInputEnabled(false);
        endPlaceView.setInputEnabled(false);
        trafficCostView.setInputEnabled(false);
        standardView.setInputEnabled(false);
        cityCostView.setInputEnabled(false);
        travelDaysView.setInputEnabled(false);
        nonPurchaseCostView.setInputEnabled(false);
        liveCostView.setInputEnabled(false);
        otherCostView.setInputEnabled(false);
        invoicePagesView.setInputEnabled(false);
        certificateNoView.setInputEnabled(false);
        noteView.setInputEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (NavUtils.getParentActivityName(getActivity()) != null) {
                    NavUtils.navigateUpFromSameTask(getActivity());
                }
                break;
            case R.id.menu_item_alter:
                // Only a status of exactly "new" or "abort" allows editing; a null status or any
                // other value shows the draftOrAbort toast and stops here.
                if (!"new".equals(status) && !"abort".equals(status)) {
                    Toast.makeText(getActivity(), R.string.draftOrAbort, Toast.LENGTH_SHORT).show();
                    break;
                }
                Intent intent = new Intent(getActivity(), AddTravelReimburseListActivity.class);
                intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TRAVELLIST_CONTENT", travelList);
                // Type 2 together with request code 1 marks this as an edit; code 1 is what
                // onActivityResult checks before closing this screen.
                intent.putExtra("com.velvenor.managesystem.ui.EXTRA_TYPE", 2);
                startActivityForResult(intent, 1);
                break;
            case R.id.menu_item_delete:
                if (!"new".equals(status) && !"abort".equals(status)) {
                    Toast.makeText(getActivity(), R.string.draftOrAbort, Toast.LENGTH_SHORT).show();
                    break;
                }
                FragmentManager fm = getActivity().getSupportFragmentManager();
                DialogFragment dialogFragment = BaseConfirmDialogFragment.newInstance(R.string.deleteConfirm);
                // Request code 0 is the one onActivityResult treats as a confirmed delete, so it
                // must stay distinct from the edit code 1.
                dialogFragment.setTargetFragment(this, 0);
                dialogFragment.show(fm, "");

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Any result other than RESULT_OK, such as a cancelled edit or dialog, is ignored
        // completely, even for request codes this class does not handle itself.
        if (resultCode == getActivity().RESULT_OK) {
            if (requestCode == 0) {
                deleteRecord();
            } else if (requestCode == 1) {
                // A saved edit closes this screen and passes RESULT_OK on to whatever started the
                // activity.
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Posts the record id and its table name to the delete endpoint, and the reply's result string
     * decides the outcome. "1" shows a success toast, sets RESULT_OK and closes the screen, and
     * "0" shows a failure toast. Any other non-null value does nothing, and a reply that parses to
     * null or has no result shows a failure toast.
     */
    private void deleteRecord() {
        String url = ApiConst.getUrl("/velvenorUI/oaManagement/standard/inExpManage/rExpenseInExpMain/deleteExtends.ht");

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("id", travelList.getID());
        parameters.put("tableName", "imsoa.r_travel_expense" );       //实体对象的表名
        MyUtils.showProgressDialog(getActivity());
        mActivity.volleyPost(url, parameters, new VolleyResponse() {
            @Override
            public void onVolleyResponse(final String response) throws JSONException {
                SuccessMessage message = new Gson().fromJson(response, SuccessMessage.class);
                if (message != null && message.getResult() != null) {
                    String result = message.getResult();
                    if (result.equals("0")) {
                        Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
                    } else if (result.equals("1")) {
                        Toast.makeText(getActivity(), R.string.success_operation, Toast.LENGTH_SHORT).show();
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                } else
                Toast.makeText(getActivity(), R.string.failure_operation, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onVolleyError(final VolleyError error) {

            }
        });
    }
}
