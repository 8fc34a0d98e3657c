/*
 * Binds news message entries to the same card layout used for information items, filling the date
 * into two views along with the status title, head, formatted message id, body and foot. The link
 * button keeps its entry as a tag and shares this adapter as its click listener. onClick reacts
 * only to that button when its tag is a messages entry, and it passes a click link to
 * WebActivity.start.
 */
package com.c3.jbz.homepage.information;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.c3.jbz.R;
import com.c3.jbz.activity.WebActivity;
import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;

import java.util.List;

public class NewsInformationAdapter extends IAdapter<NewsInformationResponse.BodyEntity.MessageBoxEntity.MessagesEntity> implements View.OnClickListener {
    public NewsInformationAdapter(Context context, List<NewsInformationResponse.BodyEntity.MessageBoxEntity.MessagesEntity> datum) {
        super(context, datum);
    }

    @Override
    public void onBindViewHolder(VH<NewsInformationResponse.BodyEntity.MessageBoxEntity.MessagesEntity> holder, NewsInformationResponse.BodyEntity.MessageBoxEntity.MessagesEntity bean, int position) {
        TextView timeTView = holder.get(R.id.timeTView);
        TextView titleTView = holder.get(R.id.titleTView);
        TextView dateTView = holder.get(R.id.dateTView);
        TextView headTView = holder.get(R.id.headTView);
        TextView messageIdTView = holder.get(R.id.messageIdTView);
        TextView bodyTView = holder.get(R.id.bodyTView);
        TextView footTView = holder.get(R.id.footTView);
        // One listener serves all rows, so each button carries its own entry in its tag.
        TextView linkBtn = holder.get(R.id.linkBtn);

        timeTView.setText(bean.getDate());
        titleTView.setText(bean.getStatusTitle());
        dateTView.setText(bean.getDate());
        headTView.setText(bean.getHead());
        // The message id is placed into the information_message_id string resource's placeholder.
        messageIdTView.setText(context.getString(R.string.information_message_id, bean.getMessageId()));
        bodyTView.setText(bean.getBody());
        footTView.setText(bean.getFoot());
        linkBtn.setTag(bean);
        linkBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Object bean = v.getTag();
        // Both the view id and the tag's type must match, so other views and untagged buttons are
        // ignored.
        if (v.getId() == R.id.linkBtn && bean instanceof NewsInformationResponse.BodyEntity.MessageBoxEntity.MessagesEntity) {
            WebActivity.start(context, ((InformationResponse.InformationBean) bean).getClickLink());
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        // Shares item_information with InformationAdapter, so every view looked up in
        // onBindViewHolder must exist in that layout.
        return R.layout.item_information;
    }
}
