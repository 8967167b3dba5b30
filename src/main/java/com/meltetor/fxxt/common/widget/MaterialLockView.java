/*
 * Draws a 3x3 pattern-lock grid and turns touches into an ordered list of cells. A press clears
 * the previous pattern and starts a new one. Each move adds every cell the finger enters, plus any
 * skipped-over middle cell, and each addition is reported with a copy of the list and its digit
 * string. Release reports the whole pattern, which stays on screen, while cancel clears it. Cell
 * positions are recomputed from the current size and padding on every hit test and draw.
 */
package com.meltetor.fxxt.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meltetor.fxxt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码：3x3 的点阵，手指滑过的点依次连成图案。图案字符串为各点的编号 1~9（从左上按行数到右下）。
 * 抬手时把图案交给 OnPatternListener.onPatternDetected；图案一直显示到下一次按下。
 * DisplayMode 决定图案颜色（Wrong 为红色），隐身模式下不画所连的点和线。
 */
public class MaterialLockView extends View {

    public enum DisplayMode {Correct, Wrong}

    /** 点阵中的一个点 */
    public static class Cell {
        final int row;
        final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /** 点的编号 1~9 */
        public int getId() {
            // Row-major numbering: row 1, column 2 gives 1*3 + 2 + 1 = 6.
            return row * 3 + column + 1;
        }
    }

    /** 图案事件，按需重写 */
    public static abstract class OnPatternListener {
        public void onPatternStart() {
        }

        public void onPatternCleared() {
        }

        /**
         * Receives a copy of the cells so far and their ids as text, for example "157".
         */
        public void onPatternCellAdded(List<Cell> pattern, String SimplePattern) {
        }

        public void onPatternDetected(List<Cell> pattern, String SimplePattern) {
        }
    }

    private final Cell[][] cells = new Cell[3][3];
    /**
     * Marks the cells already in the pattern, so each cell joins at most once; it is cleared
     * together with pattern.
     */
    private final boolean[][] used = new boolean[3][3];
    private final List<Cell> pattern = new ArrayList<>();
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int correctColor;
    private final int wrongColor = Color.parseColor("#F44336");
    private final int idleColor = Color.parseColor("#CCCCCC");
    /**
     * Reset to Correct by every new press or cancel, so a Wrong state set after a failed check
     * lasts until the next touch.
     */
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inStealthMode;
    private boolean drawing;
    /**
     * The latest touch point, used to draw the trailing line from the last cell to the finger.
     */
    private float touchX, touchY;
    private OnPatternListener listener;

    public MaterialLockView(Context context) {
        this(context, null);
    }

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int r = 0; r < 3; r++) for (int c = 0; c < 3; c++) cells[r][c] = new Cell(r, c);
        correctColor = ContextCompat.getColor(context, R.color.colorPrimary);
        float d = getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * d);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(4 * d);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 240dp. Any dimension that is not EXACTLY takes the smaller of the two resolved
        // sizes, so an unconstrained view comes out square.
        int min = (int) (240 * getResources().getDisplayMetrics().density);
        int w = resolveSize(min, widthMeasureSpec);
        int h = resolveSize(min, heightMeasureSpec);
        int side = Math.min(w, h);
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? w : side,
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? h : side);
    }

    private float cellW() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellH() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellW();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellH();
    }

    private float radius() {
        // The hit and ring radius is 30% of the smaller cell side; a 300x300 px view with no
        // padding gives 100 px cells and a 30 px radius.
        return Math.min(cellW(), cellH()) * 0.3f;
    }

    private Cell hit(float x, float y) {
        float r = radius();
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                float dx = x - centerX(col), dy = y - centerY(row);
                // Compares squared distances, so no square root is needed; points between the
                // circles hit nothing.
                if (dx * dx + dy * dy <= r * r) return cells[row][col];
            }
        }
        return null;
    }

    /** 加入手指下的点；与上一个点之间隔着的未用点一并加入 */
    private void detectAndAdd(float x, float y) {
        Cell cell = hit(x, y);
        if (cell == null || used[cell.row][cell.column]) return;
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dr = cell.row - last.row, dc = cell.column - last.column;
            // True only for jumps of two rows, two columns or both, which have a cell halfway.
            // Going from 1 to 3 adds 2, and 1 to 9 adds 5. A jump such as 1 to 6 (one row, two
            // columns) adds nothing.
            if (Math.abs(dr) != 1 && Math.abs(dc) != 1) {
                Cell mid = cells[last.row + Integer.signum(dr)][last.column + Integer.signum(dc)];
                if (!used[mid.row][mid.column]) addCell(mid);
            }
        }
        addCell(cell);
    }

    private void addCell(Cell cell) {
        used[cell.row][cell.column] = true;
        pattern.add(cell);
        // The listener gets a copy, so keeping or changing it does not touch the view's own list.
        if (listener != null) listener.onPatternCellAdded(new ArrayList<>(pattern), patternString());
    }

    private String patternString() {
        StringBuilder sb = new StringBuilder();
        for (Cell c : pattern) sb.append(c.getId());
        return sb.toString();
    }

    private void clearPattern() {
        pattern.clear();
        for (boolean[] row : used) java.util.Arrays.fill(row, false);
        // Drops any Wrong mark, so each new attempt starts in the correct colour.
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled view ignores touches and returns false, so it does not consume the gesture.
        if (!isEnabled()) return false;
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                if (listener != null) listener.onPatternCleared();
                drawing = true;
                if (listener != null) listener.onPatternStart();
                detectAndAdd(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Batched historical points are checked first and in order, so a fast swipe does
                // not skip cells between move events.
                for (int i = 0; i < event.getHistorySize(); i++) detectAndAdd(event.getHistoricalX(i), event.getHistoricalY(i));
                detectAndAdd(touchX, touchY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A gesture that never touched a cell reports nothing. Otherwise the pattern stays
                // drawn until the next press.
                if (!pattern.isEmpty() && listener != null) listener.onPatternDetected(new ArrayList<>(pattern), patternString());
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel discards the attempt and reports the pattern as cleared.
                drawing = false;
                clearPattern();
                if (listener != null) listener.onPatternCleared();
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Stealth mode hides the path unless it is marked Wrong, so a failed attempt is still
        // shown in red.
        boolean show = !inStealthMode || displayMode == DisplayMode.Wrong;
        int color = displayMode == DisplayMode.Wrong ? wrongColor : correctColor;
        float r = radius();
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                boolean on = show && used[row][col];
                circlePaint.setColor(on ? color : idleColor);
                canvas.drawCircle(centerX(col), centerY(row), r, circlePaint);
                dotPaint.setColor(on ? color : idleColor);
                // Used cells get a dot one third of the ring radius, others one sixth.
                canvas.drawCircle(centerX(col), centerY(row), on ? r / 3 : r / 6, dotPaint);
            }
        }
        if (!show || pattern.isEmpty()) return;
        linePaint.setColor(color);
        Path path = new Path();
        for (int i = 0; i < pattern.size(); i++) {
            Cell c = pattern.get(i);
            if (i == 0) path.moveTo(centerX(c.column), centerY(c.row));
            else path.lineTo(centerX(c.column), centerY(c.row));
        }
        // While the finger is down the path trails to it; after release it ends at the last cell.
        if (drawing) path.lineTo(touchX, touchY);
        canvas.drawPath(path, linePaint);
    }
}
