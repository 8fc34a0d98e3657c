/*
 * Shows one group of a goods group series as a non-scrolling list or grid and pages goods into it
 * from the server. newInstance stores the series and a group index in the arguments; onCreateView
 * reads them, picks a layout manager and spacing from the series style, and fetches the first page
 * only if refreshData has already been called. Each successful page either creates a
 * style-specific adapter or appends to the existing one, advances the page counter, and recomputes
 * whether a load-more footer is needed. Later pages come from the adapter's load-more callback or
 * from onComponentScrollChanged when the outer scroll view nears the list's bottom. isLoading
 * keeps at most one request in flight.
 */
package com.c3.jbz.component.widgets.goodsgroupseries.navi.top;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.c3.jbz.base.ui.BaseFragment;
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

public class GoodsFragment extends BaseFragment implements MoreAdapter.OnLoadMoreListener {

    /**
     * Created by initAdapter from the first non-empty page and null until then, which is why most
     * methods check it.
     */
    private GoodsAdapter goodsAdapter;
    private RecyclerView goodsRView;
    private GoodsGroupSeriesBean goodsGroupSeriesBean;
    private GoodsGroupBean goodsGroupBean;

    /**
     * Next page to request, starting at 1; it is incremented only after a page arrives with at
     * least one goods item.
     */
    private int page = 1;
    /**
     * Set before each request and cleared in both onNext and onError, so overlapping requests are
     * dropped rather than queued.
     */
    private boolean isLoading = false;

    /**
     * The keys "groupSeries" and "groupId" must match what onCreateView reads; curGroupIndex is
     * used as a position in the series' group list.
     */
    public static GoodsFragment newInstance(GoodsGroupSeriesBean goodsGroupSeriesBean, int curGroupIndex) {
        Bundle bundle = new Bundle();
        GoodsFragment fragment = new GoodsFragment();
        bundle.putSerializable("groupSeries", goodsGroupSeriesBean);
        bundle.putInt("groupId", curGroupIndex);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When restoring from saved state, the base class result is returned and none of this
        // fragment's list setup below runs.
        if (savedInstanceState != null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        root = inflater.inflate(R.layout.frag_goods_group, null, false);
        goodsRView = root.findViewById(R.id.goodsRView);

        goodsGroupSeriesBean = (GoodsGroupSeriesBean) getArguments().getSerializable("groupSeries");
        int groupId = getArguments().getInt("groupId");
        // An out-of-range index leaves goodsGroupBean null, and requestGoodsList reads its page
        // size and tags, so a valid index is required before data is requested.
        if (groupId >= 0 && groupId < goodsGroupSeriesBean.getGroups().size()) {
            goodsGroupBean = goodsGroupSeriesBean.getGroups().get(groupId);
        }


        // Margins are in dp and converted to pixels; a margin of 0 or less adds no padding.
        if (goodsGroupSeriesBean.getPageMargin() > 0) {
            int padding = UIUtils.dp2px(goodsGroupSeriesBean.getPageMargin(), context);
            goodsRView.setPadding(padding, padding, padding, padding);
        }

        // Every style gets a manager that refuses vertical scrolling, so the list never scrolls
        // itself and paging is driven from the enclosing scroll view through
        // onComponentScrollChanged. If no style matches, the manager stays null.
        RecyclerView.LayoutManager manager = null;
        if (goodsGroupSeriesBean.styleBig()) {
            manager = new LinearLayoutManager(context) {

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            // Single-column styles set only the decoration's horizontal size, while the grid
            // styles below set both the vertical and horizontal sizes.
            if (goodsGroupSeriesBean.getGoodsMargin() > 0) {
                GridItemDecoration.Builder builder = new GridItemDecoration.Builder(context);
                builder.horSize(UIUtils.dp2px(goodsGroupSeriesBean.getGoodsMargin(), context)).color(R.color.transparent);
                goodsRView.addItemDecoration(builder.build());
            }
        } else if (goodsGroupSeriesBean.styleSmall2()) {
            // Two columns, sharing GoodsSmallAdapter with the three-column style below.
            manager = new GridLayoutManager(context, 2) {

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };

            if (goodsGroupSeriesBean.getGoodsMargin() > 0) {
                GridItemDecoration.Builder builder = new GridItemDecoration.Builder(context);
                builder.verSize(UIUtils.dp2px(goodsGroupSeriesBean.getGoodsMargin(), context)).color(R.color.transparent);
                builder.horSize(UIUtils.dp2px(goodsGroupSeriesBean.getGoodsMargin(), context)).color(R.color.transparent);
                goodsRView.addItemDecoration(builder.build());
            }
        } else if (goodsGroupSeriesBean.styleSmall3()) {
            manager = new GridLayoutManager(context, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            if (goodsGroupSeriesBean.getGoodsMargin() > 0) {
                GridItemDecoration.Builder builder = new GridItemDecoration.Builder(context);
                builder.verSize(UIUtils.dp2px(goodsGroupSeriesBean.getGoodsMargin(), context)).color(R.color.transparent);
                builder.horSize(UIUtils.dp2px(goodsGroupSeriesBean.getGoodsMargin(), context)).color(R.color.transparent);
                goodsRView.addItemDecoration(builder.build());
            }
        } else if (goodsGroupSeriesBean.styleBig2Small()) {
            // Two-column grid that initAdapter later hands to GoodsBig2SmallAdapter through
            // attachManager.
            manager = new GridLayoutManager(context, 2) {

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            if (goodsGroupSeriesBean.getGoodsMargin() > 0) {
                GridItemDecoration.Builder builder = new GridItemDecoration.Builder(context);
                builder.verSize(UIUtils.dp2px(goodsGroupSeriesBean.getGoodsMargin(), context)).color(R.color.transparent);
                builder.horSize(UIUtils.dp2px(goodsGroupSeriesBean.getGoodsMargin(), context)).color(R.color.transparent);
                goodsRView.addItemDecoration(builder.build());
            }
        } else if (goodsGroupSeriesBean.styleDetail()) {
            manager = new LinearLayoutManager(context) {

                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            };
            if (goodsGroupSeriesBean.getGoodsMargin() > 0) {
                GridItemDecoration.Builder builder = new GridItemDecoration.Builder(context);
                builder.horSize(UIUtils.dp2px(goodsGroupSeriesBean.getGoodsMargin(), context)).color(R.color.transparent);
                goodsRView.addItemDecoration(builder.build());
            }
        }
        goodsRView.setLayoutManager(manager);
        // refreshData may have run before the view existed; in that case the first page is
        // requested now that goodsRView and goodsGroupBean are set.
        if (refreshMethodCalled) {
            requestFirstPage();
        }
        return super.onCreateView(inflater, container, null);
    }

    /**
     * Remembers that a refresh was asked for, so a later onCreateView can carry it out.
     */
    private boolean refreshMethodCalled = false;

    /**
     * Before the view exists (isCreated false), this only sets the flag; after that, it requests
     * the first page at once.
     */
    public void refreshData() {
        refreshMethodCalled = true;
        if (isCreated) {
            requestFirstPage();
        }
    }

    private void requestFirstPage() {
        if (isLoading) {
            return;
        }
        // Fetches only when no adapter exists or the adapter holds no data, so repeated refreshes
        // don't reload or duplicate goods already shown.
        if (goodsAdapter == null || goodsAdapter.isDataEmpty()) {
            requestGoodsList();
        }
    }

    private void requestGoodsList() {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // Requests the current page with the group's page size and tag id; the result arrives
        // through the callback below.
        ApiLoader.goodsList(page, goodsGroupBean.getPageSize(), goodsGroupBean.getTagsId(), new ApiCallback<BaseEntity<List<Goods>>>() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On a first-page failure no adapter exists yet, so only the flag is reset; page
                // is left unchanged, so the next attempt retries the same page.
                if (goodsAdapter != null) {
                    goodsAdapter.finish(MoreAdapter.FAILED, false);
                }
                isLoading = false;
            }

            @Override
            public void onNext(BaseEntity<List<Goods>> listBaseEntity) {
                // A null response, a failed result, or a null or empty body is handled like an
                // error, so an empty page never advances page.
                if (listBaseEntity == null || !listBaseEntity.isSuccess() || listBaseEntity.getBody() == null || listBaseEntity.getBody().isEmpty()) {
                    onError(null);
                } else {
                    if (goodsAdapter != null) {
                        goodsAdapter.addDatum(listBaseEntity.getBody());
                        goodsAdapter.finish(MoreAdapter.SUCCESS, false);
                    } else {
                        initAdapter(listBaseEntity.getBody());
                    }
                    // For example, after page 1 arrives page becomes 2, so the next load-more asks
                    // for page 2.
                    page++;
                    setNeedMore();
                }
                isLoading = false;
            }
        });
    }

    /**
     * Uses the same style checks as onCreateView. If no style matches, goodsAdapter stays null,
     * nothing is attached, and the next successful page calls this method again.
     */
    private void initAdapter(List<Goods> data) {
        if (goodsGroupSeriesBean.styleBig()) {
            goodsAdapter = new GoodsBigAdapter(context, data);
        } else if (goodsGroupSeriesBean.styleSmall2()) {
            goodsAdapter = new GoodsSmallAdapter(context, data);
        } else if (goodsGroupSeriesBean.styleSmall3()) {
            goodsAdapter = new GoodsSmallAdapter(context, data);
        } else if (goodsGroupSeriesBean.styleBig2Small()) {
            goodsAdapter = new GoodsBig2SmallAdapter(context, data);
            // The big-to-small adapter receives the two-column grid manager set in onCreateView.
            goodsAdapter.attachManager(goodsRView.getLayoutManager());
        } else if (goodsGroupSeriesBean.styleDetail()) {
            goodsAdapter = new GoodsDetailAdapter(context, data);
        }

        if (goodsAdapter != null) {
            goodsAdapter.setGoodsGroupBean(goodsGroupSeriesBean, goodsGroupBean);
            goodsRView.setAdapter(goodsAdapter);
        }
    }

    private void setNeedMore() {
        if (goodsAdapter != null) {
            // More is needed when goodscount parses to above zero and the shown count is below
            // totalNum. One row is subtracted from getItemCount while the flag is already on. For
            // example, 10 goods plus the footer gives 11, minus 1 gives 10; with totalNum 25 more
            // is needed, and with totalNum 10 it is not.
            goodsAdapter.setNeedMore(MathUtil.toInt(goodsGroupBean.getGoodscount()) > 0 && goodsAdapter.getItemCount() - (goodsAdapter.isNeedMore() ? 1 : 0) < goodsGroupBean.getTotalNum());
            // The listener and the recycler binding follow the flag, so the adapter can only
            // trigger onLoadMore while more goods remain; otherwise both are set to null.
            if (goodsAdapter.isNeedMore()) {
                goodsAdapter.setOnLoadMoreListener(this);
                goodsAdapter.bindRecyclerView(goodsRView);
            } else {
                goodsAdapter.setOnLoadMoreListener(null);
                goodsAdapter.bindRecyclerView(null);
            }
        }
    }

    @Override
    public void onLoadMore() {
        requestGoodsList();
    }

    /**
     * The host forwards its scroll events here because the list cannot scroll itself. When the
     * content view's bottom, minus the height of the last laid-out child, reaches the visible
     * bottom (scrollY plus height), the adapter is told to load more and true is returned. For
     * example, a bottom of 2000, a child of 300, scrollY 1200 and height 600 give 1700 <= 1800, so
     * more goods load.
     */
    public boolean onComponentScrollChanged(ComponentScrollView componentScrollView, View contentView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (isCreated && goodsAdapter != null && goodsAdapter.isNeedMore()) {
            View child = goodsRView.getChildAt(goodsRView.getChildCount() - 1);
            // With no laid-out children there is nothing to measure against.
            if (child == null) {
                return false;
            }
            if (contentView.getBottom() - child.getHeight() <= componentScrollView.getScrollY() + componentScrollView.getHeight()) {
                goodsAdapter.loadMore();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {

    }
}
