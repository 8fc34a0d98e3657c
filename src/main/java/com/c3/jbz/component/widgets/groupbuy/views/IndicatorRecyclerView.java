/*
 * A one-row strip of tab indicators. setData uses a GridLayoutManager whose span count equals the
 * list size, so every tab gets its own column. It then adds edge and gap spacing, binds an
 * IndicatorAdapter and selects tab 0. A tap reaches onItemClickListener, then setCurrentItem,
 * which highlights the tab, reports it to the listener and scrolls to it. Both invalidatePosition
 * and setCurrentItem need setData to have run first.
 */
package com.c3.jbz.component.widgets.groupbuy.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.component.widgets.groupbuy.bean.GroupBuyBean;

import java.util.List;

public class IndicatorRecyclerView extends RecyclerView implements IAdapter.OnItemClickListener<String> {

    private IndicatorAdapter adapter;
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

    public IndicatorRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        setBackgroundColor(Color.WHITE);
    }
    private List<GroupBuyBean.TablistEntity> data;
    public void setData(List<GroupBuyBean.TablistEntity> data){
        // The list must not be empty: its size becomes the span count, and invalidatePosition(0)
        // reads item 0.
        layoutManager = new GridLayoutManager(getContext(),data.size());
        setLayoutManager(layoutManager);
        // Each call replaces the decoration of an earlier call.
        while (getItemDecorationCount() > 0) removeItemDecorationAt(0);
        addItemDecoration(new RecyclerItemDecoration(UIUtils.dp2px(10,getContext()),UIUtils.dp2px(10,getContext()),data.size()));
        this.data = data;
        // The adapter is built again for a new list, so the tabs and getData agree.
        if (adapter == null || adapter.getData() != data) {
            adapter = new IndicatorAdapter(getContext(), data);
            adapter.setItemClickListener(this);
        }
        setAdapter(adapter);
        // Selects the first tab and reports it to the listener if one is already set, so
        // setListener must come before setData to receive that first callback.
        invalidatePosition(0);
        invalidate();
    }

    public List<GroupBuyBean.TablistEntity> getData() {
        return data;
    }

    /**
     * index must lie within the adapter's list. The listener is called even when the index is
     * already selected, though the adapter then skips the redraw.
     */
    public void invalidatePosition(int index) {
        adapter.setCurrentIndex(index);
        if (listener != null) {
            listener.onIndicatorCLicked(index, adapter.getData().get(index));
        }

    }

    @Override
    public void onItemClickListener(IAdapter adapter, IAdapter.VH vh, int position) {
        setCurrentItem(position);
    }

    public void setCurrentItem(int index) {
        invalidatePosition(index);
        // Uses the layoutManager created in setData, which stays null until then.
        layoutManager.smoothScrollToPosition(IndicatorRecyclerView.this, new RecyclerView.State(), index);
    }

    public void setListener(OnIndicatorClickedListener listener) {
        this.listener = listener;
    }

    public interface OnIndicatorClickedListener {
        void onIndicatorCLicked(int index, GroupBuyBean.TablistEntity indexStr);
    }

    /**
     * Outer edges get itemSpaceLeft, and each inner gap is split into two halves of
     * itemSpaceCenter. With 3 tabs and 10px for both: tab 0 gets left 10 and right 5, tab 1 gets 5
     * and 5, and tab 2 gets 5 and 10.
     */
    public class RecyclerItemDecoration extends ItemDecoration {

        private int itemNum;

        private int itemSpaceLeft;

        private int itemSpaceCenter;

        public RecyclerItemDecoration(int pItemSpaceLeft, int pItemSpaceCenter, int pNum) {
            itemSpaceLeft = pItemSpaceLeft;
            itemSpaceCenter = pItemSpaceCenter;
            itemNum = pNum;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int totalPosition = parent.getChildAdapterPosition(view);
            // No offsets are set while the parent has no children.
            if (parent.getChildCount()>0){
                // With itemNum 1, every position lands in this branch, giving left itemSpaceLeft
                // and right half of itemSpaceCenter.
                if (totalPosition%itemNum == 0){
                    outRect.left = itemSpaceLeft;
                    outRect.right = itemSpaceCenter/2;
                }else if (totalPosition % itemNum == itemNum-1){
                    outRect.left = itemSpaceCenter/2;
                    outRect.right = itemSpaceLeft;
                }else {
                    outRect.left = itemSpaceCenter/2;
                    outRect.right = itemSpaceCenter/2;
                }
            }
        }
    }
}
