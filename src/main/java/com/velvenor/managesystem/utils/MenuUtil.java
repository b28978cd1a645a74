/*
 * Builds option menu items in code. addItem and its aliases add an item that sits in the action
 * bar when there is room. addReadReceiptMenu adds the receipt item only for a document flagged
 * "T". Tapping it posts the document id to the server through the shared RequestManager queue.
 */
package com.velvenor.managesystem.utils;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.velvenor.managesystem.common.ApiConst;
import com.velvenor.managesystem.common.RequestManager;
import com.velvenor.managesystem.common.SimpleToastResponse;
import com.velvenor.managesystem.zhibaoyun.R;

import java.util.Map;

/**
 * Option menu items built in code.
 */
public class MenuUtil {

    /**
     * A server-relative path; ApiConst.getUrl turns it into the address the receipt request is
     * posted to.
     */
    public static final String READ_RECEIPT_URL =
            "/velvenorUI/oaManagement/standard/knowledgeManage/rDocKnowledgeMain/readReceipt.ht";

    /**
     * Adds an item with the id and title, shown in the action bar when there is room.
     */
    public static MenuItem addItem(Menu menu, int itemId, int titleId) {
        // With Menu.NONE as group and order, the item joins no group and takes the default order,
        // so items show in the order they are added.
        MenuItem item = menu.add(Menu.NONE, itemId, Menu.NONE, titleId);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return item;
    }

    public static MenuItem addMenuItem(Menu menu, int itemId, int titleId) {
        return addItem(menu, itemId, titleId);
    }

    public static MenuItem add(Menu menu, int itemId, int titleId) {
        return addItem(menu, itemId, titleId);
    }

    public static MenuItem addMenu(Menu menu, int itemId, int titleId) {
        return addItem(menu, itemId, titleId);
    }

    /**
     * For a document that asks for a read receipt ("T"), adds the receipt item; tapping it
     * tells the server that the user has read the document with this id.
     */
    public static void addReadReceiptMenu(final Context context, Menu menu, String readReceipt, final String docId) {
        // The comparison ignores case, so "t" also adds the item, and a null flag adds nothing.
        if (!"T".equalsIgnoreCase(readReceipt)) return;
        addItem(menu, R.id.menu_item_readReceipt, R.string.readReceipt)
                .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // The parameters are built on each tap and kept final, so the anonymous
                        // request's getParams can return them as the POST form body.
                        final Map<String, String> params = new ParamsNotEmpty().put("id", docId).getParams();
                        // One SimpleToastResponse object is passed as both the success listener
                        // and the error listener of the request.
                        SimpleToastResponse response = new SimpleToastResponse();
                        StringRequest request = new StringRequest(Request.Method.POST,
                                ApiConst.getUrl(READ_RECEIPT_URL), response, response) {
                            @Override
                            protected Map<String, String> getParams() {
                                return params;
                            }
                        };
                        request.setRetryPolicy(RequestManager.getRetryPolicy());
                        RequestManager.getInstance(context).addRequest(request);
                        // Returning true marks the tap as handled, so Android does not pass it on
                        // to the activity's onOptionsItemSelected.
                        return true;
                    }
                });
    }

    public static void initReadReceiptMenu(Context context, Menu menu, String readReceipt, String docId) {
        addReadReceiptMenu(context, menu, readReceipt, docId);
    }
}
