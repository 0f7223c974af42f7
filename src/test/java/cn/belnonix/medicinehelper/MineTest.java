/*
 * Robolectric tests for the "mine" area of the app: the profile page, profile editing, feedback,
 * messages, settings, help, about and invite screens. They run against the test server and helpers
 * inherited from AppTestSupport. Each test logs in, drives the real activities by clicking views
 * and answering dialogs, then checks both what the screen shows and what the server now stores,
 * read back through ApiUtil. Activity launches are read one at a time from Robolectric's
 * started-activity queue. Asynchronous results are polled with await after the main looper has
 * been allowed to run.
 */
package cn.belnonix.medicinehelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.base.AppHolder;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netapi.URLConstant;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.ui.InviteActivity;
import cn.belnonix.medicinehelper.ui.base.HelpActivity;
import cn.belnonix.medicinehelper.ui.base.LoginActivity;
import cn.belnonix.medicinehelper.ui.base.UserYinActivity;
import cn.belnonix.medicinehelper.ui.base.YinActivity;
import cn.belnonix.medicinehelper.ui.main.MainActivity;
import cn.belnonix.medicinehelper.ui.main.MyGuardListActivity;
import cn.belnonix.medicinehelper.ui.mine.AboutActivity;
import cn.belnonix.medicinehelper.ui.mine.FeedBackActivity;
import cn.belnonix.medicinehelper.ui.mine.MessageActivity;
import cn.belnonix.medicinehelper.ui.mine.MineActivity;
import cn.belnonix.medicinehelper.ui.mine.MoreActivity;
import cn.belnonix.medicinehelper.ui.mine.UserInfoActivity;
import cn.belnonix.medicinehelper.util.SharedPreferencesUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Tests that need data call login first, because ApiUtil requests and AppHolder state depend on
 * the logged-in session. Since there is no per-test reset here, tests that share data use distinct
 * phone numbers.
 */
public class MineTest extends AppTestSupport {

    /**
     * The link that both invite screens must encode in their QR code images.
     */
    private static final String INVITE = "https://api.app.example/api.html";

    /**
     * setup() takes the activity through create, start and resume, so its views are laid out and
     * its start-up requests have been sent before the test touches it.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so successive calls each
     * see only the launch caused by their own click. It returns null when nothing was started, and
     * then the chained getComponent call throws.
     */
    private static String opened(Activity activity, int id) {
        click(activity, id);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The WeChat SDK logs each sendReq it is handed (and here, with no WeChat app, that it failed). */
    private static boolean wechatAsked() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            if (item.msg.startsWith("sendReq")) {
                return true;
            }
        }
        return false;
    }

    /**
     * The reply text from call has a three-character prefix before the JSON body, which is why it
     * is cut off before parsing. Each call sends a fresh request, so the value reflects what the
     * server currently holds for the logged-in user.
     */
    private static String profile(String key) throws Exception {
        String reply = call(sub -> ApiUtil.getUserInfo(sub));
        return new org.json.JSONObject(reply.substring(3)).getJSONObject("userinfo").getString(key);
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Fills the custom view of the latest alert dialog, which must be an EditText, then presses
     * the positive button. Idling the main looper lets the work posted by that click run before
     * the test reads the screen.
     */
    private static void answer(String text) {
        ((EditText) shadowOf(dialog()).getView()).setText(text);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void mineShowsUserOpensEntriesSubscribesAndShares() throws Exception {
        // The avatar is set through the API before the second login, so the session the screens
        // start with already holds the new name and picture.
        login("13800000001", "secret1");
        call(sub -> ApiUtil.completeProfile("小明", "1", "30", sub));
        call(sub -> ApiUtil.updateProfile("http://127.0.0.1:" + server.port() + "/uploads/seed_pic1.png", "", sub));
        login("13800000001", "secret1");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_mine);
        // The MineActivity intent is read before the invite click, because the queue would
        // otherwise return the wrong launch. It is reused below so MineActivity starts with
        // exactly what MainActivity sent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MineActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(InviteActivity.class.getName(), opened(main, R.id.tv_invite));
        MineActivity mine = start(MineActivity.class, intent);
        assertEquals("小明", text(mine, R.id.tv_name));
        ImageView head = mine.findViewById(R.id.iv_head);
        // Waits for a drawable that Robolectric reports as not created from a resource id, meaning
        // the view now shows the avatar image from the server rather than an inflated resource.
        await(() -> head.getDrawable() != null && shadowOf(head.getDrawable()).getCreatedFromResId() == -1);

        assertEquals(MyGuardListActivity.class.getName(), opened(mine, R.id.fuLine));
        assertEquals(FeedBackActivity.class.getName(), opened(mine, R.id.backLine));
        assertEquals(MessageActivity.class.getName(), opened(mine, R.id.msgLine));
        assertEquals(HelpActivity.class.getName(), opened(mine, R.id.helpLine));
        assertEquals(MoreActivity.class.getName(), opened(mine, R.id.moreLine));
        assertEquals(UserInfoActivity.class.getName(), opened(mine, R.id.userLine));

        click(mine, R.id.tv_handle);
        await(() -> "修改成功".equals(toast()));
        // The subscription toggle must change the cached user info and the server record alike,
        // while leaving the avatar set earlier untouched.
        assertEquals("1", AppHolder.getUserInfo().getIs_subscribe_miniappmsg());
        assertEquals("1", profile("is_subscribe_miniappmsg"));
        assertTrue(profile("avatar").endsWith("/uploads/seed_pic1.png"));

        click(mine, R.id.shareLine);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.ll_share).getVisibility());
        // Old log entries are dropped first, so wechatAsked only sees requests caused by the share
        // click.
        ShadowLog.clear();
        click(mine, R.id.wxShare);
        assertEquals(View.GONE, mine.findViewById(R.id.ll_share).getVisibility());
        assertTrue(wechatAsked());
    }

    @Test
    public void profileEditsUploadsAvatarAndSaves() throws Exception {
        login("13800000002", "secret2");
        // MainActivity and MineActivity are started first so the final check can see MineActivity
        // update its name after this screen saves.
        start(MainActivity.class);
        MineActivity mine = start(MineActivity.class);
        UserInfoActivity info = start(UserInfoActivity.class);
        click(info, R.id.nameLine);
        answer("小红");
        click(info, R.id.sexLine);
        // Picks the second entry of the sex list, which shows as "女" here and is stored as "2" on
        // the server.
        shadowOf(dialog()).clickOnItem(1);
        click(info, R.id.ageLine);
        answer("45");
        assertEquals("小红", text(info, R.id.tv_name));
        assertEquals("女", text(info, R.id.tv_sex));
        assertEquals("45", text(info, R.id.tv_age));

        click(info, R.id.iv_head);
        ShadowActivity.IntentForResult picker = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);
        // a gallery picture as PictureSelector's loader gives it from Android Q on: path is the
        // content uri, realPath the file
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The picture must exist on disk, because the upload reads realPath and the test later
        // compares the downloaded avatar against these exact bytes.
        dir.mkdirs();
        File png = new File(dir, "head.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same id, 7, is used for the media entry and its content uri. lastModified is in
        // milliseconds, so dividing by 1000 gives seconds.
        LocalMedia media = new LocalMedia(7, PictureMimeType.getRealPathUri(7, "image/png"), png.getPath(), "head.png",
                "Pictures", 0, PictureMimeType.ofImage(), "image/png", 8, 8, png.length(), 1, png.lastModified() / 1000);
        // Delivers the picked media to the request code captured from the picker launch, as
        // PictureSelector would on return.
        shadowOf(info).receiveResult(picker.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));

        click(info, R.id.login);
        await(info::isFinishing);
        assertEquals("修改成功", toast());
        assertEquals("小红", profile("username"));
        assertEquals("2", profile("gender"));
        assertEquals("45", profile("age"));
        String avatar = profile("avatar");
        assertTrue(avatar.startsWith("http://127.0.0.1:" + server.port() + "/uploads/"));
        // Downloading the stored avatar URL and comparing byte for byte proves the picked file was
        // uploaded unchanged.
        assertArrayEquals(Files.readAllBytes(png.toPath()),
                new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute().body().bytes());
        await(() -> "小红".equals(text(mine, R.id.tv_name)));
    }

    @Test
    public void feedbackBlankThenSent() throws Exception {
        // The server records each feedback as "<user id>: <text>", which is why the id from login
        // is kept. The first click with an empty field must be refused without sending anything.
        String uid = login("13800000003", "secret3").getId();
        FeedBackActivity feedback = start(FeedBackActivity.class);
        click(feedback, R.id.login);
        assertEquals("请输入您的意见或建议", toast());
        type(feedback, R.id.et_content, "提醒声音再大一些");
        click(feedback, R.id.login);
        await(feedback::isFinishing);
        assertEquals("反馈成功", toast());
        assertEquals(Collections.singletonList(uid + ": 提醒声音再大一些"), server.feedback());
    }

    /** Twelve messages for 13800000010: eleven applications to them, and one answer to theirs. */
    private void makeMessages() throws Exception {
        // The loop runs i from 11 to 21, so eleven users (13800000011 to 13800000021) each apply
        // to the owner, giving eleven messages. The owner then applies to user 11, who accepts,
        // adding a twelfth message for the owner. The owner is logged in again at the end so the
        // screens read the owner's messages.
        String owner = login("13800000010", "pw").getId();
        for (int i = 11; i <= 21; i++) {
            login("138000000" + i, "pw");
            call(sub -> ApiUtil.applyGuardUser("", owner, sub));
        }
        String target = login("13800000011", "pw").getId();
        login("13800000010", "pw");
        call(sub -> ApiUtil.applyGuardUser("", target, sub));
        login("13800000011", "pw");
        String applies = call(sub -> ApiUtil.getApplyGuardUser(sub));
        String applyId = new org.json.JSONArray(applies.substring(3)).getJSONObject(0).getString("id");
        call(sub -> ApiUtil.operateGuardUser(applyId, "1", sub));
        login("13800000010", "pw");
    }

    /**
     * Counts every row held by the adapter, including pages appended by load more.
     */
    private static int rows(MessageActivity activity) {
        return ((RecyclerView) activity.findViewById(R.id.rv_list)).getAdapter().getItemCount();
    }

    /**
     * Advances the main looper clock by 100 ms, so delayed posts such as layout passes and refresh
     * callbacks run. After this, view holders match the data.
     */
    private static void layout() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
    }

    @Test
    public void messagesPageRefreshManageAndDelete() throws Exception {
        makeMessages();
        MessageActivity msg = start(MessageActivity.class);
        // Only the first page of ten arrives at start. Scrolling to row 9, the last loaded row,
        // puts the list at its end so the next upward pull asks for more.
        await(() -> rows(msg) == 10);
        RecyclerView list = msg.findViewById(R.id.rv_list);
        View srf = msg.findViewById(R.id.srf_mine);
        list.scrollToPosition(9);
        layout();
        // a page that failed to come is asked for again by the next load more
        String base = URLConstant.BASE_URL;
        // Pointing the base URL at an address where the connection fails makes the load-more
        // request fail. The URL must be restored before the second pull, which should then fetch
        // page 2 and bring the count from 10 to 12.
        URLConstant.BASE_URL = "http://127.0.0.1:1/";
        pull(srf, -200);
        await(() -> "网络连接失败，请检查网络后重试".equals(toast()));
        URLConstant.BASE_URL = base;
        pull(srf, -200);
        await(() -> rows(msg) == 12);
        list.scrollToPosition(0);
        layout();
        // A downward pull at the top refreshes and replaces the list with page 1 only, so the
        // count drops back to 10.
        pull(srf, 200);
        await(() -> rows(msg) == 10);

        click(msg, R.id.tv_right);
        layout();
        assertEquals("删除", text(msg, R.id.tv_right));
        assertEquals(View.VISIBLE, msg.findViewById(R.id.bottonLine).getVisibility());
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, first.itemView.findViewById(R.id.checkbox).getVisibility());
        // The text of row 2 is saved now. After rows 0 and 1 are ticked and deleted, it should
        // move to position 0.
        String kept = ((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_content)).getText().toString();
        first.itemView.findViewById(R.id.checkbox).performClick();
        second.itemView.findViewById(R.id.checkbox).performClick();
        click(msg, R.id.tv_delete);
        confirm();
        // Layout runs inside the poll because view holders only rebind after a layout pass.
        // Without it the old text could stay visible.
        await(() -> {
            layout();
            return kept.equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content)).getText().toString());
        });
        assertEquals("管理", text(msg, R.id.tv_right));
        assertEquals(View.GONE, msg.findViewById(R.id.bottonLine).getVisibility());
        assertEquals(View.GONE, first.itemView.findViewById(R.id.checkbox).getVisibility());
        // The server total goes from 12 to 10, confirming that exactly the two ticked messages
        // were deleted there.
        assertTrue(call(sub -> ApiUtil.getMessageList("1", sub)).contains("\"total\":10"));
    }

    @Test
    public void moreOpensPagesLogsOutAndDeletesAccount() throws Exception {
        login("13800000004", "secret4");
        // Each pair gives the shared-preferences key the app reads a push id from, and the server
        // field that id is saved under. Every value is "<key>-4".
        String[][] ids = {{"registrationId", "registration_id"}, {"cid", "cid"}, {"umRegId", "regId"},
                {"hwToken", "hwtoken"}, {"oppoRegId", "oppo_regId"}, {"vivoRegId", "vivo_regId"}};
        for (String[] id : ids) {
            SharedPreferencesUtils.put(id[0], id[0] + "-4", RuntimeEnvironment.getApplication());
        }
        AppHolder.saveRegistration();
        // saveRegistration sends asynchronously. The vivo id is awaited as a sign that the upload
        // has reached the server.
        await(() -> "vivoRegId-4".equals(server.pushId("13800000004", "vivo_regId")));
        // Saved credentials are written so the test can check that logout clears them.
        SharedPreferencesUtils.put("phone", "13800000004", RuntimeEnvironment.getApplication());
        SharedPreferencesUtils.put("password", "secret4", RuntimeEnvironment.getApplication());
        MineActivity mine = start(MineActivity.class);
        MoreActivity more = start(MoreActivity.class);
        assertEquals(AboutActivity.class.getName(), opened(more, R.id.aboutLine));
        assertEquals(UserYinActivity.class.getName(), opened(more, R.id.xieyiLine));
        assertEquals(YinActivity.class.getName(), opened(more, R.id.ruleLine));
        click(more, R.id.noticeLine);
        Intent settings = shadowOf(more).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:cn.belnonix.medicinehelper", settings.getDataString());

        // Logout must finish this screen and the MineActivity below it, open the login screen,
        // clear the token, user info and saved credentials, and remove every push id plus the
        // device field from the server.
        click(more, R.id.logout);
        assertTrue(more.isFinishing());
        assertTrue(mine.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppHolder.getTOKEN());
        assertNull(AppHolder.getUserInfo());
        assertEquals("", SharedPreferencesUtils.get("phone", RuntimeEnvironment.getApplication()));
        assertEquals("", SharedPreferencesUtils.get("password", RuntimeEnvironment.getApplication()));
        // Waits for one push id to disappear, since the removal is asynchronous, before checking
        // all of them at once.
        await(() -> server.pushId("13800000004", "cid") == null);
        for (String[] id : ids) {
            assertNull(server.pushId("13800000004", id[1]));
        }
        assertNull(server.pushId("13800000004", "device"));

        login("13800000004", "secret4");
        MoreActivity again = start(MoreActivity.class);
        // The confirm dialog is opened twice: first cancelled, which must leave the account alone,
        // then confirmed. Only the second path deletes the account, so a later login is refused.
        click(again, R.id.canleLine);
        sure(again).findViewById(R.id.tv_cancle).performClick();
        click(again, R.id.canleLine);
        sure(again).findViewById(R.id.tv_ok).performClick();
        await(again::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppHolder.getTOKEN());
        assertEquals("fault:账号不存在", call(sub -> ApiUtil.login("13800000004", "secret4", sub)));
    }

    /**
     * Finds the confirmation dialog fragment that MoreActivity adds under the tag "111" and
     * returns its root view.
     */
    private static View sure(MoreActivity more) {
        return ((DialogFragment) more.getSupportFragmentManager().findFragmentByTag("111")).getView();
    }

    @Test
    public void helpAndAboutShowTheirContent() {
        HelpActivity help = start(HelpActivity.class);
        assertEquals("帮助", text(help, R.id.tv_title));
        assertTrue(text(help, R.id.tv_help).contains("服药"));
        AboutActivity about = start(AboutActivity.class);
        assertEquals(about.getString(R.string.app_name), text(about, R.id.tv_name));
        assertEquals("版本 1.0", text(about, R.id.tv_version));
        click(about, R.id.back);
        assertTrue(about.isFinishing());
    }

    /**
     * Reads every ARGB pixel into an array of width times height entries and decodes it as a QR
     * code. QRCodeReader throws when no code is found, which fails the test.
     */
    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void inviteScreensShowTheLinkAndShare() throws Exception {
        InviteActivity invite = start(InviteActivity.class);
        assertEquals(INVITE, decode(invite.findViewById(R.id.iv_qrcode)));
        ShadowLog.clear();
        click(invite, R.id.iv_right);
        assertTrue(wechatAsked());
        // The fully qualified name is needed because the import already binds InviteActivity to
        // the class in the ui package. This screen must encode the same link.
        cn.belnonix.medicinehelper.ui.main.InviteActivity friends = start(cn.belnonix.medicinehelper.ui.main.InviteActivity.class);
        assertEquals("邀请好友", text(friends, R.id.tv_title));
        assertEquals(INVITE, decode(friends.findViewById(R.id.iv_qrcode)));
    }

    // ------------------------------------------------------------------ rules

    /** A refused request shows the server's message; nothing is cached and the screen stays open. */
    @Test
    public void refusedRequestsShowTheMessageAndKeepTheScreen() throws Exception {
        login("13800000005", "secret5");
        call(sub -> ApiUtil.updateProfile("http://127.0.0.1:" + server.port() + "/uploads/seed_pic2.png", "", sub));
        String token = login("13800000005", "secret5").getToken();
        MineActivity mine = start(MineActivity.class);
        FeedBackActivity feedback = start(FeedBackActivity.class);
        UserInfoActivity info = start(UserInfoActivity.class);
        // Any token the server rejects makes every save fail with "请登录后操作". Each screen must then
        // keep its local state and stay open.
        AppHolder.setTOKEN("expired");
        click(mine, R.id.tv_handle);
        await(() -> "请登录后操作".equals(toast()));
        assertEquals("0", AppHolder.getUserInfo().getIs_subscribe_miniappmsg());
        // The toast is reset between steps so each await matches the toast from the new failure,
        // not the one before.
        ShadowToast.reset();
        type(feedback, R.id.et_content, "再试一次");
        click(feedback, R.id.login);
        await(() -> "请登录后操作".equals(toast()));
        assertFalse(feedback.isFinishing());
        assertEquals("再试一次", text(feedback, R.id.et_content));
        ShadowToast.reset();
        click(info, R.id.sexLine);
        shadowOf(dialog()).clickOnItem(0);
        click(info, R.id.login);
        await(() -> "请登录后操作".equals(toast()));
        assertFalse(info.isFinishing());

        // saved again without a new picture: only the fields go, the avatar stays; "男" is "1"
        AppHolder.setTOKEN(token);
        click(info, R.id.login);
        await(info::isFinishing);
        assertEquals("1", profile("gender"));
        assertTrue(profile("avatar").endsWith("/uploads/seed_pic2.png"));
    }

    /** Leaving manage mode (either way) hides the ticks; deleting with none ticked is refused and keeps all. */
    @Test
    public void messagesManageModeLeavesAndEmptyDeleteIsRefused() throws Exception {
        makeMessages();
        MessageActivity msg = start(MessageActivity.class);
        await(() -> rows(msg) == 10);
        RecyclerView list = msg.findViewById(R.id.rv_list);
        // Manage mode is left once by tapping tv_right again and once with tv_cancel. Both paths
        // must restore the title, hide the bottom bar and hide the row tick.
        for (int leave : new int[]{R.id.tv_right, R.id.tv_cancel}) {
            click(msg, R.id.tv_right);
            click(msg, leave);
            layout();
            assertEquals("管理", text(msg, R.id.tv_right));
            assertEquals(View.GONE, msg.findViewById(R.id.bottonLine).getVisibility());
            assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkbox).getVisibility());
        }
        click(msg, R.id.tv_right);
        // Deleting with nothing ticked still goes to the server. The server's refusal is shown,
        // and the list and the server total of 12 stay unchanged.
        click(msg, R.id.tv_delete);
        confirm();
        await(() -> "消息不存在".equals(toast()));
        assertEquals(10, rows(msg));
        assertTrue(call(sub -> ApiUtil.getMessageList("1", sub)).contains("\"total\":12"));
    }
}
