/*
 * Binds each tab title and highlights the one at currentIndex with the app's main color and a
 * visible underline, while the others get black text and a hidden line.
 */
package com.c3.jbz.homepage.information;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.c3.jbz.AppConfig;
import com.c3.jbz.R;
import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.component.common.util.UIUtils;

import java.util.List;

public class IndicatorAdapter extends IAdapter<String> {

    /**
     * -1 matches no position, so nothing is highlighted until setCurrentIndex is called.
     */
    protected int currentIndex = -1;


    public IndicatorAdapter(Context context, List<String> datum) {
        super(context, datum);
    }


    @Override
    public void onBindViewHolder(VH<String> holder, String s, int position) {
        TextView titleTView = holder.get(R.id.titleTView);
        View lineView = holder.get(R.id.lineView);
        titleTView.setTextColor(currentIndex == position ? AppConfig.mainColor : UIUtils.getColor(context, R.color.black));
        titleTView.setText(s);
        lineView.setBackgroundColor(AppConfig.mainColor);
        // INVISIBLE rather than GONE keeps the line's space, so titles do not shift when the
        // selection moves.
        lineView.setVisibility(currentIndex == position ? View.VISIBLE : View.INVISIBLE);
    }

    public void setCurrentIndex(int currentIndex) {
        // An unchanged index skips the rebind; a new one rebinds every item, because both the old
        // and the new highlight change.
        if (this.currentIndex != currentIndex) {
            this.currentIndex = currentIndex;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_indicator_information;
    }
}
