// Stand-in for androidx appcompat's AppCompatActivity, the base of utilcode's permission screen (UtilsTransActivity):
// the support library's AppCompatActivity. androidx appcompat needs its own resources, whose names clash with support 28's.
package androidx.appcompat.app;

public class AppCompatActivity extends android.support.v7.app.AppCompatActivity {
}
