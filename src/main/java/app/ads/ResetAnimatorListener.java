/*
 * Animator listener that clears the adapter's shared animator field whether the expand animation
 * finishes or is cancelled.
 */
package app.ads;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ResetAnimatorListener extends AnimatorListenerAdapter {
    public final UserListAdapter adapter;

    public ResetAnimatorListener(UserListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onAnimationCancel(Animator animator) {
        this.adapter.animator = null;
    }

    public void onAnimationEnd(Animator animator) {
        this.adapter.animator = null;
    }
}
