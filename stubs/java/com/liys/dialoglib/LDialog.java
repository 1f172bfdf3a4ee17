/*
 * Stand-in for the LDialog library (com.liys.dialoglib), which no registry serves. Written from
 * this app's callers: LDialog.newInstance(context, layout), findViewById, show, dismiss.
 */
package com.liys.dialoglib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * A dialog showing one layout and nothing else: no title, and a transparent window, so the
 * layout's own background is what the user sees.
 */
public class LDialog extends Dialog {

    private LDialog(Context context, int layoutId) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutId);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static LDialog newInstance(Context context, int layoutId) {
        return new LDialog(context, layoutId);
    }
}
