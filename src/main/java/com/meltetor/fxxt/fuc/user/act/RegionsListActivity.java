/*
 * Lets the user pick a province, then a city, then a district from a ProvinceModel tree passed in
 * the intent extra "citydata". Each level has its own ListView. onItemClick stores the tapped
 * position and name for a level and builds the next level's rows with setTmap. setShowList then
 * swaps the visible list and refreshes the header text. The back key and the title's back icon
 * step back one level. When a level has no children, or when type is 2 and a city is tapped, the
 * chosen names are returned through setData (result code 200) or set2Data (RESULT_OK), and the
 * activity finishes.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.base.BaseActivity;
import com.meltetor.fxxt.common.widget.MeTitle;
import com.meltetor.fxxt.fuc.user.citypicker.model.CityModel;
import com.meltetor.fxxt.fuc.user.citypicker.model.DistrictModel;
import com.meltetor.fxxt.fuc.user.citypicker.model.ProvinceModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RegionsListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.metitle)
    MeTitle metitle;
    @BindView(R.id.show_address)
    TextView showAddress;
    @BindView(R.id.activity_regions_list)
    LinearLayout activityRegionsList;
    @BindView(R.id.rgo_province_lv)
    ListView rgoProvinceLv;
    @BindView(R.id.rgo_city_lv)
    ListView rgoCityLv;
    @BindView(R.id.rgo_area_lv)
    ListView rgoAreaLv;
    @BindView(R.id.rgo_street_lv)
    ListView rgoStreetLv;
    Intent intent;
    List<ProvinceModel> provinceList;
    private int showTemp = 1;// 1代表省，2代表市，3代表区，4代表街道
    private int showTemp1 = 1;
    private String pro_add = "";// 省
    private String city_add = "";// 市
    private String area_add = "";// 区
    private String pro_add_id = "";// 省id
    private String city_add_id = "";// 市id
    private String area_add_id = "";// 区id
    /**
     * Index of the tapped province. It must be set before setTmap builds level 2 or 3.
     */
    private int province_post;
    /**
     * Index of the tapped city within the selected province. setTmap reads it for level 3.
     */
    private int city_post;
    private int area_post;
    String parent_id = "0";
    /**
     * Read from the "type" extra and 0 when the extra is absent. Only the value 2 changes the
     * flow, by ending the pick at the city level.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regions_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucent(this, 50);
    }

    private void initView() {
        // Handles the title back icon the same way as onKeyDown. Level 1 closes the activity.
        // Higher levels show the previous list and first clear the name chosen at that level, so
        // the header stops showing it.
        metitle.setlImgClick(view -> {
            switch (showTemp) {
                case 1:
                    finish();
                    break;
                case 2:
                    setShowList(1);
                    break;
                case 3:
                    city_add = "";
                    setShowList(2);
                    break;
                case 4:
                    area_add = "";
                    setShowList(3);
                    break;
                default:
                    break;
            }
        });
        rgoProvinceLv.setOnItemClickListener(this);
        rgoCityLv.setOnItemClickListener(this);
        rgoAreaLv.setOnItemClickListener(this);
    }

    private void initData() {
        intent = getIntent();
        // The caller must put a List<ProvinceModel> under "citydata". setTmap calls size() on it
        // right away, which throws NullPointerException if the extra is missing.
        provinceList = (List<ProvinceModel>) intent.getSerializableExtra("citydata");
        type = intent.getIntExtra("type", 0);
        setShowList(1);
        List<HashMap<String, String>> hashMaps = setTmap(provinceList, 1);
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, hashMaps,
                R.layout.area_simpadapter_layout, new String[]{"name"},
                new int[]{R.id.are_adapter_tv});
        rgoProvinceLv.setAdapter(simpleAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The province, city and district lists all share this listener, so the tapped ListView's
        // id selects the level.
        switch (parent.getId()) {
            case R.id.rgo_province_lv:
                province_post = position;
                pro_add = provinceList.get(province_post).getName();
                showTemp1 = 2;
                // 选择的是省
                if (provinceList.get(province_post).getCityList().size() > 0) {
                    // A province with cities moves on to the city list. A province without cities
                    // returns at once, with the city and district names still empty.
                    setShowList(2);
                    // setTmap level 2 reads province_post, which is assigned just above.
                    List<HashMap<String, String>> hashMaps = setTmap(provinceList, 2);
                    SimpleAdapter simpleAdapter = new SimpleAdapter(this, hashMaps,
                            R.layout.area_simpadapter_layout, new String[]{"name"},
                            new int[]{R.id.are_adapter_tv});
                    rgoCityLv.setAdapter(simpleAdapter);
                } else {
                    setData();
                }
                break;

            case R.id.rgo_city_lv:
                city_post = position;
                city_add = provinceList.get(province_post).getCityList()
                        .get(city_post).getName();
                showTemp1 = 3;
                // With type 2, choosing a city returns RESULT_OK and ends the pick there.
                if (type == 2) {
                    set2Data();
                    break;
                }
                // A city with districts opens the district list. Otherwise the city is the last
                // level and the result is returned.
                if (provinceList.get(province_post).getCityList().get(city_post)
                        .getDistrictList().size() > 0) {
                    setShowList(3);
                    List<HashMap<String, String>> hashMaps = setTmap(
                            provinceList, 3);
                    SimpleAdapter simpleAdapter = new SimpleAdapter(this,
                            hashMaps, R.layout.area_simpadapter_layout,
                            new String[]{"name"}, new int[]{R.id.are_adapter_tv});
                    rgoAreaLv.setAdapter(simpleAdapter);
                } else {
                    setData();
                }
                break;

            case R.id.rgo_area_lv:
                area_post = position;
                // The district is always the last level here, so picking one returns the result
                // immediately.
                area_add = provinceList.get(province_post).getCityList()
                        .get(city_post).getDistrictList().get(area_post)
                        .getName();
                setData();
                break;

        }

    }

    // 返回数据
    public void setData() {
        Intent intent = new Intent();
        // The names are joined with no separator, so province "X", city "Y" and no district give
        // "XY". The three *_id extras hold the same name strings that make up the address, not
        // separate ids.
        intent.putExtra("address", pro_add + city_add + area_add);
        intent.putExtra("pro_add_id", pro_add);
        intent.putExtra("city_add_id", city_add);
        intent.putExtra("area_add_id", area_add);
        // Result code 200 rather than RESULT_OK (-1) lets the caller tell this path apart from
        // set2Data.
        setResult(200, intent);
        this.finish();
    }

    // 返回数据
    public void set2Data() {
        Intent intent = new Intent();
        intent.putExtra("address", pro_add + city_add + area_add);
        intent.putExtra("pro_add_id", pro_add);
        intent.putExtra("city_add_id", city_add);
        intent.putExtra("area_add_id", area_add);
        // Used only for the type 2 city pick. The extras match setData and only the result code
        // differs.
        setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * Builds SimpleAdapter rows keyed "name" for a level. Levels 2 and 3 read province_post and
     * city_post. Any other level gives an empty list.
     */
    private List<HashMap<String, String>> setTmap(List<ProvinceModel> provinceList,
                                                  int level) {

        List<HashMap<String, String>> listmap = new ArrayList<>();
        switch (level) {
            case 1:
                for (int i = 0; i < provinceList.size(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    String name = provinceList.get(i).getName();
                    map.put("name", name);
                    listmap.add(map);
                }
                break;

            case 2:
                // Lists the cities of the province at province_post. Each row map has the single
                // key "name" that the SimpleAdapter binds to are_adapter_tv.
                for (int i = 0; i < provinceList.get(province_post).getCityList()
                        .size(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    String name = provinceList.get(province_post).getCityList()
                            .get(i).getName();
                    map.put("name", name);
                    listmap.add(map);
                }
                break;
            case 3:
                // Lists the districts of the city at city_post in the province at province_post.
                for (int i = 0; i < provinceList.get(province_post).getCityList()
                        .get(city_post).getDistrictList().size(); i++) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    String name = provinceList.get(province_post).getCityList()
                            .get(city_post).getDistrictList().get(i).getName();
                    map.put("name", name);
                    listmap.add(map);
                }
                break;
        }

        return listmap;

    }

    private void setShowList(int level) {
        // Stored first, because the back key and title icon decide where to go from showTemp.
        showTemp = level;
        // Header text: with a city and a district it reads "X—Y—Z", with a city only "X—Y", and in
        // every other case the plain concatenation of whatever names are set.
        if (!city_add.equals("") && !area_add.equals("")) {
            showAddress.setText(pro_add + "—" + city_add + "—" + area_add);
        } else if (!city_add.equals("") && area_add.equals("")) {
            showAddress.setText(pro_add + "—" + city_add + area_add);
        } else if (city_add.equals("") && area_add.equals("")) {
            showAddress.setText(pro_add + city_add + area_add);
        } else {
            showAddress.setText(pro_add + city_add + area_add);
        }

        switch (level) {
            case 1:
                rgoProvinceLv.setVisibility(View.VISIBLE);
                rgoCityLv.setVisibility(View.GONE);
                rgoAreaLv.setVisibility(View.GONE);
                rgoStreetLv.setVisibility(View.GONE);
                break;
            case 2:
                // The header is made visible only on entering level 2. Levels 1 and 3 leave its
                // visibility as it is, and every level hides the street list.
                showAddress.setVisibility(View.VISIBLE);
                rgoProvinceLv.setVisibility(View.GONE);
                rgoCityLv.setVisibility(View.VISIBLE);
                rgoAreaLv.setVisibility(View.GONE);
                rgoStreetLv.setVisibility(View.GONE);
                break;
            case 3:
                rgoProvinceLv.setVisibility(View.GONE);
                rgoCityLv.setVisibility(View.GONE);
                rgoAreaLv.setVisibility(View.VISIBLE);
                rgoStreetLv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled. It steps back one level like the title icon, and the
        // method returns false for every key.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                switch (showTemp) {
                    case 1:
                        finish();
                        break;
                    case 2:
                        setShowList(1);
                        break;
                    case 3:
                        city_add = "";
                        setShowList(2);
                        break;
                    case 4:
                        area_add = "";
                        setShowList(3);
                        break;
                    default:
                        break;
                }
                break;
        }
        return false;
    }
}
