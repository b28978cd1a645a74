/*
 * Hosts a LocationFragment built from the PoiItem that the launching intent carried as a
 * parcelable extra under the name key.
 */
package com.velvenor.managesystem.ui;

import android.support.v4.app.Fragment;

import com.amap.api.services.core.PoiItem;

public class LocationActivity extends SingleFragmentActivity
{
    @Override
    protected Fragment createFragment()
    {
        PoiItem poiItem = getIntent().getParcelableExtra("com.velvenor.managesystem.ui.EXTRA_NAME");
        return LocationFragment.newInstance(poiItem);
    }
}
