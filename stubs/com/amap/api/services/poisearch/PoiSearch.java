// Stand-in for AMap search: looks places up by name through Android's Geocoder (nothing found where none is present) and answers through the listener.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PoiSearch {

    /** Result codes handed to onPoiSearched. */
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_NETWORK_ERROR = 1804;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String query;
        /**
         * Kept but never read in this stub, so results are not narrowed by type as AMap narrows
         * them.
         */
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /** Page to fetch, the first being 0. */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Searches, then hands the page of results to the listener on the main thread. */
    public void searchPOIAsyn() {
        // Unlike AMap, which searches on a background thread, this stub runs the blocking Geocoder
        // lookup on the calling thread and only posts the answer to the main thread.
        final ArrayList<PoiItem> items = new ArrayList<>();
        int code = CODE_SUCCESS;
        try {
            if (Geocoder.isPresent() && query.query != null) {
                String name = query.city == null ? query.query : query.city + query.query;
                int first = query.pageNum * query.pageSize;
                List<Address> found = new Geocoder(context, Locale.CHINA)
                        .getFromLocationName(name, first + query.pageSize);
                for (int i = first; found != null && i < found.size(); i++) {
                    items.add(toPoi(found.get(i)));
                }
            }
        } catch (IOException e) {
            code = CODE_NETWORK_ERROR;
        }
        final int rCode = code;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(new PoiResult(items), rCode);
                }
            }
        });
    }

    private PoiItem toPoi(Address address) {
        StringBuilder snippet = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            snippet.append(address.getAddressLine(i));
        }
        String title = address.getFeatureName() != null ? address.getFeatureName() : query.query;
        PoiItem item = new PoiItem("", new LatLonPoint(address.getLatitude(), address.getLongitude()),
                title, snippet.toString());
        item.setCityName(address.getLocality());
        item.setAdName(address.getSubLocality());
        return item;
    }
}
