/*
 * Component whose init inflates the layout and finds its image and text views, and whose doAction
 * starts an asynchronous logo request. When a successful response arrives, the body's logoUrl is
 * parsed as HTML and each link in it is swapped for a span that opens a web page through
 * ComponentHelper. The bottom logo image is then loaded with Glide. init must run before doAction,
 * because the callback writes into the views that init looked up.
 */
package com.c3.jbz.component.widgets.logo;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.R;
import com.c3.jbz.component.common.entity.ComponentHelper;
import com.c3.jbz.component.common.http.ApiCallback;
import com.c3.jbz.component.common.http.ApiLoader;
import com.c3.jbz.component.common.http.business.BaseEntity;
import com.c3.jbz.component.widgets.common.IComponent;

public class LogoComponent implements IComponent<LogoBean> {
    protected Context context;
    protected View componentView;
    private ImageView logoIView;
    private TextView companyTView;

    public static LogoComponent newInstance(Context context) {
        return new LogoComponent(context);
    }

    public LogoComponent(Context context) {
        this.context = context;
    }

    @Override
    public View getComponentView() {
        return componentView;
    }

    private ViewGroup.LayoutParams getLayoutParams() {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return lp;
    }

    @Override
    public void init(LogoBean bean) {
        // Views are inflated and looked up only once. Repeated init calls reuse them and ignore
        // the bean, since the content comes from the request instead.
        if (componentView == null) {
            componentView = LayoutInflater.from(context).inflate(R.layout.component_logo, null, false);
            componentView.setLayoutParams(getLayoutParams());
            // Gravity is set only when the inflated root is a LinearLayout, and it pushes the
            // children to the bottom of the full-size area.
            if (componentView instanceof LinearLayout) {
                ((LinearLayout) componentView).setGravity(Gravity.BOTTOM);
            }
            logoIView = componentView.findViewById(R.id.logoIView);
            companyTView = componentView.findViewById(R.id.companyTView);
        }
    }

    @Override
    public int dispatchParentEvent() {
        return 0;
    }

    @Override
    public boolean onComponentScrollChanged(ComponentScrollView scrollView, int l, int t, int oldl, int oldt) {
        return false;
    }

    @Override
    public boolean onComponentTouchEvent(ComponentScrollView scrollView, MotionEvent ev) {
        return false;
    }

    @Override
    public boolean doAction() {
        // The request returns at once and the views are filled later in onNext, so true is
        // returned without waiting.
        request();
        return true;
    }

    private void request() {
        ApiLoader.logo(new ApiCallback<BaseEntity<LogoBean>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(BaseEntity<LogoBean> bean) {
                // A null wrapper, a failed flag and a missing body all end here, and the views
                // stay unchanged because onError is empty.
                if (bean == null || !bean.isSuccess() || bean.getBody() == null) {
                    onError(null);
                    return;
                }
                // The spans are rebuilt before setText so the TextView shows ClickableSpans rather
                // than plain URLSpans.
                companyTView.setText(getClickableHtml(Html.fromHtml(bean.getBody().getLogoUrl())));
                companyTView.setClickable(true);
                // Without LinkMovementMethod the TextView would not route taps to the
                // ClickableSpans.
                companyTView.setMovementMethod(LinkMovementMethod.getInstance());
                if (bean.getBody().getData() != null) {
                    Glide.with(context).load(bean.getBody().getData().getBottomLogo())
                            .into(logoIView);
                }
            }
        });
    }

    /**
     * Puts a ClickableSpan in place of the given URLSpan, over the same range and with the same
     * flags. A tap then opens the link through ComponentHelper as a "web" page only.
     */
    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        // Range and flags must be read before removeSpan, because a removed span reports -1 for
        // its start and end.
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = urlSpan.getURL();
                ComponentHelper.onClick(context, "web", url);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the link colour that default ClickableSpan drawing
                // applies is skipped, and only the underline is explicitly turned off.
                ds.setUnderlineText(false);
            }
        };
        clickableHtmlBuilder.removeSpan(urlSpan);
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }

    // Replaces each link in the HTML text with a span that opens it in the component web page
    private CharSequence getClickableHtml(Spanned html) {
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(html);
        // Searching the full text length collects every URLSpan that Html.fromHtml produced into
        // one array before any of them is replaced.
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, html.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }
}
