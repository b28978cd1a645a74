/*
 * Creates the Volley request queue once, from the application context, and hands out that one
 * queue for adding and cancelling requests. The image loader is built lazily on the same queue,
 * with an in-memory LRU cache sized to an eighth of the heap limit. getImageLoader reaches the
 * queue through MyApplication, so it needs the Application created first.
 */
package com.velvenor.managesystem.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley request queue and the image loader that uses it.
 */
public class RequestManager {

    private static final int TIMEOUT_MS = 20 * 1000;
    private static RequestManager instance;
    private static ImageCache imageCache;
    private static ImageLoader imageLoader;
    /**
     * Built from the application context, so the singleton keeps no activity alive.
     */
    private final RequestQueue requestQueue;

    private RequestManager(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * The context matters only on the first call; later calls return the existing manager whatever
     * context they pass.
     */
    public static synchronized RequestManager getInstance(Context context) {
        if (instance == null) {
            instance = new RequestManager(context);
        }
        return instance;
    }

    public <T> Request<T> addRequest(Request<T> request) {
        return requestQueue.add(request);
    }

    /**
     * Cancels every queued request that was tagged with this object.
     */
    public static void cancelAll(Object tag) {
        // Does nothing until getInstance has created the queue.
        if (instance != null) {
            instance.requestQueue.cancelAll(tag);
        }
    }

    public static RetryPolicy getRetryPolicy() {
        // Builds a new policy on each call, with a 20 s timeout and 0 retries so each request is
        // tried once, plus Volley's default backoff multiplier.
        return new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    public static synchronized ImageCache getImageCache() {
        if (imageCache == null) {
            // The size is in bytes, matching sizeOf: a 256 MB heap limit gives 32 MB.
            imageCache = new ImageCache((int) (Runtime.getRuntime().maxMemory() / 8));
        }
        return imageCache;
    }

    public static synchronized ImageLoader getImageLoader() {
        if (imageLoader == null) {
            imageLoader = new ImageLoader(getInstance(MyApplication.getContext()).requestQueue, getImageCache());
        }
        return imageLoader;
    }

    /**
     * Bitmaps in memory, counted by their size in bytes.
     */
    public static class ImageCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

        public ImageCache(int maxSize) {
            super(maxSize);
        }

        @Override
        protected int sizeOf(String key, Bitmap value) {
            // Counts the bytes held by the pixels. For example, an ARGB_8888 bitmap 100 wide and
            // 50 high has 400 row bytes, and 400 x 50 = 20,000.
            return value.getRowBytes() * value.getHeight();
        }

        @Override
        public Bitmap getBitmap(String url) {
            return get(url);
        }

        @Override
        public void putBitmap(String url, Bitmap bitmap) {
            put(url, bitmap);
        }
    }
}
