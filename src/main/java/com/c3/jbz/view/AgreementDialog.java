/*
 * Shows the service agreement in a CustomDialog and remembers in SPUtils that the user agreed,
 * which hasAgreed reads back. Its Builder sets the title, the message and an agree button that
 * saves the flag and closes the dialog, and it makes the dialog modal. A disagree button appears
 * only through setNegativeListener, and create binds everything into an AgreementDialog.
 */
package com.c3.jbz.view;

import android.content.Context;
import android.content.DialogInterface;

import com.c3.jbz.R;
import com.c3.jbz.util.SPUtils;

/**
 * The service agreement shown until the user agrees; agreeing is remembered.
 */
public class AgreementDialog extends CustomDialog {

    /**
     * The preferences key of the flag; a different key would make every user agree again.
     */
    private static final String KEY_AGREED = "agreementAgreed";

    public AgreementDialog(Context context) {
        super(context);
    }

    public static boolean hasAgreed() {
        return SPUtils.getInstance().getBoolean(KEY_AGREED, false);
    }

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
            setTitle(context.getString(R.string.agreement_title));
            setMessage(context.getString(R.string.agreement_message));
            setPositiveButton(context.getString(R.string.agreement_agree), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Saved before dismissing, so hasAgreed is already true when any dismiss
                    // listener runs.
                    SPUtils.getInstance().putBoolean(KEY_AGREED, true);
                    dialog.dismiss();
                }
            });
            // An outside touch cannot close it, and CustomDialog.bind turns off the back key along
            // with it, so only a button can close the dialog.
            setCanceledOnTouchOutside(false);
        }

        public Builder setNegativeListener(DialogInterface.OnClickListener listener) {
            // Without this call the disagree button stays hidden, because bindButton hides a
            // button whose text is null.
            setNegativeButton(context.getString(R.string.agreement_disagree), listener);
            return this;
        }

        @Override
        public AgreementDialog create() {
            // Builds its own AgreementDialog so callers get that type, then reuses CustomDialog's
            // layout binding.
            AgreementDialog dialog = new AgreementDialog(context);
            bind(dialog);
            return dialog;
        }
    }
}
