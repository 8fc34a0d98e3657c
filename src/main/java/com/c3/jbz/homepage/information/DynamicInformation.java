/*
 * Shows one page of dynamic information items in a pull-to-refresh, load-more list, fetching pages
 * by number through ApiLoader.informationDynamic. refreshData resets pageNum to 1 in the base
 * class and then requests, while loadMore requests the current pageNum, which each successful
 * response advances by one. A first page replaces the adapter and later pages append to it. A
 * failed or empty first page swaps the list for the empty view. The listener is told when the
 * request callback completes.
 */
package com.c3.jbz.homepage.information;

import android.content.Context;
import android.view.View;

import com.c3.jbz.R;
import com.c3.jbz.http.ApiCallback;
import com.c3.jbz.http.ApiLoader;

public class DynamicInformation extends Information {
    private InformationAdapter adapter;

    public DynamicInformation(Context context) {
        super(context);
        // Load-more stays off until a first page arrives, and the success branch of request turns
        // it on.
        refreshLoadMore.setCanLoadMore(false);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        request();
    }

    @Override
    public void refreshDataIfNull() {
        super.refreshDataIfNull();
        // pageNum stays 1 until a page has loaded, so this reloads only when nothing has been
        // shown yet, for example after a failed first request; once page 1 succeeds pageNum is 2
        // and the call does nothing.
        if (adapter == null || pageNum == 1) {
            refreshData();
        }
    }

    @Override
    public boolean loadMore() {
        super.loadMore();
        request();
        return true;
    }

    private void request() {
        ApiLoader.informationDynamic(pageNum, new ApiCallback<InformationResponse>() {
            @Override
            public void onNext(InformationResponse response) {
                if (response != null && response.isSuccess() && response.hasData()) {
                    // pageNum is read when the response arrives, so a value of 1 here means the
                    // request was a refresh.
                    if (pageNum <= 1) {
                        adapter = new InformationAdapter(context, response.getBody());
                        recyclerView.setAdapter(adapter);
                        refreshLoadMore.stopRefresh();
                    } else {
                        adapter.addDatum(response.getBody());
                        refreshLoadMore.stopLoadMore();
                    }
                    refreshLoadMore.setCanLoadMore(true);
                    // Advancing only on success means a failed load-more asks for the same page
                    // again next time.
                    pageNum++;
                } else {
                    // No data on page 1 clears old items and shows the empty view; no data on a
                    // later page marks the end of the list.
                    if (pageNum <= 1) {
                        ll_empty_data.setVisibility(View.VISIBLE);
                        if (adapter != null) {
                            adapter.clear();
                        }
                        recyclerView.setVisibility(View.GONE);
                        refreshLoadMore.stopRefresh();
                    } else {
                        refreshLoadMore.stopLoadMoreNoMoreData(true);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stops both indicators and leaves pageNum unchanged.
                refreshLoadMore.stopLoadMore();
                refreshLoadMore.stopRefresh();
            }

            @Override
            public void onCompleted() {
                if (listener != null) {
                    listener.onInformationRefreshed();
                }
            }
        });
    }

    @Override
    public int getLayout() {
        return R.layout.page_information_dynamic;
    }
}
