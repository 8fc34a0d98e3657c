/*
 * Shows news messages in a pull-to-refresh, load-more list, fetching pages by number through
 * ApiLoader.informationNews and reading the items from the response body's message box.
 * refreshData resets pageNum to 1 in the base class and requests, while loadMore requests the
 * current pageNum, which grows by one after each successful page. Page 1 builds a fresh adapter
 * and later pages append to it. A failed or empty page 1 shows the empty view, and a later one
 * marks no more data. Load-more stays enabled from construction.
 */
package com.c3.jbz.homepage.information;

import android.content.Context;
import android.view.View;

import com.c3.jbz.R;
import com.c3.jbz.http.ApiCallback;
import com.c3.jbz.http.ApiLoader;

public class NewsInformation extends Information {
    protected NewsInformationAdapter adapter;

    public NewsInformation(Context context) {
        super(context);
    }

    @Override
    public void refreshDataIfNull() {
        super.refreshDataIfNull();
        // pageNum is 1 until a page loads, so this fetches only when nothing has been shown; after
        // a successful page 1 it does nothing.
        if (adapter == null || pageNum == 1) {
            refreshData();
        }
    }

    @Override
    public void refreshData() {
        super.refreshData();
        request();
    }

    @Override
    public boolean loadMore() {
        super.loadMore();
        request();
        return true;
    }

    private void request() {
        ApiLoader.informationNews(pageNum, new ApiCallback<NewsInformationResponse>() {
            @Override
            public void onNext(NewsInformationResponse response) {

                if (response != null && response.isSuccess() && response.hasData()) {
                    if (pageNum <= 1) {
                        // A refresh replaces the adapter, which drops all older items in one step.
                        adapter = new NewsInformationAdapter(context, response.getBody().getMessageBox().getMessages());
                        recyclerView.setAdapter(adapter);
                        refreshLoadMore.stopRefresh();
                    } else {
                        adapter.addDatum(response.getBody().getMessageBox().getMessages());
                        refreshLoadMore.stopLoadMore();
                    }
                    refreshLoadMore.setCanLoadMore(true);
                    // Incremented only on success, so a failed load-more retries the same page.
                    pageNum++;
                } else {
                    // Empty or failed page 1 clears old items and hides the list; on a later page
                    // it only ends loading.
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
                // Stops both indicators and leaves pageNum as it was.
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
        return R.layout.page_information_news;
    }
}
