package cn.belnonix.medicinehelper;

// TEMPORARY (resources helper): inflates and renders layouts; deleted after use.
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpLayoutsInflateTest {
    @Test
    public void inflateAll() throws Exception {
        Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        String[] names = System.getProperty("layouts", "").split(",");
        StringBuilder fails = new StringBuilder();
        for (String n : names) {
            int id = ctx.getResources().getIdentifier(n, "layout", ctx.getPackageName());
            try {
                FrameLayout parent = new FrameLayout(ctx);
                View v = LayoutInflater.from(ctx).inflate(id, parent, false);
                int w = 1080, h = 1920;
                v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                        n.startsWith("item_") || n.startsWith("dialog_") ? View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST) : View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
                v.layout(0, 0, v.getMeasuredWidth(), Math.max(1, v.getMeasuredHeight()));
                Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), Math.max(1, v.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
                b.eraseColor(0xFFFFFFFF);
                v.draw(new Canvas(b));
                try (FileOutputStream o = new FileOutputStream("/tmp/resgen/png/" + n + ".png")) {
                    b.compress(Bitmap.CompressFormat.PNG, 100, o);
                }
            } catch (Throwable t) {
                fails.append(n).append(": ").append(t).append(t.getCause() != null ? " / " + t.getCause() : "").append('\n');
            }
        }
        if (fails.length() > 0) throw new AssertionError(fails.toString());
    }
}
