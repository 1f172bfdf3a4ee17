/*
 * Checks the works tab of MainActivity against files on emulated external storage and rows in the
 * Room CollectDao, whose type decides the tab: 1 for the first tab, 2 after setAudioTab, 3 for tab
 * 2. One test saves a video through VideoPreviewActivity, which switches home to the works tab,
 * then renames, shares and deletes it and lists the audio work. The other shows the empty view, a
 * cancelled delete and a GIF share. Helpers reach the fragment behind navigation, force a layout
 * so rows exist, and look up dialog fragments in the parent manager.
 */
package com.rallalio.videocut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.videocut.dao.CollectDao;
import com.rallalio.videocut.dao.RoomBean;
import com.rallalio.videocut.dao.VideoDatabase;
import com.rallalio.videocut.dialog.RenameDialog;
import com.rallalio.videocut.dialog.TipsDialog;
import com.rallalio.videocut.ui.work.WorkFragment;
import com.rallalio.videocut.util.FileSizeUtil;
import com.rallalio.videocut.util.FileUtils;
import com.rallalio.videocut.video.VideoPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

/** The works tab inside MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class WorkFragmentTest {
    private String videoDir;
    private String audioDir;
    private MainActivity main;
    private CollectDao dao;

    @Before
    public void setUp() throws Exception {
        TestSupport.backend();
        // FileUtils' folders are fixed by the first test of the run; these are the same folders of this test.
        videoDir = Environment.getExternalStorageDirectory() + "/VideoCut/video/";
        audioDir = Environment.getExternalStorageDirectory() + "/VideoCut/audio/";
        TestSupport.forgetRunCaches();
        SPUtils.setIsFirstOpen(RuntimeEnvironment.getApplication(), false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The app's own database, so rows inserted here appear on the tabs and the test can read
        // back renames and deletes.
        dao = VideoDatabase.getInstance(main).getCollectDao();
    }

    @Test
    public void savedWorksAreListedRenamedSharedAndDeleted() throws IOException {
        // nanoTime in file names keeps these from clashing with files left in shared storage.
        String video = file(videoDir, "clip" + System.nanoTime() + ".mp4", 3000);
        String audio = file(audioDir, "song" + System.nanoTime() + ".aac", 700);
        // The audio work is inserted directly with type 2, while the video reaches the database
        // only through the preview's save.
        dao.insert(new RoomBean(audio, FileSizeUtil.getAutoFileOrFilesSize(audio), 2));
        // Lets the preview's player prepare this 3000-byte file of zeros as a 3000 ms clip.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Saving in the video preview adds the work and switches MainActivity to the works tab.
        VideoPreviewActivity preview = Robolectric.buildActivity(VideoPreviewActivity.class,
                new Intent(main, VideoPreviewActivity.class).putExtra("path", video)).setup().get();
        preview.findViewById(R.id.saveBtn).performClick();
        // 200 ms of looper time lets the save finish and MainActivity switch to the works tab.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(R.id.navigation_dashboard, ((BottomNavigationView) main.findViewById(R.id.nav_view)).getSelectedItemId());
        WorkFragment works = works();
        RecyclerView list = works.binding.recycleView;
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals(new File(video).getName(), text(row, R.id.fileNameTv));
        // 3000 bytes / 1024 = 2.9297 KB, shown with two decimals as "2.93KB".
        assertEquals("2.93KB", text(row, R.id.fileSizeTv));

        // Rename: the dialog shows the bare name; a new name moves the file and the row.
        row.findViewById(R.id.editImg).performClick();
        RenameDialog rename = dialog(works, RenameDialog.class);
        EditText edit = rename.getView().findViewById(R.id.editLayout);
        // The dialog offers the name without folder or extension.
        assertEquals(FileUtils.getFileNameNoExt(video), edit.getText().toString());
        String renamed = videoDir + "renamed" + System.nanoTime() + ".mp4";
        // Only the bare name is typed; the asserts then show the file moved to the full renamed
        // path and the database row followed it.
        edit.setText(FileUtils.getFileNameNoExt(renamed));
        rename.getView().findViewById(R.id.sureBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(new File(video).exists());
        assertTrue(new File(renamed).exists());
        assertEquals(renamed, dao.getListByType(1).get(0).getPath());
        assertEquals(new File(renamed).getName(), text(row(list, 0), R.id.fileNameTv));

        // Share hands the file's content uri to a chooser, as a video on this tab.
        row(list, 0).findViewById(R.id.shareImg).performClick();
        // The started activity is a chooser that carries the send intent in EXTRA_INTENT; the send
        // intent's MIME type follows the current tab.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // A content uri under the app's FileProvider authority, not a file uri.
        assertEquals("com.rallalio.videocut.fileprovider", uri.getAuthority());

        // Delete asks, then removes the row and shows the empty view.
        row(list, 0).findViewById(R.id.deleteImg).performClick();
        TipsDialog tips = dialog(works, TipsDialog.class);
        assertEquals("确认删除吗?", text(tips.getView(), R.id.tcContent));
        tips.getView().findViewById(R.id.sureButton).performClick();
        ShadowLooper.idleMainLooper();
        // Confirming removes the only video row, so the tab shows its empty view.
        assertTrue(dao.getListByType(1).isEmpty());
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, works.binding.emptyView.getVisibility());

        // setAudioTab, like a tap on the audio tab, lists the audio work; it shares as audio.
        works.setAudioTab();
        ShadowLooper.idleMainLooper();
        assertEquals(1, works.binding.tabLayout.getCurrentTab());
        assertEquals(View.GONE, works.binding.emptyView.getVisibility());
        assertEquals(new File(audio).getName(), text(row(list, 0), R.id.fileNameTv));
        ImageView icon = row(list, 0).findViewById(R.id.image);
        // The audio file holds no picture, so an image here is the music icon.
        TestSupport.await(() -> icon.getDrawable() != null);
        row(list, 0).findViewById(R.id.shareImg).performClick();
        send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", send.getType());
    }

    @Test
    public void emptyTabAndCancelledDelete() throws IOException {
        // Stored in the video folder, but typed 3, so it appears only on tab 2: the type, not the
        // folder, decides the tab.
        String gif = file(videoDir, "anim" + System.nanoTime() + ".gif", 100);
        dao.insert(new RoomBean(gif, FileSizeUtil.getAutoFileOrFilesSize(gif), 3));
        // Tapping the nav item opens the works tab on its first tab.
        main.findViewById(R.id.navigation_dashboard).performClick();
        ShadowLooper.idleMainLooper();
        WorkFragment works = works();
        // No video works: the empty view shows.
        assertEquals(View.VISIBLE, works.binding.emptyView.getVisibility());
        assertEquals(View.GONE, works.binding.recycleView.getVisibility());

        tab(works, 2);
        RecyclerView list = works.binding.recycleView;
        assertEquals(1, list.getAdapter().getItemCount());
        // Cancelling the delete keeps the row.
        row(list, 0).findViewById(R.id.deleteImg).performClick();
        TipsDialog tips = dialog(works, TipsDialog.class);
        tips.getView().findViewById(R.id.cancelButton).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, dao.getListByType(3).size());
        assertEquals(1, list.getAdapter().getItemCount());
        // The GIF tab shares its work as an image.
        row(list, 0).findViewById(R.id.shareImg).performClick();
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
    }

    private WorkFragment works() {
        // The works fragment is the primary navigation fragment of the nav host's child manager.
        Fragment host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        return (WorkFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static void tab(WorkFragment works, int position) {
        CommonTabLayout tabs = works.binding.tabLayout;
        ((android.view.ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View row(RecyclerView list, int position) {
        // A fixed 1080x1920 measure and layout creates view holders at once, so
        // findViewHolderForAdapterPosition finds the row without waiting for a frame.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static <T> T dialog(WorkFragment works, Class<T> type) {
        // Idling commits the show transaction; the dialogs live in the works fragment's parent
        // manager, and a missing one fails the test.
        ShadowLooper.idleMainLooper();
        for (Fragment f : works.getParentFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Creates the folder if needed and fills the file with size zero bytes, giving it a known
     * length for the size text.
     */
    private static String file(String dir, String name, int size) throws IOException {
        new File(dir).mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f.getAbsolutePath();
    }
}
