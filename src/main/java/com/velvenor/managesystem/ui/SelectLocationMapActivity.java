package com.velvenor.managesystem.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Hosts SelectLocationMapFragment with the starting address and coordinates from its intent.
 */
public class SelectLocationMapActivity extends SingleFragmentActivity {

    /**
     * Opens the map for a result to fragment under requestCode, starting at this address and these
     * coordinates (X is the longitude, Y the latitude; either may be empty).
     */
    public static void startForResult(Fragment fragment, Activity activity, int requestCode, String location,
                                      String regionX, String regionY) {
        if (fragment == null || activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SelectLocationMapActivity.class);
        intent.putExtra(SelectLocationMapFragment.EXTRA_ADDRESS, location);
        intent.putExtra(SelectLocationMapFragment.EXTRA_TITUDE_X, regionX);
        intent.putExtra(SelectLocationMapFragment.EXTRA_TITUDE_Y, regionY);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        return SelectLocationMapFragment.newInstance(intent.getStringExtra(SelectLocationMapFragment.EXTRA_ADDRESS),
                intent.getStringExtra(SelectLocationMapFragment.EXTRA_TITUDE_X),
                intent.getStringExtra(SelectLocationMapFragment.EXTRA_TITUDE_Y));
    }
}
