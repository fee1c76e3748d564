package com.quavero.game.util;

/**
 * Texts of the in-app billing response codes.
 */
public class IabHelper {
    /**
     * Indexed by response code, so the order must follow the codes 0 to 8.
     */
    private static final String[] RESPONSE_DESC = {"OK", "USER_CANCELED", "SERVICE_UNAVAILABLE",
            "BILLING_UNAVAILABLE", "ITEM_UNAVAILABLE", "DEVELOPER_ERROR", "ERROR",
            "ITEM_ALREADY_OWNED", "ITEM_NOT_OWNED"};

    /**
     * "code:text" for the codes 0 to 8, "code:Unknown" for any other.
     */
    public static String getResponseDesc(int code) {
        // Negative codes such as -1005 land here too.
        if (code < 0 || code >= RESPONSE_DESC.length) {
            return code + ":Unknown";
        }
        return code + ":" + RESPONSE_DESC[code];
    }
}
