/*
 * Tests the main screen and its medicine reminders against StubServer. The areas covered are tab
 * switching and the exit dialog, the home tab's people and their reminders, taking or delaying a
 * dose, push intents that bring the notice tab forward, TimeService's minute-tick notifications
 * and cycle rules, HandleDataUtil's forwarding of push data, and answering guardian applications.
 * seed() creates a user with two own reminders and one added person through ApiUtil before any
 * screen is built, and main() then waits until the person's name and reminder rows are shown. The
 * TimeService tests send ACTION_TIME_TICK and read notification 100. TimeService reads the
 * "mineData" entry in shared preferences, which the home tab writes or tickWith writes directly.
 */
package cn.belnonix.medicinehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.belnonix.medicinehelper.bean.UserInfo;
import cn.belnonix.medicinehelper.bean.event.EventTag;
import cn.belnonix.medicinehelper.bean.event.GUARD_NOTICE;
import cn.belnonix.medicinehelper.jpush.HandleDataUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.ui.TimeService;
import cn.belnonix.medicinehelper.ui.main.MainActivity;
import cn.belnonix.medicinehelper.ui.notice.NoticeHandleActivity;
import cn.belnonix.medicinehelper.util.SharedPreferencesUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

/** The main screen, the home tab's reminders, push messages, local reminders, guardian applications. */
public class MainNoticeTest extends AppTestSupport {

    /**
     * Two medicines in the JSON shape the reminder API takes; NoticeHandleActivity renders each as
     * name(number units/次), for example "(2片/次)".
     */
    private static final String MED = "[{\"name\":\"阿司匹林肠溶片\",\"units\":\"片\",\"number\":\"2\"},"
            + "{\"name\":\"苯磺酸氨氯地平片\",\"units\":\"粒\",\"number\":\"1\"}]";

    /**
     * Builds one daily reminder (cycle_type "1") per time, in the order given; a comma goes before
     * every entry after the first because the builder holds only "[" until then (length 1).
     */
    private static String times(String... hhmm) {
        StringBuilder sb = new StringBuilder("[");
        for (String t : hhmm) {
            sb.append(sb.length() > 1 ? "," : "").append("{\"time\":\"").append(t)
                    .append("\",\"cycle_type\":\"1\",\"cycle_data\":\"0\",\"medicine\":").append(MED).append("}");
        }
        return sb.append("]").toString();
    }

    /** The user with own reminders at 08:00 and 20:00, and a person "王奶奶" with one at 07:30; returns the person's id. */
    private String seed() throws Exception {
        // All requests below run as this user; userNoticeAdd with "0" adds to the user's own
        // reminders, matching the id "0" later found in mineData.
        login("13800000001", "123456");
        // The reminders are added as 20:00 then 08:00, so the ascending order checked on the home
        // tab comes from the app, not from the order they were added.
        call(sub -> ApiUtil.userNoticeAdd("0", times("20:00", "08:00"), sub));
        String person = call(sub -> ApiUtil.addGuardUser("王奶奶", "2", "80", "", sub));
        // call() prefixes replies with "ok:"; substring(3) strips it before the JSON is parsed.
        String pid = new JSONObject(person.substring(3)).getString("id");
        call(sub -> ApiUtil.userNoticeAdd(pid, times("07:30"), sub));
        return pid;
    }

    private static MainActivity main(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Both the chosen person's name and at least one reminder row must be on screen before
        // tests read them.
        await(() -> !((TextView) activity.findViewById(R.id.tv_person)).getText().toString().isEmpty()
                && ((ViewGroup) activity.findViewById(R.id.ll_notice)).getChildCount() > 0);
        return activity;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Texts of the views with this id in the list's rows, after a layout pass. */
    private static List<String> rows(RecyclerView list, int id) {
        // A RecyclerView creates child views only during layout. It is measured at width 1080
        // exactly and height at most 1920, then laid out, and only the rows that fit are read;
        // that is enough for the few rows these tests use.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), id));
        }
        return out;
    }

    private static View row(MainActivity activity, int i) {
        return ((ViewGroup) activity.findViewById(R.id.ll_notice)).getChildAt(i);
    }

    /**
     * Unlike AppTestSupport.click, this overload does not idle the looper; callers that need a
     * reply use await.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
    }

    private static List<String> reminderTimes(MainActivity activity) {
        ViewGroup notices = activity.findViewById(R.id.ll_notice);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < notices.getChildCount(); i++) {
            out.add(text(notices.getChildAt(i), R.id.tv_time));
        }
        return out;
    }

    private static int drawableRes(MainActivity activity, int id) {
        return shadowOf(((ImageButton) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mainTabsSwitchAndBackAsksBeforeExit() throws Exception {
        // A logged-in user is needed for the home tab's requests when the screen is built.
        login("13800000001", "123456");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.id_viewpager);
        int theme = activity.getResources().getColor(R.color.theme_color);
        int grey = activity.getResources().getColor(R.color.b_999);

        // Clicking the second tab moves the pager to page 1 and updates the title, icons and label
        // colours.
        click(activity, R.id.id_tab_frd);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("了解", text(activity, R.id.tv_title));
        assertEquals(R.drawable.icon_know_ok, drawableRes(activity, R.id.iv_know));
        assertEquals(R.drawable.icon_notice_no, drawableRes(activity, R.id.iv_notice));
        assertEquals(theme, ((TextView) activity.findViewById(R.id.tv_know)).getCurrentTextColor());
        assertEquals(grey, ((TextView) activity.findViewById(R.id.tv_notice)).getCurrentTextColor());

        // Setting the page directly, as a swipe would, must restyle the tabs just as a tab click
        // does.
        pager.setCurrentItem(0); // as a swipe ends
        assertEquals("通知", text(activity, R.id.tv_title));
        assertEquals(R.drawable.icon_notice_ok, drawableRes(activity, R.id.iv_notice));
        assertEquals(R.drawable.icon_know_no, drawableRes(activity, R.id.iv_know));
        assertEquals(theme, ((TextView) activity.findViewById(R.id.tv_notice)).getCurrentTextColor());
        assertEquals(grey, ((TextView) activity.findViewById(R.id.tv_know)).getCurrentTextColor());

        // The first back press only asks; the positive button closes the dialog and the activity
        // keeps running. The second back press exits through the negative button.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("退出系统"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 保留
        await(() -> !dialog.isShowing());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("退出", exit.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(activity::isFinishing);
    }

    @Test
    public void homeShowsPeopleAndTheChosenOnesReminders() throws Exception {
        seed();
        MainActivity activity = main(new Intent());
        RecyclerView people = activity.findViewById(R.id.rv_person);
        // The people list shows the user first, by mobile, then each added person; the user is
        // chosen at start.
        assertEquals(List.of("13800000001", "王奶奶"), rows(people, R.id.text));
        assertEquals("13800000001", text(activity, R.id.tv_person));
        assertEquals(List.of("08:00", "20:00"), reminderTimes(activity));

        // Choosing another person replaces the reminder rows with that person's reminders.
        people.getChildAt(1).findViewById(R.id.text).performClick();
        assertEquals("王奶奶", text(activity, R.id.tv_person));
        assertEquals(List.of("07:30"), reminderTimes(activity));

        // The home tab caches the user's own reminders under "mineData" with id "0", sorted by
        // time. This is the entry TimeService reads, and tickWith writes the same entry.
        JSONObject mine = new JSONObject(SharedPreferencesUtils.get("mineData", activity));
        assertEquals("0", mine.getString("id"));
        assertEquals(2, mine.getJSONArray("notification").length());
        assertEquals("08:00", mine.getJSONArray("notification").getJSONObject(0).getString("medicine_time"));
    }

    @Test
    public void takenAndLaterAreRecordedAndShown() throws Exception {
        seed();
        MainActivity activity = main(new Intent());
        assertEquals("待服药", text(row(activity, 0), R.id.tv_status));

        // Delaying only toasts; the status stays pending.
        click(row(activity, 0), R.id.tv_delay);
        await(() -> "将在30分钟后再次提醒".equals(toast()));
        assertEquals("待服药", text(row(activity, 0), R.id.tv_status));

        // Taking the dose changes only the first row. It hides that row's buttons and leaves the
        // second row pending. The server then reports status "1" for the first own reminder and
        // "0" for the second; entry 0 of getGuardUser is the user's own.
        click(row(activity, 0), R.id.tv_do);
        await(() -> "已服药".equals(text(row(activity, 0), R.id.tv_status)));
        assertEquals(View.GONE, row(activity, 0).findViewById(R.id.handleLine).getVisibility());
        assertEquals("待服药", text(row(activity, 1), R.id.tv_status));
        JSONArray mine = new JSONArray(call(ApiUtil::getGuardUser).substring(3)).getJSONObject(0).getJSONArray("notification");
        assertEquals("1", mine.getJSONObject(0).getString("status"));
        assertEquals("0", mine.getJSONObject(1).getString("status"));
    }

    @Test
    public void reminderRowOpensItsDetails() throws Exception {
        seed();
        MainActivity activity = main(new Intent());
        // Clicking a reminder row starts NoticeHandleActivity; the recorded intent is used to
        // build it, and it shows that reminder's time and medicines.
        row(activity, 0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeHandleActivity.class.getName(), next.getComponent().getClassName());

        NoticeHandleActivity detail = Robolectric.buildActivity(NoticeHandleActivity.class, next).setup().get();
        assertEquals("08:00", text(detail, R.id.tv_time));
        assertEquals(List.of("阿司匹林肠溶片(2片/次)", "苯磺酸氨氯地平片(1粒/次)"),
                rows(detail.findViewById(R.id.rv_list), R.id.text));
        click(detail, R.id.back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void pushBringsNoticeTabForwardWithThatPerson() throws Exception {
        // Two push shapes point at the added person: an intent with type and gid extras, and a
        // MiPushMessage with JSON content under key_message. Each pair uses one shape when the
        // activity is created and the other through onNewIntent, so both shapes are tested both
        // ways.
        String pid = seed();
        MiPushMessage xiaomi = new MiPushMessage();
        xiaomi.setContent("{\"type\":\"11\",\"gid\":\"" + pid + "\"}");
        Intent getui = new Intent().putExtra("type", "12").putExtra("gid", pid);
        Intent[][] cases = {{getui, new Intent().putExtra("key_message", xiaomi)},
                {new Intent().putExtra("key_message", xiaomi), getui}};
        for (Intent[] pair : cases) {
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, pair[0]).setup();
            MainActivity activity = controller.get();
            await(() -> "王奶奶".equals(text(activity, R.id.tv_person)));
            assertEquals(List.of("07:30"), reminderTimes(activity));

            RecyclerView people = activity.findViewById(R.id.rv_person);
            // Lays the people list out so its first child exists to be clicked.
            rows(people, R.id.text);
            // Moving the screen to the user and to tab 1 means the later push must switch back
            // both the person and the tab.
            click(people.getChildAt(0), R.id.text);
            click(activity, R.id.id_tab_frd);
            assertEquals("13800000001", text(activity, R.id.tv_person));

            controller.newIntent(pair[1]);
            await(() -> "王奶奶".equals(text(activity, R.id.tv_person)));
            assertEquals(List.of("07:30"), reminderTimes(activity));
            assertEquals(0, ((ViewPager) activity.findViewById(R.id.id_viewpager)).getCurrentItem());
            assertEquals("通知", text(activity, R.id.tv_title));
            // The activity is torn down before the next pair builds a fresh one.
            controller.pause().stop().destroy();
        }
    }

    /** The current time, at least 10 s before the minute turns (the reminders compare whole minutes). */
    private static Calendar steadyNow() throws InterruptedException {
        // When 50 s or more of the minute have passed, it sleeps until one second past the next
        // minute; at 55 s that is 6 s. At least 10 s then remain before a reminder set to
        // hhmm(now, 0) stops matching.
        Calendar now = Calendar.getInstance();
        if (now.get(Calendar.SECOND) >= 50) {
            Thread.sleep((61 - now.get(Calendar.SECOND)) * 1000L);
            now = Calendar.getInstance();
        }
        return now;
    }

    /**
     * Adds minutes to a copy, so now is left unchanged; the result wraps past midnight, for
     * example 23:50 plus 15 gives "00:05".
     */
    private static String hhmm(Calendar now, int minutes) {
        Calendar c = (Calendar) now.clone();
        c.add(Calendar.MINUTE, minutes);
        return new SimpleDateFormat("HH:mm").format(c.getTime());
    }

    private static NotificationManager manager() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf(manager());
    }

    /** Sends the minute tick; the text of the reminder it posts (id 100), or null. */
    private static String tick() {
        // Notifications are cleared first so one left from an earlier tick is not read as this
        // tick's; idle runs the broadcast delivery on the main looper.
        manager().cancelAll();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(Looper.getMainLooper()).idle();
        Notification n = notifications().getNotification(100);
        if (n == null) {
            return null;
        }
        assertEquals("服药提醒", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void timeServiceStartsWithAppAndRemindsOnTheTick() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Starting the app asked for TimeService, which Robolectric records but does not run, so
        // the service is created by hand to handle the ticks.
        assertEquals(TimeService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Robolectric.buildService(TimeService.class).create();

        login("13800000001", "123456");
        Calendar now = steadyNow();
        // A reminder at the current minute; main() makes the home tab save it into mineData, which
        // the tick reads.
        call(sub -> ApiUtil.userNoticeAdd("0", times(hhmm(now, 0)), sub));
        MainActivity activity = main(new Intent());
        assertEquals("您的服药时间到了，请及时服药。", tick());

        // Taking the dose writes status "1" into mineData, after which the tick posts nothing.
        click(row(activity, 0), R.id.tv_do);
        await(() -> SharedPreferencesUtils.get("mineData", app).contains("\"status\":\"1\""));
        assertNull(tick());

        // Posted with id 1, apart from the reminder's id 100, and flagged as ongoing.
        TimeService.showMessage(app, MainActivity.class, "用药助手", "正在运行", 1);
        Notification ongoing = notifications().getNotification(1);
        assertTrue((ongoing.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("正在运行", ongoing.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    /** Stores one own reminder as FragmentHome stores it, then ticks. */
    private static String tickWith(String time, String type, String data, String created, String status) throws Exception {
        // Overwrites mineData with one own reminder, so each call checks a single case regardless
        // of earlier ones.
        JSONObject notice = new JSONObject().put("id", "1").put("medicine_time", time).put("cycle_type", type)
                .put("cycle_data", data).put("create_time_text", created).put("status", status);
        SharedPreferencesUtils.put("mineData", new JSONObject().put("id", "0")
                .put("notification", new JSONArray().put(notice)).toString(), RuntimeEnvironment.getApplication());
        return tick();
    }

    @Test
    public void timeServiceCycleRules() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // The zone is restored in finally so other tests keep the default.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai")); // the app's zone: no summer time in the day gaps
        try {
            cycleRules();
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private void cycleRules() throws Exception {
        Robolectric.buildService(TimeService.class).create();
        Calendar now = steadyNow();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String today = day.format(now.getTime());
        String due = "您的服药时间到了，请及时服药。";

        // daily: now, 15 minutes before, 30 minutes after; a taken one is quiet
        assertEquals(due, tickWith(hhmm(now, 0), "1", "0", today, "0"));
        assertNull(tickWith(hhmm(now, 0), "1", "0", today, "1"));
        // Around the set time, a reminder 15 minutes ahead gives the advance text and one 30
        // minutes past gives the delayed text, while one 30 minutes ahead stays quiet.
        assertEquals("15分钟后您需要服药，请提前做好服药准备", tickWith(hhmm(now, 15), "1", "0", today, "0"));
        assertEquals("您延迟后的服药时间到了，请及时服药", tickWith(hhmm(now, -30), "1", "0", today, "0"));
        assertNull(tickWith(hhmm(now, 30), "1", "0", today, "0"));

        // week days: Monday 1 … Sunday 7, matched as a part of cycle_data
        int weekDay = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        // weekDay maps Calendar's Sunday 1 … Saturday 7 onto Monday 1 … Sunday 7: Sunday gives
        // (1+5)%7+1 = 7 and Monday (2+5)%7+1 = 1. others joins the six other days with commas.
        StringBuilder others = new StringBuilder();
        for (int d = 1; d <= 7; d++) {
            if (d != weekDay) {
                others.append(others.length() > 0 ? "," : "").append(d);
            }
        }
        // cycle_data holds today among other days; on a Monday "1,7" is used, since "1,1" would
        // repeat the day.
        assertEquals(due, tickWith(hhmm(now, 0), "2", weekDay == 1 ? "1,7" : "1," + weekDay, today, "0"));
        // Today's number never appears in others, so no match can occur.
        assertNull(tickWith(hhmm(now, 0), "2", others.toString(), today, "0"));

        // every n days from the day it was made: 6 days ago fits 3, not 4; 0 never fits
        Calendar made = (Calendar) now.clone();
        // A gap of 6 days is a whole multiple of 3 but not of 4, and n = 0 never fires.
        made.add(Calendar.DAY_OF_MONTH, -6);
        String sixDaysAgo = day.format(made.getTime());
        assertEquals(due, tickWith(hhmm(now, 0), "3", "3", sixDaysAgo, "0"));
        assertNull(tickWith(hhmm(now, 0), "3", "4", sixDaysAgo, "0"));
        assertNull(tickWith(hhmm(now, 0), "3", "0", sixDaysAgo, "0"));

        // the day gap ignores the time of day
        Date lateEvening = day.parse("2024-05-10 23:59:00");
        // The gap is the second date's calendar day minus the first's. From 05-10 23:59, 05-07
        // 00:01 gives -3 though under three full days apart, and 05-11 00:00, one minute later,
        // gives 1.
        assertEquals(-3, TimeService.getGapCount(lateEvening, day.parse("2024-05-07 00:01:00")));
        assertEquals(1, TimeService.getGapCount(lateEvening, day.parse("2024-05-11 00:00:00")));
        assertEquals(0, TimeService.getGapCount(lateEvening, day.parse("2024-05-10 00:00:00")));
    }

    @Test
    public void pushDataForwardsTheGidOnlyForTypes11To13() {
        List<String> posted = new ArrayList<>();
        Observer<GUARD_NOTICE> observer = notice -> posted.add(notice.gid);
        // Every GUARD_NOTICE posted while observing lands in the list; the observer is removed in
        // finally so later tests' events do not reach it.
        LiveEventBus.get(EventTag.GUARD_NOTICE_N, GUARD_NOTICE.class).observeForever(observer);
        try {
            for (String type : new String[]{"11", "12", "13", "5", null}) {
                Bundle bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("gid", "7");
                // A bundle posts for each type: gid "7" for 11–13, and an empty gid for "5" and
                // for a null type.
                HandleDataUtil.handleData(bundle);
            }
            assertEquals(List.of("7", "7", "7", "", ""), posted);
            posted.clear();
            for (String data : new String[]{"{\"type\":\"11\",\"gid\":\"7\"}", "{\"type\":\"12\",\"gid\":\"7\"}",
                    "{\"type\":\"13\",\"gid\":\"7\"}", "{\"type\":\"5\",\"gid\":\"7\"}",
                    "{\"type\":\"11\"}", "{\"gid\":\"7\"}", "not json", null}) {
                // Eight strings give four posts: the three with type 11–13 and a gid forward "7",
                // one other input posts an empty gid, and the rest post nothing.
                HandleDataUtil.handleData(data);
            }
            assertEquals(List.of("7", "7", "7", ""), posted);
        } finally {
            LiveEventBus.get(EventTag.GUARD_NOTICE_N, GUARD_NOTICE.class).removeObserver(observer);
        }
    }

    @Test
    public void guardianApplicationIsAnsweredFromHome() throws Exception {
        UserInfo me = login("13800000001", "123456");
        // Each applicant logs in and applies to become a guardian of the first user, by that
        // user's id.
        for (String applicant : new String[]{"13800000002", "13800000003"}) {
            login(applicant, "123456");
            call(sub -> ApiUtil.applyGuardUser("", me.getId(), sub));
        }
        // Logging back in puts the first user's token in AppHolder, so the main screen loads that
        // user's pending applications.
        login("13800000001", "123456");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("13800000002(13800000002)申请成为您的守护人", shadowOf(first).getMessage().toString());
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 拒绝
        // The next application shows in a new dialog; the wait ends once the latest dialog is a
        // different instance.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("13800000003(13800000003)申请成为您的守护人", shadowOf(second).getMessage().toString());
        second.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 同意
        await(() -> "已同意".equals(toast()));

        // Afterwards no applications are pending, and only the accepted applicant is in the
        // guardian list.
        assertEquals("ok:[]", call(ApiUtil::getApplyGuardUser));
        String guardians = call(ApiUtil::getGuardUserMyList);
        assertTrue(guardians, guardians.contains("13800000003"));
        assertFalse(guardians, guardians.contains("13800000002"));
    }
}
