/*
 * Translates between layout resource ids, root view tags and binding classes for DataBindingUtil.
 * getLayoutId turns a root tag such as "layout/act_web_0" into a layout id. getDataBinder takes a
 * layout id and its inflated root, checks the tag with checkTag, and builds the matching binding
 * over that root. The class holds no state, so one instance can serve every lookup. Both switches
 * list the same 22 layouts, while the merge-root overload and convertBrIdToString return fixed
 * answers.
 */
package android.databinding;

import android.view.View;

import com.meltetor.fxxt.R;
import com.meltetor.fxxt.databinding.ActAddBankBinding;
import com.meltetor.fxxt.databinding.ActBankListBinding;
import com.meltetor.fxxt.databinding.ActBanlanceRecordBinding;
import com.meltetor.fxxt.databinding.ActCpsBinding;
import com.meltetor.fxxt.databinding.ActDhspsBinding;
import com.meltetor.fxxt.databinding.ActGetYdwBinding;
import com.meltetor.fxxt.databinding.ActGqCenterBinding;
import com.meltetor.fxxt.databinding.ActGqgmListBinding;
import com.meltetor.fxxt.databinding.ActMyTeamBinding;
import com.meltetor.fxxt.databinding.ActPublicBinding;
import com.meltetor.fxxt.databinding.ActSfListBinding;
import com.meltetor.fxxt.databinding.ActWebBinding;
import com.meltetor.fxxt.databinding.ActWithdrawBinding;
import com.meltetor.fxxt.databinding.ActWithdrawListBinding;
import com.meltetor.fxxt.databinding.ActivityGuideBinding;
import com.meltetor.fxxt.databinding.ActivitySplashBinding;
import com.meltetor.fxxt.databinding.DialogViewDhspBinding;
import com.meltetor.fxxt.databinding.DialogViewGqgmBinding;
import com.meltetor.fxxt.databinding.DialogViewMyGqgmBinding;
import com.meltetor.fxxt.databinding.DvSystemGqBuyBinding;
import com.meltetor.fxxt.databinding.FdPublicBinding;
import com.meltetor.fxxt.databinding.FragmentPersonBinding;

/**
 * What the data binding compiler would generate for this app (data binding library 1.3.1):
 * DataBindingUtil asks it for the binding class of a layout and for the layout of a root tag
 * ("layout/&lt;name&gt;_0"). Every layout with a binding class in com.meltetor.fxxt.databinding is
 * listed here; a new binding class needs its case in both switches.
 */
class DataBinderMapper {
    /**
     * Recorded with the mapping; nothing in this class reads it.
     */
    static final int TARGET_MIN_SDK = 19;

    /**
     * Nothing to set up, because every method works only from its arguments and the R constants.
     */
    public DataBinderMapper() {
    }

    /**
     * The binding of layoutId over its inflated root view, or null for a layout without one.
     * A root whose tag is not "layout/<name>_0" throws.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Cases match on the R.layout constant, so their order does not matter, and each case
        // checks the root tag before building. For example, layoutId act_web with a root tagged
        // "layout/act_web_0" returns an ActWebBinding. The same id with a root tagged
        // "layout/act_cps_0" throws from checkTag.
        switch (layoutId) {
            // Checking first means a binding constructor is only handed a root whose tag names its
            // own layout.
            case R.layout.act_add_bank:
                checkTag(view, "act_add_bank");
                return new ActAddBankBinding(bindingComponent, view);
            case R.layout.act_banlance_record:
                checkTag(view, "act_banlance_record");
                return new ActBanlanceRecordBinding(bindingComponent, view);
            case R.layout.act_gq_center:
                checkTag(view, "act_gq_center");
                return new ActGqCenterBinding(bindingComponent, view);
            case R.layout.act_my_team:
                checkTag(view, "act_my_team");
                return new ActMyTeamBinding(bindingComponent, view);
            case R.layout.act_withdraw:
                checkTag(view, "act_withdraw");
                return new ActWithdrawBinding(bindingComponent, view);
            case R.layout.dialog_view_dhsp:
                checkTag(view, "dialog_view_dhsp");
                return new DialogViewDhspBinding(bindingComponent, view);
            case R.layout.dialog_view_gqgm:
                checkTag(view, "dialog_view_gqgm");
                return new DialogViewGqgmBinding(bindingComponent, view);
            case R.layout.dv_system_gq_buy:
                checkTag(view, "dv_system_gq_buy");
                return new DvSystemGqBuyBinding(bindingComponent, view);
            case R.layout.fragment_person:
                checkTag(view, "fragment_person");
                return new FragmentPersonBinding(bindingComponent, view);
            case R.layout.act_bank_list:
                checkTag(view, "act_bank_list");
                return new ActBankListBinding(bindingComponent, view);
            case R.layout.act_cps:
                checkTag(view, "act_cps");
                return new ActCpsBinding(bindingComponent, view);
            case R.layout.act_dhsps:
                checkTag(view, "act_dhsps");
                return new ActDhspsBinding(bindingComponent, view);
            case R.layout.act_get_ydw:
                checkTag(view, "act_get_ydw");
                return new ActGetYdwBinding(bindingComponent, view);
            case R.layout.act_gqgm_list:
                checkTag(view, "act_gqgm_list");
                return new ActGqgmListBinding(bindingComponent, view);
            case R.layout.act_public:
                checkTag(view, "act_public");
                return new ActPublicBinding(bindingComponent, view);
            case R.layout.act_sf_list:
                checkTag(view, "act_sf_list");
                return new ActSfListBinding(bindingComponent, view);
            case R.layout.act_web:
                checkTag(view, "act_web");
                return new ActWebBinding(bindingComponent, view);
            case R.layout.act_withdraw_list:
                checkTag(view, "act_withdraw_list");
                return new ActWithdrawListBinding(bindingComponent, view);
            case R.layout.activity_guide:
                checkTag(view, "activity_guide");
                return new ActivityGuideBinding(bindingComponent, view);
            case R.layout.activity_splash:
                checkTag(view, "activity_splash");
                return new ActivitySplashBinding(bindingComponent, view);
            case R.layout.dialog_view_my_gqgm:
                checkTag(view, "dialog_view_my_gqgm");
                return new DialogViewMyGqgmBinding(bindingComponent, view);
            case R.layout.fd_public:
                checkTag(view, "fd_public");
                return new FdPublicBinding(bindingComponent, view);
        }
        // Ids of layouts without a binding class, 0 included, fall through to null instead of
        // throwing.
        return null;
    }

    /**
     * Expects exactly "layout/" + name + "_0", so for name "fd_public" the tag must be
     * "layout/fd_public_0". A missing tag, a non-String tag or another layout's tag all throw
     * IllegalArgumentException naming the layout and the tag received.
     */
    private static void checkTag(View view, String layout) {
        Object tag = view.getTag();
        // The built string is the receiver of equals, so a null tag just fails the comparison
        // instead of throwing NullPointerException.
        if (!("layout/" + layout + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layout + " is invalid. Received: " + tag);
        }
    }

    /**
     * Layouts with a merge root; this app has none.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The views array is never read, and no layout id yields a binding here.
        return null;
    }

    /**
     * Inverse of the tag check in getDataBinder: a root tag becomes its layout id, and 0 means no
     * binding layout. Android never assigns 0 as a resource id, so it cannot be mistaken for a
     * real layout.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            // A view with no tag arrives here as null, and a switch on a null String would throw
            // NullPointerException.
            return 0;
        }
        // Matching is exact and case-sensitive. "layout/act_web_0" gives R.layout.act_web, but
        // "layout/act_web_1" or "layout/Act_web_0" falls through to 0.
        switch (tag) {
            case "layout/act_add_bank_0":
                return R.layout.act_add_bank;
            case "layout/act_bank_list_0":
                return R.layout.act_bank_list;
            case "layout/act_banlance_record_0":
                return R.layout.act_banlance_record;
            case "layout/act_cps_0":
                return R.layout.act_cps;
            case "layout/act_dhsps_0":
                return R.layout.act_dhsps;
            case "layout/act_get_ydw_0":
                return R.layout.act_get_ydw;
            case "layout/act_gq_center_0":
                return R.layout.act_gq_center;
            case "layout/act_gqgm_list_0":
                return R.layout.act_gqgm_list;
            case "layout/act_my_team_0":
                return R.layout.act_my_team;
            case "layout/act_public_0":
                return R.layout.act_public;
            case "layout/act_sf_list_0":
                return R.layout.act_sf_list;
            case "layout/act_web_0":
                return R.layout.act_web;
            case "layout/act_withdraw_0":
                return R.layout.act_withdraw;
            case "layout/act_withdraw_list_0":
                return R.layout.act_withdraw_list;
            case "layout/activity_guide_0":
                return R.layout.activity_guide;
            case "layout/activity_splash_0":
                return R.layout.activity_splash;
            case "layout/dialog_view_dhsp_0":
                return R.layout.dialog_view_dhsp;
            case "layout/dialog_view_gqgm_0":
                return R.layout.dialog_view_gqgm;
            case "layout/dialog_view_my_gqgm_0":
                return R.layout.dialog_view_my_gqgm;
            case "layout/dv_system_gq_buy_0":
                return R.layout.dv_system_gq_buy;
            case "layout/fd_public_0":
                return R.layout.fd_public;
            case "layout/fragment_person_0":
                return R.layout.fragment_person;
        }
        // Reached by any tag not listed above, such as one from a layout without a binding class.
        return 0;
    }

    /**
     * No layout declares a variable, so the BR table holds only _all (0).
     */
    public String convertBrIdToString(int id) {
        // Id 0 is the only one with a name; every other id returns null.
        return id == 0 ? "_all" : null;
    }
}
