package com.welnetro.earnopay.helper;

/**
 * Keys of the values that SecurePreferences keeps for the signed-in user.
 */
public class Constant {
    /**
     * Each value is the stored key itself, so changing one leaves data saved under the old name
     * unread.
     */
    public static final String USERID = "USERID";
    public static final String PHONE = "PHONE";
    public static final String EMAIL = "EMAIL";
    public static final String USERNAME = "USERNAME";
    public static final String LOGINSTATUS = "LOGINSTATUS";
    public static final String SPIN_COUNT = "SPIN_COUNT";
    public static final String IMGPROFILE = "IMGPROFILE";
    public static final String POINTS = "POINTS";
}
