package app.home;

// The app's common base of its screens, on the AppCompatActivity stand-in.
public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
}
