/*
 * Builds a vertical layout with three parts: a fragment container that takes the spare height, a
 * one-pixel divider, and a 54dp bar of equally wide tabs. setTabViewChild fills three parallel
 * lists that share indices: children, icons and texts. showIndexTab walks all of them in one
 * fragment transaction to recolour every tab and show only the selected fragment. setTabViewChild
 * must run before showIndexTab, because it supplies the FragmentManager that showIndexTab uses.
 */
package com.meltetor.fxxt.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltetor.fxxt.R;
import com.ycl.tabview.library.TabViewChild;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页底部标签：上面是放 Fragment 的容器，下面一排标签（图标加文字）。
 * 同一时间只显示一个标签的 Fragment：第一次显示时加入 FragmentManager，其余的隐藏。
 * 点击标签切换并回调 OnTabChildClickListener；showIndexTab 只切换不回调。
 */
public class TabView extends LinearLayout {

    public interface OnTabChildClickListener {
        void onTabChildClick(int position, ImageView tabImg, TextView tabText);
    }

    private final FrameLayout container;
    private final LinearLayout bar;
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> texts = new ArrayList<>();
    private List<TabViewChild> children = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabChildClickListener listener;
    private final int selColor;
    private final int unSelColor = Color.parseColor("#999999");

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        selColor = ContextCompat.getColor(context, R.color.colorPrimary);
        container = new FrameLayout(context);
        // showIndexTab adds fragments into this id, so the container needs it before any tab is
        // shown.
        container.setId(R.id.tab_view_container);
        // A height of 0 with weight 1 gives the container all the height left after the divider
        // and the bar.
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#DDDDDD"));
        // The divider height is 1 raw pixel, not dp.
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setBackgroundColor(Color.WHITE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(54)));
    }

    private int dp(int v) {
        // Rounds to the nearest pixel. For example, 24dp at density 1.33 is 31.92, plus 0.5 gives
        // 32.42, which truncates to 32.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnTabChildClickListener(OnTabChildClickListener listener) {
        this.listener = listener;
    }

    /** 建立标签并显示第一个 */
    public void setTabViewChild(List<TabViewChild> list, FragmentManager fm) {
        children = list;
        fragmentManager = fm;
        // Clearing the old views and lists lets this method be called again with a new list.
        bar.removeAllViews();
        icons.clear();
        texts.clear();
        for (int i = 0; i < list.size(); i++) {
            // The click listener captures this final copy of the loop index.
            final int position = i;
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(dp(24), dp(24)));
            TextView text = new TextView(getContext());
            text.setText(list.get(i).getTextViewText());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text.setGravity(Gravity.CENTER);
            tab.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tab is switched before the callback, so the listener sees the icon and
                    // text already in their selected state.
                    showIndexTab(position);
                    if (listener != null) listener.onTabChildClick(position, icons.get(position), texts.get(position));
                }
            });
            // A width of 0 with weight 1 splits the bar evenly among the tabs.
            bar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            icons.add(icon);
            texts.add(text);
        }
        // With an empty list, no tab is selected and no transaction is made.
        if (!list.isEmpty()) showIndexTab(0);
    }

    /** 切到第 position 个标签：标记选中并只显示它的 Fragment */
    public void showIndexTab(int position) {
        // fragmentManager is null until setTabViewChild runs. A position outside the range selects
        // no tab and hides every added fragment.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < children.size(); i++) {
            TabViewChild child = children.get(i);
            boolean sel = i == position;
            icons.get(i).setImageResource(sel ? child.getImageViewSelIcon() : child.getImageViewUnSelIcon());
            texts.get(i).setTextColor(sel ? selColor : unSelColor);
            Fragment f = child.getmFragment();
            if (sel) {
                // A fragment is added the first time it is selected. After that it stays added and
                // is only shown or hidden.
                if (!f.isAdded()) ft.add(R.id.tab_view_container, f);
                ft.show(f);
            } else if (f.isAdded()) {
                ft.hide(f);
            }
        }
        // Allowing state loss lets a switch commit even after the activity has saved its state,
        // but that change may be lost if the activity is restored.
        ft.commitAllowingStateLoss();
    }
}
