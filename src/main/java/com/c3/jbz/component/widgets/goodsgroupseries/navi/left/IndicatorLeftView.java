/*
 * Shows the groups of a series as a white, vertical RecyclerView list with dividers and keeps one
 * row marked as current. setData attaches an IndicatorLeftAdapter and marks row 0. A tap on a row
 * goes through onItemClickListener to setCurrentItem, which marks the row, reports it to the
 * OnIndicatorClickedListener and smooth-scrolls the list to it. Call setData before
 * invalidatePosition or setCurrentItem, since both use the adapter it creates.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.navi.left;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.c3.jbz.base.ui.widgets.recyclerview.GridItemDecoration;
import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.component.R;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupBean;

import java.util.List;

public class IndicatorLeftView extends RecyclerView implements IAdapter.OnItemClickListener<String> {

    private int style = 0;
    private IndicatorLeftAdapter adapter;
    private List<GoodsGroupBean> data;
    public IndicatorLeftView(Context context) {
        super(context);
        init(context);
    }

    public IndicatorLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IndicatorLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private LinearLayoutManager layoutManager;
    private void init(Context context) {
        layoutManager = new LinearLayoutManager(context, VERTICAL, false);
        setLayoutManager(layoutManager);
        setBackgroundColor(Color.WHITE);

        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(context);
        builder.horSize(3).color(R.color.line);

        addItemDecoration(builder.build());
    }

    /**
     * Only the first call builds the adapter, from that call's list. Later calls store the new
     * list in data but reattach the same adapter. Marking row 0 here reaches the listener only if
     * one is already set, and in that case the list must not be empty.
     */
    public void setData(List<GoodsGroupBean> data) {
        this.data = data;
        if (adapter == null) {
            adapter = new IndicatorLeftAdapter(getContext(), data);
            adapter.setItemClickListener(this);
        }
        setAdapter(adapter);
        invalidatePosition(0);
    }

    public List<GoodsGroupBean> getData() {
        return data;
    }

    /**
     * The listener gets the bean from the adapter's own list at position, so position must lie
     * inside that list.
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
