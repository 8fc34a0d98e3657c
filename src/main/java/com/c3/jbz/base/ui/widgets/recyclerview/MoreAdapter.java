/*
 * Adds a load-more footer to IAdapter: while needMore is on, the count gains one extra last row of
 * view type TYPE_MORE, whose holder shows the loading status text. A scroll listener on the bound
 * RecyclerView calls loadMore when the list is scrolled down to its end. loadMore marks the footer
 * LOADING and calls the listener, and the caller reports the outcome through finish. The footer's
 * status gates further loads, which are refused while it is LOADING or ALL_LOADED. Only the most
 * recently created footer holder is tracked.
 */
package com.c3.jbz.base.ui.widgets.recyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.c3.jbz.base.R;

import java.util.List;

public abstract class MoreAdapter<DATUM> extends IAdapter<DATUM> {

    /**
     * Negative, so it differs from the default view type 0; the status values below are the ones
     * finish accepts.
     */
    protected static final int TYPE_MORE = -999;
    public static final int SUCCESS = 0;
    public static final int FAILED = 1;
    public static final int NET_ERROR = 2;
    public static final int NORMAL = 3;
    public static final int LOADING = 4;
    public static final int ALL_LOADED = 5;
    private boolean needMore = true;
    private MoreHolder<DATUM> moreHolder;
    private int moreTViewColor = 0xff333333;

    public MoreAdapter(Context context, List<DATUM> datum) {
        super(context, datum);
    }

    public MoreAdapter(List<DATUM> datum) {
        super(datum);
    }

    /**
     * Loads more when the bound list is scrolled to its end; null unbinds.
     */
    public void bindRecyclerView(RecyclerView recyclerView) {
        // The listener is removed from the previous view before the new one is stored, so only one
        // list drives loading.
        if (bindRecyclerView != null && onScrollListener != null) {
            bindRecyclerView.removeOnScrollListener(onScrollListener);
        }
        bindRecyclerView = recyclerView;
        if (recyclerView == null) {
            return;
        }
        if (onScrollListener == null) {
            // Created once and reused for every list the adapter is later bound to.
            onScrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView view, int dx, int dy) {
                    // dy 0 comes from layout, not from a scroll
                    if (dy > 0 && needMore && isSlideToBottom(view)) {
                        loadMore();
                    }
                }
            };
        }
        recyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * 绑定 Manager ，如果是 GridLayoutManager ，最后一项占满整行
     *
     * @param manager
     * @return
     */
    public MoreAdapter<DATUM> attachManager(final RecyclerView.LayoutManager manager) {
        // Other layout managers are left untouched, and the adapter is returned for chaining.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(
                    new GridLayoutManager.SpanSizeLookup() {

                        @Override
                        public int getSpanSize(int position) {
                            // The footer spans the whole row. With needMore off there is none, and
                            // the last data item keeps one column.
                            if (isTypeMore(position)) {
                                return ((GridLayoutManager) manager).getSpanCount();
                            } else {
                                return 1;
                            }
                        }
                    }
            );
        }
        return this;
    }

    //RecyclerView滑动到底部
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // The end is reached when the visible window's bottom meets the content length: with range
        // 2000, extent 800 and offset 1200, 1200 + 800 ≥ 2000 gives true.
        int offset = recyclerView.computeVerticalScrollOffset();
        int extent = recyclerView.computeVerticalScrollExtent();
        int range = recyclerView.computeVerticalScrollRange();
        return (offset + extent) >= range;
    }

    //该位置是否为加载更多项
    public boolean isTypeMore(int position) {
        return needMore && position == getItemCount() - 1;
    }

    @Override
    public int getItemCount() {
        // With 10 data items and needMore on, the count is 11 and position 10 is the footer.
        return super.getItemCount() + (needMore ? 1 : 0);
    }

    public void setNeedMore(boolean needMore) {
        // Only the flag is stored; the count and view types change at the next layout or notify
        // call.
        this.needMore = needMore;
    }

    public boolean isNeedMore() {
        return needMore;
    }

    @Override
    public DATUM getItem(int position) {
        // The footer row has no datum, so it yields null instead of reading past the list's end.
        return isMoreItem(position) ? null : super.getItem(position);
    }

    //该item是否为最后一个
    public boolean isMoreItem(int position) {
        return needMore && position == getItemCount() - 1;
    }

    /**
     * 设置更多颜色，默认为深灰色
     *
     * @param moreTViewColor
     */
    public void setMoreTextColor(int moreTViewColor) {
        // The colour is applied when a footer holder is created, so a change affects only footers
        // created afterwards.
        this.moreTViewColor = moreTViewColor;
    }

    @Override
    public int getItemViewType(int position) {
        if (needMore && position == getItemCount() - 1) {
            return TYPE_MORE;
        }
        return super.getItemViewType(position);
    }

    @Override
    public VH<DATUM> onCreateViewHolder(ViewGroup parent, int viewType) {
        if (needMore && viewType == TYPE_MORE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_recycler_view_more, null, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Each new footer holder replaces the tracked one, and loadMore and finish act only on
            // that latest holder.
            moreHolder = new MoreHolder<>(view);
            moreHolder.textView.setTextColor(moreTViewColor);
            return moreHolder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(VH<DATUM> holder, int position) {

    }

    @Override
    public void onBindViewHolder(VH<DATUM> holder, int position, List<Object> payloads) {
        // The footer only records its position, because passing it to the base bind would read
        // mData at index size and throw.
        if (holder instanceof MoreHolder) {
            holder.setAttachPosition(position);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    public void loadMore() {
        // Skipped before any footer exists, while a load runs, or once all is loaded. LOADING is
        // set before the listener runs, so a second scroll event during the load does nothing.
        if (moreHolder != null && moreHolder.canLoad()) {
            moreHolder.setData(LOADING);
            if (onLoadMoreListener != null) {
                onLoadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * @param status
     * @see |{@link #SUCCESS}|{@link #FAILED}|{@link #NET_ERROR}|{@link #ALL_LOADED}
     */
    public void finish(int status) {
        // Ends a load with the text visible; any status other than LOADING or ALL_LOADED lets the
        // next scroll to the end load again.
        finish(status, true);
    }

    /**
     * @param status
     */
    public void finish(int status, boolean onLoadMore) {
        // Does nothing before the footer holder exists; passing false for onLoadMore hides the
        // status text.
        if (moreHolder != null) {
            moreHolder.finish(status, onLoadMore);
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    private OnLoadMoreListener onLoadMoreListener;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Kept so the scroll listener can be removed from this view when another view is bound.
     */
    private RecyclerView bindRecyclerView;
    private RecyclerView.OnScrollListener onScrollListener;

    private static class MoreHolder<DATUM>
            extends VH<DATUM> {

        public interface OnItemViewClickListener {
            void onItemCliced(View view);
        }

        /**
         * Starts at NORMAL, so the first scroll to the end can load.
         */
        private int status = NORMAL;
        public TextView textView;

        public MoreHolder(View itemView) {
            super(itemView);
            textView = get(R.id.tView);
        }

        public boolean canLoad() {
            return status != LOADING && status != ALL_LOADED;
        }

        public boolean isLoading() {
            return status == LOADING;
        }

        private void setData(int status) {
            finish(status, true);
        }

        public void finish(int status, boolean onLoadMore) {
            // Visibility is set first, so the ALL_LOADED case below can hide the text whatever the
            // flag says.
            textView.setVisibility(onLoadMore ? View.VISIBLE : View.GONE);
            this.status = status;
            switch (this.status) {
                case LOADING:
                    textView.setText("正在加载...");
                    break;
                case SUCCESS:
                    textView.setText("已加载");
                    break;
                case FAILED:
                    textView.setText("加载失败...");
                    break;
                case NET_ERROR:
                    textView.setText("请检查网络后重试");
                    setAllGone();
                    break;
                case ALL_LOADED:
                    textView.setText("暂时没有更多了");
                    textView.setVisibility(View.GONE);
                    break;
                case NORMAL:
                    textView.setText("");
                    break;
            }
        }

        void setAllGone() {
        }
    }
}
