/*
 * Connects RegionsListActivity's annotated fields to views. The constructor looks up each id in
 * source and assigns the matching field, using the activity's decor view when no source is given.
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind sets every
 * bound field and the stored target to null.
 */
package com.meltetor.fxxt.fuc.user.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.common.widget.MeTitle;

public class RegionsListActivity_ViewBinding implements Unbinder {
  private RegionsListActivity target;

  @UiThread
  public RegionsListActivity_ViewBinding(RegionsListActivity target) {
    // Uses the whole window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegionsListActivity_ViewBinding(RegionsListActivity target, View source) {
    this.target = target;

    target.rgoProvinceLv = Utils.findRequiredViewAsType(source, R.id.rgo_province_lv, "field 'rgoProvinceLv'", ListView.class);
    target.rgoCityLv = Utils.findRequiredViewAsType(source, R.id.rgo_city_lv, "field 'rgoCityLv'", ListView.class);
    target.rgoAreaLv = Utils.findRequiredViewAsType(source, R.id.rgo_area_lv, "field 'rgoAreaLv'", ListView.class);
    target.rgoStreetLv = Utils.findRequiredViewAsType(source, R.id.rgo_street_lv, "field 'rgoStreetLv'", ListView.class);
    target.activityRegionsList = Utils.findRequiredViewAsType(source, R.id.activity_regions_list, "field 'activityRegionsList'", LinearLayout.class);
    target.showAddress = Utils.findRequiredViewAsType(source, R.id.show_address, "field 'showAddress'", TextView.class);
    target.metitle = Utils.findRequiredViewAsType(source, R.id.metitle, "field 'metitle'", MeTitle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegionsListActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgoProvinceLv = null;
    target.rgoCityLv = null;
    target.rgoAreaLv = null;
    target.rgoStreetLv = null;
    target.activityRegionsList = null;
    target.showAddress = null;
    target.metitle = null;
  }
}
