package cn.belnonix.medicinehelper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import cn.belnonix.medicinehelper.base.AppHolder;
import cn.belnonix.medicinehelper.bean.UserInfo;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netapi.URLConstant;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.utils.GsonUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** The app under Robolectric against the server stand-in on a free port of 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        // ButterKnife re-enables clicks with a posted task, which a test that ends first never runs
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        AppHolder.setTOKEN("");
        AppHolder.setUserInfo(null);
        server = StubServer.start(0);
        URLConstant.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where replies arrive, until the condition holds. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** One request through ApiUtil; returns "ok:"+data or "fault:"+msg. */
    public interface Call {
        void run(OnSuccessAndFaultSub sub);
    }

    public static String call(Call call) {
        String[] out = new String[1];
        call.run(new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                out[0] = "ok:" + result;
            }

            @Override
            public void onFault(String errorMsg) {
                out[0] = "fault:" + errorMsg;
            }
        }));
        await(() -> out[0] != null);
        return out[0];
    }

    /** Registers the mobile (if new) and logs in; the token and user are kept as LoginActivity keeps them. */
    public static UserInfo login(String mobile, String password) throws Exception {
        call(sub -> ApiUtil.register(mobile, password, sub));
        String reply = call(sub -> ApiUtil.login(mobile, password, sub));
        UserInfo userInfo = GsonUtils.fromJson(new JSONObject(reply.substring(3)).getString("userinfo"), UserInfo.class);
        AppHolder.setTOKEN(userInfo.getToken());
        AppHolder.setUserInfo(userInfo);
        return userInfo;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** A click, then the looper runs (ButterKnife drops a second click until it does). */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Runs what the main looper holds now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger drag of dy pixels twice over the middle of the view (down, two moves, up). */
    public static void pull(View view, float dy) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y + 2 * dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, y + 2 * dy, 0));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
