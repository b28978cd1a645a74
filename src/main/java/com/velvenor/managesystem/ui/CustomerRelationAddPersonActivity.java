/*
 * Hosts CustomerRelationAddPersonFragment as this activity's single fragment, built from
 * mBaseParams.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

public class CustomerRelationAddPersonActivity extends SingleFragmentActivity {  //增加客户关系人Activity
     @Override
     protected Fragment createFragment() {
         return CustomerRelationAddPersonFragment.newInstance(mBaseParams,new CustomerRelationAddPersonFragment());

     }
}
