/*
 * Data-binding model for one subscription option, holding its texts, status flags, expiry time and
 * the store SkuDetails to buy. Its setters notify the binding layer with fixed property ids so
 * bound views refresh. startCountdown runs a one-second CountDownTimer until expiryTime, writing
 * HH:MM:SS text on each tick and hiding the countdown when it ends. cancelCountdown stops that
 * timer, and setExpired always cancels it. A purchase click passes the stored SkuDetails to the
 * PurchaseListener.
 */
package com.calnodex.edgeaction.subscription;

import android.os.CountDownTimer;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.android.billingclient.api.SkuDetails;
import com.calnodex.edgeaction.data.ResetClock;
import com.calnodex.edgeaction.listener.PurchaseListener;

import java.util.concurrent.TimeUnit;

public class SubscriptionViewModel extends BaseObservable {

    public String title;
    public String subtitle;
    public String status;
    public int index;
    private String remainingText;
    public long expiryTime;
    public PurchaseListener listener;
    private SkuDetails purchase;
    public boolean active;
    private boolean expired;
    private String countdownText;
    private boolean showCountdown;
    private CountDownTimer countdownTimer;

    public SubscriptionViewModel() {
    }

    public void onPurchaseClick(View view) {
        if (listener != null) {
            // purchase stays null until setPurchase runs, so a click before then passes null to
            // the listener.
            listener.onPurchase(purchase);
        }
    }

    public void setPurchase(SkuDetails purchase) {
        this.purchase = purchase;
        // The purchase button shows the store's price.
        setRemainingText(purchase.getPrice());
    }

    public String getRemainingText() {
        return remainingText;
    }

    public void setRemainingText(String remainingText) {
        this.remainingText = remainingText;
        this.notifyPropertyChanged(40);
    }

    public String getCountdownText() {
        return countdownText;
    }

    public void setCountdownText(String countdownText) {
        this.countdownText = countdownText;
        this.notifyPropertyChanged(54);
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
        this.notifyPropertyChanged(12);
    }

    public boolean isExpired() {
        return expired;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
        cancelCountdown();
        this.notifyPropertyChanged(43);
    }

    public boolean isExpiryInFuture() {
        long now = ResetClock.now();

        // An expiryTime of 0 or less never counts as in the future, whatever ResetClock.now
        // returns.
        return expiryTime > now && expiryTime > 0;
    }

    public boolean isShowCountdown() {
        return showCountdown;
    }

    public void setShowCountdown(boolean showCountdown) {
        this.showCountdown = showCountdown;
        this.notifyPropertyChanged(61);
    }

    /**
     * Call cancelCountdown before calling this again: each call replaces countdownTimer, and only
     * the timer it refers to can be cancelled.
     */
    public void startCountdown() {
        long now = ResetClock.now();

        if (expiryTime > now && expiryTime > 0) {
            // Counts down the time left until expiryTime, ticking every 1000 ms.
            countdownTimer = new CountDownTimer(expiryTime - now, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long hour = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    // Example: 3,725,000 ms left gives 1 hour and leaves 125,000 ms, then 2
                    // minutes leaving 5,000 ms, then 5 seconds, shown as 01:02:05.
                    millisUntilFinished -= TimeUnit.HOURS.toMillis(hour);
                    long min = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
                    millisUntilFinished -= TimeUnit.MINUTES.toMillis(min);
                    long sec = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);

                    // Hours do not wrap at 24, so two days left shows 48 in the hour field.
                    String time = String.format("%02d:%02d:%02d", hour, min, sec);
                    setCountdownText(time); // set the countdown text
                }

                @Override
                public void onFinish() {
                    // On finish the text becomes the literal "expired" and the countdown is
                    // hidden, but the expired flag is not set here.
                    setCountdownText("expired");
                    setShowCountdown(false);
                }
            }.start();
        } else {
            setShowCountdown(false);  // hide the countdown
        }
    }

    public void cancelCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            // Set to null so that a repeated cancel does nothing.
            countdownTimer = null;
        }
    }
}
