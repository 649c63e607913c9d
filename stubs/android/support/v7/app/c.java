// Stand-in for the support library's activity base (AppCompatActivity under its shrunk name): a plain Activity.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {
}
