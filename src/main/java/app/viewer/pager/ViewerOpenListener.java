/*
 * Opens VideoPlayerActivity at the tapped page and passes the viewer's file list and position
 * through the player's static fields.
 */
package app.viewer.pager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import the.xcoders.instastorysaver.CustomActivities.VideoPlayerActivity;

public class ViewerOpenListener implements View.OnClickListener
{

    public final ImagePagerAdapter owner;
    public final int position;

    @Override
    public void onClick(View view)
    {
		// A failure to start the player is swallowed, leaving the viewer as it was.
		try
		{
			Context context=owner.context;
			// The player reads its input from static fields
			VideoPlayerActivity.videoFiles = owner.files;
			// Both fields are set before startActivity, so they are in place when the player
			// starts.
			VideoPlayerActivity.startPosition = position;
			if (context != null)
			{
				context.startActivity(new Intent(context, VideoPlayerActivity.class));
			}
		}
		catch (Exception exception)
		{
		}
    }

    public ViewerOpenListener(ImagePagerAdapter adapter, int index)
    {
        owner = adapter;
        position = index;
    }
}
