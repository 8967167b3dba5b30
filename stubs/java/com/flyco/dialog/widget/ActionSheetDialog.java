// Stand-in for FlycoDialog's ActionSheetDialog: a bottom sheet with a title, a list of choices and a cancel button.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class ActionSheetDialog extends BaseDialog<ActionSheetDialog> {

    private final String[] items;
    private String title = "提示";
    private float titleTextSizeSp = 14.5f;
    private OnOperItemClickL onOperItemClickL;

    /** animateView (a view the library animates alongside) is not used here. */
    public ActionSheetDialog(Context context, String[] itemTexts, View animateView) {
        super(context);
        items = itemTexts;
    }

    public ActionSheetDialog title(String title) {
        this.title = title;
        return this;
    }

    public ActionSheetDialog titleTextSize_SP(float titleTextSize_SP) {
        titleTextSizeSp = titleTextSize_SP;
        return this;
    }

    /** A tapped row goes to the listener; without one the sheet just closes. */
    public void setOnOperItemClickL(OnOperItemClickL listener) {
        onOperItemClickL = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected View onCreateView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(8), dp(8), dp(8), dp(8));
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackground(rounded(Color.parseColor("#ddffffff")));
        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSizeSp);
        tvTitle.setTextColor(Color.parseColor("#8F8F8F"));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(dp(10), dp(12), dp(10), dp(12));
        sheet.addView(tvTitle);
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onOperItemClickL != null) onOperItemClickL.onOperItemClick(parent, view, position, id);
                else dismiss();
            }
        });
        sheet.addView(list);
        root.addView(sheet);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setTextSize(17.5f);
        cancel.setTextColor(Color.parseColor("#44A2FF"));
        cancel.setGravity(Gravity.CENTER);
        cancel.setBackground(rounded(Color.parseColor("#ddffffff")));
        cancel.setPadding(0, dp(12), 0, dp(12));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(8);
        root.addView(cancel, lp);
        return root;
    }
}
