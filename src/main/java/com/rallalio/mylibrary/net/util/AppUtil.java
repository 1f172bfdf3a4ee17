package com.rallalio.mylibrary.net.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

public class AppUtil {

    private static final Pattern LINK = Pattern.compile("(?i)https?://\\S+");

    /**
     * Formats a backend timestamp as yyyy-MM-dd. Values below 10^12 are taken as Unix seconds
     * (the backend's form), larger ones as milliseconds.
     */
    public static String formatTime(long time) {
        long millis = time < 1_000_000_000_000L ? time * 1000L : time;
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The clipboard's current text, or "" when it holds none.
     */
    public static String getCopy(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null || !clipboard.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0) {
            return "";
        }
        CharSequence text = clip.getItemAt(0).coerceToText(context);
        return text == null ? "" : text.toString();
    }

    /**
     * Whether the text holds an http or https link anywhere in it (share texts wrap the link in
     * other words).
     */
    public static boolean containsLink(String text) {
        return text != null && LINK.matcher(text).find();
    }
}
