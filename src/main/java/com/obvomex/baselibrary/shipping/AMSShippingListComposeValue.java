/*
 * Plain holder for one shipping method. createShippingList builds the row label from title,
 * currencySymbol and price; id and method_id are not read there.
 */
package com.obvomex.baselibrary.shipping;

/** One shipping method of an {@link AMSShippingMethodsComposeView}. */
public class AMSShippingListComposeValue {
    private String id;
    private String title;
    private String method_id;
    /**
     * Kept as text and shown as is after the symbol: "$" and "5.00" give "$5.00".
     */
    private String price;
    /**
     * Null is shown as nothing.
     */
    private String currencySymbol;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMethod_id() {
        return method_id;
    }

    public void setMethod_id(String method_id) {
        this.method_id = method_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }
}
