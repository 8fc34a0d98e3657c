/*
 * Adds paged loading to the goods list component. After init, setNeedMore compares the adapter's
 * loaded count with the bean's total, then registers this class as load-more listener and binds
 * the recycler view, or undoes both. Scrolling the parent view calls loadMore on the adapter once
 * the list bottom reaches the viewport, and the load-more path ends in requestMore. Each
 * successful response appends goods, advances page and runs setNeedMore again. When no more can be
 * loaded, dispatchParentEvent returns 0 and the component drops its scroll listener.
 */
package com.c3.jbz.component.widgets.goodsgroup;

import android.content.Context;
import android.view.View;

import com.c3.jbz.base.ui.widgets.recyclerview.MoreAdapter;
import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.common.http.ApiCallback;
import com.c3.jbz.component.common.http.ApiLoader;
import com.c3.jbz.component.common.http.business.BaseEntity;
import com.c3.jbz.component.widgets.goods.Goods;
import com.c3.jbz.component.widgets.goods.GoodsBaseBean;
import com.c3.jbz.component.widgets.goods.GoodsComponent;

import java.util.List;

public class GoodsGroupComponent extends GoodsComponent implements MoreAdapter.OnLoadMoreListener {

    private GoodsGroupBean goodsGroupBean;
    /**
     * Page of the next request. It starts at 2 and only grows after a non-empty successful
     * response, so a failed page is asked for again with the same number.
     */
    protected int page = 2;

    public static GoodsGroupComponent newInstance(Context context) {
        return new GoodsGroupComponent(context);
    }

    public GoodsGroupComponent(Context context) {
        super(context);
    }

    @Override
    public void init(GoodsBaseBean componentEntity) {
        goodsGroupBean = (GoodsGroupBean) componentEntity;
        // setNeedMore reads the adapter's item count, so it runs after super.init has handled the
        // entity.
        super.init(componentEntity);
        setNeedMore();
    }

    @Override
    public boolean doAction() {
        return super.doAction();
    }

    /**
     * 根据已加载数量与总数决定是否需要加载更多
     */
    private void setNeedMore() {
        if (null != goodsAdapter) {
            // While need-more is already on, one item is left out of the count. Example: 11 items
            // with need-more on gives 10 loaded; with totalNum 10, 10 < 10 is false and loading
            // stops.
            goodsAdapter.setNeedMore(goodsGroupBean.getGoodscount() > 0 &&
                    goodsAdapter.getItemCount() - (goodsAdapter.isNeedMore() ? 1 : 0) < goodsGroupBean.getTotalNum());
            if (goodsAdapter.isNeedMore()) {
                goodsAdapter.setOnLoadMoreListener(this);
                goodsAdapter.bindRecyclerView(recyclerView);
            } else {
                goodsAdapter.setOnLoadMoreListener(null);
                goodsAdapter.bindRecyclerView(null);
            }
        }
    }
    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        requestMore();
    }

    /**
     * 请求更多
     */
    private void requestMore() {
        ApiLoader.goodsList(page, goodsGroupBean.getGoodscount(), goodsGroupBean.getCategroy(), new ApiCallback<BaseEntity<List<Goods>>>() {
            @Override
            public void onNext(BaseEntity<List<Goods>> entity) {
                // A null, failed, bodiless or empty response goes through onError, so page stays
                // the same.
                if (null == entity || !entity.isSuccess() || null == entity.getBody() || entity.getBody().isEmpty()) {
                    onError(null);
                    return;
                }
                if (null != goodsAdapter) {
                    goodsAdapter.addDatum(entity.getBody());
                    goodsAdapter.finish(MoreAdapter.SUCCESS, false);
                }
                // setNeedMore after the increment may turn loading off once the loaded count
                // reaches totalNum.
                page ++;
                setNeedMore();
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (null != goodsAdapter) {
                    goodsAdapter.finish(MoreAdapter.FAILED, false);
                }
            }
        });
    }

    @Override
    public int dispatchParentEvent() {
        // Asks the scroll view for scroll events while more items can still be loaded.
        return null != goodsAdapter && goodsAdapter.isNeedMore() ? DISPATCH_SCROLL : 0;
    }
    /**
     * Time of the last triggered load; starting at 0 lets the first check pass.
     */
    private long loadMoreInterval = 0;
    @Override
    public boolean onComponentScrollChanged(ComponentScrollView scrollView, int l, int t, int oldl, int oldt) {
        //loadMore
        //1 seconds
        long now = System.currentTimeMillis();
        // Allows at most one loadMore call per 1000 ms.
        if (now - loadMoreInterval > 1000) {
            int childCount = recyclerView.getChildCount();
            // With no children the index is -1, getChildAt returns null, and the last height
            // counts as 0.
            View last = recyclerView.getChildAt(childCount - 1);
            //计算当前组件的底部到ScrollView底部的距离；
            int differ = componentView.getBottom() - (last == null ? 0 : last.getHeight()) - (scrollView.getScrollY() + scrollView.getHeight());
            // Example: bottom 3000, last row 200, scrollY 2000 and height 900 give 3000 - 200 -
            // 2900 = -100, so a load starts.
            if (differ <= 0) {
                goodsAdapter.loadMore();
                loadMoreInterval = now;
            }
        }
        // Bit 4 is cleared once dispatchParentEvent returns 0, and the component then stops
        // listening to the scroll view.
        if ((dispatchParentEvent() & 4) == 0) {
            scrollView.removeComponentEventListener(this);
        }
        return super.onComponentScrollChanged(scrollView, l, t, oldl, oldt);
    }
}
