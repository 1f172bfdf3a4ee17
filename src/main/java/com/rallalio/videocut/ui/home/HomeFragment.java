/*
 * Shows the home screen's grid of five video tools plus two separate entries, audio extraction and
 * link watermark removal, and sends every tap through the same gate: not logged in opens
 * LoginActivity, not VIP opens VipCenterActivity, otherwise the tool goes on, with an extra toast
 * while the stored use count is below 3. Grid taps and the audio entry open TipsDialog, whose
 * confirm button requests MANAGE_EXTERNAL_STORAGE and, once granted, starts AudioExtractActivity
 * or opens the EasyPhotos video picker through goToAlbum. The chosen tool travels as the item's
 * title string into showTipsDialog, then as an int code into goToAlbum's callback, which picks the
 * editing activity for the selected video. init must build the adapter before attaching listeners,
 * because initListener uses homeAdapter.
 */
package com.rallalio.videocut.ui.home;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.rallalio.mylibrary.base.BaseFragment;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.videocut.AudioExtractActivity;
import com.rallalio.videocut.LoginActivity;
import com.rallalio.videocut.R;
import com.rallalio.videocut.VideoCroppingActivity;
import com.rallalio.videocut.VideoCutActivity;
import com.rallalio.videocut.VideoSpeedActivity;
import com.rallalio.videocut.VipCenterActivity;
import com.rallalio.videocut.adapter.HomeAdapter;
import com.rallalio.videocut.bean.HomeBean;
import com.rallalio.videocut.databinding.FragmentHomeBinding;
import com.rallalio.videocut.dialog.TipsDialog;
import com.rallalio.videocut.engine.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<FragmentHomeBinding> {


    /**
     * Created in initRecycleView and must exist before initListener sets its item click listener.
     */
    private HomeAdapter homeAdapter;

    @Override
    protected void init() {
        // Order matters: initListener calls homeAdapter.setOnItemClickListener, so if the adapter
        // were not created first that call would hit a null field.
        initRecycleView();
        initListener();
    }

    private void initListener() {
        // Audio extraction sits in its own layout outside the grid and passes a fixed title, which
        // showTipsDialog maps to AudioExtractActivity instead of the album.
        binding.audioCutLayout.setOnClickListener(view -> {
            if (!SPUtils.isLogin(requireActivity())){
                //未登录去登录
                startActivity(new Intent(requireActivity(), LoginActivity.class));
                return;
            }
            // Checked only after login; a logged-in non-VIP user is sent to the membership screen
            // and never reaches the use-count branch below.
            if (!SPUtils.isVip(requireActivity())){
                //非VIP,去开通会员
                startActivity(new Intent(requireActivity(), VipCenterActivity.class));
                return;
            }
            //已登录
            if (SPUtils.getUseCount(requireActivity()) < 3){
                // Below 3 uses the user sees the free-use toast and still gets the dialog; at 3 or
                // more the dialog opens without the toast, so both branches reach the same tool.
                ToastUtils.show("非会员可免费使用三次");
                showTipsDialog("音频提取");
                return;
            }
            //可以提取
            showTipsDialog("音频提取");
        });

        // Grid taps use the same login, VIP and use-count gate as the audio entry; the tool is
        // identified only by the text in the tapped item's R.id.title view, so the grid labels
        // drive the switch in showTipsDialog.
        homeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (!SPUtils.isLogin(requireActivity())){
                    //未登录去登录
                    startActivity(new Intent(requireActivity(), LoginActivity.class));
                    return;
                }
                if (!SPUtils.isVip(requireActivity())){
                    //非VIP,去开通会员
                    startActivity(new Intent(requireActivity(), VipCenterActivity.class));
                    return;
                }
                //已登录
                if (SPUtils.getUseCount(requireActivity()) < 3){
                    // Reads the label from the clicked item view rather than from the adapter data
                    // at position; the two branches differ only in the extra toast.
                    String s = ((TextView) view.findViewById(R.id.title)).getText().toString();
                    showTipsDialog(s);
                    ToastUtils.show("非会员可免费使用三次");
                    return;
                }
                //可以提取
                String s = ((TextView) view.findViewById(R.id.title)).getText().toString();
                showTipsDialog(s);
            }
        });

        // Watermark removal skips the dialog and the storage permission and opens
        // RemoveLinkWatermarkActivity directly; that activity raises the stored use count after a
        // successful download.
        binding.linkWatermarkLayout.setOnClickListener(view -> {
            if (!SPUtils.isLogin(requireActivity())){
                //未登录去登录
                startActivity(new Intent(requireActivity(), LoginActivity.class));
                return;
            }
            if (!SPUtils.isVip(requireActivity())){
                //非VIP,去开通会员
                startActivity(new Intent(requireActivity(), VipCenterActivity.class));
                return;
            }
            //已登录
            if (SPUtils.getUseCount(requireActivity()) < 3){
                // The activity is started first and the toast follows; both branches open the same
                // screen.
                startActivity(new Intent(requireActivity(), RemoveLinkWatermarkActivity.class));
                ToastUtils.show("非会员可免费使用三次");
                return;
            }
            //可以提取
            startActivity(new Intent(requireActivity(), RemoveLinkWatermarkActivity.class));
        });

    }

    /**
     * Builds a confirm dialog whose sure button switches on the title; a title that matches no
     * case does nothing, and cancelIsClick is empty, so cancelling only closes the dialog. Each
     * case continues only when allGranted is true, so a partial or refused grant leaves the user
     * on the home screen.
     */
    private void showTipsDialog(String title) {
        TipsDialog tipsDialog = new TipsDialog(new TipsDialog.MyDialogInterface() {
            @Override
            public void sureIsClick() {
                switch (title){
                    case "视频剪辑":
                        // The int codes are not in grid order: clip is 1, crop 2, speed 3, rewind
                        // 4, GIF 5, and they must agree with the switch in goToAlbum.
                        XXPermissions.with(requireActivity())
                                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                        if (allGranted) {
                                            //视频剪辑
                                            goToAlbum(1);
                                        }
                                    }
                                });
                        break;
                    case "视频变速":
                        XXPermissions.with(requireActivity())
                                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                        if (allGranted) {
                                            //视频变速
                                            goToAlbum(3);
                                        }
                                    }
                                });
                        break;
                    case "视频裁剪":
                        XXPermissions.with(requireActivity())
                                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                        if (allGranted) {
                                            //视频裁切
                                            goToAlbum(2);
                                        }
                                    }
                                });
                        break;
                    case "视频倒放":
                        XXPermissions.with(requireActivity())
                                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                        if (allGranted) {
                                            //视频倒放
                                            goToAlbum(4);
                                        }
                                    }
                                });
                        break;
                    case "视频转GIF":
                        XXPermissions.with(requireActivity())
                                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                        if (allGranted) {
                                            //视频转GIF
                                            goToAlbum(5);
                                        }
                                    }
                                });
                        break;
                    // The only case that skips the album picker and opens AudioExtractActivity
                    // directly.
                    case "音频提取":
                        XXPermissions.with(requireActivity())
                                .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                                        if (allGranted) {
                                            //跳音频
                                            startActivity(new Intent(requireActivity(), AudioExtractActivity.class));
                                        }
                                    }
                                });
                        break;

                }
            }

            @Override
            public void cancelIsClick() {

            }
        });

        tipsDialog.setTipsContent("需要申请存储权限,用于存储相关视频与音频");
        // Shown with an empty tag through getParentFragmentManager, the manager that hosts this
        // fragment.
        tipsDialog.show(getParentFragmentManager(),"");
    }

    /**
     * Opens the EasyPhotos picker filtered to videos, with GlideEngine loading thumbnails and the
     * app's file provider authority; the type code captured from showTipsDialog picks the target
     * activity once a selection returns, and onCancel does nothing.
     */
    private void goToAlbum(int type) {
        EasyPhotos.createAlbum(requireActivity(), false, false, GlideEngine.getInstance())
                        .filter("video")
                        .setFileProviderAuthority("com.rallalio.videocut.fileprovider")
                        .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // Only the first selected item is used; its path is logged and then handed
                        // to the chosen activity.
                        Log.e("debug", "path->" + photos.get(0).path);
                        // A type outside 1 to 5 matches no case and nothing opens.
                        switch (type){
                            case 1:
                                // Cut (1) and GIF (5) open the same activity and differ only by
                                // the code passed: CUT_VIDEO or VIDEO_GIF.
                                VideoCutActivity.goToVideoCutActivity(requireActivity(), photos.get(0).path, VideoCutActivity.CUT_VIDEO);
                                break;
                            case 2:
                                //裁剪
                                VideoCroppingActivity.goToVideoCroppingActivity(requireActivity(), photos.get(0).path);
                                break;
                            case 3:
                                // Speed change (3) and rewind (4) share VideoSpeedActivity and
                                // differ only by the last argument: SPEED or UPEND.
                                VideoSpeedActivity.goToVideoSpeedActivity(requireActivity(), photos.get(0).path, VideoSpeedActivity.SPEED);
                                break;
                            case 4:
                                VideoSpeedActivity.goToVideoSpeedActivity(requireActivity(), photos.get(0).path, VideoSpeedActivity.UPEND);
                                break;
                            case 5:
                                VideoCutActivity.goToVideoCutActivity(requireActivity(), photos.get(0).path, VideoCutActivity.VIDEO_GIF);
                                break;

                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });

    }

    /**
     * Attaches a new HomeAdapter to the grid and fills it from getData; it must run before
     * initListener.
     */
    private void initRecycleView(){
        homeAdapter = new HomeAdapter();

        // Two columns, so the five tools fill three rows.
        binding.recycleView.setLayoutManager(new GridLayoutManager(requireActivity(),2));

        binding.recycleView.setAdapter(homeAdapter);

        // setList loads the five tools, each pairing a mipmap icon with a title from string
        // resources.
        homeAdapter.setList(getData());
    }

    /**
     * The grid order is clip, crop, speed, rewind, GIF. These titles must match the labels in
     * showTipsDialog, or a tap will do nothing.
     */
    private List<HomeBean> getData(){
        // Titles are resolved at runtime with getString, so editing those string resources changes
        // the keys that showTipsDialog compares against.
        List<HomeBean> homeBeanList = new ArrayList<>();
        homeBeanList.add(new HomeBean(R.mipmap.home_video_edit,getString(R.string.home_video_clip)));
        homeBeanList.add(new HomeBean(R.mipmap.home_video_crop,getString(R.string.home_video_clipping)));
        homeBeanList.add(new HomeBean(R.mipmap.home_video_speed,getString(R.string.home_video_speed_change)));
        homeBeanList.add(new HomeBean(R.mipmap.home_video_daofang,getString(R.string.home_video_rewind)));
        homeBeanList.add(new HomeBean(R.mipmap.home_image_gif,getString(R.string.home_video_to_GIF)));

        return homeBeanList;
    }

}
