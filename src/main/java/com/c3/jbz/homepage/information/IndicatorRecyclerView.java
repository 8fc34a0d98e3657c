/*
 * Lays tab titles out in a two-column grid, highlights the chosen title and reports the choice to
 * an OnIndicatorClickedListener. setData reuses or builds an IndicatorAdapter, registers this view
 * as its click handler and selects position 0, so the listener fires once for each setData. A tap
 * goes through setCurrentItem, which updates the highlight, notifies the listener and scrolls to
 * the item. setListener must come before setData for the first selection to be reported.
 */
package com.c3.jbz.homepage.information;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.component.common.util.UIUtils;

import java.util.List;

public class IndicatorRecyclerView extends RecyclerView implements IAdapter.OnItemClickListener<String> {
    private IndicatorAdapter adapter;
    private List<String> data;
    private GridLayoutManager layoutManager;
    private OnIndicatorClickedListener listener;

    public IndicatorRecyclerView(Context context) {
        super(context);
        init(context);
    }

    public IndicatorRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IndicatorRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Two columns; the decoration below gets the same count, so its edge test matches the
        // grid.
        layoutManager = new GridLayoutManager(context, 2);
        setLayoutManager(layoutManager);
        // 10dp at the outer edges and 10dp between columns, each side of the gap taking half.
        addItemDecoration(new RecyclerItemDecoration(UIUtils.dp2px(10, context), UIUtils.dp2px(10, context), 2));

        // 设置背景色
        setBackgroundColor(Color.WHITE);
    }

    public void setData(List<String> data) {
        this.data = data;
        // Compares list references: the same list object keeps the adapter, and any other list
        // builds a new one.
        if (adapter == null || adapter.getData() != data) {
            adapter = new IndicatorAdapter(getContext(), data);
            adapter.setItemClickListener(this);
        }
        setAdapter(adapter);
        // With a listener set, data needs at least one title because index 0 is read.
        invalidatePosition(0);
        invalidate();
    }

    public List<String> getData() {
        return data;
    }

    /**
     * Needs setData first, since adapter is null before it; this also lets callers select a tab
     * without scrolling.
     */
    public void invalidatePosition(int position) {
        adapter.setCurrentIndex(position);
        if (listener != null) {
            listener.onIndicatorCLicked(position, adapter.getData().get(position));
        }
    }

    @Override
    public void onItemClickListener(IAdapter adapter, IAdapter.VH holder, int position) {
        setCurrentItem(position);
    }

    public void setCurrentItem(int position) {
        invalidatePosition(position);
        // Scrolls the grid so the selected title comes into view.
        layoutManager.smoothScrollToPosition(this, new State(), position);
    }


    public interface OnIndicatorClickedListener {
        void onIndicatorCLicked(int position, String s);
    }


    /**
     * Gives each grid cell horizontal insets so outer edges get the full left space and
     * neighbouring columns share the center gap.
     */
    public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {

        private int itemSpaceLeft;//左边距
        private int itemSpaceCenter; //水平间距
        private int itemNum;//每行个数

        public RecyclerItemDecoration(int itemSpaceLeft, int itemSpaceCenter, int mItemNum) {
            this.itemSpaceLeft = itemSpaceLeft;
            this.itemSpaceCenter = itemSpaceCenter;
            this.itemNum = mItemNum;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            //获取item的位置
            int pos = parent.getChildAdapterPosition(view);
            // Example with itemNum 2, left 10 and center 10: position 0 gets left 10 and right 5,
            // position 1 gets left 5 and right 10, so each row has 10 at both edges and 5 plus 5
            // between the columns.
            if (parent.getChildCount() > 0) {
                //边界  第一个
                if (pos % itemNum == 0) {
                    outRect.left = itemSpaceLeft;
                    outRect.right = itemSpaceCenter / 2;
                } else if (pos % itemNum == itemNum - 1) {
                    outRect.left = itemSpaceCenter / 2;
                    outRect.right = itemSpaceLeft;
                } else {
                    // Reached only with more than two columns, where inner items split the gap on
                    // both sides.
                    outRect.left = itemSpaceCenter / 2;
                    outRect.right = itemSpaceCenter / 2;
                }
            }
        }
    }


    public void setListener(OnIndicatorClickedListener listener) {
        this.listener = listener;
    }
}
