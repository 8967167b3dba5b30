// Stand-in for FlycoDialog's OnBtnLeftClickL: a MaterialDialog's left button was tapped.
package com.flyco.dialog.listener;

public interface OnBtnLeftClickL {
    void onBtnLeftClick();
}
