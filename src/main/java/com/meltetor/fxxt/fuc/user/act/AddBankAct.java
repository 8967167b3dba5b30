/*
 * Collects the card fields in the data-bound layout, with each picker or scan writing its result
 * back into it, and posts them once every check in submit passes. The region list is parsed from
 * assets on the first address tap and cached in provinceList. The chosen region's ids return
 * through onActivityResult into bankProvince and bankCity. Scanning starts only after the camera
 * permission is granted.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import cn.addapp.pickers.picker.SinglePicker;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BBActivity;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.util.EmptyUtils;
import com.meltetor.fxxt.common.widget.CaptureActivity;
import com.meltetor.fxxt.databinding.ActAddBankBinding;
import com.meltetor.fxxt.fuc.user.citypicker.XmlParserHandler;
import com.meltetor.fxxt.fuc.user.citypicker.model.ProvinceModel;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParserFactory;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 添加银行卡: card number (typed, or scanned from a code), bank (picked from a list), the
 * province and city of the bank (RegionsListActivity, type 2), holder, phone and id card number.
 * Sends act=member_tx op=bank_add {number, bank, bank_province, bank_city, name, phone, sfz};
 * BanksListAct reloads on return.
 */
public class AddBankAct extends BBActivity<ActAddBankBinding> {

    /**
     * These codes tell the two started activities apart in onActivityResult; the values only need
     * to differ.
     */
    private static final int REQ_SCAN = 2000;
    private static final int REQ_REGION = 300;
    /**
     * The picker shows these names in this order, and the chosen name itself is sent as bank.
     */
    private static final List<String> BANKS = Arrays.asList("中国工商银行", "中国农业银行", "中国银行",
            "中国建设银行", "交通银行", "中国邮政储蓄银行", "招商银行", "中信银行", "中国光大银行", "中国民生银行",
            "华夏银行", "广发银行", "平安银行", "兴业银行", "浦发银行");

    List<ProvinceModel> provinceList;
    /**
     * Empty until a region result arrives. submit checks only bankProvince, so a province without
     * cities can pass with bankCity empty.
     */
    String bankProvince = "";
    String bankCity = "";

    @Override
    protected int getLayoutId() {
        return R.layout.act_add_bank;
    }

    @Override
    protected void initView() {
        mBinding.addBankCardTitle.setcTxt("添加银行卡");
        // The camera permission is requested on each tap; a denial shows a toast and the scanner
        // is not started.
        mBinding.scan.setOnClickListener(v -> new RxPermissions(this).request(Manifest.permission.CAMERA)
                .subscribe(aBoolean -> {
                    if (aBoolean) {
                        startActivityForResult(new Intent(this, CaptureActivity.class), REQ_SCAN);
                    } else {
                        toast("权限获取失败");
                    }
                }));
        mBinding.bankName.setOnClickListener(v -> {
            SinglePicker<String> picker = new SinglePicker<>(this, BANKS);
            picker.setOnItemPickListener((index, item) -> mBinding.bankName.setText(String.valueOf(item)));
            picker.show();
        });
        mBinding.bankAddress.setOnClickListener(v -> {
            // Parsed lazily and cached. A failed parse leaves the list null, so the next tap tries
            // again.
            if (provinceList == null) {
                provinceList = loadRegions();
            }
            if (provinceList == null) {
                toast("地区数据加载失败");
                return;
            }
            Bundle bundle = new Bundle();
            // The cast throws at runtime unless the list returned by the parser is Serializable;
            // the region screen gets it under citydata with type 2.
            bundle.putSerializable("citydata", (Serializable) provinceList);
            bundle.putInt("type", 2);
            startActivityForResult(new Intent(this, RegionsListActivity.class).putExtras(bundle), REQ_REGION);
        });
        mBinding.add.setOnClickListener(v -> submit());
    }

    /**
     * The region tree bundled in assets/city_data_copy.xml; null when it cannot be read.
     */
    private List<ProvinceModel> loadRegions() {
        try {
            InputStream input = getAssets().open("city_data_copy.xml");
            XmlParserHandler handler = new XmlParserHandler();
            SAXParserFactory.newInstance().newSAXParser().parse(input, handler);
            input.close();
            return handler.getDataList();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns true and focuses the field when its trimmed text is empty. The message is the
     * field's hint, or a generic one when the field has no hint.
     */
    private boolean empty(EditText et) {
        if (EmptyUtils.isEmpty(et.getText().toString().trim())) {
            et.requestFocus();
            toast(et.getHint() == null ? "请填写完整信息" : et.getHint().toString());
            return true;
        }
        return false;
    }

    private void submit() {
        if (empty(mBinding.bankNum)) return;
        if (EmptyUtils.isEmpty(mBinding.bankName.getText().toString())) {
            toast("请选择开户银行");
            return;
        }
        if (EmptyUtils.isEmpty(bankProvince)) {
            toast("请选择开户地区");
            return;
        }
        // The || chain stops at the first empty field, so only that field is focused and reported.
        if (empty(mBinding.name) || empty(mBinding.tel) || empty(mBinding.idCard)) return;
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("act", "member_tx");
        params.put("op", "bank_add");
        params.put("number", mBinding.bankNum.getText().toString().trim());
        params.put("bank", mBinding.bankName.getText().toString());
        params.put("bank_province", bankProvince);
        params.put("bank_city", bankCity);
        params.put("name", mBinding.name.getText().toString().trim());
        params.put("phone", mBinding.tel.getText().toString().trim());
        params.put("sfz", mBinding.idCard.getText().toString().trim());
        postData(params).execute(new JsonCallback<Result<Void>>() {
            @Override
            public void onSuccess(Result<Void> voidResult, Call call, Response response) {
                dismissProgressDialog();
                toast(voidResult.message);
                finish();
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
        // A result with no intent, such as after a back press, is ignored, so a cancelled scan
        // shows no failure toast.
        if (data == null) {
            return;
        }
        if (requestCode == REQ_SCAN) {
            Bundle bundle = data.getExtras();
            // result_type 1 marks a successful decode; any other value, or missing extras, counts
            // as failure.
            if (bundle != null && bundle.getInt("result_type") == 1) {
                mBinding.bankNum.setText(bundle.getString("result_string"));
            } else {
                toast("解析失败");
            }
        } else if (requestCode == REQ_REGION && (resultCode == Activity.RESULT_OK || resultCode == 200)) {
            // RegionsListActivity answers RESULT_OK once a city is picked, or 200 for a province
            // without cities.
            bankProvince = data.getStringExtra("pro_add_id");
            bankCity = data.getStringExtra("city_add_id");
            // The address text shown to the user comes from the result, separate from the ids that
            // are sent.
            mBinding.bankAddress.setText(data.getStringExtra("address"));
        }
    }
}
