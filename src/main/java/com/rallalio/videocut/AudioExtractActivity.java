/*
 * Lists the device's videos from MediaStore, lets the user pick one, asks for an output name,
 * extracts that video's audio to an .aac file with FFmpeg on a background thread, and then opens
 * AudioListeningActivity. An item click stores the choice in hasSelected and selectedVideoPath,
 * and the extract button does nothing until that has happened. The FFmpeg callbacks run off the
 * main thread and only post Message codes to a main-looper Handler, which drives the loading
 * dialog and the navigation. The screen registers with EventBus in initData and unregisters in
 * onDestroy; an AudioEvent, which AudioListeningActivity posts after saving, closes it.
 */
package com.rallalio.videocut;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.coder.ffmpeg.call.IFFmpegCallBack;
import com.coder.ffmpeg.jni.FFmpegCommand;
import com.coder.ffmpeg.utils.FFmpegUtils;
import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.videocut.adapter.AudioExtractAdapter;
import com.rallalio.videocut.bean.AudioEvent;
import com.rallalio.videocut.bean.AudioExtractBean;
import com.rallalio.videocut.databinding.ActivityAudioExtractBinding;
import com.rallalio.videocut.dialog.RenameDialog;
import com.rallalio.videocut.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioExtractActivity extends BaseActivity<ActivityAudioExtractBinding> {
    private AudioExtractAdapter audioExtractAdapter;
    /**
     * Becomes true on the first item click and is never reset, so after any selection the extract
     * button stays active.
     */
    private boolean hasSelected = false;
    private String selectedVideoPath;
    /**
     * Message.what codes sent from the FFmpeg callbacks to the handler; they only need to be
     * distinct from each other.
     */
    private static final int EXTRACT_START = 3;
    private static final int EXTRACT_SUCCESS = 1;
    private static final int EXTRACT_FAILED = 2;



    @Override
    protected void initData() {
        // setOnClickListener in initListener makes the view clickable again, so the hasSelected
        // check inside that listener is what gates extraction.
        binding.extractLayout.setClickable(false);
        audioExtractAdapter = new AudioExtractAdapter();
        binding.recycleView.setLayoutManager(new LinearLayoutManager(this));
        binding.recycleView.setAdapter(audioExtractAdapter);
        initListener();
        // The MediaStore query runs synchronously here, before EventBus registration.
        audioExtractAdapter.setList(getAllVideos(this));
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishCurrentActivity(AudioEvent audioEvent) {
        finish();
    }

    private void initListener() {
        binding.imgBack.setOnClickListener(v -> finish());

        binding.extractLayout.setOnClickListener(v -> {
            // Clicks made before any video is chosen are ignored without feedback.
            if (hasSelected){
                showRenameDialog();
            }
        });

        /**
         * @param adapter  RecyclerView中的Adapter实例
         * @param view     当前Item的View实例
         * @param position 当前所在位置
         */
        audioExtractAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the clicked row ends up selected: with five items and position 2, row 2 is
                // set true and rows 0, 1, 3 and 4 false.
                updateData(audioExtractAdapter.getData(),position);
                hasSelected = true;
                selectedVideoPath = audioExtractAdapter.getData().get(position).getFilePath();
                // The background only switches to the active look; later clicks set the same
                // drawable again.
                binding.extractLayout.setBackground(getResources().getDrawable(R.drawable.bg_8f9d_corners));
            }
        });
    }

    /**
     * Keeps single selection by rewriting the flag of every row, then redraws the whole list,
     * since any earlier row may have changed.
     */
    private void updateData(List<AudioExtractBean> data,int position){
        for (int i = 0, size = data.size(); i < size; i++) {
            if (position==i){
                data.get(i).setSelect(true);
            }else {
                data.get(i).setSelect(false);
            }

        }
        audioExtractAdapter.notifyDataSetChanged();
    }

    /**
     * Builds one AudioExtractBean per video row that has a positive size and an existing file;
     * rows that fail either test are skipped.
     */
    public List<AudioExtractBean> getAllVideos(Context context) {
        List<AudioExtractBean> allVideoList = new ArrayList<>();
        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = {
                MediaStore.Video.Media._ID,
                MediaStore.Images.Media.DATE_TAKEN,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DURATION
        };

        // No selection or sort order is given, so every video row comes back in provider order and
        // sorting happens afterwards.
        Cursor cursor = contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                null
        );
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DURATION));
                long itemSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                long itemTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN));
                // A negative size falls back to the file length in bytes, the unit of the column.
                // A missing file gives 0 and is then dropped by the next check.
                if (itemSize < 0) {
                    Log.e("dml", "this video size < 0 " + filePath);
                    itemSize = new File(filePath).length();
                }
                boolean isOk = true;
                if (itemSize <= 0) {
                    isOk = false;
                }
                /**
                 * 文件不存在则过滤掉。
                 */
                if (isOk && !FileUtils.fileIsExist(filePath)) {
                    isOk = false;
                }
                if (isOk) {
                    // Every entry starts unselected.
                    allVideoList.add(new AudioExtractBean(filePath,duration,itemSize,itemTime,false));
                }
            }
            cursor.close();
        }
        // Ascending order of getDate(), so the smallest value comes first.
        sortByTimeRepoList(allVideoList);
        return allVideoList;
    }

    private void showRenameDialog() {
        // The dialog is given the audio folder and the ".aac" extension and returns a full output
        // path through sureIsClick.
        final RenameDialog renameDialog = new RenameDialog();
        renameDialog.setPathDir(FileUtils.AUDIO_DIR, ".aac");
        renameDialog.setDialogInterface(new RenameDialog.DialogInterface() {//输入框变化监听
            @Override
            public void sureIsClick(String path) {
                // The parent folder must exist before FFmpeg writes the output file.
                FileUtils.createParentFile(path);//如果文件夹不存在，创建文件夹
                // Returns at once, because the work runs on a new thread, so the dialog closes
                // right away.
                extractAudio(path);
                renameDialog.dismiss();
            }
        });
        renameDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Each call starts its own thread; selectedVideoPath is read when the command is built on that
     * thread, and audioPath is kept for the success message.
     */
    private void extractAudio(String audioPath){
        new Thread(() -> {
            FFmpegCommand.runCmd(FFmpegUtils.extractAudio(selectedVideoPath,audioPath), new IFFmpegCallBack() {
                @Override
                public void onStart() {
                    handler.sendEmptyMessage(EXTRACT_START);
                }

                @Override
                public void onProgress(int progress, long pts) {

                }

                @Override
                public void onComplete() {
                    Message message = Message.obtain();
                    message.what = EXTRACT_SUCCESS;
                    // The output path travels in obj so the handler can open the player on it.
                    message.obj = audioPath;
                    handler.sendMessage(message);
                }

                @Override
                public void onError(int errorCode, String errorInfo) {
                    // The error code and text are dropped; the handler only shows a generic toast.
                    handler.sendEmptyMessage(EXTRACT_FAILED);
                }

                @Override
                public void onCancel() {

                }
            });
        }).start();
    }



    /**
     * Sorts the given list in place; it is static and touches no activity state.
     */
    public static void sortByTimeRepoList(List<AudioExtractBean> itemInfoList) {
        Collections.sort(itemInfoList, new Comparator<AudioExtractBean>() {
            @Override
            public int compare(AudioExtractBean item1, AudioExtractBean item2) {
                // Long.compare avoids the overflow that subtracting two longs could cause.
                return Long.compare(item1.getDate(), item2.getDate());
            }
        });

    }

    /**
     * Bound to the main looper so showLoading, toasts and navigation run on the UI thread
     * whichever thread sent the message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case EXTRACT_START:
                    showLoading(true);
                    setDialogTxt("提取中...");
                    break;
                case EXTRACT_SUCCESS:
                    showLoading(false);
                    String filePath = (String) msg.obj;
                    // This screen stays open behind the player; it closes only when the player
                    // posts AudioEvent after a save.
                    AudioListeningActivity.goToAudioListeningActivity(AudioExtractActivity.this,filePath);
                    break;
                case EXTRACT_FAILED:
                    ToastUtils.show("抱歉,提取失败");
                    showLoading(false);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
