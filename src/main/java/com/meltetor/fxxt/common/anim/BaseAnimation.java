/*
 * A contract for an animation: it returns the animators to run on a given view.
 */
package com.meltetor.fxxt.common.anim;

import android.animation.Animator;
import android.view.View;

public interface BaseAnimation {
    Animator[] getAnimators(View view);
}
