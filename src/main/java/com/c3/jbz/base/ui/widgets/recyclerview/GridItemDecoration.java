/*
 * Spaces the items of a RecyclerView into a grid and paints the gaps. getItemOffsets reserves room
 * around each child from its adapter position and the span count, and onDraw fills strips beside
 * each laid-out child using the same horSize and verSize. A layout manager that is not a
 * GridLayoutManager counts as one column, so a plain list gets only the row gaps. Instances come
 * only from the Builder, which resolves the colour once, so the Paint never changes afterwards.
 */
package com.c3.jbz.base.ui.widgets.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for a list or a grid: horSize pixels between rows, verSize pixels between columns,
 * painted in one colour.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int horSize;
    private final int verSize;
    private final Paint paint = new Paint();

    private GridItemDecoration(Builder builder) {
        horSize = builder.horSize;
        verSize = builder.verSize;
        paint.setColor(builder.color);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Span sizes are ignored, so the column is worked out as if every item takes exactly one
        // cell.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, for example one being removed, gets no offsets set here
        // and outRect is left as it was passed in.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = spanCount(parent);
        int column = position % spanCount;
        // each column gives up the same share of the gaps, so the columns stay equally wide
        outRect.left = column * verSize / spanCount;
        outRect.right = verSize - (column + 1) * verSize / spanCount;
        // Only items in the first row, positions below spanCount, get no gap above them.
        outRect.top = position >= spanCount ? horSize : 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The strips are measured from the child's own bounds, so they sit in the room that
            // getItemOffsets reserved above and to the right of it.
            c.drawRect(child.getLeft(), child.getTop() - horSize, child.getRight(), child.getTop(), paint);
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + verSize, child.getBottom(), paint);
        }
    }

    /**
     * Fields left unset stay 0, which means no gap and a colour of 0, a fully transparent ARGB
     * value.
     */
    public static class Builder {
        private final Context context;
        private int horSize;
        private int verSize;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder horSize(int horSize) {
            this.horSize = horSize;
            return this;
        }

        public Builder verSize(int verSize) {
            this.verSize = verSize;
            return this;
        }

        /**
         * A colour resource id.
         */
        public Builder color(int colorRes) {
            // The resource is resolved at once through the context, so the Builder holds the
            // colour value and not the id.
            this.color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
