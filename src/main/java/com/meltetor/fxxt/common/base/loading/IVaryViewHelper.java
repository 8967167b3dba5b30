/*
 * An interface for a helper that shows an inflated layout in a view's place and later restores the
 * original view.
 */
package com.meltetor.fxxt.common.base.loading;

import android.content.Context;
import android.view.View;

public interface IVaryViewHelper {

    void showLayout(View view);

    View inflate(int layoutId);

    void restoreView();

    View getCurrentLayout();

    View getView();

    Context getContext();

}
