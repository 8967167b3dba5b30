/*
 * Runs a gesture-pattern screen in two modes chosen by whether a pattern is already stored for the
 * current user. With a stored pattern it verifies each drawing. On a match it posts an EventBus
 * event carrying key, or 7 when key is 0, and then finishes. Without one it enrolls a new pattern,
 * which the user must draw twice identically and which is then saved under getOpenId() +
 * "gesture_pwd".
 */
package com.meltetor.fxxt.fuc.user.act;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.util.MyEventTools;
import com.meltetor.fxxt.common.util.SPUtils;
import com.meltetor.fxxt.common.widget.MaterialLockView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SafeOptionActivity extends BaseActivity {

    @BindView(R.id.tips)
    TextView mTips;
    @BindView(R.id.pattern)
    MaterialLockView materialLockView;
    /**
     * Holds the first enrollment drawing; "" means none has been accepted yet. It persists across
     * mismatches, so each later drawing is compared with it.
     */
    private String first = "";
    private String second = "";
    /**
     * Read from the "key" extra when the intent carries extras, otherwise left at 0.
     */
    private int key;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_options);
        ButterKnife.bind(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            key = getIntent().getExtras().getInt("key");
        }
        // The prompt only reflects the mode; the pattern listener checks the stored pattern again
        // for every drawing.
        if (!getGesture_Pwd().equals("") && getGesture_Pwd() != null) {
            mTips.setText("请滑动进行手势密码验证");
        } else {
            mTips.setText("请设置手势密码");
        }
        initSetPwd();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, null);
    }

    private void initSetPwd() {
        materialLockView.setOnPatternListener(new MaterialLockView.OnPatternListener() {
            @Override
            public void onPatternStart() {
            }

            @Override
            public void onPatternCleared() {
            }

            @Override
            public void onPatternCellAdded(List<MaterialLockView.Cell> pattern, String SimplePattern) {
            }

            @Override
            public void onPatternDetected(List<MaterialLockView.Cell> pattern, String SimplePattern) {
                super.onPatternDetected(pattern, SimplePattern);
                if (!getGesture_Pwd().equals("") && getGesture_Pwd() != null) {
                    if (!getGesture_Pwd().equals(SimplePattern)) {
                        // On a mismatch the screen stays open and the next drawing is checked
                        // again, with no limit on attempts.
                        materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
                        toast("手势验证不正确");
                    } else {
                        // A key of 0, including when no extra was passed, is replaced with event
                        // value 7.
                        if (key == 0) {
                            EventBus.getDefault().post(new MyEventTools(7));
                        } else {
                            EventBus.getDefault().post(new MyEventTools(key));
                        }
                        toast("手势验证成功");
                        finish();
                    }
                } else {
                    // Drawings whose SimplePattern string is shorter than 4 are rejected before
                    // first is touched.
                    if (SimplePattern.length() < 4) {
                        toast("至少连接4个点");
                        return;
                    }
                    if (first.equals("")) {
                        first = SimplePattern;
                        mTips.setText("请再设置一次手势");
                    } else {
                        // On a mismatch first is kept, so the user redraws only the confirming
                        // pattern.
                        if (!first.equals(SimplePattern)) {
                            materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Wrong);
                            toast("两次设置的手势不一致");
                        } else {
                            materialLockView.setDisplayMode(MaterialLockView.DisplayMode.Correct);
                            second = SimplePattern;
                            SPUtils.put(SafeOptionActivity.this, getOpenId() + "gesture_pwd", SimplePattern);
                            // Stealth mode is switched on just before the screen closes after a
                            // successful save.
                            materialLockView.setInStealthMode(true);
                            mTips.setText("设置成功");
                            toast("设置成功");
                            finish();
                        }
                    }
                }
            }
        });
    }


}
