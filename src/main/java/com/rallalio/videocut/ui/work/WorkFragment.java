/*
 * Lists saved works from VideoDatabase, filtered by type. Tab positions 0, 1 and 2 map to types 1
 * (video), 2 (audio) and 3 (GIF). currentType holds the selected type, and every change to it (tab
 * select, setAudioTab, rename, delete) reloads the list through initRoomData. Row buttons open a
 * delete confirmation, a rename dialog or a share intent chosen by type.
 */
package com.rallalio.videocut.ui.work;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.rallalio.mylibrary.base.BaseFragment;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.videocut.R;
import com.rallalio.videocut.bean.TabEntity;
import com.rallalio.videocut.dao.RoomBean;
import com.rallalio.videocut.dao.VideoDatabase;
import com.rallalio.videocut.databinding.FragmentDashboardBinding;
import com.rallalio.videocut.dialog.RenameDialog;
import com.rallalio.videocut.dialog.TipsDialog;
import com.rallalio.videocut.util.FileUtils;
import com.rallalio.videocut.util.ShareIntentUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkFragment extends BaseFragment<FragmentDashboardBinding> {
  private WorkAdapter workAdapter;
  /**
   * Starts at 1 so the first load matches tab 0, the video tab.
   */
  private int currentType = 1;

  @Override
  protected void init() {
    binding.tabLayout.setTabData(getTabEntity());
    workAdapter = new WorkAdapter();
    binding.recycleView.setLayoutManager(new LinearLayoutManager(requireActivity()));
    binding.recycleView.setAdapter(workAdapter);
    initRoomData(currentType);
    initListener();
  }

  /**
   * Public so a host can jump to the audio tab; init must already have run, because binding and
   * workAdapter are used.
   */
  public void setAudioTab(){
    binding.tabLayout.setCurrentTab(1);
    // setCurrentTab fires no select callback, so the type and list follow here.
    currentType = 2;
    initRoomData(currentType);
    ToastUtils.show("aa");
  }

  private void initListener() {
    binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        // A position outside 0 to 2 leaves currentType unchanged, and the same type is reloaded.
        switch (position){
          case 0:
            currentType = 1;
            break;
          case 1:
            currentType = 2;
            break;
          case 2:
            currentType = 3;
            break;
        }
        initRoomData(currentType);
      }

      @Override
      public void onTabReselect(int position) {

      }
    });
    workAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
          case R.id.deleteImg:
            showDeleteDialog(workAdapter.getData().get(position));
            break;
          case R.id.editImg:
            showRenameDialog(workAdapter.getItem(position));
            break;
          case R.id.shareImg:
            // Type 1 is shared as video, type 3 (GIF) as an image and type 2 as audio.
            if (currentType == 1){
              ShareIntentUtil.shareOneVideo(requireActivity(),workAdapter.getItem(position).getPath(),"");
            }else if (currentType == 3){
              ShareIntentUtil.shareOneImg(requireActivity(),workAdapter.getItem(position).getPath(),"");
            }else {
              ShareIntentUtil.shareOneAudio(requireActivity(),workAdapter.getItem(position).getPath(),"");
            }
            break;
        }
      }
    });
  }

  /**
   * The dialog gets the directory with a trailing slash, the extension with a leading dot (for
   * example, getExt returning mp4 gives .mp4) and the bare name to edit.
   */
  private void showRenameDialog(RoomBean roomBean) {
    RenameDialog renameDialog = new RenameDialog();
    Log.e("devlog","文件名->"+FileUtils.getFileNameNoEx(roomBean.getPath()));
    String pathDir = FileUtils.getFilePathDir(roomBean.getPath());
    String fileExt = "."+FileUtils.getExt(roomBean.getPath());
    renameDialog.setPathDir(pathDir+"/",fileExt);
    renameDialog.setEditName(FileUtils.getFileNameNoExt(roomBean.getPath()));
    renameDialog.setDialogInterface(new RenameDialog.DialogInterface() {
      @Override
      public void sureIsClick(String fileName) {
        Log.e("devlog","修改名字->"+fileName);
        boolean isRenameSuccess = FileUtils.fileRename(roomBean.getPath(), fileName);
        // The record's path is updated and saved only when the file rename succeeds, so a failed
        // rename leaves the database as it was; the dialog closes either way.
        if (isRenameSuccess){
          roomBean.setPath(fileName);
          VideoDatabase.getInstance(requireActivity()).getCollectDao().update(roomBean);
          initRoomData(currentType);
        }
        renameDialog.dismiss();
      }
    });
    renameDialog.show(getParentFragmentManager(),"");
  }

  private void showDeleteDialog(RoomBean roomBean) {
    TipsDialog tipsDialog = new TipsDialog(new TipsDialog.MyDialogInterface() {
      @Override
      public void sureIsClick() {
        //删除数据库数据
        VideoDatabase.getInstance(requireActivity()).getCollectDao().delete(roomBean);
        initRoomData(currentType);
        ToastUtils.show("删除成功");
      }

      @Override
      public void cancelIsClick() {

      }
    });
    tipsDialog.setTipsContent("确认删除吗?");
    tipsDialog.show(getParentFragmentManager(),"");
  }

  /**
   * Runs the DAO query synchronously on the calling thread and swaps between the list and the
   * empty view.
   */
  private void initRoomData(int type) {
    List<RoomBean> list = VideoDatabase.getInstance(requireActivity()).getCollectDao().getListByType(type);
    Log.e("devlog","size->"+list.size());
    // For example, opening the GIF tab with no type 3 rows shows emptyView and hides the list. The
    // adapter keeps its old data until a later non-empty query replaces it through setList.
    if (list.size() == 0) {
      binding.emptyView.setVisibility(View.VISIBLE);
      binding.recycleView.setVisibility(View.GONE);
    } else {
      binding.emptyView.setVisibility(View.GONE);
      binding.recycleView.setVisibility(View.VISIBLE);
      workAdapter.setList(list);
    }
  }

  /**
   * The tab order must match the position-to-type mapping in onTabSelect: video, audio, then GIF.
   */
  private ArrayList<CustomTabEntity> getTabEntity() {
    ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    tabEntities.add(new TabEntity("视频",0,0));
    tabEntities.add(new TabEntity("音频",0,0));
    tabEntities.add(new TabEntity("GIF",0,0));
    return tabEntities;
  }
}
