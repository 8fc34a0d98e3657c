/*
 * Builds a goods widget as a RecyclerView inside an inflated layout, set up from a GoodsBaseBean.
 * init must run first: it keeps the bean, inflates the view, and picks an adapter and layout
 * manager from the bean's size style. doAction then attaches that adapter, so the list shows
 * nothing until it is called. The scroll and touch callbacks only return false, and
 * dispatchParentEvent only returns 0.
 */
package com.c3.jbz.component.widgets.goods;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.c3.jbz.base.ui.widgets.recyclerview.GridItemDecoration;
import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.R;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.component.widgets.common.IComponent;
import com.c3.jbz.component.widgets.goods.ui.adapter.GoodsBaseAdapter;
import com.c3.jbz.component.widgets.goods.ui.adapter.GoodsBig2SmallAdapter;
import com.c3.jbz.component.widgets.goods.ui.adapter.GoodsBigAdapter;
import com.c3.jbz.component.widgets.goods.ui.adapter.GoodsDetailAdapter;
import com.c3.jbz.component.widgets.goods.ui.adapter.GoodsSmallAdapter;

public class GoodsComponent implements IComponent<GoodsBaseBean> {

    protected View componentView;

    protected RecyclerView recyclerView;

    protected Context context;

    protected GoodsBaseAdapter goodsAdapter;

    protected GoodsBaseBean goodsBean;

    public static GoodsComponent newInstance(Context context) {
        return new GoodsComponent(context);
    }

    public GoodsComponent(Context context) {
        this.context = context;
    }

    @Override
    public View getComponentView() {
        return componentView;
    }

    private ViewGroup.LayoutParams getLayoutParams() {
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void init(GoodsBaseBean bean) {
        this.goodsBean = bean;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's layout params from the XML are not applied. The
        // params set on the next line give full width and content height instead.
        componentView = inflater.inflate(R.layout.component_goods, null, false);
        componentView.setLayoutParams(getLayoutParams());
        recyclerView = componentView.findViewById(R.id.recyclerView);
        // With nested scrolling off, this list does not join nested scrolling with the views that
        // contain it.
        recyclerView.setNestedScrollingEnabled(false);
        // Tells RecyclerView that adapter changes do not change the list's own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        // Stays null unless size is 0 to 3, and so does the adapter: the list then stays empty.
        RecyclerView.LayoutManager manager = null;
        if (goodsBean.styleBig()) {
            goodsAdapter = new GoodsBigAdapter(context, goodsBean);
            // All four managers override canScrollVertically to always return true.
            manager = new LinearLayoutManager(context){
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
        } else if (goodsBean.styleSmall()) {
            goodsAdapter = new GoodsSmallAdapter(context, goodsBean);
            // Two columns, and each item takes one span because no span lookup is set here.
            manager = new GridLayoutManager(context, 2){
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
        } else if (goodsBean.styleBig2Small()) {
            goodsAdapter = new GoodsBig2SmallAdapter(context, goodsBean);
            manager = new GridLayoutManager(context, 2){
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
            // Only this style passes the manager to its adapter, which installs a span lookup so
            // that every third item fills both columns.
            goodsAdapter.attachManager(manager);
        } else if (goodsBean.styleDetail()) {
            goodsAdapter = new GoodsDetailAdapter(context, goodsBean);
            manager = new LinearLayoutManager(context){
                @Override
                public boolean canScrollVertically() {
                    return true;
                }
            };
        }

        GridItemDecoration.Builder builder = new GridItemDecoration.Builder(context);
        // Adds a 5 dp vertical gap between items in a transparent color.
        builder.verSize(UIUtils.dp2px(5, context)).color(R.color.transparent);
        recyclerView.addItemDecoration(builder.build());
        // Runs before doAction attaches the adapter, and is skipped when no style matched.
        if (goodsAdapter != null) goodsAdapter.setNeedMore(false);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    public boolean doAction() {
        // A second call sets the same adapter instance again. When init chose no style, nothing is
        // attached.
        if (goodsAdapter != null) {
            recyclerView.setAdapter(goodsAdapter);
        }
        return true;
    }

    @Override
    public int dispatchParentEvent() {
        return 0;
    }

    @Override
    public boolean onComponentScrollChanged(ComponentScrollView scrollView, int l, int t, int oldl, int oldt) {
        return false;
    }

    @Override
    public boolean onComponentTouchEvent(ComponentScrollView scrollView, MotionEvent event) {
        return false;
    }
}
