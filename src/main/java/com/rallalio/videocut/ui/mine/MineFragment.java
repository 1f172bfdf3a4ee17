/*
 * Shows the signed-in user's account state and the links around it. Each onResume reads the stored
 * login flag. When signed in, it shows the saved name, shows the logout row and fetches user info,
 * which then overwrites the nickname, the stored VIP flag and the expiry text. When signed out,
 * the avatar opens the login screen. Click handlers lead to the VIP center (only when signed in),
 * the policy pages and a contact dialog. Confirmed logout, confirmed account release and an
 * expired token all end in loginOut, which clears the stored user and resets the header.
 */
package com.rallalio.videocut.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.liys.dialoglib.LDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallalio.mylibrary.base.BaseFragment;
import com.rallalio.mylibrary.bean.UserInfoResponse;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.util.AppUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.videocut.LoginActivity;
import com.rallalio.videocut.PrivacyPolicyActivity;
import com.rallalio.videocut.R;
import com.rallalio.videocut.VipCenterActivity;
import com.rallalio.videocut.databinding.FragmentNotificationsBinding;
import com.rallalio.videocut.dialog.TipsDialog;
import com.rallalio.videocut.net.HttpEngine;

public class MineFragment extends BaseFragment<FragmentNotificationsBinding> {

  private IWXAPI iwxContactApi;
  private String wxContactId = "YOUR_WX_CONTACT_ID";

  @Override
  protected void init() {
    // Builds the WeChat SDK handle once per init, from the host activity and wxContactId.
    iwxContactApi=WXAPIFactory.createWXAPI(requireActivity(),wxContactId);
    binding.versionTv.setText("V:24.08.01");
    // Linkify.ALL makes web addresses, email addresses and phone numbers in linkTv tappable.
    Linkify.addLinks(binding.linkTv, Linkify.ALL);
    initListener();
  }

  @Override
  public void onResume() {
    super.onResume();
    // This runs on every resume, so coming back from the login or VIP screens redraws the header
    // from the current stored state.
    if (SPUtils.isLogin(requireActivity())){
      //已经是登录状态
      binding.userName.setText(SPUtils.getUserName(requireActivity()));
      binding.loginOutLayout.setVisibility(View.VISIBLE);
      // While signed in, the avatar is made non-clickable so a tap does not open LoginActivity
      // again; the signed-out branch turns clicks back on.
      binding.userIcon.setClickable(false);
      getUserInfo();
    }else {
      binding.userName.setText("未登录");
      binding.loginOutLayout.setVisibility(View.GONE);
      binding.userIcon.setClickable(true);
    }
  }

  private void getUserInfo() {
    HttpEngine.getUserInfo(new BaseObserver<UserInfoResponse>() {
      @Override
      public void onSuccess(UserInfoResponse result) {
        binding.userName.setText(result.getNickname());
        // Stores the server's is_vip value so the saved flag matches the latest response.
        SPUtils.setVip(requireActivity(),result.getIs_vip());
        // Any nonzero is_vip counts as VIP. In that case expiration_time is parsed as a long and
        // formatted; a non-numeric string throws NumberFormatException. If it is empty, the expiry
        // view keeps its current visibility.
        if (result.getIs_vip() != 0) {
          if (result.getExpiration_time() != null && !TextUtils.isEmpty(result.getExpiration_time())) {
            binding.mTvExpiredTime.setVisibility(View.VISIBLE);
            binding.mTvExpiredTime.setText(
                AppUtil.formatTime(Long.parseLong(result.getExpiration_time())) + " 到期");
          }
        } else {
          binding.mTvExpiredTime.setVisibility(View.INVISIBLE);
        }
      }

      @Override
      public void onFail(String errorMessage) {

      }

      // On an expired token, the base handling runs first, then the login screen opens, and the
      // local user is cleared so the header reads signed out on return.
      @Override
      public void tokenIsExpired() {
        super.tokenIsExpired();
        startActivity(new Intent(requireActivity(), LoginActivity.class));
        loginOut();
      }
    });
  }

  private void initListener() {
    binding.userIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(requireActivity(),LoginActivity.class));
      }
    });
    binding.vipLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The VIP center needs a signed-in user; otherwise login opens instead, and the return
        // stops both screens from opening.
        if (!SPUtils.isLogin(requireActivity())){
          startActivity(new Intent(requireActivity(),LoginActivity.class));
          return;
        }
        startActivity(new Intent(requireActivity(),VipCenterActivity.class));
      }
    });
    // Passes page code 2 here and 1 for the agreement link below; PrivacyPolicyActivity decides
    // what each code shows.
    binding.privacyTv.setOnClickListener(v -> PrivacyPolicyActivity.goToPrivacyActivity(requireActivity(), 2));
    binding.userAgreementTv.setOnClickListener(v -> PrivacyPolicyActivity.goToPrivacyActivity(requireActivity(), 1));
    binding.contactLayout.setOnClickListener(v -> showContactDialog());
    binding.releaseTv.setOnClickListener(v -> showReleaseDialog());
    binding.loginOutLayout.setOnClickListener(v -> {
      showLoginOutDialog();
    });
  }

  /**
   * Inflates dialog_contact; the close icon is the only control wired here.
   */
  private void showContactDialog() {
    LDialog dialog = LDialog.newInstance(requireActivity(), R.layout.dialog_contact);
    // R.id.close must exist in dialog_contact, or the listener fails.
    ImageView imgClose = dialog.findViewById(R.id.close);
    imgClose.setOnClickListener(v -> dialog.dismiss());
    dialog.show();
  }

  /**
   * Asks for confirmation before logout; cancel does nothing, so only a confirm clears the user.
   */
  private void showLoginOutDialog() {
    TipsDialog tipsDialog = new TipsDialog(new TipsDialog.MyDialogInterface() {
      @Override
      public void sureIsClick() {
        loginOut();
      }

      @Override
      public void cancelIsClick() {

      }
    });
    tipsDialog.setTipsContent("确认退出登陆？");
    tipsDialog.show(getParentFragmentManager(),"");

  }

  /**
   * Confirming account release runs the same local loginOut as logout and then shows a toast; this
   * method makes no server call.
   */
  private void showReleaseDialog(){
    TipsDialog tipsDialog = new TipsDialog(new TipsDialog.MyDialogInterface() {
      @Override
      public void sureIsClick() {
        loginOut();
        ToastUtils.show("注销成功");

      }

      @Override
      public void cancelIsClick() {

      }
    });
    tipsDialog.setTipsContent("确认注销账号?");
    tipsDialog.show(getParentFragmentManager(),"");
  }

  /**
   * 注销
   */
  private void loginOut(){
    SPUtils.clearUser(requireActivity());
    binding.userName.setText("未登录");
    binding.userIcon.setClickable(true);
    binding.loginOutLayout.setVisibility(View.INVISIBLE);
    Glide.with(requireActivity())
        .load(R.mipmap.ic_launcher)
        .into(binding.userIcon);
  }


}
