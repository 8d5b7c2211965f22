package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the appcompat-v7 AppCompatActivity, which no registry serves: the support
 * library's FragmentActivity already gives the app all that it calls.
 */
public class AppCompatActivity extends FragmentActivity {
}
