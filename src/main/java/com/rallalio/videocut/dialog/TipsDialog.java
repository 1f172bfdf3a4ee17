/*
 * Shows a message with cancel and confirm buttons from the dialog_tips layout and forwards each
 * tap to the listener given at construction. The message and labels from the setters are copied
 * into the views only in initData, so they must be set before it runs. Empty values leave the
 * layout's defaults in place.
 */
package com.rallalio.videocut.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallalio.mylibrary.base.BaseDialog;
import com.rallalio.videocut.R;

public class TipsDialog extends BaseDialog {
    private TextView tcContent, cancelButton, sureButton;
    private String tipsContent, cancelText, sureText;
    private MyDialogInterface myDialogInterface;

    /**
     * The listener is taken only here and no setter replaces it, so it stays fixed for the
     * dialog's life.
     */
    public TipsDialog(MyDialogInterface myDialogInterface) {
        this.myDialogInterface = myDialogInterface;
    }


    @Override
    protected void initView(View view) {
        tcContent = view.findViewById(R.id.tcContent);
        cancelButton = view.findViewById(R.id.cancelButton);
        sureButton = view.findViewById(R.id.sureButton);
    }

    @Override
    protected void initData() {
        if (!TextUtils.isEmpty(tipsContent)) {
            tcContent.setText(tipsContent);

        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);

        }
        if (!TextUtils.isEmpty(sureText)) {
            sureButton.setText(sureText);
        }

        cancelButton.setOnClickListener(view -> {
            if (myDialogInterface != null) {
                myDialogInterface.cancelIsClick();
                dismissAllowingStateLoss();
            }
        });
        sureButton.setOnClickListener(view -> {
            if (myDialogInterface != null) {
                myDialogInterface.sureIsClick();
                dismissAllowingStateLoss();
            }
        });

    }

    public void setTipsContent(String str) {
        tipsContent = str;
    }

    /**
     * Stores the cancel button's label text, which initData applies when it is non-empty.
     */
    public void setCancelButton(String str) {
        cancelText = str;
    }

    public void setSureText(String str) {
        sureText = str;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_tips;
    }

    public interface MyDialogInterface {
        void cancelIsClick();

        void sureIsClick();
    }
}
