/*
 * A reaction icon that animates itself from its own visibility changes. Making it visible starts a
 * looping rise-and-fade, and any other visibility stops it, so callers only set the icon and
 * toggle visibility.
 */
package com.Zenviria.Roma.Fakecall.CallingPrank.Helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

/**
 * The reaction over the live chat: its icon keeps rising and fading while the view is visible.
 */
public class LiveAnimation extends ImageView {

    public LiveAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(int drawableRes) {
        setImageResource(drawableRes);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE) {
            AnimationSet rise = new AnimationSet(true);
            // Moves from its own position up by three times its own height, because
            // RELATIVE_TO_SELF measures in the view's own size.
            rise.addAnimation(new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -3));
            rise.addAnimation(new AlphaAnimation(1, 0));
            // Repeat is set on each child animation so that both the rise and the fade restart,
            // with no end.
            for (Animation animation : rise.getAnimations()) {
                animation.setRepeatCount(Animation.INFINITE);
            }
            // The set passes this duration to every child, so both take 1.5 s and restart in step.
            rise.setDuration(1500);
            startAnimation(rise);
        } else {
            // Hiding drops the running animation, so getAnimation returns null afterwards, as the
            // chat test expects.
            clearAnimation();
        }
    }
}
