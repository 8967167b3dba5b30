// Stand-in for FlycoAnimation's BaseAnimatorSet: a set of property animators played on a view.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {

    protected long duration = 500;

    /** The animators to play together on view. */
    protected abstract Animator[] animators(View view);

    public void playOn(View view) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animators(view));
        set.setDuration(duration);
        set.start();
    }
}
