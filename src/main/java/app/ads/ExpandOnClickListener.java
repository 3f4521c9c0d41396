/*
 * Zooms a row's avatar into the adapter's full-size overlay. A tap on a thumbnail whose bitmap has
 * been captured finds where the thumbnail sits inside the overlay container, stretches that
 * rectangle to the container's aspect ratio, and animates the enlarged image from there to fill
 * the container. The animator is stored on the adapter, and a CollapseOnClickListener holding the
 * same start rectangle and scale is set on the container so the next tap reverses the move.
 */
package app.ads;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

public class ExpandOnClickListener implements View.OnClickListener {
    public final UserListAdapter.UserViewHolder holder;
    public final UserListAdapter adapter;
    public final int position;

    public ExpandOnClickListener(UserListAdapter adapter, int position, UserListAdapter.UserViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    public void onClick(View view) {
        // Nothing happens until a ThumbnailTarget has stored a bitmap on the item, or when the
        // adapter was built without an overlay image.
        if (this.adapter.filteredUsers.get(this.position).bitmap != null && this.adapter.expandedImage != null) {
            ImageView thumbView = this.holder.avatarView;
            Bitmap bitmap = this.adapter.filteredUsers.get(this.position).bitmap;
            String caption = this.adapter.filteredUsers.get(this.position).username;
            // The cancel comes before the overlay is made visible below, because cancelling a
            // collapse runs its listener, which hides the image and container.
            if (this.adapter.animator != null) {
                this.adapter.animator.cancel();
                this.adapter.animator = null;
            }
            this.adapter.expandedImage.setImageBitmap(bitmap);
            Rect startBounds = new Rect();
            Rect finalBounds = new Rect();
            Point containerOffset = new Point();
            thumbView.getGlobalVisibleRect(startBounds);
            this.adapter.expandedContainer.getGlobalVisibleRect(finalBounds, containerOffset);
            // Both rects come back in window coordinates; subtracting the container's global
            // offset puts them in the container's own coordinates.
            startBounds.offset(-containerOffset.x, -containerOffset.y);
            finalBounds.offset(-containerOffset.x, -containerOffset.y);
            // Widen the start bounds to the final aspect ratio and pick the matching start scale
            float finalRatio = ((float) finalBounds.width()) / ((float) finalBounds.height());
            float startScale;
            float startRatio = ((float) startBounds.width()) / ((float) startBounds.height());
            // Example: a 100x100 thumbnail with top 300 and a 1000x1500 container give finalRatio
            // 0.67 and startRatio 1, so the else branch runs: scale 0.1, extraHeight 1500*0.1-100
            // = 50, top 275 and bottom 425, a 100x150 rectangle with the container's shape.
            if (finalRatio > startRatio) {
                // A relatively wider target keeps the thumbnail's height and grows its width
                // equally on both sides.
                float scale = ((float) startBounds.height()) / ((float) finalBounds.height());
                float extraWidth = (((float) finalBounds.width()) * scale) - ((float) startBounds.width());
                float halfExtra = extraWidth / 2.0f;
                startBounds.left = (int) (((float) startBounds.left) - halfExtra);
                startBounds.right = (int) (((float) startBounds.right) + halfExtra);
                startScale = scale;
            } else {
                float scale = ((float) startBounds.width()) / ((float) finalBounds.width());
                float extraHeight = (((float) finalBounds.height()) * scale) - ((float) startBounds.height());
                float halfExtra = extraHeight / 2.0f;
                startBounds.top = (int) (((float) startBounds.top) - halfExtra);
                startBounds.bottom = (int) (((float) startBounds.bottom) + halfExtra);
                startScale = scale;
            }
            this.adapter.expandedContainer.setVisibility(View.VISIBLE);
            this.adapter.expandedImage.setVisibility(View.VISIBLE);
            this.adapter.expandedName.setVisibility(View.VISIBLE);
            this.adapter.expandedName.setText(caption);
            // With the pivot at the top-left, scaling keeps the image's X,Y corner on the start
            // startBounds' corner.
            this.adapter.expandedImage.setPivotX(0.0f);
            this.adapter.expandedImage.setPivotY(0.0f);
            AnimatorSet animatorSet = new AnimatorSet();
            // X and Y run from the stretched start corner to the container's corner while both
            // scales grow from startScale to 1.
            animatorSet.play(ObjectAnimator.ofFloat(this.adapter.expandedImage, View.X, new float[]{(float) startBounds.left, (float) finalBounds.left}))
                    .with(ObjectAnimator.ofFloat(this.adapter.expandedImage, View.Y, new float[]{(float) startBounds.top, (float) finalBounds.top}))
                    .with(ObjectAnimator.ofFloat(this.adapter.expandedImage, View.SCALE_X, new float[]{startScale, 1.0f}))
                    .with(ObjectAnimator.ofFloat(this.adapter.expandedImage, View.SCALE_Y, new float[]{startScale, 1.0f}));
            animatorSet.setDuration(this.adapter.animDuration);
            animatorSet.setInterpolator(new DecelerateInterpolator());
            // This listener only clears adapter.animator when the zoom ends or is cancelled.
            animatorSet.addListener(new ResetAnimatorListener(this.adapter));
            animatorSet.start();
            this.adapter.animator = animatorSet;
            // startBounds and startScale are not changed after this point, so the collapse returns
            // to the same rectangle the zoom began from.
            this.adapter.expandedContainer.setOnClickListener(new CollapseOnClickListener(this.adapter, this.adapter.expandedImage, startBounds, startScale, thumbView));
        }
    }
}
