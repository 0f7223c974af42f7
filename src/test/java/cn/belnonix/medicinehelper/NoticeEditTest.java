/*
 * Drives the reminder-editing screens under Robolectric and checks both what they show and what
 * the server stores, reached through ApiUtil. Each test logs in, seeds data with ApiUtil calls,
 * opens screens with start or notice, and moves between screens with follow and back. follow
 * starts the activity the previous screen launched. back delivers the finished screen's result to
 * its caller. Every started activity and bus observer adds a teardown to the static undo list, and
 * closeAll runs those teardowns after each test. RecyclerView rows are read through item, which
 * first forces a measure and layout so holders exist.
 */
package cn.belnonix.medicinehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.bean.MedicineInfo;
import cn.belnonix.medicinehelper.bean.NoticeInfoV2;
import cn.belnonix.medicinehelper.bean.event.EventTag;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netapi.URLConstant;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.ui.notice.NoticeAddActivity;
import cn.belnonix.medicinehelper.ui.notice.PersonSelectActivity;
import cn.belnonix.medicinehelper.ui.notice.RepeatActivity;
import cn.belnonix.medicinehelper.ui.notice.SearchActivity;
import cn.belnonix.medicinehelper.ui.notice.YaoAddActivity;
import cn.belnonix.medicinehelper.util.SharedPreferencesUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Editing reminders, repeat rule, medicine search, manual medicine, person choice. */
public class NoticeEditTest extends AppTestSupport {

    /** Screens and bus observers are closed after each test: the bus outlives it. */
    private static final List<Runnable> undo = new ArrayList<>();

    /**
     * One reminder row at 12:00 with cycle_type 1 and cycle_data 0, the same pair repeatRules gets
     * for the first option. It holds three medicines with their counts and units; tests seed it
     * with userNoticeAdd and later check that those medicines survive edits.
     */
    private static final String ONE_ROW = "[{\"time\":\"12:00\",\"cycle_type\":\"1\",\"cycle_data\":\"0\",\"medicine\":["
            + "{\"id\":\"1\",\"name\":\"阿司匹林肠溶片\",\"number\":\"1\",\"units\":\"片\"},"
            + "{\"id\":\"5\",\"name\":\"奥美拉唑肠溶胶囊\",\"number\":\"2\",\"units\":\"粒\"},"
            + "{\"id\":\"8\",\"name\":\"蒙脱石散\",\"number\":\"3\",\"units\":\"袋\"}]}]";

    /**
     * Adds two times for the logged-in user (gid "0") and gives one of them a weekly rule. It
     * attaches a searched medicine with an edited count and unit, saves, and reads the stored rows
     * back from the server.
     */
    @Test
    public void addRemindersForOneself() throws Exception {
        login("13900000151", "123456");
        // Collects posts on the guard-person-change tag; a successful save must post exactly once,
        // checked after the save.
        List<Object> events = new ArrayList<>();
        observe(EventTag.GUARD_PERSON_CHANGE_DATA, Object.class, events);
        NoticeAddActivity a = notice("0", "我");
        // Saving with no rows is refused with a toast, and the screen stays open.
        click(a, R.id.login);
        assertEquals("请添加至少一条服药记录", toast());

        addTime(a, 9, 5);
        addTime(a, 10, 0);
        assertEquals("[09:05, 10:00]", times(a).toString());
        // changing a time re-sorts the rows; the picker opens on the row's time
        row(a, 1).findViewById(R.id.tv_time).performClick();
        // The picker was opened from row 1 (10:00), so its hour is 10. Picking 08:07 moves that
        // entry ahead of 09:05.
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals(10, shadowOf(d).getHourOfDay());
        pickTime(8, 7);
        assertEquals("[08:07, 09:05]", times(a).toString());

        // Row 1 is now 09:05. Ticking rb0 and rb2 under the weekly option is stored as cycle_type
        // 2 with cycle_data "1,3", shown as 每周一三, while row 0 keeps the default daily text.
        row(a, 1).findViewById(R.id.tv_repeat).performClick();
        RepeatActivity r = follow(a, RepeatActivity.class);
        click(r, R.id.check_day2);
        click(r, R.id.rb0);
        click(r, R.id.rb2);
        click(r, R.id.login);
        back(r, a);
        assertEquals("每周一三", text(row(a, 1), R.id.tv_repeat));
        assertEquals("每天", text(row(a, 0), R.id.tv_repeat));

        // addLine inside a row opens the search screen; the picked result is appended to that
        // row's medicine list with count 1.
        row(a, 1).findViewById(R.id.addLine).performClick();
        SearchActivity s = follow(a, SearchActivity.class);
        search(s, "阿莫西林");
        item(s, R.id.rv_list, 0).performClick();
        back(s, a);
        View med = item(row(a, 1), R.id.rv_detail, 0);
        assertEquals("阿莫西林胶囊", text(med, R.id.tv_name));
        assertEquals("1", text(med, R.id.tv_number));
        ((EditText) med.findViewById(R.id.tv_number)).setText("2");
        med.findViewById(R.id.tv_info).performClick();
        pickUnit(a, "片");
        assertEquals("片", text(item(row(a, 1), R.id.rv_detail, 0), R.id.tv_info));

        // Save; the activity finishes once the request has gone through.
        click(a, R.id.login);
        await(a::isFinishing);
        assertEquals("添加成功", toast());
        assertEquals(1, events.size());
        // Replies from call start with a three-character prefix (the "ok:" seen in other
        // assertions), which is cut off before parsing. Rows come back in time order, so index 1
        // is the 09:05 row with type 2 and data 1,3.
        JSONArray rows = new JSONObject(call(sub -> ApiUtil.getNotificationInfo("0", sub)).substring(3)).getJSONArray("medicine_time");
        assertEquals(2, rows.length());
        JSONObject second = rows.getJSONObject(1);
        assertEquals("09:05|2|1,3", second.getString("time") + "|" + second.getString("cycle_type") + "|" + second.getString("cycle_data"));
        JSONObject m = second.getJSONArray("medicine").getJSONObject(0);
        assertEquals("6|阿莫西林胶囊|2|片", m.getString("id") + "|" + m.getString("name") + "|" + m.getString("number") + "|" + m.getString("units"));
        // The 08:07 row that never got a medicine is still saved, with an empty medicine array.
        assertEquals(0, rows.getJSONObject(0).getJSONArray("medicine").length());
    }

    /**
     * Seeds a ward with ONE_ROW and switches the open screen to that ward. It then edits medicines
     * and rows and applies a header rule to every row. Finally it checks that only the ward's
     * reminders changed on the server.
     */
    @Test
    public void editRemindersOfAnotherPerson() throws Exception {
        login("13900000152", "123456");
        call(sub -> ApiUtil.addGuardUser("老王", "1", "70", "", sub));
        // getGuardUser lists the logged-in user at index 0, as the later notification checks show,
        // so index 1 is the ward just added.
        String gid = new JSONArray(call(ApiUtil::getGuardUser).substring(3)).getJSONObject(1).getString("id");
        call(sub -> ApiUtil.userNoticeAdd(gid, ONE_ROW, sub));
        NoticeAddActivity a = notice("0", "我");
        click(a, R.id.personLine);
        PersonSelectActivity p = follow(a, PersonSelectActivity.class);
        // Waiting for the picker list to load avoids clicking before the entry is bound.
        await(() -> ((RecyclerView) p.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 1);
        item(p, R.id.rv_list, 0).performClick();
        back(p, a);
        assertEquals("老王", text(a.getWindow().getDecorView(), R.id.tv_person));
        // Choosing the ward reloads the rows, so wait until the seeded single row appears.
        await(() -> times(a).size() == 1);
        assertEquals("蒙脱石散", text(item(row(a, 0), R.id.rv_detail, 2), R.id.tv_name));

        // the first medicine goes; the others keep their own fields
        item(row(a, 0), R.id.rv_detail, 0).findViewById(R.id.tv_del).performClick();
        // a medicine added by hand lands in the row
        item(row(a, 0), R.id.rv_detail, 2).findViewById(R.id.addLine).performClick();
        // The hand-added medicine is attached to the row whose addLine was tapped, here row 0.
        SearchActivity s = follow(a, SearchActivity.class);
        // tv_right on the search screen opens manual entry instead of picking a result.
        click(s, R.id.tv_right);
        YaoAddActivity y = follow(s, YaoAddActivity.class);
        type(y, R.id.et_name, "维生素C片");
        type(y, R.id.et_factory, "某药厂");
        type(y, R.id.et_spec, "100mg*100片");
        click(y, R.id.unitLine);
        pickUnit(y, "片");
        click(y, R.id.login);
        await(y::isFinishing);
        // Saving manual entry finishes the search screen too. The row receives the medicine
        // without back being called. After the first of three medicines was deleted, two remain,
        // so the new one sits at index 2.
        assertTrue(s.isFinishing());
        View added = item(row(a, 0), R.id.rv_detail, 2);
        assertEquals("维生素C片|片", text(added, R.id.tv_name) + "|" + text(added, R.id.tv_info));

        // The new 07:00 row sorts before the seeded 12:00 row.
        addTime(a, 7, 0);
        assertEquals("[07:00, 12:00]", times(a).toString());
        // the header's rule goes to every row, after a row was tapped before
        click(a, R.id.repeatLine);
        RepeatActivity r = follow(a, RepeatActivity.class);
        click(r, R.id.check_day3);
        // check_day3 with interval 5 becomes cycle_type 3 and data 5, shown as 每5天 on the header
        // and on every row.
        type(r, R.id.et_time, "5");
        click(r, R.id.login);
        back(r, a);
        assertEquals("每5天|每5天|每5天", a.tvRepeat.getText() + "|" + text(row(a, 0), R.id.tv_repeat) + "|" + text(row(a, 1), R.id.tv_repeat));
        // Deleting row 0 removes the 07:00 row, leaving only the seeded 12:00 row to save.
        row(a, 0).findViewById(R.id.tv_delete).performClick();
        assertEquals("[12:00]", times(a).toString());

        // The ward already had reminders, and the toast here is 编辑成功 where the other saves show
        // 添加成功.
        click(a, R.id.login);
        await(a::isFinishing);
        assertEquals("编辑成功", toast());
        JSONArray people = new JSONArray(call(ApiUtil::getGuardUser).substring(3));
        // The user's own notification list stays empty: the edit went only to the ward.
        assertEquals(0, people.getJSONObject(0).getJSONArray("notification").length());
        JSONArray notes = people.getJSONObject(1).getJSONArray("notification");
        assertEquals(1, notes.length());
        assertEquals("3|5", notes.getJSONObject(0).getString("cycle_type") + "|" + notes.getJSONObject(0).getString("cycle_data"));
        JSONArray meds = notes.getJSONObject(0).getJSONArray("medicine");
        StringBuilder got = new StringBuilder();
        for (int i = 0; i < meds.length(); i++) {
            JSONObject m = meds.getJSONObject(i);
            // Each medicine becomes name, count and unit, plus # when its id is non-empty. The
            // expected string therefore also checks that the hand-added medicine was stored with
            // an id.
            got.append(m.getString("name")).append(m.getString("number")).append(m.getString("units")).append(m.getString("id").isEmpty() ? "" : "#").append(";");
        }
        assertEquals("奥美拉唑肠溶胶囊2粒#;蒙脱石散3袋#;维生素C片1片#;", got.toString());
    }

    /**
     * Runs RepeatActivity on its own for each option and reads the type|data pair it returns.
     */
    @Test
    public void repeatRules() {
        assertEquals("1|0", repeat(R.id.check_day1, null, null));
        assertEquals("2|1,3", repeat(R.id.check_day2, new int[]{R.id.rb0, R.id.rb2}, null));
        // An empty interval sets no result intent, which repeat maps to null, and shows a toast
        // instead.
        assertNull(repeat(R.id.check_day3, null, ""));
        assertEquals("请输入间隔天数", toast());
        assertEquals("3|5", repeat(R.id.check_day3, null, "5"));
    }

    /**
     * Checks search results and the history labels, which keep the newest first and hold ten at
     * most. It also checks picking from results or from history, and clearing the history kept in
     * SharedPreferences under searchlist.
     */
    @Test
    public void searchMedicines() throws Exception {
        login("13900000171", "123456");
        SearchActivity s = start(SearchActivity.class, null);
        search(s, "胶囊");
        RecyclerView results = s.findViewById(R.id.rv_list);
        // The 胶囊 query returns three results, all laid out as children.
        assertEquals(3, results.getChildCount());
        // a new search takes the old results off the screen before any reply
        String base = URLConstant.BASE_URL;
        // Pointing BASE_URL at an unreachable local port makes this search fail. The emptied list
        // then shows results are cleared when a search starts, not when a reply comes. The URL is
        // put back right after the call so later searches reach the server.
        URLConstant.BASE_URL = "http://127.0.0.1:1/";
        ((EditText) s.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        URLConstant.BASE_URL = base;
        await(() -> results.getChildCount() == 0);
        // Ten more queries, each waited on until it becomes label 0; afterwards q10 is first, q1
        // is ninth and only ten labels exist, so older entries were dropped.
        for (int i = 1; i <= 10; i++) {
            search(s, "q" + i);
        }
        assertEquals("q10", labelText(s, 0));
        assertEquals("q1", labelText(s, 9));
        assertEquals(10, ((ViewGroup) s.findViewById(R.id.labels)).getChildCount());
        search(s, "奥美拉唑");
        // Picking a result returns its JSON in the data extra and finishes the screen.
        item(s, R.id.rv_list, 0).performClick();
        assertEquals("奥美拉唑肠溶胶囊", new JSONObject(shadowOf(s).getResultIntent().getStringExtra("data")).getString("name"));
        assertTrue(s.isFinishing());

        // A fresh screen still shows the last query first, so the history is persisted. Its first
        // rv_data entry returns id 5, the id ONE_ROW gives that medicine.
        SearchActivity again = start(SearchActivity.class, null);
        assertEquals("奥美拉唑", labelText(again, 0));
        item(again, R.id.rv_data, 0).performClick();
        assertEquals("5", new JSONObject(shadowOf(again).getResultIntent().getStringExtra("data")).getString("id"));
        // iv_delete removes every label and stores an empty JSON array under searchlist.
        click(again, R.id.iv_delete);
        assertEquals(0, ((ViewGroup) again.findViewById(R.id.labels)).getChildCount());
        assertEquals("[]", SharedPreferencesUtils.get("searchlist", again));
    }

    /**
     * Checks the manual form's required fields in order: name, then factory, then spec. It also
     * checks the unit picker. Saving posts one MedicineInfo on the bus whose id matches what a
     * server search finds.
     */
    @Test
    public void addMedicineByHand() throws Exception {
        login("13900000181", "123456");
        List<MedicineInfo> posted = new ArrayList<>();
        observe("MedicineInfo", MedicineInfo.class, posted);
        SearchActivity s = start(SearchActivity.class, null);
        click(s, R.id.tv_right);
        YaoAddActivity y = follow(s, YaoAddActivity.class);
        click(y, R.id.login);
        assertEquals("请输入药品名称", toast());
        type(y, R.id.et_name, "板蓝根颗粒");
        click(y, R.id.login);
        assertEquals("请输入生产厂家", toast());
        type(y, R.id.et_factory, "某药厂");
        click(y, R.id.login);
        assertEquals("请输入药品规格", toast());
        type(y, R.id.et_spec, "10g*20袋");
        // unitLine opens the unit dialog; the picked unit is written into et_unit.
        click(y, R.id.unitLine);
        pickUnit(y, "袋");
        assertEquals("袋", text(y.getWindow().getDecorView(), R.id.et_unit));
        click(y, R.id.login);
        await(y::isFinishing);
        // Both the form and the search screen under it finish after the save.
        assertTrue(s.isFinishing());
        assertEquals(1, posted.size());
        // Searching by part of the name finds the new medicine; its id must equal the posted
        // MedicineInfo's id.
        JSONObject found = new JSONArray(call(sub -> ApiUtil.searchMedicine("板蓝根", sub)).substring(3)).getJSONObject(0);
        assertEquals(found.getString("id") + "|板蓝根颗粒|袋", posted.get(0).getId() + "|" + posted.get(0).getName() + "|" + posted.get(0).getUnits());
    }

    /**
     * Picking a person in rv_list1 returns name and gid extras. Back on the reminder screen, that
     * person's rows replace the user's. Saving then stores a new set for the person and leaves the
     * user's seeded set untouched.
     */
    @Test
    public void choosePerson() throws Exception {
        login("13900000191", "123456");
        call(sub -> ApiUtil.addGuardUser("小李", "2", "30", "", sub));
        // Seeds the user's own reminders (gid "0") so the screen opens with one row before
        // switching.
        call(sub -> ApiUtil.userNoticeAdd("0", ONE_ROW, sub));
        NoticeAddActivity a = notice("0", "我");
        await(() -> times(a).size() == 1);
        click(a, R.id.personLine);
        PersonSelectActivity p = follow(a, PersonSelectActivity.class);
        await(() -> ((RecyclerView) p.findViewById(R.id.rv_list1)).getAdapter().getItemCount() == 1);
        assertEquals(1, ((RecyclerView) p.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals("小李", text(item(p, R.id.rv_list1, 0), R.id.tv_name));
        item(p, R.id.rv_list1, 0).performClick();
        // Index 1 of getGuardUser is the ward added above; its id must be the returned gid.
        String gid = new JSONArray(call(ApiUtil::getGuardUser).substring(3)).getJSONObject(1).getString("id");
        Intent result = shadowOf(p).getResultIntent();
        assertEquals("小李|" + gid, result.getStringExtra("name") + "|" + result.getStringExtra("gid"));

        // 小李 has no reminders yet: my row goes from the screen and saving adds 小李's own
        back(p, a);
        // The ward has no reminders, so the screen must empty before a new time is added.
        await(() -> times(a).isEmpty());
        addTime(a, 8, 0);
        click(a, R.id.login);
        await(a::isFinishing);
        assertEquals("添加成功", toast());
        JSONArray people = new JSONArray(call(ApiUtil::getGuardUser).substring(3));
        // Index 0, the user, keeps the three ONE_ROW medicines; index 1, the ward, gets a reminder
        // with no medicines.
        assertEquals(3, people.getJSONObject(0).getJSONArray("notification").getJSONObject(0).getJSONArray("medicine").length());
        assertEquals(0, people.getJSONObject(1).getJSONArray("notification").getJSONObject(0).getJSONArray("medicine").length());
    }

    /**
     * Checks the repeat text for interval and weekly rules, zero-padded sorted times, re-sorting
     * after an edit, and the 48-row cap.
     */
    @Test
    public void timePaddingSortAndCap() {
        NoticeInfoV2 info = new NoticeInfoV2();
        info.setCycle_type("3");
        info.setCycle_data("2");
        // cycle_type 3 with data 2 reads as every 2 days; type 2 with "2,7" lists weekdays 2 and 7
        // as 二 and 日.
        assertEquals("每2天", info.getRepeatTime());
        info.setCycle_type("2");
        info.setCycle_data("2,7");
        assertEquals("每周二日", info.getRepeatTime());

        NoticeAddActivity a = notice("0", "我");
        int[][] picks = {{10, 0}, {9, 5}, {0, 9}, {23, 59}};
        for (int[] t : picks) {
            addTime(a, t[0], t[1]);
        }
        // Entered out of order, the rows come back sorted, and 0:09 shows as 00:09.
        assertEquals("[00:09, 09:05, 10:00, 23:59]", times(a).toString());
        row(a, 3).findViewById(R.id.tv_time).performClick();
        pickTime(1, 1);
        // Row 3 (23:59) changed to 01:01 moves to index 1.
        assertEquals("[00:09, 01:01, 09:05, 10:00]", times(a).toString());
        // Adds 44 rows, 12:04 through 12:47, bringing the total to 48.
        for (int i = 4; i < 48; i++) {
            addTime(a, 12, i);
        }
        assertEquals(48, times(a).size());
        Object last = ShadowDialog.getLatestDialog();
        // At 48 rows the add line only shows a toast and opens no picker, so the latest dialog is
        // the same object as before.
        ownAddLine(a).performClick();
        assertEquals("最多可以添加48条提醒", toast());
        assertTrue(last == ShadowDialog.getLatestDialog());
    }

    // --- helpers

    @After
    public void closeAll() {
        // Runs each teardown registered during the test, then empties the static list so the next
        // test starts with none.
        idle();
        for (Runnable r : undo) {
            r.run();
        }
        undo.clear();
    }

    /**
     * setup() takes the activity through create, start and resume; the matching pause, stop and
     * destroy are queued in undo.
     */
    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        undo.add(() -> c.pause().stop().destroy());
        return c.get();
    }

    /**
     * observeForever has no lifecycle owner to detach the observer, so its removal is queued in
     * undo; every post on key is appended to into.
     */
    private static <T> void observe(String key, Class<T> type, List<T> into) {
        Observer<T> o = into::add;
        LiveEventBus.get(key, type).observeForever(o);
        undo.add(() -> LiveEventBus.get(key, type).removeObserver(o));
    }

    /**
     * Opens the reminder screen with gid and display name extras, then idles so work it posts runs
     * before assertions.
     */
    private static NoticeAddActivity notice(String gid, String name) {
        Intent intent = new Intent().putExtra("gid", gid).putExtra("name", name);
        NoticeAddActivity a = start(NoticeAddActivity.class, intent);
        idle();
        return a;
    }

    /**
     * Clicks the day option, any boxes, and an optional interval, then confirms. It returns
     * "type|data" from the result intent, or null when no result was set.
     */
    private static String repeat(int day, int[] boxes, String n) {
        RepeatActivity r = start(RepeatActivity.class, null);
        click(r, day);
        if (boxes != null) {
            for (int b : boxes) {
                click(r, b);
            }
        }
        if (n != null) {
            type(r, R.id.et_time, n);
        }
        click(r, R.id.login);
        Intent data = shadowOf(r).getResultIntent();
        return data == null ? null : data.getStringExtra("type") + "|" + data.getStringExtra("data");
    }

    /** The screen's own "add time" line (the medicine rows hold views with the same id). */
    private static View ownAddLine(NoticeAddActivity a) {
        // Takes the view right after rv_data in its parent as the screen's add line, so this
        // depends on that layout order.
        View rv = a.findViewById(R.id.rv_data);
        ViewGroup parent = (ViewGroup) rv.getParent();
        return parent.getChildAt(parent.indexOfChild(rv) + 1);
    }

    private static void addTime(NoticeAddActivity a, int hour, int minute) {
        // The click opens a time picker, and idle lets it show before pickTime reads the latest
        // dialog.
        ownAddLine(a).performClick();
        idle();
        pickTime(hour, minute);
    }

    /**
     * Sets the latest picker's time and presses its positive button, which runs the screen's time
     * callback.
     */
    private static void pickTime(int hour, int minute) {
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** Picks a unit in the SelectLabelDialogFragment the activity shows. */
    private static void pickUnit(FragmentActivity a, String unit) {
        // The unit dialog is found by tag "111". Its labels fill in later, so the loop waits
        // before scanning and clicks each label whose text equals unit.
        idle();
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("111");
        ViewGroup labels = f.getView().findViewById(R.id.labels);
        await(() -> labels.getChildCount() > 0);
        for (int i = 0; i < labels.getChildCount(); i++) {
            if (unit.equals(((TextView) labels.getChildAt(i)).getText().toString())) {
                labels.getChildAt(i).performClick();
            }
        }
        idle();
    }

    private static void search(SearchActivity s, String query) {
        // Typing the query and firing the search action on the field starts the search.
        EditText et = s.findViewById(R.id.et_search);
        et.setText(query);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The query turning into the first history label is the signal that the search was
        // handled.
        await(() -> query.equals(labelText(s, 0)));
    }

    private static String labelText(Activity a, int i) {
        ViewGroup labels = a.findViewById(R.id.labels);
        // Returns null when fewer than i + 1 labels exist.
        return labels.getChildCount() > i ? ((TextView) labels.getChildAt(i)).getText().toString() : null;
    }

    private static List<String> times(NoticeAddActivity a) {
        // Lists each row's displayed time in adapter order, after idling so pending updates are
        // applied.
        RecyclerView rv = a.findViewById(R.id.rv_data);
        idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            out.add(text(row(a, i), R.id.tv_time));
        }
        return out;
    }

    private static View row(NoticeAddActivity a, int pos) {
        // Rows are searched from the whole window, since rv_data ids also occur inside rows.
        return item(a.getWindow().getDecorView(), R.id.rv_data, pos);
    }

    private static View item(Activity a, int list, int pos) {
        return item(a.getWindow().getDecorView(), list, pos);
    }

    /** The laid-out row at pos of the RecyclerView list inside parent. */
    private static View item(View parent, int list, int pos) {
        // Measures the list at 1080 wide and up to 100000 tall, then lays it out, so the holder at
        // pos exists before findViewHolderForAdapterPosition is called.
        idle();
        RecyclerView rv = parent.findViewById(list);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, rv.getMeasuredWidth(), rv.getMeasuredHeight());
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(pos);
        return h.itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // getNextStartedActivity also removes the intent from the shadow's queue. The helper
        // checks the target class and then starts that same intent, so its extras arrive.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** The finished activity's result goes back to the one that started it. */
    private static void back(Activity from, Activity to) {
        // from must be finishing with a non-null result. Its result code and intent are then
        // delivered to to, with from's launch intent standing for the request.
        assertTrue(from.isFinishing());
        assertFalse(shadowOf(from).getResultIntent() == null);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }
}
