/*
 * Hosts a ReceiptDetailFragment with the detail id and data status from its launch Intent; a null
 * id makes the fragment create a new line.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class ReceiptDetailActicity extends SingleFragmentActivity {

	@Override
	protected Fragment createFragment() {
		String receiptDetailId = getIntent().getStringExtra(ReceiptDetailFragment.EXTRA_RECEIPT_DETAIL_ID);
		String status = getIntent().getStringExtra(ReceiptDetailFragment.EXTRA_DATA_STATUS);
		return ReceiptDetailFragment.newInstance(receiptDetailId, status);
	}
	
}
