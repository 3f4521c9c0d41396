/*
 * Reverses the zoom started by ExpandOnClickListener: a tap on the enlarged image moves and scales
 * it back to the thumbnail's stretched start rectangle, then hides the overlay. It shares the
 * adapter's animator field with the expand step, cancelling whatever zoom is running and
 * registering its own, so only the latest animation drives the image.
 */
package app.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public class CollapseOnClickListener implements View.OnClickListener {
    public final ImageView expandedView;
    public final Rect startBounds;
    public final float startScale;
    public final ImageView thumbView;
    public final UserListAdapter adapter;

    public CollapseOnClickListener(UserListAdapter adapter, ImageView expandedView, Rect startBounds, float startScale, ImageView thumbView) {
        this.adapter = adapter;
        this.expandedView = expandedView;
        this.startBounds = startBounds;
        this.startScale = startScale;
        this.thumbView = thumbView;
    }

    public void onClick(View view) {
        // Cancelling a running expand fires its ResetAnimatorListener, which clears the field
        // before this collapse replaces it.
        if (this.adapter.animator != null) {
            this.adapter.animator.cancel();
        }
        // The caption disappears at once rather than shrinking with the image.
        this.adapter.expandedName.setVisibility(View.GONE);
        AnimatorSet animatorSet = new AnimatorSet();
        // Each animator gets only an end value, so it starts from the image's current position and
        // scale; a collapse tapped mid-expand shrinks from wherever the image is.
        animatorSet.play(ObjectAnimator.ofFloat(expandedView, View.X, new float[]{(float) startBounds.left}))
                .with(ObjectAnimator.ofFloat(expandedView, View.Y, new float[]{(float) startBounds.top}))
                .with(ObjectAnimator.ofFloat(expandedView, View.SCALE_X, new float[]{startScale}))
                .with(ObjectAnimator.ofFloat(expandedView, View.SCALE_Y, new float[]{startScale}));
        animatorSet.setDuration(this.adapter.animDuration);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // Cancel and end run the same reset, so the thumbnail ends fully opaque and the
            // overlay hidden however the collapse stops.
            public void onAnimationCancel(Animator animator) {
                thumbView.setAlpha(1.0f);
                expandedView.setVisibility(View.GONE);
                adapter.expandedContainer.setVisibility(View.GONE);
                adapter.animator = null;
            }

            public void onAnimationEnd(Animator animator) {
                thumbView.setAlpha(1.0f);
                expandedView.setVisibility(View.GONE);
                adapter.expandedContainer.setVisibility(View.GONE);
                adapter.animator = null;
            }
        });
        animatorSet.start();
        this.adapter.animator = animatorSet;
    }
}
