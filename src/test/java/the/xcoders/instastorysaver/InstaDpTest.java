/*
 * Drives the InstaDp profile-picture screen against the local Instagram server from the class
 * rule, and calls the static extractProfileId helper directly. check() moves Robolectric's clock
 * two seconds forward before each entry and tap. Results arrive asynchronously, so each lookup is
 * followed by a wait on the result toast or on profilePicUrl.
 */
package the.xcoders.instastorysaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import the.xcoders.instastorysaver.Activities.InstaDp;
import thehexstudio.instastorysaver.storydownloaderforinstagram.R;

/** The profile picture finder, and its profile id extraction. */
@RunWith(RobolectricTestRunner.class)
public class InstaDpTest {
    /**
     * One server process serves both tests in this class.
     */
    @ClassRule
    public static InstagramStandIn standIn = new InstagramStandIn();

    // Types the text and taps Check, as a person does a few seconds apart.
    static void check(InstaDp activity, String text) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        ((EditText) activity.findViewById(R.id.editTextField)).setText(text);
        activity.findViewById(R.id.check).performClick();
    }

    @Test
    public void usernameOrProfileUrlFindsTheHdPictureAndAnUnknownNameDoesNot() throws Exception {
        InstaDp activity = Robolectric.buildActivity(InstaDp.class).setup().get();
        check(activity, "nobody_here");
        TestSupport.waitFor(() -> "UserName Not Found".equals(ShadowToast.getTextOfLatestToast()));
        // An unknown name leaves profilePicUrl unset.
        assertNull(activity.profilePicUrl);

        check(activity, "anna_travels");
        TestSupport.waitFor(() -> "UserName Found".equals(ShadowToast.getTextOfLatestToast()));
        // A known username resolves to the picture URL that the local server holds for that
        // account.
        assertEquals(standIn.url + "/media/anna.png", activity.profilePicUrl);

        // Resetting the field first keeps the wait below from passing on the previous account's
        // URL.
        activity.profilePicUrl = null;
        // A full profile URL is accepted as well as a bare username.
        check(activity, "https://www.instagram.com/bob_builder");
        TestSupport.waitFor(() -> activity.profilePicUrl != null);
        assertEquals(standIn.url + "/media/bob.png", activity.profilePicUrl);

        // a name not found after one that was: the earlier account is not looked up again
        activity.profilePicUrl = null;
        check(activity, "nobody_here");
        TestSupport.waitFor(() -> "UserName Not Found".equals(ShadowToast.getTextOfLatestToast()));
        // The reset above makes this null prove that anna_travels was not fetched again.
        assertNull(activity.profilePicUrl);
    }

    @Test
    public void extractProfileIdTakesTheIdBetweenMarkerAndDelimiter() {
        // build() alone, with no lifecycle run, is enough for this helper, which receives the
        // activity only as a context.
        InstaDp activity = Robolectric.buildActivity(InstaDp.class).get();
        // The text after the logging_page_id marker's profilePage_ prefix, up to the next
        // delimiter, is the id, so "123" comes out.
        assertEquals("123", InstaDp.extractProfileId(activity, "<x>{\"logging_page_id\":\"profilePage_123\",\"a\":1}"));
        // no marker, no page, or a delimiter only before the marker
        assertEquals("", InstaDp.extractProfileId(activity, "{\"a\":\"b\",\"c\":1}"));
        // Null input gives the empty string instead of throwing.
        assertEquals("", InstaDp.extractProfileId(activity, null));
        // Here the only delimiter sits before the marker, so no end is found after it and the
        // result is "".
        assertEquals("", InstaDp.extractProfileId(activity, "\"a\",\"logging_page_id\":\"profilePage_77"));
    }
}
