/*
 * Reserves space for and draws dividers in a RecyclerView grid, using the theme's listDivider
 * drawable. getItemOffsets leaves room on each item's right and bottom, except in the last column
 * and last row. onDraw paints a line under every child and another to its right inside that room.
 * Layout managers other than a grid count as one column.
 */
package com.meltetor.fxxt.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格 RecyclerView 的分割线：每个格子的右边和下边画系统 listDivider，最后一列不画右线，最后一行不画下线。
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    private int size() {
        // The thickness is the drawable's intrinsic height, at least 1px; it is 0 without a
        // drawable, so no space is reserved.
        return mDivider == null ? 0 : Math.max(1, mDivider.getIntrinsicHeight());
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int span = spanCount(parent);
        int count = state.getItemCount();
        // The column test uses the adapter position, so it holds only when every item spans one
        // cell.
        boolean lastCol = (pos + 1) % span == 0;
        // With 10 items in 3 columns, 10 % 3 = 1, so only position 9 is in the last row; with 9
        // items the last row is positions 6..8.
        boolean lastRow = pos >= count - ((count % span == 0) ? span : count % span);
        outRect.set(0, 0, lastCol ? 0 : size(), lastRow ? 0 : size());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        int s = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - lp.leftMargin;
            // Extends the line by s so it also covers the corner where it meets the vertical
            // divider on the right.
            int right = child.getRight() + lp.rightMargin + s;
            int top = child.getBottom() + lp.bottomMargin;
            mDivider.setBounds(left, top, right, top + s);
            mDivider.draw(c);
            int vLeft = child.getRight() + lp.rightMargin;
            mDivider.setBounds(vLeft, child.getTop() - lp.topMargin, vLeft + s, child.getBottom() + lp.bottomMargin);
            mDivider.draw(c);
        }
    }
}
