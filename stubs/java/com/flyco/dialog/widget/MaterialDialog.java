// Stand-in for FlycoDialog's MaterialDialog: title, message and left/right buttons that call their listeners.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnLeftClickL;
import com.flyco.dialog.listener.OnBtnRightClickL;
import com.flyco.dialog.widget.base.BaseDialog;

public class MaterialDialog extends BaseDialog<MaterialDialog> {

    private String title = "温馨提示";
    private String content = "";
    private boolean titleShow = true;
    private String leftText = "取消", rightText = "确定";
    private OnBtnLeftClickL onBtnLeftClickL;
    private OnBtnRightClickL onBtnRightClickL;

    public MaterialDialog(Context context) {
        super(context);
    }

    public MaterialDialog isTitleShow(boolean isTitleShow) {
        titleShow = isTitleShow;
        return this;
    }

    public MaterialDialog title(String title) {
        this.title = title;
        return this;
    }

    public MaterialDialog content(String content) {
        this.content = content;
        return this;
    }

    /** One text = the left button only; two = left and right. */
    public MaterialDialog btnText(String... btnTexts) {
        leftText = btnTexts.length > 0 ? btnTexts[0] : null;
        rightText = btnTexts.length > 1 ? btnTexts[1] : null;
        return this;
    }

    /** Without a listener a button just closes the dialog. */
    public void setOnBtnLeftClickL(OnBtnLeftClickL listener) {
        onBtnLeftClickL = listener;
    }

    public void setOnBtnRightClickL(OnBtnRightClickL listener) {
        onBtnRightClickL = listener;
    }

    @Override
    protected View onCreateView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackground(rounded(Color.WHITE));
        root.setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.88));
        root.setPadding(dp(20), dp(20), dp(12), dp(8));
        if (titleShow) {
            TextView tvTitle = new TextView(context);
            tvTitle.setText(title);
            tvTitle.setTextSize(18);
            tvTitle.setTextColor(Color.parseColor("#DE000000"));
            root.addView(tvTitle);
        }
        TextView tvContent = new TextView(context);
        tvContent.setText(content);
        tvContent.setTextSize(16);
        tvContent.setTextColor(Color.parseColor("#8A000000"));
        tvContent.setPadding(0, dp(16), dp(8), dp(16));
        root.addView(tvContent);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        if (leftText != null) buttons.addView(button(leftText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnLeftClickL != null) onBtnLeftClickL.onBtnLeftClick();
                else dismiss();
            }
        }));
        if (rightText != null) buttons.addView(button(rightText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnRightClickL != null) onBtnRightClickL.onBtnRightClick();
                else dismiss();
            }
        }));
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private TextView button(String text, View.OnClickListener listener) {
        TextView btn = new TextView(getContext());
        btn.setText(text);
        btn.setTextSize(15);
        btn.setTextColor(Color.parseColor("#FF009688"));
        btn.setPadding(dp(12), dp(10), dp(12), dp(10));
        btn.setOnClickListener(listener);
        return btn;
    }
}
