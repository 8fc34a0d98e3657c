/*
 * Builds, but does not show, a full-screen confirmation popup with a title and two buttons, and
 * dims or restores the host Activity's window. The caller shows the popup and dims the background;
 * the popup restores full opacity itself when dismissed, so each show should be paired with a
 * dismiss. Button taps only call the listener and never dismiss the popup, so the listener has to
 * do that.
 */
package com.c3.jbz.base.pic;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.c3.jbz.base.R;
import com.c3.jbz.component.common.util.UIUtils;

public class PopWindowUtil {

    /**
     * Static helpers only; no instances.
     */
    private PopWindowUtil() {
    }

    public interface ButtonsListener {
        void ok();

        void cancel();
    }

    public static PopupWindow getCommonPop(final Context context,
                                           String title, String ok, String cancel,
                                           final ButtonsListener buttonsListener) {
        final PopupWindow popup;
        View mView = LayoutInflater.from(context).inflate(R.layout.popup_util_layout, null);

        //设置PopWindow的View
        popup = new PopupWindow(mView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, false);

        // ARGB 0x80000000 is black at about half alpha, so content behind the full-screen popup
        // shows through darkened.
        popup.setBackgroundDrawable(new ColorDrawable(0x80000000));
        //点击外部区域可触发关闭
        popup.setOutsideTouchable(true);

        TextView tvTitle = mView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        TextView tvOk = mView.findViewById(R.id.tvOk);
        tvOk.setText(ok);
        TextView tvCancel = mView.findViewById(R.id.tvCancel);
        tvCancel.setText(cancel);

        // Neither click closes the popup; buttonsListener must not be null, or the tap throws.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonsListener.ok();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                buttonsListener.cancel();
            }
        });


        //popWindow消失监听方法
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PopWindowUtil.backgroundAlpha(context, 1f);
            }
        });
        return popup;
    }


    /**
     * Non-Activity contexts are ignored, so dimming does nothing for them.
     */
    public static void backgroundAlpha(Context context, float bgAlpha) {
        if (context instanceof Activity) {
            UIUtils.backgroundAlpha((Activity) context, bgAlpha);
        }
    }
}
