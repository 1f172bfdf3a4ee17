/*
 * Displays agreement text with cancel and accept buttons. Each button closes the dialog and then
 * tells the listener given to the constructor which choice was made.
 */
package com.rallalio.videocut.dialog;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.rallalio.mylibrary.base.BaseDialog;
import com.rallalio.videocut.R;

public class UserAgreementDialog extends BaseDialog {
    private TextView cancel;
    private TextView sure;
    private CharSequence showContent;
    private TextView tvContent;
    private OnClickListener onClickListener;

    /**
     * The content is a CharSequence, so styled text with spans can be passed in. The listener is
     * called without a null check, so it must be non-null.
     */
    public UserAgreementDialog(CharSequence showContent, OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        this.showContent = showContent;
    }

    @Override
    protected void initView(View view) {
        tvContent = view.findViewById(R.id.tv_content);
        cancel = view.findViewById(R.id.tv_cancel);
        sure = view.findViewById(R.id.tv_sure);
        tvContent.setText(showContent);
        // LinkMovementMethod makes ClickableSpan regions in the content respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void initData() {
        cancel.setOnClickListener(v -> {
            dismiss();
            onClickListener.cancelClick();
        });
        sure.setOnClickListener(v -> {
            dismiss();
            onClickListener.sureClick();
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_user_agreement;
    }

    public interface OnClickListener {
        public void cancelClick();

        public void sureClick();
    }
}
