/*
 * Extends the pinch-to-zoom handler so that a tap without movement toggles ImageViewerActivity's
 * overlay, while every event still goes on to zooming. The press coordinates and the held flag are
 * stored on ImagePagerAdapter.
 */
package app.viewer.pager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import the.xcoders.instastorysaver.CustomActivities.ImageViewerActivity;

public class ImageTouchListener extends com.bogdwellers.pinchtozoom.ImageMatrixTouchHandler
{

    public final ImagePagerAdapter owner;

	
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        switch (event.getAction())
        {
        default:
            break;

        case MotionEvent.ACTION_DOWN:
            owner.touchX = event.getX();
            owner.touchY = event.getY();
            owner.touchHeld = true;
            break;

        case MotionEvent.ACTION_MOVE:
			// Movement beyond the tap tolerance cancels the tap
			if ((!(event.getX() < owner.touchX + 10F) || !(event.getX() > owner.touchX - 10F)) ||
			(!(event.getY() < owner.touchY + 10F) || !(event.getY() > owner.touchY - 10F)))
			{
				// For example, a press at x = 100 that moves to x = 110 is no longer under 110, so
				// it stops counting as a tap, while x = 109.9 still counts.
				owner.touchHeld = false;
			}
        	break;

        case MotionEvent.ACTION_UP:
        	// Only a press still held as a tap toggles. overlayHidden is true exactly while the
        	// overlay is INVISIBLE.
        	if (owner.touchHeld)
			{
			if (!owner.overlayHidden)
			{
			ImageViewerActivity.overlay.setVisibility(View.INVISIBLE);
			owner.overlayHidden = true;
			break;
			}
			ImageViewerActivity.overlay.setVisibility(View.VISIBLE);
			owner.overlayHidden = false;
			break;
			}
        	break;
        }
        // The zoom handler sees every event, tap or not, and returning true keeps this view
        // receiving the rest of the gesture.
        super.onTouch(v, event);
        return true;
    }

    public ImageTouchListener(ImagePagerAdapter adapter, Context context)
    {
        super(context);
        owner = adapter;
    }
}
