/*
 * Runs a withdrawal request: the user picks a phone area, gets an SMS code, chooses a bank card as
 * payout and submits the amount, remark and code to the server. initView wires the controls, and
 * onResume reloads the member info each time the screen is shown. The bank card choice comes back
 * through onActivityResult, which sets type. sendCode builds its parameters from the picked area
 * index and the stored account. The area must be picked before a code can be requested, and a card
 * must be chosen before submit passes validation.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.content.Intent;
import android.view.View;

import cn.addapp.pickers.picker.SinglePicker;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BBActivity;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.inte.NoDoubleClick;
import com.meltetor.fxxt.common.tools.TimeCountUtil;
import com.meltetor.fxxt.common.util.EmptyUtils;
import com.meltetor.fxxt.common.util.SPUtils;
import com.meltetor.fxxt.databinding.ActWithdrawBinding;
import com.meltetor.fxxt.fuc.base.act.CommonNoTitleActivity;
import com.meltetor.fxxt.fuc.base.entity.FragFlag;
import com.meltetor.fxxt.fuc.base.entity.TitleEntity;
import com.meltetor.fxxt.fuc.user.entity.BanksEntity;
import com.meltetor.fxxt.fuc.user.entity.CodeEntity;
import com.meltetor.fxxt.fuc.user.entity.UserInfoEntity;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 提现申请
 */
public class WithdrawActivity extends BBActivity<ActWithdrawBinding> {

    private BanksEntity banksEntity;
    private TimeCountUtil countUtil;
    private UserInfoEntity.DataBean memberData;

    /**
     * Payout labels; only pays[1] is ever assigned to type, and only by the bank card result.
     */
    String[] pays = new String[]{"微信", "银行卡", "支付宝"};
    /**
     * Empty means no payout is chosen, which blocks submission.
     */
    String type = "";
    /**
     * Number prefixes, filled in initView in the same order as the area picker's labels, so the
     * picker's index selects the prefix used in getCodeParams.
     */
    List<String> qhs = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_withdraw;
    }

    @Override
    protected void initView() {
        qhs.add("");
        qhs.add("a886");
        qhs.add("a852");
        qhs.add("a853");
        qhs.add("a60");
        qhs.add("a65");

        //提现记录
        mBinding.mt.setrTxtClick(v -> {
            openActivity(WithdrawListAct.class);
        });

        //选择区域
        mBinding.area.setOnClickListener(v -> {
            List<String> strs = new ArrayList<>();
            strs.add("中国（+86）");
            strs.add("台湾（+886）");
            strs.add("香港（+852）");
            strs.add("澳门（+853）");
            strs.add("马来西亚（+60）");
            strs.add("新加坡（+65）");
            SinglePicker<String> picker = new SinglePicker<>(this, strs);
            picker.setItemWidth(100);
            picker.setOnItemPickListener((index, item) -> {
                // Only the position is stored; a label added here without a matching qhs entry
                // would make getCodeParams read the wrong prefix or go out of range.
                areaCodeIndex = index;
                mBinding.area.setText(item);
            });
            picker.show();
        });
        //获取验证码
        mBinding.codeSb.setOnClickListener(new NoDoubleClick() {
            @Override
            public void onNoDoubleClick(View v) {
                // -1 means no area has been picked yet; this check stops getCodeParams from
                // calling qhs.get(-1).
                if (areaCodeIndex == -1) {
                    toast("请选择账户手机区号");
                } else {
                    sendCode();
                }
            }
        });
        // Checks the amount, then the payout type, then the remark, stopping at the first failure;
        // an empty field gets focus and its hint is shown as the message.
        rxClick(mBinding.comfirm).subscribe(o -> {
            if (EmptyUtils.isEmpty(mBinding.num.getText().toString())) {
                mBinding.num.requestFocus();
                toast(mBinding.num.getHint().toString());
            } else if (EmptyUtils.isEmpty(type)) {
                // When tips holds text, that text is shown as the reason; since initView clears
                // it, the generic prompt is used otherwise.
                if (mBinding.tips.getText().toString().isEmpty()) {
                    toast("请选择提现方式");
                } else {
                    toast(mBinding.tips.getText().toString());
                }
            } else if (EmptyUtils.isEmpty(mBinding.remark.getText().toString())) {
                mBinding.remark.requestFocus();
                toast(mBinding.remark.getHint().toString());
            } else {
                showProgressDialog();
                Map<String, String> parmas = new HashMap<>();
                parmas.put("act", "member_tx");
                parmas.put("op", "add");
                parmas.put("type", type);
                // The card id is sent only for the bank card payout; banksEntity is set in the
                // same onActivityResult branch that sets this type, so it is non-null here.
                if (type.equals(pays[1])) {
                    parmas.put("bid", banksEntity.id);
                }
                parmas.put("fee", mBinding.num.getText().toString());
                parmas.put("remark", mBinding.remark.getText().toString());
                parmas.put("code", mBinding.codeEt.getText().toString());
                postData(parmas).execute(new JsonCallback<Result<Void>>() {
                    @Override
                    public void onSuccess(Result<Void> voidResult, Call call, Response response) {
                        // Success is recognised by the exact message text; any other message is
                        // shown in a dialog and the screen stays open.
                        if (voidResult.message.equals("提现成功")) {
                            toast(voidResult.message);
                            finish();
                        } else {
                            msgDialog(voidResult.message);
                        }
                        dismissProgressDialog();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        msgDialog(e.getMessage());
                        dismissProgressDialog();
                    }
                });
            }
        });
        //银行卡
        mBinding.yhk.setOnClickListener(v -> {
            // Without member data, the tap only starts a reload; the chooser opens on a later tap,
            // once the data has arrived.
            if (memberData == null) {
                initUserData();
            } else {
                // Request code 88 is what onActivityResult matches to read the chosen card.
                startActivityForResult(new Intent(this, BanksListAct.class).putExtra("ischoose", true), 88);
            }
        });

        mBinding.tips.setText("");
        //提示
        mBinding.tips.setOnClickListener(v -> {
            CommonNoTitleActivity.comeHere(WithdrawActivity.this, new TitleEntity(FragFlag.UserCenterFragment));
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including from the card chooser, so member data is
        // refreshed each time.
        showProgressDialog();
        initUserData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 60-second countdown so it no longer ticks against the destroyed screen's
        // button.
        if (countUtil != null) countUtil.cancel();
    }

    private void initUserData() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("act", "member_info");
        hashMap.put("op", "display");
        postData("http://shop.example/api.php", hashMap).execute(new JsonCallback<Result<UserInfoEntity.DataBean>>() {
            @Override
            public void onSuccess(Result<UserInfoEntity.DataBean> dataBeanResult, Call call, Response response) {
                dismissProgressDialog();
                memberData = dataBeanResult.data;
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgressDialog();
                toast(e.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择银行卡
        if (resultCode == RESULT_OK & requestCode == 88) {
            mBinding.yhk.setChecked(true);
            banksEntity = (BanksEntity) data.getExtras().getSerializable("data");
            mBinding.yhk.setText("银行卡（" + banksEntity.number + "）");
            type = pays[1];
            mBinding.yhk.setChecked(true);
        } else {
            mBinding.yhk.setChecked(false);
            mBinding.yhk.setText("银行卡");
            type = "";
        }
    }

    /**
     * 生成六位随机验证码
     */
    public int generateCode() {
        // nextInt(900000) yields 0 to 899999, and adding 100000 gives 100000 to 999999, so the
        // code always has six digits; for example, 42 becomes 100042.
        return new SecureRandom().nextInt(900000) + 100000;
    }

    private int areaCodeIndex = -1;
    int generate_code = -1;

    private Map<String, String> getCodeParams() {
        generate_code = generateCode();
        // A TreeMap keeps the request parameters in key order.
        SortedMap<String, String> map = new TreeMap<>();
        map.put("act", "sendcode");
        // The area prefix is joined to the account saved under acc, which defaults to empty when
        // none is stored.
        map.put("mobile", qhs.get(areaCodeIndex) + SPUtils.get(this, "acc", ""));
        map.put("code", generate_code + "");
        return map;
    }

    private void sendCode() {
        showProgressDialog("获取中,请稍候...");
        postData("http://shop.example/api.php", getCodeParams()).execute(new JsonCallback<Result<CodeEntity>>() {
            @Override
            public void onSuccess(Result<CodeEntity> codeEntityOkGoResponse, Call call, Response response) {
                dismissProgressDialog();
                if (codeEntityOkGoResponse.code == Constants.status.success) {
                    // On success the button counts down for 60000 ms in 1000 ms steps; on failure
                    // it is relabelled so the user can retry.
                    countUtil = new TimeCountUtil(WithdrawActivity.this, 60000L, 1000L, mBinding.codeSb);
                    countUtil.start();
                } else {
                    mBinding.codeSb.setText("重新获取");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                dismissProgressDialog();
                toast(e.getMessage());
                mBinding.codeSb.setText("重新获取");
            }
        });
    }

}
