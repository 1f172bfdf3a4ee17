/*
 * Robolectric tests of MainActivity's launch flow. A fresh launch shows a consent DialogFragment
 * tagged "dialog": its agree button clears the first-open flag kept through SPUtils, and its
 * cancel button finishes the activity with the flag left set. The clickable spans in the dialog
 * text start PrivacyPolicyActivity, or show a toast and start nothing when there is no active
 * network. Each test starts through launch(), which idles the main looper so work posted during
 * startup has run before the checks. The back test clears the flag first, so no consent dialog
 * sits in the way.
 */
package com.rallalio.videocut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.mylibrary.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The launcher, its first-launch consent dialog, the home grid's tools and the double back to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Builds the activity through setup() and then idles the main looper, so work the activity
     * posted while starting, such as committing the consent dialog, has run before the caller
     * looks for it.
     */
    private MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Finds the consent dialog by its fragment tag; the result is null when no dialog was added,
     * and the tests use that to show it stayed away.
     */
    private static DialogFragment consent(MainActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    @Test
    public void agreeingClearsTheFirstLaunchFlagAndTheDialogStaysAway() {
        MainActivity activity = launch();
        // The agree click is followed by idling, so the dismissal and the flag write settle before
        // the checks below.
        consent(activity).getDialog().findViewById(R.id.tv_sure).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(SPUtils.getIsFirstOpen(activity));
        assertNull(consent(activity));
        // A second launch in the same test reads the flag written above, so null here shows the
        // dialog is not shown again once the user has agreed.
        assertNull(consent(launch()));
        RecyclerView grid = activity.findViewById(R.id.recycleView);
        // The tile titles in grid order: the adapter count must equal the array length, 5, and the
        // title at each position must equal the entry at the same index.
        String[] tools = {"视频剪辑", "视频裁剪", "视频变速", "视频倒放", "视频转GIF"};
        assertEquals(tools.length, grid.getAdapter().getItemCount());
        for (int i = 0; i < tools.length; i++) {
            TextView title = VipCenterActivityTest.child(grid, i).findViewById(R.id.title);
            assertEquals(tools[i], title.getText().toString());
        }
    }

    @Test
    public void disagreeingFinishesAndKeepsTheFlag() {
        MainActivity activity = launch();
        consent(activity).getDialog().findViewById(R.id.tv_cancel).performClick();
        // Cancelling finishes the activity but leaves the flag true, so the next launch would ask
        // again.
        assertTrue(activity.isFinishing());
        assertTrue(SPUtils.getIsFirstOpen(activity));
    }

    @Test
    public void titlesOpenTheAgreementPagesOrToastWithoutNetwork() {
        MainActivity activity = launch();
        TextView content = consent(activity).getDialog().findViewById(R.id.tv_content);
        // The dialog text is a Spanned, and its ClickableSpans are used in the order getSpans
        // returns them; both of the first two start PrivacyPolicyActivity.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        links[0].onClick(content);
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // second span's start.
        Intent agreement = shadowOf(activity).getNextStartedActivity();
        assertEquals(PrivacyPolicyActivity.class.getName(), agreement.getComponent().getClassName());
        links[1].onClick(content);
        assertEquals(PrivacyPolicyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the span takes its offline branch: no activity is started and a
        // toast is shown instead.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        links[1].onClick(content);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("请确认网络连接", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        // The flag is cleared on the application before the activity exists, so this launch skips
        // the consent dialog.
        SPUtils.setIsFirstOpen(org.robolectric.RuntimeEnvironment.getApplication(), false);
        MainActivity activity = launch();
        // The first back press only shows the exit hint; the activity keeps running.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(R.string.exit_hint), ShadowToast.getTextOfLatestToast());
        // The second press follows at once, inside the window the test name gives, so the activity
        // finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
