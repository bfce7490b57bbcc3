/*
 * Stand-in for the support library's AppCompatActivity, which is not served on Maven Central.
 * The platform Activity already has every member the app's screens call.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
}
