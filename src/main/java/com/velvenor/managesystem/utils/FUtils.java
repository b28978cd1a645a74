/*
 * Fades a view in or out over 300 ms by animating its alpha, switching its visibility at the
 * matching end of the animation.
 */
package com.velvenor.managesystem.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public class FUtils {

    public void fadeView(final View view, boolean fadeIn) {
        if (fadeIn) {
            // Fading in starts from alpha 0 and makes the view visible when the animation starts,
            // so a gone view reappears fully transparent.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
            animator.setDuration(300);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    view.setVisibility(View.VISIBLE);
                }
            });
            animator.start();
        } else {
            // Fading out marks the view gone after the animation ends, so it takes no layout space
            // once invisible. Its alpha stays 0 until a fade-in resets it.
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f);
            animator.setDuration(300);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    view.setVisibility(View.GONE);
                }
            });
            animator.start();
        }
    }
}
