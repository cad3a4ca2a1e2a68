/*
 * Enum pairing each sale with the lowercase string used to pass it around as text.
 */
package com.calnodex.edgeaction.external.sale;

/**
 * The sales a sale alarm can name; the value travels as the "sale" extra of its broadcast.
 */
public enum SaleType {
    NONE("none"),
    FIRST_SALE("first_sale"),
    BIG_SALE("big_sale"),
    PRO_SALE("pro_sale");

    private final String value;

    SaleType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * An unknown value gives NONE.
     */
    public static SaleType fromValue(String value) {
        for (SaleType type : values()) {
            // Exact, case-sensitive match: "big_sale" gives BIG_SALE, while "BIG_SALE" and null
            // give NONE.
            if (type.value.equals(value)) return type;
        }
        return NONE;
    }
}
