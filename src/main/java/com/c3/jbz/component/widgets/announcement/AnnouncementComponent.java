/*
 * Shows an announcement row made of an icon and a text line. init stores the bean and, on its
 * first call only, inflates the layout and caches its two child views. doAction must come after
 * init, because it writes the bean's content, font colour and background colour into those cached
 * views. It also draws a vector icon into a bitmap and tints it with the font colour. The scroll,
 * touch and parent-event hooks always decline.
 */
package com.c3.jbz.component.widgets.announcement;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.R;
import com.c3.jbz.component.widgets.common.IComponent;

public class AnnouncementComponent implements IComponent<AnnouncementBean> {

    protected View componentView;

    protected Context context;
    protected AnnouncementBean announcementBean;
    private TextView announcementTView;
    private ImageView announcementIView;

    public static AnnouncementComponent newInstance(Context context){
        return new AnnouncementComponent(context);
    }

    public AnnouncementComponent(Context context){
        this.context = context;
    }


    @Override
    public View getComponentView() {
        return componentView;
    }

    private ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void init(AnnouncementBean announcementBean) {
        this.announcementBean = announcementBean;
        // Later init calls only replace the bean and reuse the views already inflated.
        if (componentView == null) {
            // With a null root, the inflater drops the layout_* attributes of the XML root. That
            // is why the params are set explicitly on the next line.
            componentView = LayoutInflater.from(context).inflate(R.layout.component_announcement, null, false);
            componentView.setLayoutParams(getLayoutParams());
            announcementTView = componentView.findViewById(R.id.announcementTView);
            announcementIView = componentView.findViewById(R.id.announcementIView);
        }

    }

    @Override
    public boolean doAction() {
        announcementTView.setText(announcementBean.getContent());
        // Any failure in colour conversion or icon drawing is printed and swallowed. The text is
        // already set, and the method still returns true.
        try{
            int fontColorInt = announcementBean.getFontColorInt();
            announcementTView.setTextColor(fontColorInt);
            componentView.setBackgroundColor(announcementBean.getBackgroundColorInt());
            Bitmap bitmap = getBitmapFromVectorDrawable(context, R.drawable.ic_announcement);
            announcementIView.setImageBitmap(bitmap);
            // SRC_IN keeps the icon's alpha shape and replaces its pixels with the font colour.
            announcementIView.getDrawable().setColorFilter(fontColorInt, PorterDuff.Mode.SRC_IN);

        }catch (Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Draws the drawable into an ARGB_8888 bitmap of its intrinsic size. Before Lollipop it is
     * first wrapped and mutated through DrawableCompat.
     */
    public static Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            drawable = DrawableCompat.wrap(drawable).mutate();

        }

        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Setting the bounds to the whole canvas makes the drawing fill the bitmap.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);


        return bitmap;
    }



    @Override
    public int dispatchParentEvent() {
        return 0;
    }

    @Override
    public boolean onComponentScrollChanged(ComponentScrollView componentScrollView, int l, int t, int oldl, int oldt) {
        return false;
    }

    @Override
    public boolean onComponentTouchEvent(ComponentScrollView componentScrollView, MotionEvent ev) {
        return false;
    }
}
