/*
 * Base page for a refreshable, paginated list. The constructor inflates the layout named by
 * getLayout, finds the refresh layout, the empty view and the list, and registers this object as
 * the refresh layout's callback. Pull-to-refresh calls onRefresh and then refreshData, and
 * reaching the end calls onLoadMore and then loadMore. Subclasses override these together with
 * getLayout and refreshDataIfNull to fetch their data. getRoot hands the inflated view to whoever
 * hosts the page.
 */
package com.c3.jbz.homepage.information;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.c3.jbz.R;
import com.qbw.customview.RefreshLoadMoreLayout;

public class Information implements RefreshLoadMoreLayout.CallBack {
    protected Context context;
    protected View root;
    RefreshLoadMoreLayout refreshLoadMore;
    protected View ll_empty_data;
    protected RecyclerView recyclerView;
    protected OnInformationListener listener;
    /**
     * Next page to request; refreshData resets it to 1 and subclasses advance it after each loaded
     * page.
     */
    protected int pageNum = 1;

    public Information(Context context) {
        this.context = context;
        // getLayout runs inside this constructor, before subclass fields are set, so overrides
        // must return a constant; the base value 0 means subclasses have to override it.
        root = LayoutInflater.from(context).inflate(getLayout(), null, false);
        refreshLoadMore = root.findViewById(R.id.refreshLoadMore);
        ll_empty_data = root.findViewById(R.id.ll_empty_data);
        recyclerView = root.findViewById(R.id.recyclerView);

        refreshLoadMore.init(new RefreshLoadMoreLayout.Config(this).showLastRefreshTime(getClass()).autoLoadMore());
        refreshLoadMore.setCanLoadMore(true);
        refreshLoadMore.setCanRefresh(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
    }

    public View getRoot() {
        return root;
    }


    /**
     * Resets paging and brings the list back from the empty state; subclasses call this first and
     * then request page 1.
     */
    public void refreshData() {
        pageNum = 1;
        ll_empty_data.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);

    }

    public void setListener(OnInformationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh() {

        refreshData();
    }


    /**
     * Does nothing here and returns true; subclasses request the next page.
     */
    public boolean loadMore() {

        return true;
    }

    @Override
    public void onLoadMore() {
        loadMore();
    }

    public int getLayout() {
        return 0;
    }


    public void refreshDataIfNull() {

    }


    public interface OnInformationListener {
        void onInformationRefreshed();
    }
}
