/*
 * Builds Android drawables and colour lists in code: GradientDrawable shapes with fill, corner
 * radii and stroke, StateListDrawable selectors for pressed and checked states, and a
 * ColorStateList for checked text. Each method is independent and returns a new object; the static
 * state arrays are shared between the selector and colour methods.
 */
package com.c3.jbz.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Drawable获取的工具方法库
 */
public class DrawableUtils {
	/**
	 * State sets passed to addState and ColorStateList; a negative attribute, as in
	 * STATE_CHECKED_FALSE, matches when that state is off.
	 */
	protected final static int[] STATE_PRESSED = new int[] { android.R.attr.state_pressed };
	protected final static int[] STATE_SELECTED = new int[] { android.R.attr.state_selected };
	protected final static int[] STATE_CHECKED_TRUE = new int[] { android.R.attr.state_checked };
	protected final static int[] STATE_CHECKED_FALSE = new int[] { -android.R.attr.state_checked };
	protected final static int[] STATE_CHECKABLE = new int[] { android.R.attr.state_checkable };

	/**
	 * 获得指定形状的shape
	 * 
	 * @param shape
	 *            形状
	 * @param solidcolor
	 *            填充颜色
	 * @param radius
	 *            圆角半径
	 * @param strokeWidth
	 *            描边宽度
	 * @param strokeColor
	 *            描边颜色
	 */
	public static GradientDrawable getShape(int shape, int solidcolor, int radius, int strokeWidth, int strokeColor) {
		// The stroke is set in every case, even when a width of zero is passed; only the corner
		// radius is skipped when radius is 0.
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(shape);
		drawable.setColor(solidcolor);// 填充颜色
		if (radius != 0) {// 圆角X轴半径和Y轴半径一样
			drawable.setCornerRadius(radius);
		}
		drawable.setStroke(strokeWidth, strokeColor);// 描边宽度和描边颜色
		return drawable;

	}

	/**
	 * 获得圆角矩形样式的shape
	 * 
	 * @param solidColor
	 *            填充颜色
	 * @param leftTopRadius
	 *            左上角弧度
	 * @param leftBottomRadius
	 *            左下角弧度
	 * @param rightTopRadius
	 *            右上角弧度
	 * @param rightBottomRadius
	 *            右下角弧度
	 */

	public static GradientDrawable getRectangle(int solidColor, int leftTopRadius, int leftBottomRadius, int rightTopRadius, int rightBottomRadius) {
		// GradientDrawable reads radii as x/y pairs clockwise from top-left: top-left, top-right,
		// bottom-right, bottom-left. The parameter order differs, so leftBottomRadius lands in the
		// last pair.
		float[] radii = new float[8];
		radii[0] = radii[1] = leftTopRadius;
		radii[2] = radii[3] = rightTopRadius;
		radii[4] = radii[5] = rightBottomRadius;
		radii[6] = radii[7] = leftBottomRadius;
		GradientDrawable mDrawable = new GradientDrawable();
		mDrawable.setShape(GradientDrawable.RECTANGLE);
		mDrawable.setColor(solidColor);
		mDrawable.setCornerRadii(radii);
		return mDrawable;
	}

	/**
	 * 获得带描边的圆角矩形shape
	 * 
	 * @param strokeColor
	 *            描边颜色
	 * @param strokeWidth
	 *            边框宽度
	 * @param leftTopRadius
	 *            左上角弧度
	 * @param leftBottomRadius
	 *            左下角弧度
	 * @param rightTopRadius
	 *            右上角弧度
	 * @param rightBottomRadius
	 *            右下角弧度
	 */
	public static GradientDrawable getRectangleStroke(int strokeColor, int strokeWidth, int leftTopRadius, int leftBottomRadius, int rightTopRadius, int rightBottomRadius) {
		GradientDrawable mDrawable = new GradientDrawable();
		mDrawable.setShape(GradientDrawable.RECTANGLE);// 矩形

		// Same clockwise x/y layout as getRectangle. No fill colour is set here, only the outline.
		float cornerRadii[] = new float[8];
		cornerRadii[0] = cornerRadii[1] = leftTopRadius;// 设置左上角的弧度
		cornerRadii[2] = cornerRadii[3] = rightTopRadius;// 右上角
		cornerRadii[4] = cornerRadii[5] = rightBottomRadius;// 右下角
		cornerRadii[6] = cornerRadii[7] = leftBottomRadius;// 左下角

		mDrawable.setCornerRadii(cornerRadii);
		mDrawable.setStroke(strokeWidth, strokeColor);// 描边宽度和颜色

		return mDrawable;
	}

	/**
	 * StateListDrawable uses the first state set that matches, so the pressed set is added first;
	 * an empty normalStateSet matches everything and must stay last.
	 */
	public static StateListDrawable getSelector(int[] pressedStateSet, Drawable pressedDrawable, int[] normalStateSet, Drawable normalDrawable) {
		StateListDrawable mDrawable = new StateListDrawable();
		mDrawable.addState(pressedStateSet, pressedDrawable);// 按下
		mDrawable.addState(normalStateSet, normalDrawable);// 正常状态
		return mDrawable;
	}

	/**
	 * 获得区分按下与正常状态的StateListDrawable
	 */
	public static StateListDrawable getSelector(Drawable pressedDrawable, Drawable normalDrawable) {
		StateListDrawable mDrawable = new StateListDrawable();
		mDrawable.addState(new int[]{android.R.attr.state_pressed},pressedDrawable);
		mDrawable.addState(new int[]{-android.R.attr.state_pressed},normalDrawable);
		// The empty set is a fallback matching any state, so states matching neither entry above
		// still show the normal drawable.
		mDrawable.addState(new int[]{},normalDrawable);
		return mDrawable;
	}


	/**
	 * 获得区分选中与未选中状态的StateListDrawable
	 */
	public static StateListDrawable getRadioSelector(Drawable checkedDrawable, Drawable normalDrawable) {
		StateListDrawable mDrawable = new StateListDrawable();
		mDrawable.addState(STATE_CHECKED_TRUE, checkedDrawable);// 选中
		mDrawable.addState(STATE_CHECKED_FALSE, normalDrawable);// 正常状态
		// Catch-all fallback, as in the two-drawable getSelector.
		mDrawable.addState(new int[]{}, normalDrawable);// 正常状态
		return mDrawable;
	}

	/**
	 * 获取选中与未选中状态的字体颜色
	 * 
	 * @param checkedColor
	 *            选中的颜色
	 * @param normalColor
	 *            未选择的颜色
	 */
	public static ColorStateList getRadioColorText(int checkedColor, int normalColor) {
		// colors and states are paired by index: checked maps to checkedColor, unchecked to
		// normalColor.
		int[] colors = { checkedColor, normalColor };
		int[][] states = { STATE_CHECKED_TRUE, STATE_CHECKED_FALSE };
		return new ColorStateList(states, colors);

	}


}
