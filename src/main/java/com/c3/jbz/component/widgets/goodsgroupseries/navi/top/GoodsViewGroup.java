/*
 * Builds and fills one page of a grouped goods series. The constructor picks the group at the
 * given index and inflates a RecyclerView whose layout manager and spacing follow the series
 * style. The list stays empty until refreshData runs. requestGoodsList fetches the current page
 * for the group's tag. On the first success it creates an adapter that matches the style, and on
 * later successes it appends, then advances page. The shared isLoading flag keeps one request in
 * flight at a time. Further pages come from the adapter's onLoadMore callback or from
 * onComponentScrollChanged, which the enclosing scroll view drives.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.navi.top;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.c3.jbz.base.ui.util.MathUtil;
import com.c3.jbz.base.ui.widgets.recyclerview.GridItemDecoration;
import com.c3.jbz.base.ui.widgets.recyclerview.MoreAdapter;
import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.R;
import com.c3.jbz.component.common.http.ApiCallback;
import com.c3.jbz.component.common.http.ApiLoader;
import com.c3.jbz.component.common.http.business.BaseEntity;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.component.widgets.goods.Goods;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupBean;
import com.c3.jbz.component.widgets.goodsgroupseries.bean.GoodsGroupSeriesBean;
import com.c3.jbz.component.widgets.goodsgroupseries.style.GoodsAdapter;
import com.c3.jbz.component.widgets.goodsgroupseries.style.GoodsBig2SmallAdapter;
import com.c3.jbz.component.widgets.goodsgroupseries.style.GoodsBigAdapter;
import com.c3.jbz.component.widgets.goodsgroupseries.style.GoodsDetailAdapter;
import com.c3.jbz.component.widgets.goodsgroupseries.style.GoodsSmallAdapter;

import java.util.List;

public class GoodsViewGroup implements MoreAdapter.OnLoadMoreListener{

    private Context context;
    private View root;
    private RecyclerView goodsRView;


    private GoodsAdapter goodsAdapter;
    private GoodsGroupSeriesBean goodsGroupSeriesBean;
    private GoodsGroupBean goodsGroupBean;


    /**
     * Next page number to request, starting at 1. It advances only after a successful, non-empty
     * response, so a page that failed is asked for again on the next load.
     */
    private int page = 1;
    /**
     * True while a request is outstanding. requestFirstPage and requestGoodsList both return early
     * while it is set, and both onNext and onError clear it.
     */
    private boolean isLoading = false;


    public static GoodsViewGroup newInstance(Context context, GoodsGroupSeriesBean goodsGroupSeriesBean, int currentItem) {
        return new GoodsViewGroup(context, goodsGroupSeriesBean, currentItem);
    }

    private GoodsViewGroup(Context context, GoodsGroupSeriesBean goodsGroupSeriesBean, int currentItem) {
        this.context = context;
        this.goodsGroupSeriesBean = goodsGroupSeriesBean;
        // Only an index inside the groups list selects a group; otherwise goodsGroupBean stays
        // null.
        if (currentItem >= 0 && currentItem < goodsGroupSeriesBean.getGroups().size()){
            this.goodsGroupBean = goodsGroupSeriesBean.getGroups().get(currentItem);
        }
        // The view is built here, so getRoot can be used right after newInstance, before any data
        // arrives.
        initView();
    }

    public View getRoot() {
        return root;
    }

    public void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent because PagerViewAdapter adds this root to the ViewPager later.
        root = inflater.inflate(R.layout.frag_goods_group, null,false);
        goodsRView = root.findViewById(R.id.goodsRView);
        LinearLayoutManager manager = null;

        // The page margin is in dp. UIUtils.dp2px converts it, and the result becomes equal
        // padding on all four sides.
        if (goodsGroupSeriesBean.getPageMargin() > 0) {
            int ui = UIUtils.dp2px(goodsGroupSeriesBean.getPageMargin(),context);
            goodsRView.setPadding(ui,ui,ui,ui);
        }
        // Every style gets a layout manager with vertical scrolling turned off, so the list never
        // scrolls by itself and more items are requested from the outer scroll callback. A
        // positive goods margin adds a transparent spacing decoration: the single-column styles
        // set only horSize, and the grid styles set both verSize and horSize.
        if (goodsGroupSeriesBean.styleBig()) {
            manager = new LinearLayoutManager(context){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            if (goodsGroupSeriesBean.getGoodsMargin() > 0){
                GridItemDecoration.Builder builder = new GridItemDecoration.Builder(context);
                builder.horSize(UIUtils.dp2px(goodsGroupSeriesBean.getGoodsMargin(),context)).color(R.color.transparent);
                goodsRView.addItemDecoration(builder.build());
            }
        } else if (goodsGroupSeriesBean.styleSmall2()) {
            // Small-2 uses two columns. initAdapter later gives it the same adapter class as
            // small-3, so the column count is the only difference between the two.
            manager = new GridLayoutManager(context, 2) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            if (goodsGroupSeriesBean.getGoodsMargin() > 0){
                GridItemDecoration.Builder builder = new GridItemDecoration.Builder(context);
                builder.verSize(UIUtils.dp2px(goodsGroupSeriesBean.getGoodsMargin(),context)).color(R.color.transparent);
                builder.horSize(UIUtils.dp2px(goodsGroupSeriesBean.getGoodsMargin(),context)).color(R.color.transparent);
                goodsRView.addItemDecoration(builder.build());
            }

        } else if (goodsGroupSeriesBean.styleSmall3()) {
            manager = new GridLayoutManager(context, 3){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            if (goodsGroupSeriesBean.getGoodsMargin() > 0){
                GridItemDecoration.Builder builder = new GridItemDecoration.Builder(context);
                builder.verSize(UIUtils.dp2px(goodsGroupSeriesBean.getGoodsMargin(),context)).color(R.color.transparent);
                builder.horSize(UIUtils.dp2px(goodsGroupSeriesBean.getGoodsMargin(),context)).color(R.color.transparent);
                goodsRView.addItemDecoration(builder.build());
            }

        }else if (goodsGroupSeriesBean.styleBig2Small()) {
            // Also two columns. initAdapter passes this manager to GoodsBig2SmallAdapter through
            // attachManager.
            manager = new GridLayoutManager(context, 2){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            if (goodsGroupSeriesBean.getGoodsMargin() > 0){
                GridItemDecoration.Builder builder = new GridItemDecoration.Builder(context);
                builder.verSize(UIUtils.dp2px(goodsGroupSeriesBean.getGoodsMargin(),context)).color(R.color.transparent);
                builder.horSize(UIUtils.dp2px(goodsGroupSeriesBean.getGoodsMargin(),context)).color(R.color.transparent);
                goodsRView.addItemDecoration(builder.build());
            }

        }else if (goodsGroupSeriesBean.styleDetail()) {
            manager = new LinearLayoutManager(context){
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            if (goodsGroupSeriesBean.getGoodsMargin() > 0){
                GridItemDecoration.Builder builder = new GridItemDecoration.Builder(context);
                builder.horSize(UIUtils.dp2px(goodsGroupSeriesBean.getGoodsMargin(),context)).color(R.color.transparent);
                goodsRView.addItemDecoration(builder.build());
            }

        }
        goodsRView.setLayoutManager(manager);
    }

    /**
     * Public entry used when this page is selected. It loads only if nothing has been shown yet.
     */
    public void refreshData() {
        requestFirstPage();
    }

    private void requestFirstPage() {
        if (isLoading) return;
        // Returns once the adapter holds data, so going back to a page neither reloads it nor
        // duplicates its items.
        if (goodsAdapter != null && !goodsAdapter.isDataEmpty()) return;
        requestGoodsList();
    }

    private void requestGoodsList() {
        if (isLoading) return;
        isLoading = true;
        // The page number is read when the call is made; onNext increments it only after a
        // successful response.
        ApiLoader.goodsList(page, goodsGroupBean.getPageSize(), goodsGroupBean.getTagsId(), new ApiCallback<BaseEntity<List<Goods>>>() {
            @Override
            public void onCompleted() {}

            @Override
            public void onNext(BaseEntity<List<Goods>> response) {
                // A failed or empty body counts as an error: page does not advance and load-more
                // is ended with finish(MoreAdapter.FAILED, …).
                if (response != null && response.isSuccess() && response.getBody() != null && !response.getBody().isEmpty()) {
                    if (goodsAdapter != null) {
                        // Later pages append their items and close the load-more footer as
                        // succeeded. The first page builds the adapter instead.
                        goodsAdapter.addDatum(response.getBody());
                        goodsAdapter.finish(MoreAdapter.SUCCESS, false) ;
                    } else {
                        initAdapter(response.getBody());
                    }
                    // Advanced only here, so the next request asks for the following page.
                    page++;
                    setNeedMore();
                } else {
                    // onError(null) does the failure bookkeeping; isLoading is then cleared again
                    // on the next line.
                    onError(null);
                }
                isLoading = false;
            }

            @Override
            public void onError(Throwable e) {
                // Before the first success there is no adapter, so a failure only clears the flag,
                // and the next refreshData tries page 1 again.
                if (goodsAdapter != null) goodsAdapter.finish(MoreAdapter.FAILED, false);
                isLoading = false;
            }
        });
    }

    /**
     * Picks the adapter using the same style checks as initView. Both small-2 and small-3 use
     * GoodsSmallAdapter.
     */
    private void initAdapter(List<Goods> data){
        if (goodsGroupSeriesBean.styleBig()) {
            goodsAdapter = new GoodsBigAdapter(context,data);
        }else if (goodsGroupSeriesBean.styleSmall2()) {
            goodsAdapter = new GoodsSmallAdapter(context,data);
        }else if (goodsGroupSeriesBean.styleSmall3()) {
            goodsAdapter = new GoodsSmallAdapter(context,data);
        }else if (goodsGroupSeriesBean.styleBig2Small()) {
            goodsAdapter = new GoodsBig2SmallAdapter(context,data);
            goodsAdapter.attachManager(goodsRView.getLayoutManager());
        }else if (goodsGroupSeriesBean.styleDetail()) {
            goodsAdapter = new GoodsDetailAdapter(context,data);
        }
        if (goodsAdapter != null) {
            // The adapter receives both the series and the selected group before it is attached to
            // the list.
            goodsAdapter.setGoodsGroupBean(goodsGroupSeriesBean,goodsGroupBean);
            goodsRView.setAdapter(goodsAdapter);
        }
    }
    private void setNeedMore() {
        if (goodsAdapter != null) {
            // More is needed when goodscount parses to a positive number and the goods shown are
            // fewer than totalNum. While needMore is on, one item is subtracted as the load-more
            // row. Example: goodscount 5, 21 items including that row and totalNum 50 give 20 <
            // 50, so needMore stays on.
            goodsAdapter.setNeedMore(MathUtil.toInt(goodsGroupBean.getGoodscount()) > 0 && goodsAdapter.getItemCount() - (goodsAdapter.isNeedMore() ? 1 : 0) < goodsGroupBean.getTotalNum());
            if (goodsAdapter.isNeedMore()) {
                goodsAdapter.setOnLoadMoreListener(this);
                // The listener and RecyclerView binding are set only while more pages remain and
                // cleared otherwise, so a finished list stops calling onLoadMore.
                goodsAdapter.bindRecyclerView(goodsRView);
            } else {
                goodsAdapter.setOnLoadMoreListener(null);
                goodsAdapter.bindRecyclerView(null);
            }
        }
    }

    @Override
    public void onLoadMore() {
        // Goes straight to requestGoodsList, so the isLoading guard is the only check. Unlike
        // requestFirstPage, it does not stop when data already exists.
        requestGoodsList();
    }

    /**
     * Called by the owning series on each outer scroll. It triggers loadMore once the component's
     * bottom minus the last child's height falls within the visible area. Example: bottom 3000,
     * last child 200, scrollY 1900 and height 1000 give 2800 <= 2900, so it loads and returns
     * true.
     */
    public boolean onComponentScrollChanged(ComponentScrollView sv, View componentView, int x, int y, int oldX, int oldY) {
        if (goodsAdapter != null && goodsAdapter.isNeedMore()) {
            View recyclerViewBottom = goodsRView.getChildAt(goodsRView.getChildCount() - 1);
            // With no laid-out child there is nothing to measure, so nothing is loaded.
            if (recyclerViewBottom == null) return false;
            if (componentView.getBottom() - ((View) recyclerViewBottom).getHeight() <= (sv.getScrollY() + sv.getHeight())) {
                goodsAdapter.loadMore();
                return true;
            }
        }
        return false;
    }
}
