package com.meltetor.fxxt.cart;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meltetor.fxxt.MallTestCase;
import com.meltetor.fxxt.fuc.main.act.MainActivity;
import com.meltetor.fxxt.fuc.shopmall.fragment.ShopCarFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Shared steps of the cart, checkout and address tests. */
abstract class CartCase extends MallTestCase {
    ActivityController<MainActivity> main;

    void addToCart(String goodsId, int total) {
        api("act", "mycart", "op", "add", "id", goodsId, "total", "" + total);
    }

    /** MainActivity switched to its 购物车 tab; returns the cart's view. */
    View cartTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get(), "购物车");
        await(() -> cart() != null && cart().isVisible());
        return cart().getView();
    }

    private Fragment cart() {
        for (Fragment f : main.get().getSupportFragmentManager().getFragments())
            if (f instanceof ShopCarFragment) return f;
        return null;
    }

    /** The view with this id in the row at adapter position i of a list, once laid out. */
    static <V extends View> V inRow(RecyclerView list, int i, int id) {
        await(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }
}
