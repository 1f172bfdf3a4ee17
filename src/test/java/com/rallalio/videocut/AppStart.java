/*
 * Boots MainActivity with TestSupport.backend() set up, drains the main looper and prints the text
 * of every visible, non-empty TextView. It reads the activity window first and then the window of
 * the dialog fragment tagged "dialog", if there is one. collect walks the tree depth first, so the
 * text comes out in layout order. The printed screen must contain the home tab and video-cut
 * labels.
 */
package com.rallalio.videocut;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The README's start command: launches MainActivity and prints what its first screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void startsAndPrintsFirstScreen() {
        TestSupport.backend();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs whatever setup left queued on the main looper, so views added by posted work are in
        // the tree before it is read.
        ShadowLooper.idleMainLooper();
        MainActivity activity = controller.get();
        StringBuilder screen = new StringBuilder();
        collect(activity.getWindow().getDecorView(), screen);
        // A dialog has its own window, separate from the activity's decor view, so its text is
        // collected separately.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        if (dialog != null && dialog.getDialog() != null) {
            screen.append("-- dialog --\n");
            collect(dialog.getDialog().getWindow().getDecorView(), screen);
        }
        System.out.println(screen);
        assertTrue(screen.toString().contains("首页"));
        assertTrue(screen.toString().contains("视频裁剪"));
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden parent hides its whole subtree, so returning here also skips all of its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
