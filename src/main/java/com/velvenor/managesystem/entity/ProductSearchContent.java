/*
 * Holds six text criteria for a product search: month, market, customer, salesman, product type
 * and product. The constructor sets them together, and setters can change them one by one.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;

public class ProductSearchContent implements Serializable {
    private String customer;
    private String market;
    private String month;
    private String product;
    private String productType;
    private String saleman;

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getSaleman() {
        return saleman;
    }

    public void setSaleman(String saleman) {
        this.saleman = saleman;
    }

    /**
     * The argument order here is month, market, customer, saleman, productType, product, which
     * differs from the field order. Since every argument is a String, the compiler cannot catch
     * two swapped values, such as a product type given where the product belongs.
     */
    public ProductSearchContent(String month, String market, String customer, String saleman, String productType, String product) {
        this.month = month;
        this.market = market;
        this.customer = customer;
        this.saleman = saleman;
        this.productType = productType;
        this.product = product;
    }
}
