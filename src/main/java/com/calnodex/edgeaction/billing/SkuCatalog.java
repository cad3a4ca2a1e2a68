/*
 * Product id lists for billing queries: the premium variants on their own and the full catalogue.
 */
package com.calnodex.edgeaction.billing;

public class SkuCatalog {

    public static final String[] PREMIUM_SKUS =
            {
                    "sku_premium","sku_premium_big_sale",
                    "sku_premium_first_sale"
            };

    /**
     * Includes the three premium ids too, so queries over it also cover premium.
     */
    public static final String[] ALL_SKUS =
            {
                    "sku_app_secondary", "sku_contact_secondary", "sku_remove_ad", "sku_myfile",
                    "sku_voice", "sku_weather", "sku_donate",
                    "sku_premium","sku_premium_big_sale",
                    "sku_premium_first_sale",
                    "sku_spotify","sku_virtual","sku_alarm"
            };
}
