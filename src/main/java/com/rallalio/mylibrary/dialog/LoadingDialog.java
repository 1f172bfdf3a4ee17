/*
 * Builder collects the text and close options, then create() inflates the layout, builds the
 * dialog and applies them; each create() call gives a new dialog. setTipText can change the text
 * afterwards.
 */
package com.rallalio.mylibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallalio.mylibrary.R;
import com.rallalio.mylibrary.databinding.DialogLoadingBinding;

/**
 * Loading indicator with an optional tip text (layout dialog_loading). Built with {@link Builder}.
 */
public class LoadingDialog extends Dialog {

    private final DialogLoadingBinding binding;

    /**
     * Private, so dialogs come only from Builder.create(), which has already inflated the binding.
     */
    private LoadingDialog(@NonNull Context context, DialogLoadingBinding binding) {
        super(context, R.style.MyDialogStyle);
        this.binding = binding;
        setContentView(binding.getRoot());
    }

    /**
     * Replaces the tip text under the indicator.
     */
    public void setTipText(String text) {
        binding.tipTextView.setText(text);
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * Defaults: the text view is shown, and neither the back key nor an outside touch closes
         * the dialog.
         */
        private boolean isShowMessage = true;
        private boolean isCancelable = false;
        private boolean isCancelOutside = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setShowMessage(boolean isShowMessage) {
            this.isShowMessage = isShowMessage;
            return this;
        }

        /**
         * Whether the back key closes the dialog.
         */
        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        /**
         * Whether a touch outside the dialog closes it.
         */
        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        public LoadingDialog create() {
            // Inflated without a parent; setContentView in the constructor gives the view its
            // place.
            DialogLoadingBinding binding = DialogLoadingBinding.inflate(LayoutInflater.from(context));
            LoadingDialog dialog = new LoadingDialog(context, binding);
            if (isShowMessage) {
                // Without a setMessage call the text is null, which TextView shows as empty while
                // the view stays visible.
                binding.tipTextView.setText(message);
                binding.tipTextView.setVisibility(View.VISIBLE);
            } else {
                binding.tipTextView.setVisibility(View.GONE);
            }
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            return dialog;
        }
    }
}
