/*
 * Runs the sign-up screen: it collects phone, SMS code, referrer, real name and password, and
 * posts them in two steps. The "sendcode" request goes out first, then the "regedit" request; both
 * are built as sorted parameter maps. The link that requests an SMS code only appears once the
 * slide check SeekBar is dragged to its end. The area-code picker sets areaCodeIndex, which picks
 * the prefix from qhs for the phone in both requests. The referrer field can be filled by scanning
 * a QR code with CaptureActivity (request 2000). A successful registration returns result 200 with
 * the typed phone as "username", and any running countdown is cancelled in onDestroy.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.addapp.pickers.picker.SinglePicker;

import com.jaeger.library.StatusBarUtil;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.inte.NoDoubleClick;
import com.meltetor.fxxt.common.tools.TimeCountUtil;
import com.meltetor.fxxt.common.util.CodeUtils;
import com.meltetor.fxxt.common.widget.CaptureActivity;
import com.meltetor.fxxt.common.widget.StateButton;
import com.meltetor.fxxt.fuc.user.entity.CodeEntity;
import com.meltetor.fxxt.fuc.user.entity.RegeditEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

public class RegisterActivity extends BaseActivity {


    @BindView(R.id.icon_close)
    ImageView mIconClose;
    @BindView(R.id.tel_et)
    EditText mTelEt;
    @BindView(R.id.tel_code_et)
    EditText mTelCodeEt;
    @BindView(R.id.recument_et)
    EditText mRecument;
    @BindView(R.id.realname_et)
    EditText mRealnameEt;
    @BindView(R.id.register_bt)
    StateButton mRegisterBt;
    @BindView(R.id.psd_et)
    EditText psdEt;
    @BindView(R.id.rpsd_et)
    EditText rpsdEt;
    @BindView(R.id.code_img)
    ImageView mCodeImg;
    @BindView(R.id.img_code_et)
    EditText mImgCodeEt;
    @BindView(R.id.code_txt)
    TextView mCodeTxt;
    @BindView(R.id.user_agree)
    TextView mUserAgree;
    @BindView(R.id.private_agree)
    TextView mPrivateAgree;
    TimeCountUtil countUtil;
    CodeUtils mCodeUtils;
    @BindView(R.id.back)
    TextView back;
    @BindView(R.id.ewm)
    ImageView mEwm;
    @BindView(R.id.sb)
    SeekBar sb;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.cty_img)
    ImageView mCtyImg;
    @BindView(R.id.tel_cty_txt)
    TextView mTelCtyTxt;
    /**
     * Prefixes kept in the same order as the picker labels built in initView, so a picker index
     * doubles as an index into this list.
     */
    List<String> qhs = new ArrayList<>();
    /**
     * Picker position last chosen; at the default 0 the phone is sent with no prefix.
     */
    int areaCodeIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initView();
        // The list only needs filling before the first picker choice, which can only come from a
        // click after onCreate returns.
        qhs.add("a86");
        qhs.add("a886");
        qhs.add("a852");
        qhs.add("a853");
        qhs.add("a60");
        qhs.add("a65");

    }

    private void initView() {
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //拖动监听
                if (seekBar.getProgress() == seekBar.getMax()) {
                    //拖动到最后
                    tv.setVisibility(View.VISIBLE);
                    // The thumb is at the maximum, so the code link becomes visible; this link is
                    // the only path to sendCode.
                    tv.setTextColor(Color.WHITE);
                    tv.setText("完成验证");
                    mCodeTxt.setVisibility(View.VISIBLE);
                } else {
                    tv.setVisibility(View.INVISIBLE);
                    mCodeTxt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Releasing the thumb anywhere short of the maximum snaps it back to 0 and hides the
            // code link again, so the slide must be finished in one drag.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                //拖动结束
                if (seekBar.getProgress() != seekBar.getMax()) {
                    //没拖动到最后
                    seekBar.setProgress(0);
                    tv.setVisibility(View.VISIBLE);
                    tv.setTextColor(Color.GRAY);
                    tv.setText("请按住滑块，拖动到最右边");
                    mCodeTxt.setVisibility(View.GONE);
                }
            }
        });


        //生成验证码
        mCodeUtils = CodeUtils.getInstance();
        // Draws the first image captcha; tapping code_img replaces it with a new bitmap from the
        // same CodeUtils instance.
        mCodeImg.setImageBitmap(mCodeUtils.createBitmap());
        mEwm.setOnClickListener(new NoDoubleClick() {
            @Override
            public void onNoDoubleClick(View v) {
                // Permission is requested on every tap; only a grant opens the scanner, whose
                // result comes back in onActivityResult under request code 2000.
                new RxPermissions(RegisterActivity.this).request(Manifest.permission.CAMERA)
                        .subscribe(aBoolean -> {
                            if (aBoolean) {
                                Intent intent = new Intent(RegisterActivity.this, CaptureActivity.class);
                                startActivityForResult(intent, 2000);
                            } else {
                                toast("权限获取失败");
                            }
                        });


            }
        });


        // Starts disabled; the two text watchers below toggle it, and each subscription also emits
        // the field's current text at once.
        mRegisterBt.setEnabled(false);
        //手机号输入判断
        RxTextView.textChanges(mTelEt)
                .subscribe(charSequence -> {
                    // This watcher looks only at the phone field, so editing the phone can
                    // re-enable the button while the code field is empty; isEdtNull still rejects
                    // that case on click.
                    if (!charSequence.toString().isEmpty()) {
                        mRegisterBt.setEnabled(true);
                    } else {
                        mRegisterBt.setEnabled(false);
                    }
                });

        //验证码输入判断
        RxTextView.textChanges(mTelCodeEt)
                .subscribe(charSequence -> {
                    // Enables the button only when both the code and phone fields are non-empty at
                    // the time the code field changes.
                    if (!charSequence.toString().isEmpty() && !mTelEt.getText().toString().isEmpty()) {
                        mRegisterBt.setEnabled(true);
                    } else {
                        mRegisterBt.setEnabled(false);
                    }
                });

        // The labels list the same areas in the same order as qhs; e.g. picking index 2 stores
        // areaCodeIndex 2 and later sends the "a852" prefix.
        type.setOnClickListener(v -> {
            List<String> strs = new ArrayList<>();
            strs.add("中国（+86）");
            strs.add("台湾（+886）");
            strs.add("香港（+852）");
            strs.add("澳门（+853）");
            strs.add("马来西亚（+60）");
            strs.add("新加坡（+65）");
            SinglePicker<String> picker = new SinglePicker<String>(this, strs);
            picker.setItemWidth(100);
            picker.setOnItemPickListener((i, o) -> {
                areaCodeIndex = i;
                type.setText(o);
            });
            picker.show();
        });

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
    }


    /**
     * The switch below dispatches on the clicked view's id, so the ids listed here decide which
     * views reach it.
     */
    @OnClick({2131689786, 2131689789, 2131689773, 2131689775, 2131689778, 2131689785, 2131689787, 2131689788})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            // Both agreement links open the same screen.
            case R.id.private_agree:
                openActivity(UserAgreementActivity.class);
                break;
            case R.id.user_agree:
                openActivity(UserAgreementActivity.class);
                break;
            case R.id.icon_close:
                mTelEt.setText("");
                break;
            case R.id.code_txt:
                // The dialog is shown before the request starts; sendCode's success and error
                // callbacks both dismiss it.
                showProgressDialog("获取中,请稍候...");
                sendCode();
                break;
            case R.id.register_bt:
                // isEdtNull shows a toast for the first empty or mismatched field and returns
                // false, so no request is sent and no dialog is opened.
                if (isEdtNull()) {
                    showProgressDialog("注册中,请稍候...");
                    registerData();
                }
                break;
            case R.id.code_img:
                mCodeImg.setImageBitmap(mCodeUtils.createBitmap());
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendCode() {
        // On a success status this starts the countdown on mCodeTxt; on any other status or on an
        // error, it relabels the link so the user can ask again.
        postData("https://host.example/api.php", getCodeParams()).execute(new JsonCallback<Result<CodeEntity>>() {
            @Override
            public void onSuccess(Result<CodeEntity> codeEntityOkGoResponse, Call call, Response response) {
                dismissProgressDialog();
                if (codeEntityOkGoResponse.code == Constants.status.success) {
                    //发送成功
                    countUtil = new TimeCountUtil(RegisterActivity.this, 60 * 1000, 1000, mCodeTxt);
                    countUtil.start();
                } else {
                    mCodeTxt.setText("重新获取");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgressDialog();
                toast(e.getMessage());
                mCodeTxt.setText("重新获取");
            }
        });
    }

    /**
     * 注册
     */
    private void registerData() {
        postData("https://host.example/api.php", getRegisetParams()).execute(new JsonCallback<Result<RegeditEntity>>() {
            @Override
            public void onSuccess(Result<RegeditEntity> regeditEntityResult, Call call, Response response) {
                dismissProgressDialog();
                if (regeditEntityResult.code == Constants.status.success) {
                    toast("注册成功，快去登录吧!");
                    // The extra carries the phone text exactly as typed, without the area prefix
                    // that was sent to the server.
                    Intent intent = new Intent();
                    intent.putExtra("username", mTelEt.getText().toString());
                    setResult(200, intent);
                    finish();
                } else {
                    toast(regeditEntityResult.message);
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgressDialog();
                toast(e.getMessage());
            }
        });
    }

    private Map<String, String> getCodeParams() {
        // TreeMap iterates keys in alphabetical order, so "act" comes before "mobile" whatever
        // order they are put in.
        SortedMap<String, String> map = new TreeMap<>();
        map.put("act", "sendcode");
        // Example: index 2 with phone "91234567" sends "a85291234567"; index 0 sends "91234567"
        // unchanged.
        map.put("mobile", areaCodeIndex == 0 ?
                mTelEt.getText().toString() :
                qhs.get(areaCodeIndex) + mTelEt.getText().toString());
        return map;
    }

    private Map<String, String> getRegisetParams() {
        SortedMap<String, String> map = new TreeMap<>();
        map.put("act", "regedit");
        map.put("mobile", areaCodeIndex == 0 ?
                mTelEt.getText().toString() :
                qhs.get(areaCodeIndex) + mTelEt.getText().toString());
        // The referrer value may have come from a QR scan rather than typing.
        map.put("tmobile", mRecument.getText().toString());
        map.put("realname", mRealnameEt.getText().toString());
        map.put("pwd", psdEt.getText().toString());
        map.put("pwd_r", psdEt.getText().toString());
        map.put("code", mTelCodeEt.getText().toString());
        return map;
    }


    //产生随机验证码
    public int generateCode() {
        // Math.random() lies in [0, 1), so the product lies in [0, 9000); the cast truncates to
        // 0..8999, and adding 1000 gives 1000..9999.
        return 1000 + (int) (Math.random() * 9000);//生成4位的随机数
    }

    //输入非空效验
    public boolean isEdtNull() {
        // Checks run in a fixed order: SMS code, referrer, real name, both passwords present, then
        // passwords equal. Only the first failure is toasted; the phone itself is not checked
        // here.
        if (TextUtils.isEmpty(mTelCodeEt.getText().toString())) {
            toast(R.string.code);
        } else if (TextUtils.isEmpty(mRecument.getText().toString())) {
            toast("请输入推荐人");
        } else if (TextUtils.isEmpty(mRealnameEt.getText().toString())) {
            toast("请输入真实姓名");
        } else if (TextUtils.isEmpty(psdEt.getText().toString()) || TextUtils.isEmpty(rpsdEt.getText().toString())) {
            toast(R.string.login_psd);
        } else if (!TextUtils.equals(psdEt.getText().toString(), rpsdEt.getText().toString())) {
            toast(R.string.angepsd);
        } else {
            return true;
        }

        return false;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result_type of 1 copies the scanned text into the referrer field and 2 shows a failure
        // toast; a null intent, missing extras or any other type leaves the screen unchanged.
        if (requestCode == 2000) {
            if (data != null) {

                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    mRecument.setText(result);
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(getApplicationContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // countUtil exists only after a successful send, so it can still be null here.
        if (countUtil != null) {
            countUtil.cancel();
        }
    }
}
