/*
 * Lets the user paste a share link, resolves it through HttpEngine.fetchVideo to a video URL,
 * downloads that URL with VideoDownloader into FileUtils.VIDEO_DIR, then inserts the file into the
 * gallery and opens VideoPreviewActivity. Download results arrive through the DownloadCallback
 * methods, which post to a main-looper Handler so the gallery insert, toast, navigation and
 * use-count increment run on the main thread. The screen also closes when an AudioEvent is posted,
 * registering on EventBus in initData and unregistering in onDestroy.
 */
package com.rallalio.videocut.ui.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallalio.mylibrary.base.BaseActivity;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.util.AppUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.videocut.LoginActivity;
import com.rallalio.videocut.R;
import com.rallalio.videocut.bean.AudioEvent;
import com.rallalio.videocut.bean.FetchVideoBean;
import com.rallalio.videocut.databinding.ActivityRemoveLinkBinding;
import com.rallalio.videocut.net.HttpEngine;
import com.rallalio.videocut.util.FileUtils;
import com.rallalio.videocut.util.MediaHelper;
import com.rallalio.videocut.util.download.VideoDownloader;
import com.rallalio.videocut.video.VideoPreviewActivity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RemoveLinkWatermarkActivity extends BaseActivity<ActivityRemoveLinkBinding> implements VideoDownloader.DownloadCallback {

    /**
     * Message codes for handler; a success message carries the absolute file path in obj, a
     * failure message carries nothing.
     */
    public static final int DOWNLOAD_SUCCESS = 1;

    public static final int DOWNLOAD_FAILED = 2;

    /**
     * Bound to the main looper, so messages sent from any thread are handled on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case DOWNLOAD_SUCCESS:
                    //插入画廊
                    MediaHelper.insertVideoIntoGallery(RemoveLinkWatermarkActivity.this,(String) msg.obj);
                    ToastUtils.show("成功插入相册");
                    //跳详情
                    VideoPreviewActivity.goToVideoPreviewActivity(RemoveLinkWatermarkActivity.this,(String)msg.obj);
                    // The stored use count rises only here, after a successful download, and
                    // HomeFragment compares it with 3; for example, a count of 2 becomes 3.
                    int count = SPUtils.getUseCount(RemoveLinkWatermarkActivity.this);
                    SPUtils.setUseCount(RemoveLinkWatermarkActivity.this,count + 1);
                    break;
                case DOWNLOAD_FAILED:
                    ToastUtils.show("下载失败");
                    break;
            }
        }
    };

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        initView();
    }

    private void initView() {
        binding.imgBack.setOnClickListener(view -> finish());

        // A long press replaces the whole field with what AppUtil.getCopy returns; returning false
        // leaves the long click unconsumed, so the view's own long-press handling still runs.
        binding.linkContainer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                binding.linkContainer.setText(AppUtil.getCopy(RemoveLinkWatermarkActivity.this));
                return false;
            }
        });

        // Lets long pasted text scroll inside the field.
        binding.linkContainer.setMovementMethod(ScrollingMovementMethod.getInstance());

        binding.btnSure.setOnClickListener(view -> {
            // Checks run in order: empty text, no link found by AppUtil.containsLink, not logged
            // in; the whole field text, not just the link, is passed to fetchVideo.
            if (TextUtils.isEmpty(binding.linkContainer.getText().toString())){
                ToastUtils.show(R.string.link_address_is_empty);
                return;
            }

            if (!AppUtil.containsLink(binding.linkContainer.getText().toString())){
                //不是链接
                ToastUtils.show(R.string.unable_to_extract_the_link);
                return;
            }

            if (!SPUtils.isLogin(this)) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }

            //解析链接后下载
            fetchVideo(binding.linkContainer.getText().toString());
        });

    }

    private void fetchVideo(String linkUrl){
        // The loading dialog is hidden on resolve failure, any request error (expired login
        // included), download success or download failure.
        showLoading(true);

        setDialogTxt("下载中");

        HttpEngine.fetchVideo(linkUrl, new BaseObserver<FetchVideoBean>() {
            @Override
            public void onFail(String message) {
                showLoading(false);
                ToastUtils.show("解析失败");
            }

            @Override
            public void onSuccess(FetchVideoBean response) {
                //数据正常
                Log.e("debug","url->" + response.getVideo_url() );

                // Each file is named VIDEO_DIR + "video-" + current milliseconds + ".mp4", so
                // downloads started in different milliseconds get different paths.
                startDownloading(response.getVideo_url(),FileUtils.VIDEO_DIR + "video-" + System.currentTimeMillis() + ".mp4");
            }

            @Override
            public void tokenIsExpired() {
                super.tokenIsExpired();

                // After the base handling the user is sent to log in, and this screen is not
                // finished.
                startActivity(new Intent(RemoveLinkWatermarkActivity.this, LoginActivity.class));
            }

            @Override
            public void onFinish() {
                showLoading(false);
            }
        });
    }

    /**
     * Any AudioEvent posted on the default bus closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishCurrentActivity(AudioEvent audioEvent) {
        finish();
    }

    private void startDownloading(String url,String fileName){

        // A new VideoDownloader is made for each request and reports to this activity's onSuccess,
        // onFailure and onProgressUpdate.
        VideoDownloader downloader = new VideoDownloader();

        downloader.downloadVideo(url,fileName,RemoveLinkWatermarkActivity.this);

    }


    @Override
    public void onSuccess(File file) {
        //下载成功
        Log.e("debug","下载成功地址->" + file.getAbsolutePath());

        // Message.obtain takes a message from the shared pool instead of allocating a new one.
        Message message = Message.obtain();
        message.what = DOWNLOAD_SUCCESS;
        message.obj = file.getAbsolutePath();
        handler.sendMessage(message);

        showLoading(false);

    }

    @Override
    public void onFailure(Exception error) {
        //下载失败
        showLoading(false);
        handler.sendEmptyMessage(DOWNLOAD_FAILED);
    }

    /**
     * Progress is ignored; only the loading dialog shows that work is running.
     */
    @Override
    public void onProgressUpdate(int progress) {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the bus no longer delivers AudioEvent to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
