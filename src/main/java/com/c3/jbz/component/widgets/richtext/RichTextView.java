/*
 * A WebView that offers to save an image on long press. Every constructor runs init, which
 * installs a long-click listener. When the pressed element is an image, or an image inside a link,
 * the listener hands the image's address to SavePic.show and consumes the event. The last SavePic
 * shown is destroyed when the view leaves its window.
 */
package com.c3.jbz.component.widgets.richtext;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.c3.jbz.base.pic.SavePic;

public class RichTextView extends WebView {
    private static final String TAG = RichTextView.class.getSimpleName();

    public static RichTextView newInstance(Context context) {
        return new RichTextView(context);
    }

    public RichTextView(Context context) {
        super(context);
        init(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private SavePic savePic;

    private void init(Context context) {
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                HitTestResult result = RichTextView.this.getHitTestResult();
                if (result.getType() == HitTestResult.IMAGE_TYPE || result.getType() == HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    // 获取图片的路径
                    String url = result.getExtra();
                    // The cast requires the view to be built with an Activity context; any other
                    // context throws ClassCastException here.
                    savePic = SavePic.show((Activity) RichTextView.this.getContext(), url);
                    return true;
                } else {
                    // Returning false lets WebView's default long-press handling run for anything
                    // that is not an image.
                    return false;
                }
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the most recently shown SavePic is held, so this releases that one alone.
        if (savePic != null) {
            savePic.onDestroy();
        }
    }
}
