/*
 * Observable content for a card dialog: title, message, button labels and a result code. Each of
 * these setters stores the value, then calls notifyPropertyChanged with that property's binding id
 * so bound views refresh.
 */
package com.calnodex.edgeaction.dialog;

import androidx.databinding.BaseObservable;

public class CardItem extends BaseObservable {

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;

    /**
     * Carried with the content for the caller to read back; nothing here interprets it.
     */
    private int resultCode;

    public String getPositiveText() {
        return positiveText;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        notifyPropertyChanged(39);
    }

    public String getNegativeText() {
        return negativeText;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        notifyPropertyChanged(36);
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
        notifyPropertyChanged(26);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(33);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(55);
    }

    private int bannerResId;

    /**
     * Stores the value without a change notification, so already bound views are not refreshed by
     * it.
     */
    public void setBannerResId(int bannerResId) {
        this.bannerResId = bannerResId;
    }
}
