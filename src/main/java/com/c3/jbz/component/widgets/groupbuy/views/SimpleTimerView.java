/*
 * A text view that counts down, rewriting itself every second with day, hour, minute and second
 * fields, and drawing the last three fields in the main color on white. The three-argument start
 * turns an end time into the time left from now. The two-argument start cancels any running timer
 * and starts a new one. Detaching from the window cancels the timer.
 */
package com.c3.jbz.component.widgets.groupbuy.views;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import com.c3.jbz.component.common.entity.Config;

public class SimpleTimerView extends AppCompatTextView {

    private CountDownTimer timer;
    private long startTime, endTime;

    public SimpleTimerView(Context context) {
        super(context);
    }

    public SimpleTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleTimerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void start(final String formatStr, long pStartTime, long pEndTime) {
        startTime = pStartTime;
        long now = System.currentTimeMillis();
        endTime = pEndTime;
        // Both times are in milliseconds. An end time already past gives a negative duration, and
        // CountDownTimer then goes straight to onFinish, which leaves the text unchanged.
        start(formatStr, endTime - now);
    }

    public void start(final String formatStr, long duration) {
        // One timer per view. A later call replaces it, so the new duration and format count.
        if (null == timer) {
            timer = new CountDownTimer(duration, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole seconds left. For 90061000 ms: 90061 s becomes 1501 min and 1 s, then
                    // 25 h and 1 min, then 1 day and 1 h, giving "01", "01", "01", "01".
                    millisUntilFinished = millisUntilFinished / 1000;
                    int second = (int) millisUntilFinished;
                    int minute = 0;
                    int hour = 0;
                    int day = 0;
                    if (second >= 60) {
                        minute = second / 60;
                        second = second % 60;
                    }
                    if (minute >= 60) {
                        hour = minute / 60;
                        minute = minute % 60;
                    }
                    if (hour >= 24) {
                        day = hour / 24;
                        hour = hour % 24;
                    }
                    // Each field is passed as a string and padded with a leading zero below 10, so
                    // formatStr needs four string placeholders in day, hour, minute, second order.
                    // Days are not capped and can run past two digits.
                    String rtnStr = String.format(formatStr, (day < 10 ? "0" : "") + day, (hour < 10 ? "0" : "") + hour, (minute < 10 ? "0" : "") + minute, (second < 10 ? "0" : "") + second);
                    SpannableString spannableString = new SpannableString(rtnStr);
                    // The spans cover the last 8 characters as three two-character fields with one
                    // separator between each, so a format ending in "hh:mm:ss" colors hours,
                    // minutes and seconds. Text after the seconds shifts the spans, and a result
                    // shorter than 8 characters makes setSpan fail.
                    spannableString.setSpan(new ForegroundColorSpan(Config.mainColor), rtnStr.length() - 2, rtnStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Config.mainColor), rtnStr.length() - 5, rtnStr.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Config.mainColor), rtnStr.length() - 8, rtnStr.length() - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new BackgroundColorSpan(Color.WHITE), rtnStr.length() - 2, rtnStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new BackgroundColorSpan(Color.WHITE), rtnStr.length() - 5, rtnStr.length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new BackgroundColorSpan(Color.WHITE), rtnStr.length() - 8, rtnStr.length() - 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setText(spannableString);
                }

                @Override
                public void onFinish() {

                }
            };
        } else {
            timer.cancel();
            timer = null;
            // timer is null by now, so this call takes the first branch and starts the replacement
            // timer.
            start(formatStr, duration);
            return;
        }

        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks from reaching a view that is no longer shown. The next start builds a fresh
        // timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
