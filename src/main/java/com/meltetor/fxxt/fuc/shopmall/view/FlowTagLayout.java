/*
 * Builds one child per adapter item, places the children in wrapping rows, and tracks checked
 * positions in a sparse map that reloadData rebuilds and onTagClick updates. Setting an adapter,
 * or any change the adapter reports, rebuilds every child and drops click state. Only reloadData
 * applies the initial selection, so the check mode should be set before the adapter. onMeasure and
 * onLayout share one wrapping rule, so the rows that are measured match the rows that are placed.
 */
package com.meltetor.fxxt.fuc.shopmall.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.meltetor.fxxt.fuc.shopmall.view.flowTagLayoutInf.OnInitSelectedPosition;
import com.meltetor.fxxt.fuc.shopmall.view.flowTagLayoutInf.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式标签：子视图从左到右排列，一行放不下就换行。标签由 ListAdapter 提供，数据变化时重建。
 * 选择模式：0 不可选，1 单选（再点已选的标签取消选中），2 多选；选中的标签 setSelected(true)，
 * 每次点击把选中的位置列表交给 OnTagSelectListener。适配器实现 OnInitSelectedPosition 时按它给出初始选中。
 */
public class FlowTagLayout extends ViewGroup {
    private static final int MODE_NONE = 0;
    private static final int MODE_SINGLE = 1;
    private static final int MODE_MULTI = 2;

    private ListAdapter mAdapter;
    private int mTagCheckMode = MODE_NONE;
    private final SparseBooleanArray mChecked = new SparseBooleanArray();
    private OnTagSelectListener mOnTagSelectListener;
    /**
     * Registered only on the current adapter and unregistered when another is set, so an old
     * adapter's changes no longer rebuild this layout.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            reloadData();
        }

        @Override
        public void onInvalidated() {
            reloadData();
        }
    };

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTagCheckedMode(int tagMode) {
        mTagCheckMode = tagMode;
    }

    public void setOnTagSelectListener(OnTagSelectListener onTagSelectListener) {
        mOnTagSelectListener = onTagSelectListener;
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) mAdapter.unregisterDataSetObserver(mObserver);
        mAdapter = adapter;
        if (mAdapter != null) mAdapter.registerDataSetObserver(mObserver);
        reloadData();
    }

    private void reloadData() {
        removeAllViews();
        mChecked.clear();
        if (mAdapter == null) return;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            final int position = i;
            final View child = mAdapter.getView(i, null, this);
            // In single mode, indexOfValue(true) < 0 lets only the first position reported as
            // selected be checked. For example, with items 1 and 3 both reported, mode 1 checks
            // only position 1, while mode 2 checks both.
            boolean checked = mTagCheckMode != MODE_NONE && mAdapter instanceof OnInitSelectedPosition
                    && ((OnInitSelectedPosition) mAdapter).isSelectedPosition(i)
                    && (mTagCheckMode == MODE_MULTI || mChecked.indexOfValue(true) < 0);
            mChecked.put(i, checked);
            child.setSelected(checked);
            // Children without params get wrap-content MarginLayoutParams, because onMeasure and
            // onLayout cast every child's params to MarginLayoutParams.
            addView(child, child.getLayoutParams() == null ? generateDefaultLayoutParams() : child.getLayoutParams());
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(position);
                }
            });
        }
    }

    private void onTagClick(int position) {
        if (mTagCheckMode == MODE_NONE) return;
        // A position never put reads as false. In single mode with 0 checked, clicking 2 clears
        // all and then checks 2; clicking 2 again skips the clearing and unchecks it, leaving none
        // selected.
        boolean now = !mChecked.get(position);
        if (mTagCheckMode == MODE_SINGLE && now) {
            for (int i = 0; i < getChildCount(); i++) {
                mChecked.put(i, false);
                getChildAt(i).setSelected(false);
            }
        }
        mChecked.put(position, now);
        getChildAt(position).setSelected(now);
        if (mOnTagSelectListener != null) {
            List<Integer> selected = new ArrayList<>();
            // The listener gets the checked positions in ascending order, and is called even when
            // the click left nothing selected.
            for (int i = 0; i < getChildCount(); i++) if (mChecked.get(i)) selected.add(i);
            mOnTagSelectListener.onItemSelect(this, selected);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an unspecified width no row ever wraps, so all tags measure as one line.
        int maxLine = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // lineWidth > 0 keeps a tag wider than the row on a line of its own rather than
            // wrapping before it. For example, with maxLine 300 and tags 120, 120 and 100 wide,
            // the third makes 340, so the rows are 240 and 100 and usedWidth becomes 240.
            if (lineWidth > 0 && lineWidth + cw > maxLine) {
                usedWidth = Math.max(usedWidth, lineWidth);
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
        usedWidth = Math.max(usedWidth, lineWidth) + getPaddingLeft() + getPaddingRight();
        height += lineHeight + getPaddingTop() + getPaddingBottom();
        // An exact width fills the parent; otherwise resolveSize caps the widest row plus padding
        // at an AT_MOST size.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : resolveSize(usedWidth, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // The same rule as onMeasure, applied to the laid-out width minus padding, so in the
            // 300-wide example the third tag starts a new row lower by the first row's height.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x + lp.leftMargin, y + lp.topMargin, x + lp.leftMargin + child.getMeasuredWidth(),
                    y + lp.topMargin + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
