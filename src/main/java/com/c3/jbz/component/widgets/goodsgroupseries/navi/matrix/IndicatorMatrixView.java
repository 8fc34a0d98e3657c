/*
 * Shows the groups of a series as a white grid of five columns and keeps one cell marked as
 * current. setData attaches an IndicatorMatrixAdapter and marks cell 0. A tap goes through
 * onItemClickListener to setCurrentItem, which marks the cell, reports it to the
 * OnIndicatorClickedListener and smooth-scrolls to it. invalidatePosition and setCurrentItem both
 * use the adapter from setData, so setData has to come first.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.navi.matrix;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupBean;

import java.util.List;

public class IndicatorMatrixView extends RecyclerView implements IAdapter.OnItemClickListener<String> {

    private int style = 0;
    private IndicatorMatrixAdapter adapter;
    private List<GoodsGroupBean> data;
    public IndicatorMatrixView(Context context) {
        super(context);
        init(context);
    }

    public IndicatorMatrixView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IndicatorMatrixView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private GridLayoutManager layoutManager;
    private void init(Context context) {
        // Five columns fill row by row, so position 7 sits in row 1, column 2, counting from 0.
        layoutManager = new GridLayoutManager(context, 5);
        setLayoutManager(layoutManager);
        setBackgroundColor(Color.WHITE);

    }

    /**
     * Only the first call builds the adapter, from that call's list. Later calls keep that adapter
     * and only replace data. Marking cell 0 reaches the listener only if one is set, and in that
     * case at least one group is needed.
     */
    public void setData(List<GoodsGroupBean> data) {

        this.data = data;
        if (adapter == null) {
            adapter = new IndicatorMatrixAdapter(getContext(), data);
            adapter.setItemClickListener(this);
        }
        setAdapter(adapter);
        invalidatePosition(0);
    }

    public List<GoodsGroupBean> getData() {
        return data;
    }

    /**
     * position must be a valid index into the adapter's list, because the bean for the listener is
     * read from there.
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
        layoutManager.smoothScrollToPosition(this, new State(), position);
    }

    private OnIndicatorClickedListener listener;

    public void setListener(OnIndicatorClickedListener listener) {
        this.listener = listener;
    }

    public interface OnIndicatorClickedListener {
        void onIndicatorCLicked(int position, GoodsGroupBean bean);
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
