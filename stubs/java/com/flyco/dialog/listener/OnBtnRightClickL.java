// Stand-in for FlycoDialog's OnBtnRightClickL: a MaterialDialog's right button was tapped.
package com.flyco.dialog.listener;

public interface OnBtnRightClickL {
    void onBtnRightClick();
}
