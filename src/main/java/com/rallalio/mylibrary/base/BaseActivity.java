/*
 * Gives each screen a view binding created by reflection from its type argument, sets that
 * binding's root as the content view, then calls the subclass's initData hook. A loading dialog is
 * built on the first showLoading call and reused after that. setDialogTxt only changes the
 * dialog's text while it is on screen.
 */
package com.rallalio.mylibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.rallalio.mylibrary.R;
import com.rallalio.mylibrary.dialog.LoadingDialog;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<T extends ViewBinding> extends AppCompatActivity {
    public T binding;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass of a screen takes the binding type of its nearest parameterized superclass.
        Class<?> type = getClass();
        while (type.getSuperclass() != BaseActivity.class
                && !(type.getGenericSuperclass() instanceof ParameterizedType)) {
            type = type.getSuperclass();
        }
        // For class HomeActivity extends BaseActivity<HomeBinding>, this is
        // BaseActivity<HomeBinding>, and type argument 0 is HomeBinding.
        Type superClass = type.getGenericSuperclass();
        if (superClass instanceof ParameterizedType) {
            try {
                Class<T> clazz = (Class<T>)((ParameterizedType)superClass).getActualTypeArguments()[0];
                // The binding class must expose a public static inflate(LayoutInflater). Calling
                // invoke with a null target runs that static method. Any reflection failure is
                // only printed.
                Method method = clazz.getMethod("inflate", LayoutInflater.class);
                binding = (T)method.invoke(null, getLayoutInflater());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setContentView(binding.getRoot());
        // initData runs after the content view is set, so subclasses can use the binding's views
        // there.
        initData();
    }

    /**
     * 初始化方法，用于简化页面初始化方法
     */
    protected abstract void initData();

    private void initLoadingDialog() {
        LoadingDialog.Builder builder = new LoadingDialog.Builder(this);
        builder.setCancelOutside(false);
        builder.setCancelable(true);
        String loadingText = getString(R.string.loading);
        builder.setMessage(loadingText);
        builder.setShowMessage(true);
        loadingDialog = builder.create();
    }

    public void showLoading(boolean show) {
        // The dialog is created on first use, so a setDialogTxt call made before any showLoading
        // call does nothing.
        if (loadingDialog == null) {
            initLoadingDialog();
        }
        if (show && !loadingDialog.isShowing()) {
            loadingDialog.show();
        } else if (!show && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 设置dialog文本内容
     */

    public void setDialogTxt(String txt) {
        if (loadingDialog == null) {
            return;
        }
        if (loadingDialog.isShowing()) {
            loadingDialog.setTipText(txt);
        }
    }
}
