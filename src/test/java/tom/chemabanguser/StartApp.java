package tom.chemabanguser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.view.activity.SplashActivity;

/**
 * Starts the app as the host does: SplashActivity against the backend stand-in, then each screen it
 * reaches, printing what each shows; the last screen is saved as target/screen.png.
 * Run with: mvn test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        // The splash screen is only left once LoginHelper holds a non-empty getQn_token value; the
        // 2000 ms then lets its delayed step start the next screen.
        waitUntil(() -> !TextUtils.isEmpty(LoginHelper.getQn_token()));
        advance(2000);
        screen = next(screen);
        print(screen);
        View root = screen.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out; at w360dp-h640dp-xhdpi (2 px per dp) that is at most 720x1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream fails if the folder is missing.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screen.png");
    }

    /**
     * Prints the screen's class name and every text it shows, so a run can be followed in the
     * console.
     */
    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName() + ": " + texts(screen));
    }
}
