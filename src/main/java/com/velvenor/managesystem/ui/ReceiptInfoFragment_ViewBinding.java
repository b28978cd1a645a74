/*
 * Wires ReceiptInfoFragment's view fields to the views with matching ids in source and forwards
 * text changes in the tax total field to the fragment's onTextChanged. The constructor performs
 * every lookup; unbind reverses it by nulling the same fields and detaching the watcher, and may
 * succeed only once. The tax total view and its watcher are kept as fields so unbind can remove
 * that exact listener.
 */
package com.velvenor.managesystem.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.velvenor.managesystem.widget.SingleLineViewNew;
import com.velvenor.managesystem.zhibaoyun.R;

public class ReceiptInfoFragment_ViewBinding<T extends ReceiptInfoFragment> implements Unbinder {
  /**
   * Fragment being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  private View taxTotalView;

  private TextWatcher taxTotalTextWatcher;

  /**
   * Each required lookup throws an exception naming its description string if the id is missing or
   * the view has another type, so the layout must contain every one of these ids.
   */
  public ReceiptInfoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mUnitNameTv = finder.findRequiredViewAsType(source, R.id.tv_unitName_receiptInfo, "field 'mUnitNameTv'", SingleLineViewNew.class);
    target.mTaxpayerNoEt = finder.findRequiredViewAsType(source, R.id.et_taxPayerNo_receiptInfo, "field 'mTaxpayerNoEt'", SingleLineViewNew.class);
    target.mOpeningBankEt = finder.findRequiredViewAsType(source, R.id.et_openingBank_receiptInfo, "field 'mOpeningBankEt'", SingleLineViewNew.class);
    target.mAddressEt = finder.findRequiredViewAsType(source, R.id.et_address_receiptInfo, "field 'mAddressEt'", SingleLineViewNew.class);
    target.mPhoneEt = finder.findRequiredViewAsType(source, R.id.et_phone_receiptInfo, "field 'mPhoneEt'", SingleLineViewNew.class);
    target.mAccountEt = finder.findRequiredViewAsType(source, R.id.et_account_receiptInfo, "field 'mAccountEt'", SingleLineViewNew.class);
    target.mContractBillEt = finder.findRequiredViewAsType(source, R.id.tv_contractBill_receiptInfo, "field 'mContractBillEt'", SingleLineViewNew.class);
    target.mContractAccountEt = finder.findRequiredViewAsType(source, R.id.et_contractAccount_receiptInfo, "field 'mContractAccountEt'", SingleLineViewNew.class);
    target.mAffairContentEt = finder.findRequiredViewAsType(source, R.id.et_affairContent_receiptInfo, "field 'mAffairContentEt'", SingleLineViewNew.class);
    target.mCustomerReponsibleEt = finder.findRequiredViewAsType(source, R.id.et_customerReponsible_receiptInfo, "field 'mCustomerReponsibleEt'", SingleLineViewNew.class);
    target.mReceiptTypeTv = finder.findRequiredViewAsType(source, R.id.et_receiptType_receiptInfo, "field 'mReceiptTypeTv'", SingleLineViewNew.class);
    target.mRemarksEt = finder.findRequiredViewAsType(source, R.id.et_remarks_receiptInfo, "field 'mRemarksEt'", SingleLineViewNew.class);
    // The tax total is found and then cast in two steps because the same view also receives the
    // watcher below.
    view = finder.findRequiredView(source, R.id.et_taxTotal_receiptInfo, "field 'mTaxTotalEt' and method 'onTextChanged'");
    target.mTaxTotalEt = finder.castView(view, R.id.et_taxTotal_receiptInfo, "field 'mTaxTotalEt'", EditText.class);
    taxTotalView = view;
    // Only onTextChanged does work, passing just the new text; the before and after callbacks are
    // left empty.
    taxTotalTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(taxTotalTextWatcher);
    // The capitalized total field is a plain EditText with no watcher, unlike the tax total above.
    target.mTaxTotalCapEt = finder.findRequiredViewAsType(source, R.id.et_taxTotalCapitalization_receiptInfo, "field 'mTaxTotalCapEt'", EditText.class);
    target.mReceiptNumberEt = finder.findRequiredViewAsType(source, R.id.et_receiptNumber_receiptInfo, "field 'mReceiptNumberEt'", SingleLineViewNew.class);
    target.mReceiptTimeEt = finder.findRequiredViewAsType(source, R.id.et_receiptTime_receiptInfo, "field 'mReceiptTimeEt'", SingleLineViewNew.class);
    target.mReceiptPersonEt = finder.findRequiredViewAsType(source, R.id.et_receiptPerson_receiptInfo, "field 'mReceiptPersonEt'", SingleLineViewNew.class);
    target.mRegisterPersonEt = finder.findRequiredViewAsType(source, R.id.et_registerPerson_receiptInfo, "field 'mRegisterPersonEt'", SingleLineViewNew.class);
    target.mRegisterTimeEt = finder.findRequiredViewAsType(source, R.id.et_registerTime_receiptInfo, "field 'mRegisterTimeEt'", SingleLineViewNew.class);
    target.mDataStatusEt = finder.findRequiredViewAsType(source, R.id.et_dataStatus_receiptInfo, "field 'mDataStatusEt'", SingleLineViewNew.class);
    target.mSalesTaxEt = finder.findRequiredViewAsType(source, R.id.et_salesTax_receiptInfo, "field 'mSalesTaxEt'", SingleLineViewNew.class);
    target.mSalesMoneyEt = finder.findRequiredViewAsType(source, R.id.et_salesMoney_receiptInfo, "field 'mSalesMoneyEt'", SingleLineViewNew.class);
    target.mOutReceiptUnitEt = finder.findRequiredViewAsType(source, R.id.et_outReceiptUnit_receiptInfo, "field 'mOutReceiptUnitEt'", SingleLineViewNew.class);
    target.etReceiptDeadlineReceiptInfo = finder.findRequiredViewAsType(source, R.id.et_receiptDeadline_receiptInfo, "field 'etReceiptDeadlineReceiptInfo'", SingleLineViewNew.class);
    target.etReceiptDeliveryDateReceiptInfo = finder.findRequiredViewAsType(source, R.id.et_receiptDeliveryDate_receiptInfo, "field 'etReceiptDeliveryDateReceiptInfo'", SingleLineViewNew.class);
    target.etReceivePersonReceiptInfo = finder.findRequiredViewAsType(source, R.id.et_receivePerson_receiptInfo, "field 'etReceivePersonReceiptInfo'", SingleLineViewNew.class);
    target.etPayWayDescribeReceiptInfo = finder.findRequiredViewAsType(source, R.id.et_payWayDescribe_receiptInfo, "field 'etPayWayDescribeReceiptInfo'", SingleLineViewNew.class);
    target.tvGoodsDetailReceiptInfo = finder.findRequiredViewAsType(source, R.id.tv_goodsDetail_receiptInfo, "field 'tvGoodsDetailReceiptInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears every field set in the constructor so the fragment holds no views after unbinding.
    target.mUnitNameTv = null;
    target.mTaxpayerNoEt = null;
    target.mOpeningBankEt = null;
    target.mAddressEt = null;
    target.mPhoneEt = null;
    target.mAccountEt = null;
    target.mContractBillEt = null;
    target.mContractAccountEt = null;
    target.mAffairContentEt = null;
    target.mCustomerReponsibleEt = null;
    target.mReceiptTypeTv = null;
    target.mRemarksEt = null;
    target.mTaxTotalEt = null;
    target.mTaxTotalCapEt = null;
    target.mReceiptNumberEt = null;
    target.mReceiptTimeEt = null;
    target.mReceiptPersonEt = null;
    target.mRegisterPersonEt = null;
    target.mRegisterTimeEt = null;
    target.mDataStatusEt = null;
    target.mSalesTaxEt = null;
    target.mSalesMoneyEt = null;
    target.mOutReceiptUnitEt = null;
    target.etReceiptDeadlineReceiptInfo = null;
    target.etReceiptDeliveryDateReceiptInfo = null;
    target.etReceivePersonReceiptInfo = null;
    target.etPayWayDescribeReceiptInfo = null;
    target.tvGoodsDetailReceiptInfo = null;

    ((TextView) taxTotalView).removeTextChangedListener(taxTotalTextWatcher);
    // The listener was removed from the stored view just before this, so dropping both references
    // leaves nothing of the watcher behind.
    taxTotalTextWatcher = null;
    taxTotalView = null;

    // Nulling target last marks this binding as cleared for the check at the top.
    this.target = null;
  }
}
