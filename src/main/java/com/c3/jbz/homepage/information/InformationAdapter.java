/*
 * Binds each InformationBean to an item card, filling the date into two views along with the
 * status title, head, formatted message id, body and foot. The link button carries its bean as a
 * tag and uses this adapter as its click listener, so a tap opens the bean's click link in
 * WebActivity.
 */
package com.c3.jbz.homepage.information;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.c3.jbz.R;
import com.c3.jbz.activity.WebActivity;
import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;

import java.util.List;

public class InformationAdapter extends IAdapter<InformationResponse.InformationBean> implements View.OnClickListener {
    public InformationAdapter(Context context, List<InformationResponse.InformationBean> datum) {
        super(context, datum);
    }

    @Override
    public void onBindViewHolder(VH<InformationResponse.InformationBean> holder, InformationResponse.InformationBean bean, int position) {
        TextView timeTView = holder.get(R.id.timeTView);
        TextView titleTView = holder.get(R.id.titleTView);
        TextView dateTView = holder.get(R.id.dateTView);
        TextView headTView = holder.get(R.id.headTView);
        TextView messageIdTView = holder.get(R.id.messageIdTView);
        TextView bodyTView = holder.get(R.id.bodyTView);
        TextView footTView = holder.get(R.id.footTView);
        // One listener serves every row, so the bean is stored on the button and onClick reads it
        // back instead of tracking positions.
        TextView linkBtn = holder.get(R.id.linkBtn);

        timeTView.setText(bean.getDate());
        titleTView.setText(bean.getStatusTitle());
        dateTView.setText(bean.getDate());
        headTView.setText(bean.getHead());
        // The message id fills the placeholder of the information_message_id string resource.
        messageIdTView.setText(context.getString(R.string.information_message_id, bean.getMessageId()));
        bodyTView.setText(bean.getBody());
        footTView.setText(bean.getFoot());
        linkBtn.setTag(bean);
        linkBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Object bean = v.getTag();
        // Checks both the view id and the tag type, so clicks from other views or with a missing
        // tag are ignored.
        if (v.getId() == R.id.linkBtn && bean instanceof InformationResponse.InformationBean) {
            WebActivity.start(context, ((InformationResponse.InformationBean) bean).getClickLink());
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_information;
    }
}
