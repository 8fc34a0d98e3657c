/*
 * Builds the goods detail screen around one ComponentManager that owns the root layout. onCreate
 * wires the two tab labels, builds GoodsBriefInfo with that manager and a type derived from the
 * intent, and then starts two independent requests: the brief through GoodsBriefInfo and the HTML
 * detail through ApiLoader. The detail's body is handed to the manager to assemble. The tabs only
 * recolour themselves and scroll the manager. onDestroy releases the brief, then the manager.
 */
package com.c3.jbz.goodsdetail;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.c3.jbz.AppConfig;
import com.c3.jbz.R;
import com.c3.jbz.bean.GoodsDetailInfoBean;
import com.c3.jbz.component.ComponentManager;
import com.c3.jbz.http.ApiCallback;
import com.c3.jbz.http.ApiLoader;
import com.c3.jbz.util.LightStatusBarUtils;

/**
 * 商品详情: the brief of the goods (GoodsBriefInfo) with its detail page assembled below it. The
 * intent carries goodsId, and activityId/activityType for goods bought in an activity.
 */
public class GoodsDetailActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The same instance is passed to GoodsBriefInfo, so the brief and the detail request work on
     * one manager.
     */
    private ComponentManager manager;
    private GoodsBriefInfo briefInfo;
    private TextView briefTab;
    private TextView detailTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        LightStatusBarUtils.setLightStatusBar(this, true);
        briefTab = findViewById(R.id.briefTab);
        detailTab = findViewById(R.id.detailTab);
        briefTab.setOnClickListener(this);
        detailTab.setOnClickListener(this);
        manager = new ComponentManager(this);
        manager.setContainer((ViewGroup) findViewById(R.id.detailGoodsRootLayout));
        // Plain goods give 0. An intent with either activityId or activityType gives 1. For
        // example, activityId "" with activityType null still gives 0, because TextUtils.isEmpty
        // treats both as empty.
        int type = TextUtils.isEmpty(getActivityId()) && TextUtils.isEmpty(getActivityType()) ? 0 : 1;
        briefInfo = new GoodsBriefInfo(this, manager, type);
        // The brief tab starts highlighted before either request is sent; the two answers may then
        // arrive in either order.
        onBriefSelected();
        briefInfo.requestData();
        requestDetail();
    }

    private void requestDetail() {
        ApiLoader.goodsDetailDetail(getGoodsId(), new ApiCallback<GoodsDetailInfoBean>() {
            @Override
            public void onNext(GoodsDetailInfoBean bean) {
                // A failed answer leaves the detail unassembled and logs nothing; only errors
                // passed to onError are logged.
                if (bean.isSuccess()) {
                    manager.assemble(bean.getHtmlBody());
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e("GoodsDetail", String.valueOf(e));
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    public String getGoodsId() {
        return getIntent().getStringExtra("goodsId");
    }

    public String getActivityId() {
        return getIntent().getStringExtra("activityId");
    }

    public String getActivityType() {
        return getIntent().getStringExtra("activityType");
    }

    public void onBriefSelected() {
        selectTab(briefTab, detailTab);
    }

    public void onDetailSelected() {
        selectTab(detailTab, briefTab);
    }

    private void selectTab(TextView selected, TextView other) {
        selected.setTextColor(AppConfig.mainColor);
        other.setTextColor(Color.DKGRAY);
    }

    @Override
    public void onClick(View v) {
        // the brief sits at index 0 of the page, the detail right below it
        manager.smoothScrollTo(v == briefTab ? 0 : 1);
    }

    @Override
    protected void onDestroy() {
        // The brief is released first, while the manager it was given has not yet been destroyed.
        briefInfo.onDestroy();
        manager.onDestroy();
        super.onDestroy();
    }
}
