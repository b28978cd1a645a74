/*
 * Holds four text fields, mch_id, nonce_str, prepay_id and result_code, with getters that keep the
 * underscored names.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class TencentPay implements Serializable {
    private String mch_id;
    private String nonce_str;
    private String prepay_id;
    private String result_code;

    public String getMch_id() {
        return mch_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getResult_code() {
        return result_code;
    }
}
