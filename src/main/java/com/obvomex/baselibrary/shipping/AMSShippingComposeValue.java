/*
 * Plain holder of the button colour, text colour and VAT label that
 * AMSShippingMethodsComposeView.createShippingList applies to the rows and the button; a null
 * field is left out there.
 */
package com.obvomex.baselibrary.shipping;

/** Colours and labels shared by the rows of an {@link AMSShippingMethodsComposeView}. */
public class AMSShippingComposeValue {
    /**
     * A colour string for Color.parseColor, e.g. "#E53935".
     */
    private String buttonColor;
    private String textColor;
    private String vatLabel;

    public String getButtonColor() {
        return buttonColor;
    }

    public void setButtonColor(String buttonColor) {
        this.buttonColor = buttonColor;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getVatLabel() {
        return vatLabel;
    }

    public void setVatLabel(String vatLabel) {
        this.vatLabel = vatLabel;
    }
}
