/*
 * Holds four process-wide pools of loaded ads, one per network and format. AdPreloader callbacks
 * fill the pools and the poll methods drain them. preload(Context) must run before any poll or
 * refill, because those call load() on the loaders it creates. Each poll pops the newest ad; on an
 * empty pool it asks the matching loader for more and returns null at once. Adding a native
 * notifies every registered Listener, while adding an interstitial does not.
 */
package com.welbenor.ads.base.cache;

import android.content.Context;

import com.welbenor.ads.base.AdPreloader;
import com.facebook.ads.NativeAdBase;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.Stack;
import java.util.concurrent.ConcurrentLinkedQueue;

public class AdCache {

    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static AdCache instance;

    /**
     * Each of the four loaders is null until preload runs and feeds exactly one pool.
     */
    private AdPreloader facebookInterstitialLoader;

    private AdPreloader admobInterstitialLoader;

    private AdPreloader admobNativeLoader;

    private AdPreloader facebookNativeLoader;

    /**
     * Stacks, so polls hand out the most recently loaded ad first.
     */
    private Stack<UnifiedNativeAd> admobNatives = new Stack<>();

    private Stack<NativeAdBase> facebookNatives = new Stack<>();

    private Stack<InterstitialAd> admobInterstitials = new Stack<>();

    private Stack<com.facebook.ads.InterstitialAd> facebookInterstitials = new Stack<>();

    /**
     * A concurrent queue, so iteration in the add methods tolerates listeners being added or
     * removed meanwhile.
     */
    private ConcurrentLinkedQueue<Listener> listeners = new ConcurrentLinkedQueue<>();

    public static AdCache getInstance() {
        if (instance == null) {
            instance = new AdCache();
        }

        return instance;
    }

    private AdCache() {}

    private void refillFacebookInterstitials() {
        facebookInterstitialLoader.load();
    }

    private void refillAdmobInterstitials() {
        admobInterstitialLoader.load();
    }

    private void refillFacebookNatives() {
        facebookNativeLoader.load();
    }

    private void refillAdmobNatives() {
        admobNativeLoader.load();
    }

    /**
     * Creates each loader only on the first call, with the context given then; later calls keep
     * those loaders. Nothing is requested here, so loading starts with the first poll or refill.
     */
    public void preload(Context context) {
        // loader types: 0 admob natives, 1 facebook natives, 2 admob interstitials, 3 facebook interstitials
        if (admobNativeLoader == null) {
            String[] admobNativeUnitIds = {"ca-app-pub-0000000000000000~0000000000", "ca-app-pub-0000000000000000~0000000000"};
            admobNativeLoader = new AdPreloader(context, 0, admobNativeUnitIds);
        }

        if (facebookNativeLoader == null) {
            String[] facebookNativeUnitIds = {"000000000000000_000000000000000", "000000000000000_000000000000000"};
            facebookNativeLoader = new AdPreloader(context, 1, facebookNativeUnitIds);
        }

        if (facebookInterstitialLoader == null) {
            String[] facebookInterstitialUnitIds = {"000000000000000_000000000000000"};
            facebookInterstitialLoader = new AdPreloader(context, 3, facebookInterstitialUnitIds);
        }

        if (admobInterstitialLoader == null) {
            String[] admobInterstitialUnitIds = {"ca-app-pub-0000000000000000~0000000000"};
            admobInterstitialLoader = new AdPreloader(context, 2, admobInterstitialUnitIds);
        }
    }

    public synchronized void addFacebookInterstitial(com.facebook.ads.InterstitialAd ad) {
        facebookInterstitials.push(ad);
    }

    /**
     * Listeners run right after the push on the same thread with the lock held, so an onAdReady
     * that polls gets this new ad back.
     */
    public synchronized void addFacebookNative(NativeAdBase ad) {
        facebookNatives.push(ad);
        for (Listener listener : listeners) {
            listener.onAdReady();
        }
    }

    public synchronized void addAdmobInterstitial(InterstitialAd ad) {
        admobInterstitials.push(ad);
    }

    public synchronized void addAdmobNative(UnifiedNativeAd ad) {
        admobNatives.push(ad);
        for (Listener listener : listeners) {
            listener.onAdReady();
        }
    }

    /**
     * Example: after ads A then B are pushed, calls return B, then A, then null while load() is
     * started; callers must handle null and poll again later.
     */
    public synchronized InterstitialAd pollAdmobInterstitial() {
        if (admobInterstitials.isEmpty()) {
            refillAdmobInterstitials();
            return null;
        }
        return admobInterstitials.pop();
    }

    public synchronized com.facebook.ads.InterstitialAd pollFacebookInterstitial() {
        if (facebookInterstitials.isEmpty()) {
            refillFacebookInterstitials();
            return null;
        }
        return facebookInterstitials.pop();
    }

    public synchronized UnifiedNativeAd pollAdmobNative() {
        if (admobNatives.isEmpty()) {
            refillAdmobNatives();
            return null;
        }
        return admobNatives.pop();
    }

    public synchronized NativeAdBase pollFacebookNative() {
        if (facebookNatives.isEmpty()) {
            refillFacebookNatives();
            return null;
        }

        return facebookNatives.pop();
    }

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }

    public synchronized void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /**
     * Unlike the polls, these refill however many ads are already pooled, and no size limit is
     * applied, so repeated calls keep adding ads.
     */
    public void refillInterstitials() {
        refillFacebookInterstitials();
        refillAdmobInterstitials();
    }

    public void refillNatives() {
        refillAdmobNatives();
        refillFacebookNatives();
    }

    /**
     * Called once per native ad added, on the thread that called the add method.
     */
    public interface Listener {
        void onAdReady();
    }

}
