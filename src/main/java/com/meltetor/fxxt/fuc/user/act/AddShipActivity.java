/*
 * Form that adds a shipping address, or edits one passed in as a serialized
 * AddressListEnt.DataBean when the "Tag" extra equals "upData". On creation it fills the form and
 * parses a province tree from a bundled XML asset. Tapping the region field hands that tree to
 * RegionsListActivity, and the picker's reply sets the region text and the province, city and area
 * ids. Submitting checks the required fields and posts them in one request. On a success code it
 * returns result 200 to the caller and closes.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.callback.JsonCallback;
import com.meltetor.fxxt.common.callback.Result;
import com.meltetor.fxxt.common.config.Constants;
import com.meltetor.fxxt.common.tools.ImageManager;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.user.citypicker.XmlParserHandler;
import com.meltetor.fxxt.fuc.user.citypicker.model.ProvinceModel;
import com.meltetor.fxxt.fuc.user.entity.AddEntity;
import com.meltetor.fxxt.fuc.user.entity.AddressListEnt;

import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description : 添加地址
 */
public class AddShipActivity extends BaseActivity {


  @BindView(R.id.metitle)
  MeTitle metitle;
  @BindView(R.id.add_ship_name)
  EditText mAddShipName;
  @BindView(R.id.add_ship_tel)
  EditText tel;
  @BindView(R.id.view_div)
  View viewDiv;
  @BindView(R.id.add_ship_address)
  TextView address;
  @BindView(R.id.idadd_layout)
  LinearLayout idaddLayout;
  @BindView(R.id.add_ship_detail_address)
  EditText detailAddress;
  @BindView(R.id.add_ship_code)
  EditText code;
  @BindView(R.id.checkbox)
  ToggleButton ch;
  @BindView(R.id.add_bt)
  Button addBt;
  @BindView(R.id.activity_add_ship)
  LinearLayout activityAddShip;
  private boolean isAdd = true;
  /**
   * Sent as the "default" parameter: 1 for the default address, 0 otherwise. Only the toggle
   * listener and the toggle's initial state set it.
   */
  private int isDefaut = 0;
  Intent intent;
  /**
   * Mode flag read from the launching intent; "upData" selects edit mode wherever it is checked.
   */
  public String Tag;
  /**
   * Stays null if parsing the asset throws, and is then handed to the picker as null.
   */
  List<ProvinceModel> provinceList = null;
  /**
   * Region ids sent as province, city and area; they keep "0" until an edited record or the picker
   * supplies values.
   */
  private String province = "0";
  private String city = "0";
  private String district = "0";

  /**
   * Set only in edit mode; its id is added to the request.
   */
  AddressListEnt.DataBean dataBean;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_add_ship);
    ButterKnife.bind(this);
    initView();
    initDatas();
  }

  @Override
  protected void setStatusBar() {
    StatusBarUtil.setTranslucent(this, 50);
  }

  private void initView() {
    intent = getIntent();
    Tag = intent.getStringExtra("Tag");
    // Launchers must supply the Tag extra, because it is dereferenced here. In edit mode every
    // field except the postal code is filled from the record.
    if (Tag.equals("upData")) {


      dataBean = (AddressListEnt.DataBean) intent.getSerializableExtra("data");
      mAddShipName.setText(dataBean.realname);

      tel.setText(dataBean.mobile);
      address.setText(dataBean.province + dataBean.city + dataBean.area);
      detailAddress.setText(dataBean.address);

      province = dataBean.province;
      city = dataBean.city;
      district = dataBean.area;
      metitle.setcTxt("修改地址");
      if (dataBean.isdefault == 1) {
        ch.setChecked(true);
      }
    } else {
      //添加默认为默认地址
      ch.setChecked(true);
    }

    ch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (isChecked) {

          isDefaut = 1;
        } else {

          isDefaut = 0;
        }
      }
    });
    // The setChecked calls above run before the listener is attached, so the starting state is
    // copied here. Without this line, a new address would send 0 even though the toggle shows it
    // checked.
    isDefaut = ch.isChecked() ? 1 : 0;
  }


  /**
   * Parses the city XML with SAX into provinceList. Any Throwable is only printed, which leaves
   * the list null. ImageManager.mContext must be non-null by this point.
   */
  private void initDatas() {
    AssetManager asset = ImageManager.mContext.getAssets();
    try {
      InputStream input = asset.open("city_data_copy.xml");
      // 创建一个解析xml的工厂对象
      SAXParserFactory spf = SAXParserFactory.newInstance();
      // 解析xml
      SAXParser parser = spf.newSAXParser();
      XmlParserHandler handler = new XmlParserHandler();
      parser.parse(input, handler);
      input.close();
      // 获取解析出来的数据
      provinceList = handler.getDataList();
    } catch (Throwable e) {
      e.printStackTrace();
    }
  }

  @OnClick({R.id.add_ship_address, R.id.checkbox, R.id.add_bt})
  public void onClick(View view) {
    switch (view.getId()) {

      case R.id.add_ship_address:
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("citydata", (Serializable) provinceList);
        intent.putExtras(bundle);
        intent.setClass(this, RegionsListActivity.class);
        // The reply is read in onActivityResult, which checks only for result code 200.
        startActivityForResult(intent, 200);
        break;
      case R.id.add_bt:
        addOP();
        break;

    }
  }

  /**
   * Checks the name, the phone, the region text and the detail address in that order, and reports
   * only the first one that is empty. Every message is anchored to the name field, and a lone
   * space passes the check.
   */
  private void addOP() {
    if (mAddShipName.getText().toString().isEmpty()) {
      snackBar(mAddShipName, getString(R.string.pi_name));
    } else if (tel.getText().toString().isEmpty()) {
      snackBar(mAddShipName, getString(R.string.pi_bank_tel));
    } else if (address.getText().toString().isEmpty()) {
      snackBar(mAddShipName, getString(R.string.pi_ship_address));
    }else if (detailAddress.getText().toString().isEmpty()){
        snackBar(mAddShipName, getString(R.string.pi_ship_detail_address));

      } else {
      // Both modes send the same request; only the progress text differs. getRequestParams adds
      // the id in edit mode.
      if (Tag.equals("upData")) {
        showProgressDialog("数据修改中,请稍后...");
        addPostData();
      } else {
        showProgressDialog("数据提交中,请稍后...");
        addPostData();
      }
    }
  }

  private void addPostData() {


    this.postData("http://shop.example/api.php", getRequestParams())
        .execute(new JsonCallback<Result<AddEntity>>() {
          @Override
          public void onSuccess(Result<AddEntity> addEntityResult, Call call,
              Response response) {
            dismissProgressDialog();
            // Any other code keeps the form open and shows the server's message; the progress
            // dialog is dismissed on both paths.
            if (addEntityResult.code == Constants.status.success) {
              toast(addEntityResult.message);
              setResult(200);
              finish();
            } else {
              toast(addEntityResult.message);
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



  /**
   * Example: editing record "7" with the toggle on gives id=7, default=1, act=address and op=add,
   * plus the three region ids, realname, mobile and address.
   */
  public HashMap<String, String> getRequestParams() {


    HashMap<String, String> params = new HashMap<>();

    if(Tag.equals("upData")){
      params.put("id",dataBean.id);
    }
    params.put("province",province);
    params.put("city",city);
    params.put("area",district);
    params.put("act", "address");
    params.put("op", "add");
    params.put("realname", mAddShipName.getText().toString());
    params.put("mobile", tel.getText().toString());
    params.put("address", detailAddress.getText().toString());
    params.put("default", isDefaut+"");

    return params;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A reply must carry the address, pro_add_id, city_add_id and area_add_id extras.
    if (resultCode==200){
      address.setText(data.getStringExtra("address"));
      province = data.getStringExtra("pro_add_id");
      city = data.getStringExtra("city_add_id");
      district = data.getStringExtra("area_add_id");
    }

  }
}
