/*
 * A plain Dialog with no window title, filled in by its Builder. The Builder collects a title, a
 * message, two optional buttons and whether an outside touch cancels the dialog. create passes all
 * of these through bind into the dialog_custom layout. Subclass builders, as in AgreementDialog,
 * override create to build their own dialog class and call the same bind on it.
 */
package com.c3.jbz.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.c3.jbz.R;

/**
 * A dialog with a title, a message and up to two buttons; a button without a listener just closes
 * it.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
        // The layout has its own title view, so the window title is dropped; requestWindowFeature
        // must come before setContentView, which bind calls later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        /**
         * Protected so that subclass builders can read strings from it and construct their own
         * dialog in create.
         */
        protected final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;
        /**
         * True by default, so a dialog closes on an outside touch and on the back key unless a
         * caller turns this off.
         */
        private boolean canceledOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * A later call replaces both the text and the listener; with a null listener the button
         * only closes the dialog.
         */
        public Builder setPositiveButton(String text, OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            canceledOnTouchOutside = cancel;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(context);
            bind(dialog);
            return dialog;
        }

        /**
         * Meant for a freshly made dialog before it is shown: it sets the content view, the texts,
         * both buttons and the cancel rules in one pass.
         */
        protected void bind(Dialog dialog) {
            dialog.setContentView(R.layout.dialog_custom);
            ((TextView) dialog.findViewById(R.id.dialogTitle)).setText(title);
            ((TextView) dialog.findViewById(R.id.dialogMessage)).setText(message);
            // Each button reports the matching DialogInterface constant as which, so one listener
            // can serve both buttons.
            bindButton(dialog, R.id.positiveBtn, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, R.id.negativeBtn, negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            // a dialog that can't be closed by touching outside can't be closed by the back key
            // either
            dialog.setCancelable(canceledOnTouchOutside);
        }

        private void bindButton(final Dialog dialog, int id, String text, final OnClickListener listener, final int which) {
            TextView button = dialog.findViewById(id);
            // Only a null text hides the button; an empty string still shows an empty button.
            button.setVisibility(text == null ? View.GONE : View.VISIBLE);
            button.setText(text);
            // With a listener, the dialog stays open unless the listener dismisses it, as
            // AgreementDialog's agree button does.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
