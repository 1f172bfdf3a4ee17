package com.rallalio.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Local state kept in SharedPreferences: the logged-in user (flag, token, name, VIP flag as the
 * server reported it), the first-open flag and the use count.
 */
public class SPUtils {
    private static final String FILE_NAME = "mylibrary_sp";

    private static final String KEY_HAS_LOGIN = "has_login";
    private static final String KEY_ACCESS_TOKEN = "access_token";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_IS_VIP = "is_vip";
    private static final String KEY_IS_FIRST_OPEN = "is_first_open";
    private static final String KEY_USE_COUNT = "use_count";

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return sp(context).getBoolean(KEY_HAS_LOGIN, false);
    }

    public static void setHasLogin(Context context, boolean hasLogin) {
        sp(context).edit().putBoolean(KEY_HAS_LOGIN, hasLogin).apply();
    }

    public static String getAccessToken(Context context) {
        return sp(context).getString(KEY_ACCESS_TOKEN, "");
    }

    public static void setAccessToken(Context context, String token) {
        sp(context).edit().putString(KEY_ACCESS_TOKEN, token).apply();
    }

    public static String getUserName(Context context) {
        return sp(context).getString(KEY_USER_NAME, "");
    }

    public static void setUserName(Context context, String userName) {
        sp(context).edit().putString(KEY_USER_NAME, userName).apply();
    }

    /**
     * Stores is_vip as the backend's user centre answered it.
     */
    public static void setVip(Context context, int isVip) {
        sp(context).edit().putInt(KEY_IS_VIP, isVip).apply();
    }

    /**
     * Any nonzero stored is_vip counts as VIP; nothing stored means not VIP.
     */
    public static boolean isVip(Context context) {
        return sp(context).getInt(KEY_IS_VIP, 0) != 0;
    }

    /**
     * True until the user agrees to the first-launch consent dialog.
     */
    public static boolean getIsFirstOpen(Context context) {
        return sp(context).getBoolean(KEY_IS_FIRST_OPEN, true);
    }

    public static void setIsFirstOpen(Context context, boolean isFirstOpen) {
        sp(context).edit().putBoolean(KEY_IS_FIRST_OPEN, isFirstOpen).apply();
    }

    public static int getUseCount(Context context) {
        return sp(context).getInt(KEY_USE_COUNT, 0);
    }

    public static void setUseCount(Context context, int count) {
        sp(context).edit().putInt(KEY_USE_COUNT, count).apply();
    }

    /**
     * Logout: forgets the login flag, token, name and VIP flag. The first-open flag and the use
     * count belong to the device and stay.
     */
    public static void clearUser(Context context) {
        sp(context).edit()
                .remove(KEY_HAS_LOGIN)
                .remove(KEY_ACCESS_TOKEN)
                .remove(KEY_USER_NAME)
                .remove(KEY_IS_VIP)
                .apply();
    }
}
