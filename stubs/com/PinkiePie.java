// Stand-in for com.PinkiePie, an artefact of an ad-removal patcher that took the place of the
// ad load / show calls in the ad slots. It does nothing, so no ad is ever requested or shown.
package com;

public class PinkiePie {

    public static void DianePie() {
    }

    public static void DianePieNull() {
    }
}
