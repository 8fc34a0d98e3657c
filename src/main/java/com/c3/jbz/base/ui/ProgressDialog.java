/*
 * Dialog that shows a wrap-content window holding the progress_dialog layout and runs an
 * AnimationDrawable taken from its image's background while the window is attached. The animation
 * is found lazily, cached, started in onAttachedToWindow and in the positioned show, and stopped
 * in onDetachedFromWindow; show(gravity, x, y) adds pixel offsets and a gravity before showing.
 */
package com.c3.jbz.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.c3.jbz.base.R;

public class ProgressDialog extends Dialog {

    private ImageView progressIView;
    private String message;
    private AnimationDrawable animationDrawable;
    private Context context;

    public ProgressDialog(@NonNull Context context, String message) {
        super(context, R.style.ProgressDialog);
        this.message = message;
        this.context = context;
    }

    public ProgressDialog(@NonNull Context context) {
        super(context, R.style.ProgressDialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        Display defaultDisplay = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        Point size = new Point();
        defaultDisplay.getSize(size);
        // Wrap-content width and height keep the window to the size of its content.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        setContentView(R.layout.progress_dialog);
        // Set here, which runs during the first show, so the attach and positioned-show hooks can
        // read it.
        progressIView = findViewById(R.id.progressIView);
    }

    public void show(int gravity, int x, int y) {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // x and y are pixel offsets from the position that gravity picks; BaseFragment converts
        // them from dp before calling.
        layoutParams.x = x;
        layoutParams.y = y;
        dialogWindow.setAttributes(layoutParams);
        super.show();
        // Gravity is set after the window is shown, so it repositions the already shown window.
        dialogWindow.setGravity(gravity);
        // The cached animation is reused; a background that is not an AnimationDrawable leaves it
        // null and no animation runs.
        if (animationDrawable == null && progressIView.getBackground() instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) progressIView.getBackground();
        }
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animationDrawable == null && progressIView.getBackground() instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) progressIView.getBackground();
        }
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the frames when the window goes away; the same drawable restarts on the next
        // attach.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }
}
