/*
 * Keeps the parent's intent handling but shows a CustomerContactNoActionFragment, built from the
 * same contact, type, need id and customer need.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.velvenor.managesystem.entity.CustomerContact;
import com.velvenor.managesystem.entity.CustomerNeed;

public class CustomerContactCheckActivity extends CustomerContactActivity {
    @Override
    protected Fragment createContactFragment(int type, String needId, CustomerContact contact, CustomerNeed needId2) {
        return CustomerContactNoActionFragment.newInstance2(contact, type, needId,needId2);
    }

}
