/*
 * Keeps one process-wide list of RProInvoiceRecdSub rows plus an unsaved flag. get creates the
 * single instance on first use and returns that same instance afterwards.
 */
package com.velvenor.managesystem.entity;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the receipt detail rows being edited, shared by the list and the detail screens.
 */
public class ReceiptDetailLab {
    private static ReceiptDetailLab sLab;
    private final List<RProInvoiceRecdSub> list = new ArrayList<>();
    private boolean unsaved;

    private ReceiptDetailLab() {
    }

    public static ReceiptDetailLab get(Context context) {
        if (sLab == null) {
            sLab = new ReceiptDetailLab();
        }
        return sLab;
    }

    /**
     * Returns the live list, not a copy, so a change made by one caller is seen by every holder of
     * the instance.
     */
    public List<RProInvoiceRecdSub> getList() {
        return list;
    }

    /**
     * Scans in order and returns the first row whose id equals the argument. A null id gives null,
     * and a duplicate after the first match is never found.
     */
    public RProInvoiceRecdSub getItem(String id) {
        for (RProInvoiceRecdSub sub : list) {
            if (id != null && id.equals(sub.getId())) {
                return sub;
            }
        }
        return null;
    }

    public void addAll(List<RProInvoiceRecdSub> subs) {
        list.addAll(subs);
    }

    /**
     * Removes only the first matching row, so duplicates added through addAll need one call each.
     * None of the list methods touch unsaved; callers must set it after changes.
     */
    public void remove(String id) {
        RProInvoiceRecdSub sub = getItem(id);
        if (sub != null) {
            list.remove(sub);
        }
    }

    public void removeAll() {
        list.clear();
    }

    public boolean isUnsaved() {
        return unsaved;
    }

    public void setUnsaved(boolean unsaved) {
        this.unsaved = unsaved;
    }
}
