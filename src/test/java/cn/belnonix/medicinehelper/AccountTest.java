/*
 * Robolectric tests that drive the account screens through their views and check both the screens
 * they start and the server state behind them. Each test builds activities, clicks and types
 * through helpers from AppTestSupport, moves the main looper clock forward with idle, and waits
 * for asynchronous results with await. Server calls made directly through ApiUtil return a string
 * starting with ok: plus the data, or fault: plus the message; the tests use these calls to set up
 * accounts and to check effects. Preferences hold the consent flag, saved credentials and push ids
 * that the screens read.
 */
package cn.belnonix.medicinehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;


import cn.belnonix.medicinehelper.base.AppHolder;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.ui.SplashActivity;
import cn.belnonix.medicinehelper.ui.base.LoginActivity;
import cn.belnonix.medicinehelper.ui.base.LoseCodeActivity1;
import cn.belnonix.medicinehelper.ui.base.LoseCodeActivity2;
import cn.belnonix.medicinehelper.ui.base.LoseCodeActivity3;
import cn.belnonix.medicinehelper.ui.base.RegisterActivity;
import cn.belnonix.medicinehelper.ui.base.UserInitActivity;
import cn.belnonix.medicinehelper.ui.base.UserYinActivity;
import cn.belnonix.medicinehelper.ui.base.YinActivity;
import cn.belnonix.medicinehelper.ui.main.MainActivity;
import cn.belnonix.medicinehelper.ui.mine.MoreActivity;
import cn.belnonix.medicinehelper.util.SharedPreferencesUtils;
import cn.belnonix.medicinehelper.wxapi.PasswordView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Splash, consent, login, register, forgot password, profile, agreement pages, and their rules. */
public class AccountTest extends AppTestSupport {

    private Application app;

    @Before
    public void reset() throws Exception {
        // Tests run against the Robolectric application, whose preferences and shadow state the
        // helpers read and change.
        app = RuntimeEnvironment.getApplication();
    }

    private String pref(String key) {
        // Reads what the screens stored; a missing key reads as an empty string.
        return SharedPreferencesUtils.get(key, app);
    }

    private void consent() {
        // Marking consent as given and granting the permissions up front lets LoginActivity start
        // the way it does for a user who has already agreed.
        SharedPreferencesUtils.put("yinsi", "1", app);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    private static void idle(long ms) {
        // Advances the paused main looper by ms, running every task due within that span, such as
        // countdown ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void awaitToast(String text) {
        // Waits until the latest toast text equals the expected one, for messages shown after a
        // network reply.
        await(() -> text.equals(toast()));
    }

    /** The next activity the app started (from any context), waiting for it. */
    private Intent awaitStarted() {
        Intent[] next = new Intent[1];
        // A one-element array lets the lambda hand out the intent it polled; each started intent
        // is returned once, so consecutive calls see consecutive starts.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String screen(Intent intent) {
        // Class name of the started component, compared with the expected screen class.
        return intent.getComponent().getClassName();
    }

    @Test
    public void splashCountsDownThenOpensLoginAndTapSkips() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView label = splash.findViewById(R.id.text);
        // The first 100 ms lets the label appear as (3); each further second lowers it by one
        // while the splash stays open.
        for (int n = 3; n >= 1; n--) {
            idle(n == 3 ? 100 : 1000);
            assertEquals("(" + n + ")跳过", label.getText().toString());
            assertFalse(splash.isFinishing());
        }
        // One more second after (1) opens login and finishes the splash.
        idle(1000);
        assertEquals(LoginActivity.class.getName(), screen(awaitStarted()));
        assertTrue(splash.isFinishing());

        SplashActivity skipped = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Tapping the label opens login at once; the five idle seconds that follow show the
        // countdown starts nothing more.
        click(skipped, R.id.text);
        assertEquals(LoginActivity.class.getName(), screen(awaitStarted()));
        assertTrue(skipped.isFinishing());
        idle(5000);
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        // back during the countdown closes the splash and nothing opens after it
        ActivityController<SplashActivity> left = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(1100);
        left.get().onBackPressed();
        left.pause().stop().destroy();
        idle(5000);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void firstRunAsksConsent() {
        // With no stored consent value, the login screen shows the consent dialog.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_ok).performClick();
        // Agreeing stores 1 and closes the dialog; half a second later a permission request is
        // made.
        assertEquals("1", pref("yinsi"));
        assertFalse(dialog.isShowing());
        idle(500);
        assertNotNull(shadowOf(login).getLastRequestedPermission());

        // Writing an empty value makes the next start ask again; refusing stores 0 and closes the
        // screen.
        SharedPreferencesUtils.put("yinsi", "", app);
        LoginActivity refused = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
        assertTrue(refused.isFinishing());
        assertEquals("0", pref("yinsi"));
    }

    @Test
    public void loginKeepsTokenSavesCredentialsAndSendsPushIds() throws Exception {
        consent();
        // Push ids stored beforehand must reach the server under cid and registration_id once
        // login succeeds.
        SharedPreferencesUtils.put("cid", "getui-7", app);
        SharedPreferencesUtils.put("registrationId", "jpush-7", app);
        call(sub -> ApiUtil.register("13800000001", "secret1", sub));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The agreement box starts ticked here, so the first click clears it and login is refused
        // until the second click ticks it again.
        click(login, R.id.checkBox);
        click(login, R.id.login);
        // Checks run in order: agreement, then phone, then password, and only then the server,
        // whose wrong-password fault shows as a toast.
        assertEquals("请阅读用户协议和隐私政策", toast());
        click(login, R.id.checkBox);
        click(login, R.id.login);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.login);
        assertEquals("请输入密码", toast());
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.login);
        awaitToast("密码错误");
        type(login, R.id.et_password, "secret1");
        click(login, R.id.login);
        // A profile not yet completed sends a fresh login to UserInitActivity; by then the token,
        // the cached user, and the saved phone and password are all set.
        assertEquals(UserInitActivity.class.getName(), screen(awaitStarted()));
        assertFalse(AppHolder.getTOKEN().isEmpty());
        assertEquals("13800000001", AppHolder.getUserInfo().getMobile());
        assertEquals("13800000001", pref("phone"));
        assertEquals("secret1", pref("password"));
        await(() -> "getui-7".equals(server.pushId("13800000001", "cid")));
        assertEquals("jpush-7", server.pushId("13800000001", "registration_id"));

        // saved credentials and consent: the next start logs in by itself; a complete profile opens the main screen
        assertTrue(call(sub -> ApiUtil.completeProfile("Li", "1", "70", sub)).startsWith("ok:"));
        // Clearing the token shows that the next LoginActivity logs in again from the saved phone
        // and password rather than reusing the token.
        AppHolder.setTOKEN("");
        LoginActivity auto = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), screen(awaitStarted()));
        assertTrue(auto.isFinishing());
        assertFalse(AppHolder.getTOKEN().isEmpty());

        // With a complete profile, the tv_login1 button also opens the main screen.
        click(auto, R.id.tv_login1);
        assertEquals(MainActivity.class.getName(), screen(awaitStarted()));
    }

    @Test
    public void registerChecksAgreementBlanksAndTakenMobile() {
        // The number is registered beforehand, so the form meets the taken-mobile case.
        call(sub -> ApiUtil.register("13800000002", "secret2", sub));
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Unlike on login, the register box starts unticked; blanks are checked in the order
        // agreement, phone, password.
        click(reg, R.id.login);
        assertEquals("请阅读用户协议和隐私政策", toast());
        click(reg, R.id.checkbox);
        click(reg, R.id.login);
        assertEquals("请输入手机号", toast());
        type(reg, R.id.et_phone, "13800000002");
        click(reg, R.id.login);
        assertEquals("请设置登录密码", toast());
        type(reg, R.id.et_password, "secret3");
        click(reg, R.id.login);
        // The server's message is shown and the screen stays open, so the number can be changed.
        awaitToast("手机号已注册");
        assertFalse(reg.isFinishing());
        type(reg, R.id.et_phone, "13800000003");
        click(reg, R.id.login);
        awaitToast("注册成功");
        assertTrue(reg.isFinishing());
        // The account now exists: logging in with the new credentials succeeds.
        assertTrue(call(sub -> ApiUtil.login("13800000003", "secret3", sub)).startsWith("ok:"));
    }

    @Test
    public void forgotPasswordSendsCodeAndResets() {
        String phone = "13800000004";
        call(sub -> ApiUtil.register(phone, "old123", sub));
        // Walks the three reset screens, passing each started intent to the next so its extras
        // carry over.
        LoseCodeActivity1 first = Robolectric.buildActivity(LoseCodeActivity1.class).setup().get();
        type(first, R.id.et_phone, phone);
        click(first, R.id.login);
        Intent toCode = awaitStarted();
        assertEquals(LoseCodeActivity2.class.getName(), screen(toCode));

        LoseCodeActivity2 second = Robolectric.buildActivity(LoseCodeActivity2.class, toCode).setup().get();
        TextView time = second.findViewById(R.id.tv_time);
        // the label shows from the start; the countdown begins when the code is sent
        await(() -> !time.isClickable());
        // The code is read back from the test server.
        assertNotNull(server.lastCode(phone, "resetpwd"));
        idle(1000);
        // A second after the code is sent, the remaining count is in the fifties and the label
        // can't be clicked.
        assertTrue(time.getText().toString().startsWith("重新获取（5"));
        assertFalse(time.isClickable());
        // After the full minute, the label returns to its plain text and becomes clickable;
        // clicking it sends another code and restarts the countdown.
        idle(60000);
        assertEquals(View.VISIBLE, time.getVisibility());
        assertEquals("重新获取", time.getText().toString());
        assertTrue(time.isClickable());
        click(second, R.id.tv_time);
        await(() -> !time.isClickable());
        idle(1000);
        assertTrue(time.getText().toString().startsWith("重新获取（5"));

        click(second, R.id.login);
        // Submitting without a code is refused before any request.
        assertEquals("请输入验证码", toast());
        PasswordView code = second.findViewById(R.id.passwordView);
        // Digits are fed through the view's input connection, one commitText per digit, as a soft
        // keyboard would send them.
        InputConnection keyboard = code.onCreateInputConnection(new EditorInfo());
        for (char digit : server.lastCode(phone, "resetpwd").toCharArray()) {
            keyboard.commitText(String.valueOf(digit), 1);
        }
        click(second, R.id.login);
        Intent toReset = awaitStarted();
        assertEquals(LoseCodeActivity3.class.getName(), screen(toReset));

        LoseCodeActivity3 third = Robolectric.buildActivity(LoseCodeActivity3.class, toReset).setup().get();
        type(third, R.id.et_password, "new1234");
        type(third, R.id.et_password1, "new1234");
        click(third, R.id.login);
        // Finishing the last screen also finishes the two earlier ones, so the whole flow closes
        // together.
        await(() -> third.isFinishing() && second.isFinishing() && first.isFinishing());
        assertTrue(call(sub -> ApiUtil.login(phone, "new1234", sub)).startsWith("ok:"));
        // The old password no longer works.
        assertEquals("fault:密码错误", call(sub -> ApiUtil.login(phone, "old123", sub)));
    }

    @Test
    public void completeProfileOpensMain() throws Exception {
        login("13800000005", "secret5");
        UserInitActivity init = Robolectric.buildActivity(UserInitActivity.class).setup().get();
        type(init, R.id.et_name, "王芳");
        type(init, R.id.et_age, "68");
        click(init, R.id.rb_woman);
        click(init, R.id.login);
        assertEquals(MainActivity.class.getName(), screen(awaitStarted()));
        assertTrue(init.isFinishing());
        // substring(3) drops the ok: prefix, leaving JSON whose userinfo object holds the saved
        // profile.
        JSONObject user = new JSONObject(call(sub -> ApiUtil.getUserInfo(sub)).substring(3)).getJSONObject("userinfo");
        assertEquals("1", user.getString("is_complete_self_info"));
        assertEquals("王芳", user.getString("username"));
        // Picking the woman option is stored as gender 2.
        assertEquals("2", user.getString("gender"));
        assertEquals("68", user.getString("age"));
    }

    @Test
    public void agreementAndPrivacyOpenFromLoginRegisterAndMore() throws Exception {
        consent();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView links = login.findViewById(R.id.checkText);
        // The two clickable spans in the checkbox text are, in order, the user agreement and the
        // privacy policy.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.getText().length(), ClickableSpan.class);
        spans[0].onClick(links);
        assertEquals(UserYinActivity.class.getName(), screen(awaitStarted()));
        spans[1].onClick(links);
        assertEquals(YinActivity.class.getName(), screen(awaitStarted()));

        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // On the register screen, the same two pages open from two separate views.
        click(reg, R.id.tv_right);
        assertEquals(UserYinActivity.class.getName(), screen(awaitStarted()));
        click(reg, R.id.tv_right1);
        assertEquals(YinActivity.class.getName(), screen(awaitStarted()));

        login("13800000006", "secret6");
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        click(more, R.id.xieyiLine);
        Intent agreement = awaitStarted();
        assertEquals(UserYinActivity.class.getName(), screen(agreement));
        click(more, R.id.ruleLine);
        Intent privacy = awaitStarted();
        assertEquals(YinActivity.class.getName(), screen(privacy));

        // Each page is built from the intent the More screen started, and its title names the
        // page.
        Activity page = Robolectric.buildActivity(UserYinActivity.class, agreement).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        page = Robolectric.buildActivity(YinActivity.class, privacy).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        // The back view finishes the page.
        click(page, R.id.back);
        assertTrue(page.isFinishing());
    }

    @Test
    public void everyDeclaredActivityIsCreated() throws Exception {
        login("13800000007", "secret7");
        // Reads every activity declared in the manifest, so newly added screens are covered
        // without being listed here.
        ActivityInfo[] activities = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failed = new ArrayList<>();
        for (ActivityInfo info : activities) {
            // the string extras the screens are started with (code phone, article/person id, person gid/name)
            Intent intent = new Intent().setClassName(app, info.name).putExtra("phone", "13800000007")
                    .putExtra("id", "1").putExtra("gid", "0").putExtra("name", "我");
            try {
                // Failures are collected instead of thrown, so one run reports every screen that
                // can't be created; idle(0) runs tasks posted during setup.
                Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                idle(0);
            } catch (Throwable t) {
                failed.add(info.name + ": " + t);
            }
        }
        // The lower bound keeps an empty activity list from passing with no failures.
        assertTrue(activities.length >= 30);
        assertEquals(new ArrayList<String>(), failed);
    }

    @Test
    public void envelopeGivesDataServerMessageOrNetworkError() {
        // Data replies begin with ok: followed by the payload, here a JSON array of strings.
        assertTrue(call(sub -> ApiUtil.getMedicineUnits(sub)).startsWith("ok:[\""));
        // A success with no data is just ok:.
        assertEquals("ok:", call(sub -> ApiUtil.register("13800000008", "secret8", sub)));
        assertEquals("fault:账号不存在", call(sub -> ApiUtil.login("13800000009", "secret8", sub)));
        // Calls that need a session fail with the server's message when no one is logged in.
        assertEquals("fault:请登录后操作", call(sub -> ApiUtil.getUserInfo(sub)));
        server.stop();
        // With the server stopped, the call reports the fixed network-failure message.
        assertEquals("fault:网络连接失败，请检查网络后重试", call(sub -> ApiUtil.getMedicineUnits(sub)));
    }

    @Test
    public void newPasswordRules() {
        String phone = "13800000010";
        // Registers and requests a code directly, so the reset screen can be opened with a valid
        // phone and code.
        call(sub -> ApiUtil.register(phone, "old123", sub));
        call(sub -> ApiUtil.getCode(phone, "resetpwd", sub));
        Intent intent = new Intent(app, LoseCodeActivity3.class).putExtra("phone", phone)
                .putExtra("code", server.lastCode(phone, "resetpwd"));
        LoseCodeActivity3 reset = Robolectric.buildActivity(LoseCodeActivity3.class, intent).setup().get();
        // Checks run in order: missing password, missing confirmation, mismatch, then length;
        // abc12 against abc13 reports the mismatch before the length.
        click(reset, R.id.login);
        assertEquals("请输入新密码（6-12位）", toast());
        type(reset, R.id.et_password, "abc12");
        click(reset, R.id.login);
        assertEquals("请再次输入新密码", toast());
        type(reset, R.id.et_password1, "abc13");
        click(reset, R.id.login);
        assertEquals("两次输入密码不一致", toast());
        // Five and thirteen characters are both refused; toasts are reset first so each round sees
        // a new toast rather than the one left from the previous round.
        for (String tooShortOrLong : new String[]{"abc12", "abcdefgh12345"}) {
            type(reset, R.id.et_password, tooShortOrLong);
            type(reset, R.id.et_password1, tooShortOrLong);
            ShadowToast.reset();
            click(reset, R.id.login);
            assertEquals("请输入6-12位密码", toast());
        }
        // Twelve characters, the upper bound, is accepted and the screen closes.
        type(reset, R.id.et_password, "abcdefgh1234");
        type(reset, R.id.et_password1, "abcdefgh1234");
        click(reset, R.id.login);
        await(reset::isFinishing);
        assertTrue(call(sub -> ApiUtil.login(phone, "abcdefgh1234", sub)).startsWith("ok:"));
    }

    @Test
    public void serverChecksCaptcha() {
        String phone = "13800000011";
        call(sub -> ApiUtil.register(phone, "old123", sub));
        // Codes are sent only to registered numbers.
        assertEquals("fault:手机号未注册", call(sub -> ApiUtil.getCode("13800000012", "resetpwd", sub)));
        call(sub -> ApiUtil.getCode(phone, "resetpwd", sub));
        String code = server.lastCode(phone, "resetpwd");
        // Picks a code certain to differ from the real one.
        String wrong = code.equals("0000") ? "1111" : "0000";
        assertEquals("fault:验证码错误", call(sub -> ApiUtil.resetPwd(phone, "new123", wrong, sub)));
        assertEquals("ok:", call(sub -> ApiUtil.resetPwd(phone, "new123", code, sub)));
        // A code works once: using it again is refused, even with another password.
        assertEquals("fault:验证码错误", call(sub -> ApiUtil.resetPwd(phone, "other123", code, sub)));
        assertTrue(call(sub -> ApiUtil.login(phone, "new123", sub)).startsWith("ok:"));
    }
}
