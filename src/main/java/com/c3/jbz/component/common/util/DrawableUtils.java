/*
 * Builds drawables and color lists in code instead of XML: GradientDrawable shapes with fill,
 * stroke and corner settings, and StateListDrawable or ColorStateList objects that switch between
 * two looks on pressed or checked state. The shape builders return new objects and share no state,
 * so their results can be passed straight into the selector builders as the per-state drawables.
 * getShape with a Context, getShapeSolid and getShapeStroke treat corner and stroke sizes as dp
 * and convert them through UIUtils.dp2px. getShape without a Context, getRectangle and getCircle
 * use raw pixels.
 */
package com.c3.jbz.component.common.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtils {
    /**
     * Single-attribute state sets shared by the selector builders; a negated attribute id, as in
     * STATE_CHECKED_FALSE, matches only when that state is off.
     */
    protected final static int[] STATE_PRESSED = new int[]{android.R.attr.state_pressed};
    protected final static int[] STATE_SELECTED = new int[]{android.R.attr.state_selected};
    protected final static int[] STATE_CHECKED_TRUE = new int[]{android.R.attr.state_checked};
    protected final static int[] STATE_CHECKED_FALSE = new int[]{-android.R.attr.state_checked};
    protected final static int[] STATE_CHECKABLE = new int[]{android.R.attr.state_checkable};

    //GradientDrawable.RECTANGLE   GradientDrawable.OVAL
    public static GradientDrawable getShape(int Shape, int SolidColor, int Corners, int StrokeWidth, int StrokeColor) {
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(Shape);
        gd.setColor(SolidColor);
        // A zero radius skips the call, leaving the drawable's default square corners; the value
        // is taken as pixels here.
        if (Corners != 0) {
            gd.setCornerRadius(Corners);
        }
        gd.setStroke(StrokeWidth, StrokeColor); //设置边框粗细和颜色
        return gd;
    }



    //GradientDrawable.RECTANGLE   GradientDrawable.OVAL
    public static GradientDrawable getShape(Context mContext, int Shape, int SolidColor, int Corners, int StrokeWidth, int StrokeColor) {
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(Shape);
        gd.setColor(SolidColor);
        if (Corners != 0) {
            // Corners and stroke width are in dp: at density 3, Corners 4 becomes 4 * 3 + 0.5 =
            // 12.5, truncated to 12 px.
            gd.setCornerRadius(UIUtils.dp2px(Corners, mContext));
        }
        gd.setStroke(UIUtils.dp2px(StrokeWidth, mContext), StrokeColor); //设置边框粗细和颜色
        return gd;
    }

    /**
     * 圆角矩形
     *
     * @param FillColor
     * @param leftTopRect
     * @param leftBottomRect
     * @param rightTopRect
     * @param rightBottom
     */
    public static GradientDrawable getRectangle(int FillColor, int leftTopRect, int leftBottomRect,
                                                int rightTopRect, int rightBottom) {
        // Radii go in the platform's clockwise order top-left, top-right, bottom-right,
        // bottom-left, each as an x,y pair, which differs from the parameter order; e.g. leftTop
        // 8, leftBottom 0, rightTop 8, rightBottom 0 rounds only the top edge. Values are pixels.
        float[] outerR = new float[]{leftTopRect,leftTopRect, rightTopRect,rightTopRect, rightBottom,rightBottom, leftBottomRect,leftBottomRect};
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(FillColor);
        gd.setCornerRadii(outerR);
        return gd;
    }

    /**
     * 圆角矩形带边框
     */
    public static GradientDrawable getRectangle(int StrokeColor, int StrokeWidth,
                                                int leftTopRect, int leftBottomRect, int rightTopRect, int rightBottom) {
        // Uses the same radius layout as the fill overload, but no fill color is set, so only the
        // stroke is given a color.
        float[] outerR = new float[]{leftTopRect, leftTopRect, rightTopRect, rightTopRect, rightBottom, rightBottom, leftBottomRect, leftBottomRect};
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setStroke(StrokeWidth, StrokeColor); //设置边框粗细和颜色
        gd.setCornerRadii(outerR);
        return gd;
    }



    public static GradientDrawable getCircle(Context context, int size, int SolidColor) {
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(GradientDrawable.OVAL);
        // The size is in pixels and becomes the drawable's intrinsic width and height, which
        // matters when the view wraps its content.
        gd.setSize(size, size);
        gd.setColor(SolidColor);
        return gd;
    }

    //GradientDrawable.RECTANGLE
    public static GradientDrawable getShapeSolid(Context mContext, int Shape, int SolidColor, int Corners) {
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(Shape);
        gd.setColor(SolidColor);
        if (Corners != 0) {
            gd.setCornerRadius(UIUtils.dp2px(Corners, mContext));
        }
        return gd;
    }

    //GradientDrawable.RECTANGLE   GradientDrawable.OVAL
    public static GradientDrawable getShapeStroke(Context mContext, int Shape, int StrokeColor, int StrokeWeight, int Corners) {
        // No fill color is set; only the stroke gets a color.
        GradientDrawable gd = new GradientDrawable();//创建drawable
        gd.setShape(Shape);
        if (Corners != 0) {
            gd.setCornerRadius(UIUtils.dp2px(Corners, mContext));
        }
        gd.setStroke(UIUtils.dp2px(StrokeWeight, mContext), StrokeColor); //设置边框粗细和颜色
        return gd;
    }


    public static StateListDrawable getSelector(int[] SelectState, Drawable SelectDrawable, int[] DefaultState, Drawable DefaultDrawable) {
        // A state list draws the first entry whose state set matches, so SelectState must be the
        // more specific set; an empty DefaultState matches every state.
        StateListDrawable sd = new StateListDrawable();
        sd.addState(SelectState, SelectDrawable);
        sd.addState(DefaultState, DefaultDrawable);
        return sd;
    }

    public static StateListDrawable getSelector(Drawable TrueDrawable, Drawable FalseDrawable) {
        StateListDrawable sd = new StateListDrawable();
        // Pressed is added first so it wins; the not-pressed entry and the empty set both give
        // FalseDrawable, and the empty set catches any state the others miss.
        sd.addState(DrawableUtils.STATE_PRESSED, TrueDrawable);
        sd.addState(new int[]{-android.R.attr.state_pressed}, FalseDrawable);
        sd.addState(new int[]{}, FalseDrawable);
        return sd;
    }

    /**
     * @param CheckedDrawable
     * @param UncheckedDrawable
     */
    public static StateListDrawable getRadioSelector(Drawable CheckedDrawable, Drawable UncheckedDrawable) {
        StateListDrawable sd = new StateListDrawable();
        sd.addState(DrawableUtils.STATE_CHECKED_TRUE, CheckedDrawable);
        // Checked is tested first; the empty set gives UncheckedDrawable to views that report no
        // checked state at all.
        sd.addState(DrawableUtils.STATE_CHECKED_FALSE, UncheckedDrawable);
        sd.addState(new int[]{}, UncheckedDrawable);
        return sd;
    }
    /**
     * 按下选中颜色
     *
     * @param CheckedColor
     * @param UncheckedColor
     */
    public static ColorStateList getRadioColorText(int CheckedColor, int UncheckedColor) {
        int[] colors = {CheckedColor, UncheckedColor};
        // Index i of states pairs with index i of colors; a view is either checked or not, so
        // every state matches one of the two entries.
        int[][] states = new int[2][];
        states[0] = DrawableUtils.STATE_CHECKED_TRUE;
        states[1] = DrawableUtils.STATE_CHECKED_FALSE;
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }



}
