/*
 * Covers the audio extraction list, its rename-and-extract flow and the listening screen it opens.
 * Command lines starting with ffmpeg and ffprobe, passed to TestSupport.run, create the input
 * media under external storage "clips" and inspect the output. The Media provider, registered
 * under authority "media", serves the video rows the list queries and records the audio rows
 * inserted for ringtones. Each activity built through start is kept in started and destroyed after
 * the test. shown finds a dialog among the fragments by its class, and click and pick drain the
 * main looper so that posted results land before the asserts.
 */
package com.rallalio.videocut;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.app.AppOpsManager.*;

import android.app.AppOpsManager;
import android.content.*;
import android.database.*;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.videocut.adapter.AudioExtractAdapter;
import com.rallalio.videocut.bean.AudioExtractBean;
import com.rallalio.videocut.dao.*;
import com.rallalio.videocut.databinding.ActivityAudioListeningBinding;
import com.rallalio.videocut.dialog.*;
import com.rallalio.videocut.util.FileSizeUtil;
import com.rallalio.videocut.util.FileUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/** Audio extraction and the audio listening screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class AudioExtractActivityTest {
    /** The device's MediaStore: video rows, and the audio rows inserted for ringtones. */
    public static class Media extends ContentProvider {
        /**
         * Each row follows the cursor's column order: _id, _data, _size, duration, datetaken.
         */
        final List<Object[]> videos = new ArrayList<>();
        final List<ContentValues> audios = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        /**
         * Ignores projection, selection and sort order, and returns every row in insertion order
         * whatever is asked.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "_data", "_size", "duration", "datetaken"});
            videos.forEach(cursor::addRow);
            return cursor;
        }

        @Override public Uri insert(Uri uri, ContentValues v) {
            audios.add(v);
            // Ids are 1-based positions in audios, so the first insert yields ".../1", which
            // getType maps back by subtracting 1.
            return ContentUris.withAppendedId(uri, audios.size());
        }

        @Override public String getType(Uri uri) {
            // Answers with the MIME type stored with that insert; for example, id 1 reads
            // audios.get(0).
            return audios.get((int) ContentUris.parseId(uri) - 1).getAsString(MediaStore.MediaColumns.MIME_TYPE);
        }

        @Override public int delete(Uri u, String s, String[] a) { return 0; }

        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }

        /**
         * Duration is fixed at 3000 ms, and _id is the row's 1-based number.
         */
        void video(File file, long size, long date) {
            videos.add(new Object[]{videos.size() + 1, file.getPath(), size, 3000, date});
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> started = new ArrayList<>();
    private Media media;
    private File dir;

    @Before
    public void setUp() {
        // Registering under authority "media" sends the app's MediaStore queries and inserts to
        // this instance.
        media = Robolectric.buildContentProvider(Media.class).create("media").get();
        dir = new File(Environment.getExternalStorageDirectory(), "clips");
        dir.mkdirs();
        TestSupport.forgetRunCaches();
    }

    @After
    public void tearDown() {
        started.forEach(ActivityController::destroy); // unregisters from EventBus, stops the player
    }

    private <T extends FragmentActivity> T start(Class<T> type, Intent intent) {
        started.add(Robolectric.buildActivity(type, intent).setup());
        // Returns the activity that was just built and set up.
        return type.cast(started.get(started.size() - 1).get());
    }

    private File ffmpeg(String name, String args) throws Exception {
        File out = new File(dir, name);
        // -y overwrites files left by earlier tests and -v error keeps only errors. The line is
        // split on spaces, so no argument or path may contain a space.
        TestSupport.run(("ffmpeg -y -v error " + args + " " + out).split(" "));
        return out;
    }

    private static String probe(File file, String entry) throws Exception {
        String cmd = "ffprobe -v error -of csv=p=0 -show_entries " + entry + " " + file;
        // csv=p=0 prints only the bare value, with no section or key name, which the asserts
        // compare directly.
        return new String(TestSupport.run(cmd.split(" "))).trim();
    }

    private static <T extends View> T shown(FragmentActivity activity, Class<?> type, int id) {
        // Idles first so that a dialog shown by a posted transaction is attached. The method
        // returns null when no fragment of that type exists, which is how the test asserts that no
        // dialog opened.
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return ((DialogFragment) f).getDialog().findViewById(id);
        }
        return null;
    }

    private static void click(FragmentActivity activity, Class<?> type, int id) {
        shown(activity, type, id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void pick(RecyclerView list, int position) {
        // The row's holder must be laid out; otherwise findViewHolderForAdapterPosition returns
        // null.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsVideosAndExtractsThePickedOnesSound() throws Exception {
        // A 3-second 160x120 test pattern at 10 fps with a 3-second sine tone, encoded as H.264
        // and AAC.
        File video = ffmpeg("in.mp4", "-f lavfi -i testsrc=duration=3:size=160x120:rate=10 -f lavfi -i sine=duration=3"
                + " -shortest -c:v libx264 -pix_fmt yuv420p -c:a aac");
        File older = Files.copy(video.toPath(), new File(dir, "older.mp4").toPath()).toFile();
        media.video(video, video.length(), 2000);
        media.video(new File(dir, "gone.mp4"), 5000, 500);
        media.video(older, -1, 1000);
        media.video(video, 0, 100);
        File broken = Files.write(new File(dir, "broken.mp4").toPath(), new byte[4096]).toFile();
        media.video(broken, 4096, 1500);

        AudioExtractActivity activity = start(AudioExtractActivity.class, null);
        RecyclerView list = activity.binding.recycleView;
        List<AudioExtractBean> rows = ((AudioExtractAdapter) list.getAdapter()).getData();
        // Of the five rows, the missing gone.mp4 and the size-0 duplicate drop out. The rest are
        // ordered by date taken, ascending: older (1000), broken (1500), video (2000). Although
        // older was registered with size -1, its row shows its real length.
        assertEquals(3, rows.size());
        assertEquals(older.getPath(), rows.get(0).getFilePath());
        assertEquals(older.length(), rows.get(0).getSize());
        assertEquals(video.getPath(), rows.get(2).getFilePath());

        // Captured before any pick, so the later assert shows that the button changes once a row
        // is selected.
        Object idle = activity.binding.extractLayout.getBackground();
        activity.binding.extractLayout.performClick();
        // With nothing picked, tapping extract opens no rename dialog.
        assertNull(shown(activity, RenameDialog.class, R.id.sureBtn));
        pick(list, 0);
        pick(list, 1);
        // Picking row 1 after row 0 leaves only row 1 selected: the selection is single.
        assertFalse(rows.get(0).isSelect());
        assertTrue(rows.get(1).isSelect());
        assertNotEquals(idle, activity.binding.extractLayout.getBackground());
        activity.binding.extractLayout.performClick();
        click(activity, RenameDialog.class, R.id.sureBtn);
        // broken.mp4 is 4096 zero bytes, so extraction ends with the failure toast and no screen
        // is started.
        TestSupport.await(() -> "抱歉,提取失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        pick(list, 2);
        activity.binding.extractLayout.performClick();
        // A unique name keeps this output from colliding with a file left in AUDIO_DIR by an
        // earlier run.
        String name = "sound-" + System.nanoTime();
        ((EditText) shown(activity, RenameDialog.class, R.id.editLayout)).setText(name);
        click(activity, RenameDialog.class, R.id.sureBtn);
        TestSupport.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioListeningActivity.class.getName(), next.getComponent().getClassName());
        File audio = new File(FileUtils.AUDIO_DIR + name + ".aac");
        assertEquals(audio.getPath(), next.getStringExtra("audio"));
        assertEquals("aac", probe(audio, "stream=codec_name"));
        // The extracted AAC must last within 0.2 s of the 3-second source.
        assertEquals(3.0, Double.parseDouble(probe(audio, "format=duration")), 0.2);
        audio.delete();
    }

    /** Opens the listening screen as the extract screen does; Robolectric's MediaPlayer plays what it is told the file holds. */
    private AudioListeningActivity listen(File audio, int ms) {
        // MediaInfo takes the duration in ms and a preparation delay of 0, so the player is
        // prepared at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
        return start(AudioListeningActivity.class, new Intent(app, AudioListeningActivity.class).putExtra("audio", audio.getPath()));
    }

    /** Plays on for ms, then waits for the player's tick to show the time. */
    private static void play(ActivityAudioListeningBinding b, long ms, String time) {
        // Advances the main looper's clock by ms, so the player's scheduled updates run for that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        TestSupport.await(() -> time.contentEquals(b.timeStartTv.getText()));
    }

    @Test
    public void playsSeeksPausesAndSavingClosesBothScreens() throws Exception {
        File audio = ffmpeg("song.aac", "-f lavfi -i sine=duration=10 -c:a aac");
        AudioExtractActivity extract = start(AudioExtractActivity.class, null);
        AudioListeningActivity activity = listen(audio, 10000);
        ActivityAudioListeningBinding b = activity.binding;
        assertTrue(b.playImg.isSelected());
        // A user move to 30 of 100 on a 10-second track seeks to 3 s, so the label shows "00:03".
        shadowOf(b.seekDin).getOnSeekBarChangeListener().onProgressChanged(b.seekDin, 30, true);
        play(b, 0, "00:03");
        assertEquals(30, b.seekDin.getProgress());
        assertEquals("00:10", b.timeEndTv.getText().toString());
        // 2000 ms more from 3 s gives 5 s, so progress reads 50.
        play(b, 2000, "00:05");
        assertEquals(50, b.seekDin.getProgress());

        b.playImg.performClick();
        assertFalse(b.playImg.isSelected());
        // While paused, 1.5 s passes and the time stays at 00:05.
        play(b, 1500, "00:05");
        b.playImg.performClick();
        assertTrue(b.playImg.isSelected());
        // After resuming, 1 s more gives 6 s, so progress reads 60.
        play(b, 1000, "00:06");
        assertEquals(60, b.seekDin.getProgress());

        b.saveBtn.performClick();
        ShadowLooper.idleMainLooper();
        // Type 2 is the audio works list; VideoPreviewActivity saves videos as type 1.
        List<RoomBean> works = VideoDatabase.getInstance(app).getCollectDao().getListByType(2);
        assertEquals(1, works.size());
        assertEquals(audio.getPath(), works.get(0).getPath());
        assertEquals(FileSizeUtil.getAutoFileOrFilesSize(audio.getPath()), works.get(0).getFileSize());
        assertTrue(activity.isFinishing());
        // Saving finishes the extract screen as well as the listening screen.
        assertTrue(extract.isFinishing());
    }

    private void op(String op, int mode) {
        // Sets how the platform answers checks of the named app op for this app's uid and package.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(op, android.os.Process.myUid(), app.getPackageName(), mode);
    }

    @Test
    public void sharesSetsTheRingtoneWhenGrantedAndAsksBeforeDeleting() throws Exception {
        File audio = ffmpeg("song.aac", "-f lavfi -i sine=duration=2 -c:a aac");
        AudioListeningActivity activity = listen(audio, 2000);
        ActivityAudioListeningBinding b = activity.binding;
        b.shareAudioLayout.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        // The share intent wraps the send intent. The stream Uri it carries must open to as many
        // bytes as the file holds.
        Uri shared = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(audio.length(), app.getContentResolver().openInputStream(shared).readAllBytes().length);

        // With both ops refused, the first gate the ringtone button meets is the all-files access
        // settings screen.
        op(OPSTR_MANAGE_EXTERNAL_STORAGE, MODE_ERRORED);
        op(OPSTR_WRITE_SETTINGS, MODE_ERRORED);
        b.setRingToneLayout.performClick();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        // With all-files access allowed but write settings refused, the next gate is the
        // write-settings screen for this package, and nothing has been inserted yet.
        op(OPSTR_MANAGE_EXTERNAL_STORAGE, MODE_ALLOWED);
        b.setRingToneLayout.performClick();
        Intent grant = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
        assertEquals("package:" + app.getPackageName(), grant.getDataString());
        assertTrue(media.audios.isEmpty());
        // With both ops allowed, the audio row is inserted and its Uri, id 1, becomes the default
        // ringtone.
        op(OPSTR_WRITE_SETTINGS, MODE_ALLOWED);
        b.setRingToneLayout.performClick();
        assertEquals("设置铃声成功", ShadowToast.getTextOfLatestToast());
        assertEquals(audio.getPath(), media.audios.get(0).getAsString(MediaStore.MediaColumns.DATA));
        assertEquals("/external/audio/media/1",
                RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE).getPath());

        b.imgBack.performClick();
        // Cancelling the exit dialog keeps both the file and the screen.
        click(activity, TipsDialog.class, R.id.cancelButton);
        assertTrue(audio.exists());
        assertFalse(activity.isFinishing());
        b.imgBack.performClick();
        // Confirming deletes the file and finishes the screen.
        click(activity, TipsDialog.class, R.id.sureButton);
        assertFalse(audio.exists());
        assertTrue(activity.isFinishing());
    }
}
