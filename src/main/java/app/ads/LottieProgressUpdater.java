/*
 * Copies each animation frame's value into the Lottie view's progress, so the animator drives
 * playback. The animator must produce Float values, because any other type fails the cast, and the
 * values should lie from 0 to 1.
 */
package app.ads;

import android.animation.ValueAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.dalladex.shivaratriphotoeditor.ShareActivity;

public class LottieProgressUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final LottieAnimationView animationView;

    public LottieProgressUpdater(ShareActivity activity, LottieAnimationView lottieAnimationView) {
        this.animationView = lottieAnimationView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.animationView.setProgress(
                ((Float) valueAnimator.getAnimatedValue()).floatValue());
    }
}
