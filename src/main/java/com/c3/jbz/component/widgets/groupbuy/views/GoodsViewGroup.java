/*
 * Shows one tab's page of group-buy goods. It inflates a layout with a vertical RecyclerView that
 * does not scroll by itself, and fills it from a paged goods request filtered by the bean's
 * activity ids and by a scenario string chosen from the type. The first good response creates the
 * adapter, and later ones append to it; each good response moves the page counter on.
 * onComponentScrollChanged compares a ComponentScrollView's scroll position with the list's last
 * child and calls the adapter's loadMore, and load-more requests reach onLoadMore, which fetches
 * the next page. The isLoading flag keeps at most one request in flight.
 */
package com.c3.jbz.component.widgets.groupbuy.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.c3.jbz.base.ui.widgets.recyclerview.MoreAdapter;
import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.R;
import com.c3.jbz.component.common.http.ApiCallback;
import com.c3.jbz.component.common.http.ApiLoader;
import com.c3.jbz.component.common.http.business.BaseEntity;
import com.c3.jbz.component.common.util.UIUtils;
import com.c3.jbz.component.widgets.groupbuy.adapter.GroupGoodsAdapter;
import com.c3.jbz.component.widgets.groupbuy.bean.GroupBuyBean;
import com.c3.jbz.component.widgets.groupbuy.bean.GroupBuyGoodsBean;

import java.util.List;

public class GoodsViewGroup implements MoreAdapter.OnLoadMoreListener {
    public static final int TYPE_SELLING = 0;
    public static final int TYPE_ON_GOING = 1;
    public static final int TYPE_PREHEATING = 2;

    /**
     * The constructor is private, so instances come only from here, and each one has already
     * inflated its view.
     */
    public static GoodsViewGroup newInstance(Context context, GroupBuyBean groupBuyBean, int type){
        return new GoodsViewGroup(context,groupBuyBean,type);
    }

    private View root;
    private Context context;
    private RecyclerView goodsRView;
    private GroupGoodsAdapter groupGoodsAdapter;
    private GroupBuyBean groupBuyBean;
    private String activityIds;
    private int type;
    /**
     * The next page to fetch, starting at 1. It goes up by one after each good response, including
     * one whose list is empty.
     */
    private int page = 1;
    private String scenario;
    /**
     * Set before a request is sent and cleared in both callbacks, so refreshData and onLoadMore
     * calls made during a request are dropped.
     */
    private boolean isLoading = false;

    private GoodsViewGroup(Context context, GroupBuyBean groupBuyBean,int type) {
        this.context = context;
        this.groupBuyBean = groupBuyBean;
        this.activityIds = groupBuyBean.getActivityIds();
        this.type = type;
        activityIds = groupBuyBean.getActivityIds();
        // A type outside the three constants leaves scenario null, and null is what gets sent with
        // the request.
        switch (this.type){
            case TYPE_SELLING:
                scenario = "SELLING";
                break;
            case TYPE_ON_GOING:
                scenario = "ONGOING";
                break;
            case TYPE_PREHEATING:
                scenario = "PREHEATING";
                break;
        }
        // Must run before any request, because initAdapter attaches the adapter to goodsRView.
        initView();
    }
    public View getRoot(){
        return root;
    }

    public void initView() {
        root = LayoutInflater.from(context).inflate(R.layout.page_group_buy, null, false);
        goodsRView = root.findViewById(R.id.goodsRView);
        // Vertical scrolling is turned off so the list lays out its rows in place and the
        // enclosing scroll view moves them.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        goodsRView.setLayoutManager(layoutManager);
    }

    public void refreshData(){
        requestFirstPage();
    }

    private void requestFirstPage(){
        if (isLoading)
            return;
        // Fetches only while nothing is shown yet. refreshData on a filled list does nothing and
        // does not reset page.
        if (groupGoodsAdapter == null || groupGoodsAdapter.isDataEmpty()) {
          requestGoodsList();
        }
    }

    private void requestGoodsList(){
        if (isLoading)
            return;
        isLoading = true;
        // Page size is 20.
        ApiLoader.groupBuyGoodsList(page, 20, activityIds, scenario, new ApiCallback<BaseEntity<List<GroupBuyGoodsBean>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Before the first good response there is no adapter, so a failure shows nothing
                // and only clears isLoading.
                if (null != groupGoodsAdapter) {
                    groupGoodsAdapter.finish(MoreAdapter.FAILED, false);
                }

                isLoading = false;
            }

            @Override
            public void onNext(BaseEntity<List<GroupBuyGoodsBean>> entity) {
                // A response counts as good only when it is non-null, flagged as success and has a
                // body. Anything else goes through onError(null) and marks the adapter FAILED.
                if (null != entity && entity.isSuccess() && null != entity.getBody()) {
                    if (null != groupGoodsAdapter) {
                        groupGoodsAdapter.addDatum(entity.getBody());
                        groupGoodsAdapter.finish(MoreAdapter.SUCCESS, false);
                    } else {
                        initAdapter(entity.getBody());
                    }
                    ++page;
                    setNeedMore();
                } else {
                    onError(null);
                }
                isLoading = false;
            }
        });
    }

    private void initAdapter(List<GroupBuyGoodsBean> datum) {
        groupGoodsAdapter = new GroupGoodsAdapter(context, datum);
        groupGoodsAdapter.setTimerFormatStr(UIUtils.getString(context,"group_buy_timer"+type));
        groupGoodsAdapter.setOnLoadMoreListener(this);
        goodsRView.setAdapter(groupGoodsAdapter);
    }

    private void setNeedMore(){
    }

    @Override
    public void onLoadMore() {
        requestGoodsList();
    }

    /**
     * Returns true only when this call asked the adapter to load more.
     */
    public boolean onComponentScrollChanged(ComponentScrollView scrollView, View content, int l, int t, int oldl, int oldt){
        boolean back = false;

        if (null != groupGoodsAdapter && groupGoodsAdapter.isNeedMore()) {
            RecyclerView groupSRView = goodsRView;
            // The RecyclerView's last child. It is null when no rows are laid out, and then
            // nothing is loaded.
            View smallNoteView = groupSRView.getChildAt(groupSRView.getChildCount() - 1);

            if (null == smallNoteView) {
                return false;
            }

            // load more once the last item comes into the visible area
            int offset = content.getBottom() - smallNoteView.getHeight();
            if (offset <= scrollView.getScrollY() + scrollView.getHeight()) {
                groupGoodsAdapter.loadMore();
                back = true;
            }
        }

        return back;
    }

}
