/*
 * Robolectric tests for the shared base widgets, each on a fresh activity that carries the app
 * theme. The first drives the load-more adapter through its footer states: loading, failed and
 * all-loaded. The second checks that a tapped row reports its position at the time of the tap. The
 * third inflates NoDataView, ProgressDialog and the common popup through ids of this package, and
 * the last checks that AgreementDialog records agreement only from its positive button.
 */
package com.c3.jbz.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.c3.jbz.base.pic.PopWindowUtil;
import com.c3.jbz.base.ui.NoDataView;
import com.c3.jbz.base.ui.ProgressDialog;
import com.c3.jbz.base.ui.widgets.recyclerview.IAdapter;
import com.c3.jbz.base.ui.widgets.recyclerview.MoreAdapter;
import com.c3.jbz.view.AgreementDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseWidgetsTest {

    /**
     * setup() takes the activity through create, start and resume, and the theme is set before any
     * view is made from it, because themed attributes are read when a view inflates.
     */
    private Activity activity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(com.c3.jbz.R.style.AppTheme);
        return activity;
    }

    /**
     * A minimal MoreAdapter over strings. Its load-more listener only counts calls in loads, so a
     * test can tell whether the adapter asked for another page.
     */
    static class Rows extends MoreAdapter<String> {
        int loads;

        Rows(List<String> datum) {
            super(datum);
            setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    loads++;
                }
            });
        }

        @Override
        public int getItemLayoutId(int viewType) {
            // Uses the platform one-line item, whose text1 view receives the row string when
            // bound.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onBindViewHolder(IAdapter.VH<String> holder, String s, int position) {
            ((TextView) holder.get(android.R.id.text1)).setText(s);
        }
    }

    @Test
    public void moreAdapterLoadsMoreAtTheEndOfTheBoundListUntilAllAreLoaded() {
        Activity activity = activity();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            rows.add("row " + i);
        }
        Rows adapter = new Rows(rows);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // bindRecyclerView lets the adapter watch the list's scrolling, which is how a scroll to
        // the end reaches the load-more listener.
        adapter.bindRecyclerView(list);
        activity.setContentView(list, new FrameLayout.LayoutParams(480, 800));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Thirty rows plus one footer row give 31 items, and the footer sits at position 30, right
        // after the last data row.
        assertEquals(31, adapter.getItemCount());
        assertTrue(adapter.isMoreItem(30));

        // The scroll runs far past the end so the footer row comes into view, and idling the main
        // looper runs any work the scroll posted before loads is checked.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.loads);
        // tView is looked up with this package's R because the footer layout belongs to the base
        // module.
        TextView footer = list.findViewById(R.id.tView);
        assertEquals("正在加载...", footer.getText().toString());

        // a load in progress is not started again
        list.scrollBy(0, -50);
        list.scrollBy(0, 100000);
        assertEquals(1, adapter.loads);

        // FAILED changes the footer text and allows loading again: one scroll back and one to the
        // end raise loads from 1 to 2.
        adapter.finish(MoreAdapter.FAILED);
        assertEquals("加载失败...", footer.getText().toString());
        list.scrollBy(0, -50);
        list.scrollBy(0, 100000);
        assertEquals(2, adapter.loads);

        // ALL_LOADED hides the footer and stops further loads, so the same scroll pair leaves
        // loads at 2.
        adapter.finish(MoreAdapter.ALL_LOADED);
        assertEquals(View.GONE, footer.getVisibility());
        list.scrollBy(0, -50);
        list.scrollBy(0, 100000);
        assertEquals(2, adapter.loads);
    }

    @Test
    public void aTappedRowIsReportedAtItsPositionNow() {
        Activity activity = activity();
        Rows adapter = new Rows(new ArrayList<>(java.util.Arrays.asList("a", "b", "c")));
        List<Integer> tapped = new ArrayList<>();
        // The listener stores the position it is handed, so the assertion can map it back to a
        // row.
        adapter.setItemClickListener((rows, holder, position) -> tapped.add(position));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(480, 800));
        shadowOf(Looper.getMainLooper()).idle();
        // a row above goes after the rows were bound
        adapter.removeData(0);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Before the removal "b" was bound at position 1; after it, "b" is at position 0. getItem
        // therefore returns "b" only if the click reports the position current at tap time rather
        // than the one seen at bind time.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("b", adapter.getItem(tapped.get(0)));
    }

    @Test
    public void baseViewsInflateThroughTheHandWrittenIds() {
        Activity activity = activity();
        // The base module's ids equal the app's ids, so views looked up with either R find the
        // same children.
        assertEquals(R.layout.layout_no_data, com.c3.jbz.R.layout.layout_no_data);
        assertEquals(R.id.tvOk, com.c3.jbz.R.id.tvOk);

        NoDataView noData = new NoDataView(activity);
        noData.setText(com.c3.jbz.R.string.no_data);
        // With showOnlyText(true) the image view is GONE and only the no-data text remains.
        noData.showOnlyText(true);
        assertEquals("暂无数据", ((TextView) noData.findViewById(R.id.noDataTView)).getText().toString());
        assertEquals(View.GONE, noData.findViewById(R.id.noDataIView).getVisibility());

        ProgressDialog progress = new ProgressDialog(activity);
        progress.show();
        assertTrue(progress.isShowing());
        assertNotNull(progress.findViewById(R.id.progressIView));
        progress.dismiss();

        final boolean[] ok = {false};
        PopupWindow popup = PopWindowUtil.getCommonPop(activity, "保存到手机", "确认", "取消", new PopWindowUtil.ButtonsListener() {
            @Override
            public void ok() {
                ok[0] = true;
            }

            @Override
            public void cancel() {
            }
        });
        View content = popup.getContentView();
        assertEquals("保存到手机", ((TextView) content.findViewById(R.id.tvTitle)).getText().toString());
        // A click on the ok view must reach ButtonsListener.ok, the callback passed to
        // getCommonPop.
        content.findViewById(R.id.tvOk).performClick();
        assertTrue(ok[0]);

        // showing the popup dims the window, dismissing it lightens it again
        popup.showAtLocation(activity.getWindow().getDecorView(), android.view.Gravity.CENTER, 0, 0);
        // backgroundAlpha writes the alpha into the window attributes directly, so the value is
        // read back exactly. The assertion after dismiss needs the dismissal to set it back to
        // exactly 1.
        PopWindowUtil.backgroundAlpha(activity, 0.5f);
        assertEquals(0.5f, activity.getWindow().getAttributes().alpha, 0);
        popup.dismiss();
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        assertEquals(1f, attributes.alpha, 0);
    }

    @Test
    public void agreementIsRememberedOnlyWhenAgreed() {
        Activity activity = activity();
        final boolean[] declined = {false};
        AgreementDialog dialog = new AgreementDialog.Builder(activity).setNegativeListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                declined[0] = true;
            }
        }).create();
        dialog.show();
        // Showing the dialog alone records nothing.
        assertFalse(AgreementDialog.hasAgreed());

        // The negative button runs the listener given to the builder and still leaves hasAgreed
        // false.
        dialog.findViewById(com.c3.jbz.R.id.negativeBtn).performClick();
        assertTrue(declined[0]);
        assertFalse(AgreementDialog.hasAgreed());

        // Agreement is recorded by the positive button only, and that button also dismisses the
        // dialog.
        dialog.findViewById(com.c3.jbz.R.id.positiveBtn).performClick();
        assertTrue(AgreementDialog.hasAgreed());
        assertFalse(dialog.isShowing());
        // The latest dialog is still this one, so agreeing opened no other dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }
}
