/*
 * Shows a RichText's HTML content in a RichTextView. The constructor creates the view and init
 * stores the RichText. doAction needs init to have run first: it URL-decodes the content, wraps it
 * in a page that forces images to full width, loads it and applies the background colour.
 * getComponentView sets full-width, wrap-height params on each call before returning the view.
 */
package com.c3.jbz.component.widgets.richtext;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.component.widgets.common.IComponent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class RichTextComponent implements IComponent<RichText> {
    private RichTextView richTextView;
    private RichText richText;

    @Override
    public View getComponentView() {
        richTextView.setLayoutParams(getLayoutParams());
        return richTextView;
    }

    public static IComponent newInstance(Context context) {
        return new RichTextComponent(context);
    }

    public RichTextComponent(Context context) {
        richTextView = new RichTextView(context);
    }

    @Override
    public boolean doAction() {
        try {
            // In fullscreen mode the body has zero margin and padding; otherwise only the padding
            // changes, to 10.
            if(richText.isFullscreen()){
                // URLDecoder also turns '+' into a space, so content "a+b%20c" is shown as "a b
                // c".
                String str = "<html><head><style>img{width:100% !important;}</style></head><body style='margin:0;padding:0'>" + URLDecoder.decode(richText.getContent(), "utf-8") + "</body></html>";
                richTextView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
            }else{
                String str = "<html><head><style>img{width:100% !important;}</style></head><body style='margin:0;padding:10'>" + URLDecoder.decode(richText.getContent(), "utf-8") + "</body></html>";
                richTextView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        richTextView.setBackgroundColor(UIUtils.getColor(richText.getBackground()));
        return false;
    }

    @Override
    public void init(RichText richText) {
        this.richText = richText;
    }

    private ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public int dispatchParentEvent() {
        return 0;
    }

    @Override
    public boolean onComponentScrollChanged(ComponentScrollView scrollView, int l, int t, int oldl, int oldt) {
        return false;
    }

    @Override
    public boolean onComponentTouchEvent(ComponentScrollView scrollView, MotionEvent event) {
        return false;
    }
}
