/*
 * Stand-in for the phone that hosts the app (no device or emulator here): Robolectric runs the app
 * from its own manifest and classes, starts the launcher activity as a phone would, lets the app's
 * own clock run, follows each screen it opens and saves a PNG of each under target/screens/. The
 * server stand-in (stubs/server) runs beside it on 127.0.0.1 (port from -Dport, default 8080) and
 * URLConstant.BASE_URL points at it, so the screens talk to it.
 *
 * Start: mvn -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
package stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netapi.URLConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    private static final File SCREENS = new File("target/screens");

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("port", 8080));
        URLConstant.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        SCREENS.mkdirs();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int screen = 1; intent != null; screen++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            save(activity.getWindow().getDecorView(), screen + "-" + cls.getSimpleName());
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                save(dialog.getWindow().getDecorView(), screen + "-" + cls.getSimpleName() + "-dialog");
            }
            // the app's own clock runs on until it opens the next screen (10 s at most)
            intent = shadowOf(activity).getNextStartedActivity();
            for (int second = 0; intent == null && second < 10; second++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        server.stop();
        System.out.println("screens saved in " + SCREENS.getAbsolutePath());
    }

    private static void save(View view, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(SCREENS, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
