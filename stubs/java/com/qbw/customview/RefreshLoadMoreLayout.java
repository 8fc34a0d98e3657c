/*
 * Stand-in for com.qbw.customview.RefreshLoadMoreLayout, which no registry serves. It holds one
 * scrolling content view: pulling the content down from its top past the header's height and
 * letting go calls CallBack.onRefresh; reaching the content's end (by scrolling, or by pulling up
 * there) calls CallBack.onLoadMore. Only the members that the app calls.
 */
package com.qbw.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class RefreshLoadMoreLayout extends FrameLayout {

    public interface CallBack {
        void onRefresh();

        void onLoadMore();
    }

    public static class Config {
        final CallBack callBack;
        Class<?> lastRefreshTimeKey;
        boolean autoLoadMore;

        public Config(CallBack callBack) {
            this.callBack = callBack;
        }

        /**
         * The header shows when the page of this class was last refreshed.
         */
        public Config showLastRefreshTime(Class<?> key) {
            lastRefreshTimeKey = key;
            return this;
        }

        /**
         * Load more as soon as the content is scrolled to its end.
         */
        public Config autoLoadMore() {
            autoLoadMore = true;
            return this;
        }
    }

    private static final Map<String, Long> LAST_REFRESH = new HashMap<>();

    private final TextView header;
    private final TextView footer;
    private final int headerHeight;
    private final int touchSlop;
    private Config config;
    private boolean canRefresh = true;
    private boolean canLoadMore = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean noMoreData;
    private float downY;
    private float pull;
    private boolean dragging;

    public RefreshLoadMoreLayout(Context context) {
        this(context, null);
    }

    public RefreshLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerHeight = (int) (56 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = hint(context, Gravity.TOP);
        footer = hint(context, Gravity.BOTTOM);
        getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (config != null && config.autoLoadMore) {
                    checkLoadMore();
                }
            }
        });
    }

    private TextView hint(Context context, int gravity) {
        TextView hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(Color.DKGRAY);
        hint.setVisibility(GONE);
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, gravity));
        return hint;
    }

    public void init(Config config) {
        this.config = config;
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    /**
     * Also forgets an earlier "no more data".
     */
    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
        noMoreData = false;
        footer.setVisibility(GONE);
    }

    public void stopRefresh() {
        refreshing = false;
        if (config != null && config.lastRefreshTimeKey != null) {
            LAST_REFRESH.put(config.lastRefreshTimeKey.getName(), System.currentTimeMillis());
        }
        moveContent(0);
        header.setVisibility(GONE);
    }

    public void stopLoadMore() {
        loadingMore = false;
        footer.setVisibility(GONE);
    }

    public void stopLoadMoreNoMoreData(boolean noMoreData) {
        loadingMore = false;
        this.noMoreData = noMoreData;
        footer.setText("没有更多数据了");
        footer.setVisibility(noMoreData ? VISIBLE : GONE);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private void moveContent(float y) {
        View content = content();
        if (content != null) {
            content.setTranslationY(y);
        }
    }

    private void checkLoadMore() {
        View content = content();
        if (config != null && canLoadMore && !noMoreData && !loadingMore && !refreshing
                && content != null && !content.canScrollVertically(1) && content.canScrollVertically(-1)) {
            loadingMore = true;
            footer.setText("正在加载...");
            footer.setVisibility(VISIBLE);
            config.callBack.onLoadMore();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (content == null || refreshing) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && canRefresh && !content.canScrollVertically(-1)) {
                dragging = true;
            } else if (dy < -touchSlop && !content.canScrollVertically(1)) {
                checkLoadMore();
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                pull = Math.max(0, (ev.getY() - downY) / 2);
                moveContent(pull);
                header.setText(pull >= headerHeight ? "释放立即刷新" : "下拉刷新" + lastRefreshTime());
                header.setVisibility(VISIBLE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (pull >= headerHeight && config != null) {
                    refreshing = true;
                    moveContent(headerHeight);
                    header.setText("正在刷新...");
                    config.callBack.onRefresh();
                } else {
                    moveContent(0);
                    header.setVisibility(GONE);
                }
                pull = 0;
                return true;
            default:
                return true;
        }
    }

    private String lastRefreshTime() {
        Long time = config == null || config.lastRefreshTimeKey == null ? null
                : LAST_REFRESH.get(config.lastRefreshTimeKey.getName());
        return time == null ? "" : "\n上次刷新 " + new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(time));
    }
}
