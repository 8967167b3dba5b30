/*
 * Builds the province, city and district tree from SAX events, keeping the province and city
 * currently open in two fields so that each new child is attached to its parent. Run a parse with
 * this handler first, then read getDataList. startDocument replaces the list, so a second parse
 * with the same handler starts empty and leaves a previously returned list untouched.
 */
package com.meltetor.fxxt.fuc.user.citypicker;

import com.meltetor.fxxt.fuc.user.citypicker.model.CityModel;
import com.meltetor.fxxt.fuc.user.citypicker.model.DistrictModel;
import com.meltetor.fxxt.fuc.user.citypicker.model.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX handler for assets/city_data_copy.xml:
 * {@code <root><province name=".."><city name=".."><district name=".." zipcode=".."/></city></province></root>}.
 * Each element is added to its parent as soon as it starts, so the tree keeps the file's order.
 */
public class XmlParserHandler extends DefaultHandler {

    /**
     * An ArrayList, so callers can put it in an Intent as a Serializable.
     */
    private ArrayList<ProvinceModel> provinceList = new ArrayList<>();
    /**
     * Province currently open; null outside any province element, so a city found there is not
     * attached to any province.
     */
    private ProvinceModel provinceModel;
    /**
     * City currently open; districts seen while it is null are skipped.
     */
    private CityModel cityModel;

    public List<ProvinceModel> getDataList() {
        // Returns the handler's own list, not a copy.
        return provinceList;
    }

    @Override
    public void startDocument() throws SAXException {
        provinceList = new ArrayList<>();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Takes the qualified name, or the local name when the parser leaves the qualified one
        // empty.
        String tag = qName == null || qName.isEmpty() ? localName : qName;
        // Elements other than these three, such as root, match no case and are ignored.
        switch (tag) {
            case "province":
                provinceModel = new ProvinceModel(attributes.getValue("name"));
                provinceList.add(provinceModel);
                break;
            case "city":
                cityModel = new CityModel(attributes.getValue("name"));
                if (provinceModel != null) {
                    provinceModel.getCityList().add(cityModel);
                }
                break;
            case "district":
                if (cityModel != null) {
                    // getValue returns null for a missing attribute, so a district without a
                    // zipcode gets a null zipcode.
                    cityModel.getDistrictList().add(new DistrictModel(attributes.getValue("name"), attributes.getValue("zipcode")));
                }
                break;
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        String tag = qName == null || qName.isEmpty() ? localName : qName;
        // Closing a city or province clears the matching field, so a stray later child is not
        // attached to it.
        if ("city".equals(tag)) {
            cityModel = null;
        } else if ("province".equals(tag)) {
            provinceModel = null;
        }
    }
}
