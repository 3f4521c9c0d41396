// Stand-in for AndroidX's ActionBar (shrunken name b.b.k.a_2): hands each call on to the framework
// ActionBar. androidx.appcompat.app.ActionBar is the same class under its real name.
package b.b.k;

public class a_2 {

    public final android.app.ActionBar bar;

    public a_2(android.app.ActionBar bar) {
        this.bar = bar;
    }

    // Shows or hides the title.
    public void e(boolean show) {
        bar.setDisplayShowTitleEnabled(show);
    }

    // Shows the home button as "up".
    public void c(boolean up) {
        bar.setDisplayHomeAsUpEnabled(up);
    }

    public void d(boolean show) {
        bar.setDisplayShowHomeEnabled(show);
    }

    // The up indicator's drawable.
    public void b(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }

    public void a(CharSequence title) {
        bar.setTitle(title);
    }
}
