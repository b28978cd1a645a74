/*
 * Wraps a list of RProInvoiceRecdSub rows under rows, which stays null until filled.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class ReceiptDetailOriginal implements Serializable {
    private ArrayList<RProInvoiceRecdSub> rows;

    public ArrayList<RProInvoiceRecdSub> getRows() {
        return rows;
    }
}
