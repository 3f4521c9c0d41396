/*
 * Forwards a tap on the floating button to UserStoriesFragment's user spinner, opening it as if
 * the spinner itself were tapped.
 */
package app.story.ui;

import android.view.View;

public class FabClickRelay implements android.view.View.OnClickListener
{

    public final UserStoriesFragment owner;

    @Override
    public void onClick(View view)
    {
        owner.userSpinner.performClick();
    }

    public FabClickRelay(UserStoriesFragment fragment)
    {
        owner = fragment;
    }
}
