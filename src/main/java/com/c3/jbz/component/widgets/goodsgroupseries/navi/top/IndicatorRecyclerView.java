/*
 * Horizontal tab strip for goods groups. setData builds an adapter that matches the style and
 * selects tab 0. A tap comes back through onItemClickListener into setCurrentItem, which marks the
 * tab, notifies the listener and smooth-scrolls the tab into view. setStyle must be called before
 * setData to take effect, and the listener fires on every selection, including ones made in code.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.navi.top;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupBean;

import java.util.List;

public class IndicatorRecyclerView extends RecyclerView implements IAdapter.OnItemClickListener<String> {

    public interface  OnIndicatorClickedListener {
        public void onIndicatorCLicked(int position, GoodsGroupBean data);
    }

    private CenterLayoutManager layoutManager;
    private IndicatorBaseAdapter adapter;
    private List<GoodsGroupBean> data;
    private OnIndicatorClickedListener listener;
    /**
     * 0 picks the underline tabs and any other value picks the pill tabs. It is read only when
     * setData builds an adapter.
     */
    private int style = 0;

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
        layoutManager = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL,false);
        setLayoutManager(layoutManager);
        setBackgroundColor(Color.WHITE);
    }

    public void setData(List<GoodsGroupBean> data) {
        this.data = data;
        // A new adapter is made only for a different list instance. Passing the same list reuses
        // the current adapter, even if the style has changed since.
        if (adapter == null || adapter.getData() != data) {
            if (style == 0) {
                adapter = new Indicator01Adapter(getContext(), data);
            } else {
                adapter = new Indicator02Adapter(getContext(), data);
            }
            adapter.setItemClickListener(this);
        }
        setAdapter(adapter);
        // Selects tab 0 and also fires the listener, so a listener set before setData is told
        // about position 0. An empty list selects nothing.
        if (!data.isEmpty()) invalidatePosition(0);
    }

    public List<GoodsGroupBean> getData() {
        return data;
    }

    /**
     * Taps and changes made in code both come through here, so the listener cannot tell them
     * apart. The position must be valid in the adapter's data.
     */
    public void invalidatePosition(int position) {
        adapter.setCurrentIndex(position);
        if (listener != null) {
            listener.onIndicatorCLicked(position,adapter.getData().get(position));
        }
    }

    @Override
    public void onItemClickListener(IAdapter adapter, IAdapter.VH holder, int position) {
        setCurrentItem(position);
    }

    public void setCurrentItem(int position) {
        invalidatePosition(position);
        // Only taps and setCurrentItem scroll the strip; invalidatePosition alone does not move
        // it.
        layoutManager.smoothScrollToPosition(this,new State(),position);
    }

    public void setListener(OnIndicatorClickedListener listener) {
        this.listener = listener;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
