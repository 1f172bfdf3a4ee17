/*
 * Asks for a file name and hands the listener a path built from the directory, the trimmed name
 * and the extension. The name is prefilled with a caller-supplied name or a timestamp. The caller
 * sets the directory, extension, optional name and listener before the view is built. The sure
 * button rejects blank names and names whose file already exists in that directory.
 */
package com.rallalio.videocut.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallalio.mylibrary.base.BaseDialog;
import com.rallalio.mylibrary.util.ToastUtils;
import com.rallalio.videocut.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RenameDialog extends BaseDialog {
    private EditText editText;
    private TextView cancelBtn, sureBtn;
    private DialogInterface dialogInterface;
    private String pathDir;
    private String pathExt;
    private String editName;

    public void setDialogInterface(DialogInterface dialogInterface) {
        this.dialogInterface = dialogInterface;
    }

    /**
     * The extension is appended directly to the name, so its dot must be part of it. With ext
     * ".mp4" and the name "clip", the file checked is clip.mp4 inside pathDir.
     */
    public void setPathDir(String pathDir, String ext) {
        this.pathDir = pathDir;
        this.pathExt = ext;
    }

    public void setEditName(String editName) {
        this.editName = editName;
    }

    @Override
    protected void initView(View view) {
        editText = view.findViewById(R.id.editLayout);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        sureBtn = view.findViewById(R.id.sureBtn);
        // editName is read only here, so it must be set before initView runs. A null or empty
        // editName falls back to the current time formatted with this pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddhhmmss");
        String name = dateFormat.format(new Date());
        editText.setText(TextUtils.isEmpty(editName) ? name : editName);

    }

    @Override
    protected void initData() {
        cancelBtn.setOnClickListener(view -> dismiss());
        sureBtn.setOnClickListener(view -> {
            // Empty or blank input shows a toast and keeps the dialog open.
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                ToastUtils.show("请输入文件名");
                return;
            }
            // The name is trimmed for the check and the returned path alike. File inserts the
            // separator here.
            File file = new File(pathDir, editText.getText().toString().trim() + pathExt);
            if (file.exists()) {
                ToastUtils.show("名字已存在,保存失败");
                return;
            }
            if (dialogInterface != null) {
                dialogInterface.sureIsClick(pathDir + editText.getText().toString().trim() + pathExt);
            }

        });
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_rename;
    }

    public interface DialogInterface {
        void sureIsClick(String videoPath);
    }
}
