/*
 * Shows a two-button prompt from the dialog_vip_detain layout and reports which button was tapped
 * to an optional listener. Callers set the listener and optional button labels before the view is
 * built; initView finds the buttons, and initData then applies the labels and wires the clicks.
 */
package com.rallalio.videocut.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallalio.mylibrary.base.BaseDialog;
import com.rallalio.videocut.R;

public class NoVipTipsDialog extends BaseDialog {
    private TextView cancelButton, sureButton;
    private String cancelText;
    private String sureText;
    private DialogClickInterface dialogClickInterface;

    public void setDialogClickInterface(DialogClickInterface dialogClickInterface) {
        this.dialogClickInterface = dialogClickInterface;
    }

    @Override
    protected void initView(View view) {
        cancelButton = view.findViewById(R.id.cancelButton);
        sureButton = view.findViewById(R.id.sureButton);

    }

    @Override
    protected void initData() {
        // Labels are read only here. A null or empty value keeps the layout's own text, and
        // setting a label after initData has run does not change the button.
        if (!TextUtils.isEmpty(sureText)) {
            sureButton.setText(sureText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setText(cancelText);
        }
        // Cancel first notifies the listener, if one is set, and then closes the dialog whether or
        // not a listener exists.
        cancelButton.setOnClickListener(view -> {
            if (dialogClickInterface != null) {
                dialogClickInterface.cancelIsClick();
            }
            dismissAllowingStateLoss();
        });
        sureButton.setOnClickListener(view -> {
            if (dialogClickInterface != null) {
                dialogClickInterface.sureIsClick();
                dismissAllowingStateLoss();
            }
        });
    }

    public void setCancelText(String s) {
        this.cancelText = s;
    }

    public void setSureText(String s) {
        this.sureText = s;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_vip_detain;
    }

    public interface DialogClickInterface {
        void cancelIsClick();

        void sureIsClick();
    }
}
