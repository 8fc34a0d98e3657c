/*
 * An ImageView that turns a tap into a hit on one of its percentage-defined hot areas. It records
 * the touch-down point, and on touch-up isClicked scales each area to the view's current width and
 * height. The first area that holds both points is passed to the listener with its pixel
 * rectangle. Touch-down is always consumed so that the up event arrives, and touch-up reports
 * whether any area matched.
 */
package com.c3.jbz.component.widgets.hotzone.ui.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import com.c3.jbz.component.widgets.hotzone.HotZoneBean;

import java.util.List;

public class HotZoneImageView extends ImageView {

    private int touchSlop = 0;
    private float upX, upY, downX, downY;

    private List<RectF> rectFS;

    private List<HotZoneBean.ImageListEntity.HotAreasEntity> areasEntityList;

    private OnHotZoneClickListener onHotZoneClickListener;

    public HotZoneImageView(Context context) {
        super(context);
    }

    public HotZoneImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HotZoneImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(Context context) {
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            // Returning true claims the gesture, so the later ACTION_UP is delivered to this view.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();

                return true;
            // Distance moved is not checked: a drag that starts and ends inside the same area
            // counts as a tap. Move, cancel and other actions go to the ImageView default.
            case MotionEvent.ACTION_UP:
                upX = event.getX();
                upY = event.getY();

                return isClicked(downX, downY, upX, upY);

            default:
                break;
        }

        return super.onTouchEvent(event);
    }

    // Rates are percentages of the view size; both touch points must lie inside the area.
    private boolean isClicked(float downX, float downY, float upX, float upY) {
        // With no areas set, no tap is claimed.
        if (this.areasEntityList == null) {
            return false;
        }
        // One RectF is reused across areas, and the instance given to the listener is this same
        // object.
        final RectF rectF = new RectF();
        // Areas are tested in list order and the first match wins, so where areas overlap, the
        // earlier one takes the tap.
        for (HotZoneBean.ImageListEntity.HotAreasEntity entity : this.areasEntityList) {
            // With width 1000 and leftRate 66.6, left is 666; with widthRate 3.3, right is 699.
            // Points on an edge count as inside.
            rectF.left = (float) (entity.getLeftRate() * 0.01 * getWidth());
            if (downX < rectF.left || upX < rectF.left) {
                continue;
            }
            rectF.right = (float) (rectF.left + (entity.getWidthRate() * 0.01 * getWidth()));
            if (downX > rectF.right || upX > rectF.right) {
                continue;
            }
            // With height 500 and topRate 72.3, top is 361.5; with heightRate 26.7, bottom is 495.
            rectF.top = (float) (entity.getTopRate() * 0.01 * getHeight());
            if (downY < rectF.top || upY < rectF.top) {
                continue;
            }
            rectF.bottom = (float) (rectF.top + (entity.getHeightRate() * 0.01 * getHeight()));
            if (downY > rectF.bottom || upY > rectF.bottom) {
                continue;
            }
            if (this.onHotZoneClickListener != null) {
                onHotZoneClickListener.onHotZoneClicked(entity, rectF);
            }
            // A matched tap is reported as handled even when no listener is set.
            return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface OnHotZoneClickListener {
        void onHotZoneClicked(HotZoneBean.ImageListEntity.HotAreasEntity areasEntity, RectF rectF);
    }

    public void setOnHotZoneClickListener(OnHotZoneClickListener onHotZoneClickListener) {
        this.onHotZoneClickListener = onHotZoneClickListener;
    }


    /**
     * The list is kept by reference and read on each touch-up, so changes to it apply to the next
     * tap.
     */
    public void setAreasEntityList(List<HotZoneBean.ImageListEntity.HotAreasEntity> areasEntityList) {
        this.areasEntityList = areasEntityList;
    }
}
