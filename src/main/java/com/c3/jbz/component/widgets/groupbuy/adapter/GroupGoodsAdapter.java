package com.c3.jbz.component.widgets.groupbuy.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.base.ui.widgets.recyclerview.MoreAdapter;
import com.c3.jbz.component.R;
import com.c3.jbz.component.widgets.groupbuy.bean.GroupBuyGoodsBean;
import com.c3.jbz.component.widgets.groupbuy.views.TimerView;

import java.util.List;

/**
 * Each group row shows a countdown and one inflated goods view per goods entry.
 */
public class GroupGoodsAdapter extends MoreAdapter<GroupBuyGoodsBean> {
    private List<GroupBuyGoodsBean> groupBuyGoodsBeans;
    private String timerFormatStr;

    public GroupGoodsAdapter(Context context, List<GroupBuyGoodsBean> groupBuyGoodsBeans) {
        super(context, groupBuyGoodsBeans);
        this.groupBuyGoodsBeans = groupBuyGoodsBeans;
    }

    /**
     * Only timers started after this call get the new format.
     */
    public void setTimerFormatStr(String timerFormatStr) {
        this.timerFormatStr = timerFormatStr;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemLayoutId(int type) {
        return R.layout.item_group_buy;
    }

    @Override
    public void onBindViewHolder(IAdapter.VH<GroupBuyGoodsBean> holder, GroupBuyGoodsBean data, int i) {
        ViewGroup rootView = holder.get(R.id.groupGoodsRootLayout);
        TimerView timerTView = holder.get(R.id.timerTView);
        // restart the timer only when the view is bound to a different position
        Object tag = timerTView.getTag();
        // Start the timer only when this holder's last bound position differs from i.
        if (!(tag instanceof Integer) || ((Integer) tag) != i) {
            // an activity not yet started counts down to its start, a running one to its end
            timerTView.start(timerFormatStr, data.getStartTime(), data.getStartTime() > System.currentTimeMillis() ? data.getStartTime() : data.getEndTime());
        }
        timerTView.setTag(i);

        // The goods views of an earlier bind, after the timer, go; then one view is inflated and
        // appended for every entry.
        rootView.removeViews(1, rootView.getChildCount() - 1);
        if (data != null && data.getGoodsList() != null && data.getGoodsList().size() > 0) {
            for (int j = 0; j < data.getGoodsList().size(); j++) {
                GoodsAdapter2 component = new GoodsAdapter2(context, data, j);
                rootView.addView(component.getRoot());
            }
        }

    }


}
