/*
 * Tests the people a user looks after and guardian links. It drives the person list, add, edit,
 * apply and guardian-list screens under Robolectric and checks the server's records through
 * ApiUtil. Tests log in as the fixed accounts A, B and C and seed people or links with direct API
 * calls. Screens are opened with open, which registers no teardown. Lists are read after list
 * forces a 1080x4000 layout, and confirm answers the latest AlertDialog. link creates a guardian
 * relation by one account applying and the other accepting.
 */
package cn.belnonix.medicinehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.bean.UserInfo;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.ui.ApplyActivity;
import cn.belnonix.medicinehelper.ui.main.MyGuardListActivity;
import cn.belnonix.medicinehelper.ui.main.PersonAddActivity;
import cn.belnonix.medicinehelper.ui.main.PersonAddActivity2;
import cn.belnonix.medicinehelper.ui.main.PersonEditActivity;
import cn.belnonix.medicinehelper.ui.main.PersonListActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** People and guardians. */
public class PeopleTest extends AppTestSupport {

    /**
     * Three fixed accounts sharing one password; several tests log in as more than one of them.
     */
    private static final String A = "13800000001", B = "13800000002", C = "13800000003", PW = "123456";

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() brings the activity to resumed; nothing here closes it afterwards.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * The (String) null casts in tests pick this overload; the id extra is then null.
     */
    private static <T extends Activity> T open(Class<T> cls, String id) {
        return open(cls, new Intent().putExtra("id", id));
    }

    private static void tap(View v) {
        // Clicks, then idles so the screen's reaction has run before assertions.
        v.performClick();
        idle();
    }

    private static RecyclerView list(Activity a) {
        RecyclerView rv = a.findViewById(R.id.rv_list);
        // A fixed 1080x4000 layout lets rows within that height get bound holders for row and
        // names.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    private static View row(Activity a, int position, int id) {
        // Looks up the view with id inside the laid-out row at position.
        return list(a).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static String names(Activity a) {
        RecyclerView rv = list(a);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            // Joins the tv_name text of every row with commas; the user's own row shows its mobile
            // number, as the expected strings show.
            sb.append(i == 0 ? "" : ",").append(((TextView) row(a, i, R.id.tv_name)).getText());
        }
        return sb.toString();
    }

    private static void confirm(boolean yes) {
        // Answers the latest AlertDialog with its positive or negative button, then idles.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        d.getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
    }

    private static String label(Activity a) {
        // The login button doubles as the delete toggle; its text becomes 删除(n) with the ticked
        // count in delete mode.
        return ((TextView) a.findViewById(R.id.login)).getText().toString();
    }

    private static String addPerson(String name, String gender, String age, String mobile) throws Exception {
        // Adds a person through the API and returns the new id after cutting the three-character
        // reply prefix.
        return new JSONObject(call(sub -> ApiUtil.addGuardUser(name, gender, age, mobile, sub)).substring(3)).getString("id");
    }

    /** The guardian applies to the ward and the ward agrees; ends logged in as the guardian. */
    private static void link(String guardian, UserInfo ward) throws Exception {
        login(guardian, PW);
        call(sub -> ApiUtil.applyGuardUser("", ward.getId(), sub));
        login(ward.getMobile(), PW);
        // Accepts the first pending application seen by the ward, with operation "1".
        String apply = new JSONArray(call(ApiUtil::getApplyGuardUser).substring(3)).getJSONObject(0).getString("id");
        call(sub -> ApiUtil.operateGuardUser(apply, "1", sub));
        login(guardian, PW);
    }

    /**
     * Row 0 is the user and refuses editing; other rows open the edit screen with their id. Batch
     * delete removes the ticked rows on the server and reloads the list.
     */
    @Test
    public void personListOpensRowsAndBatchDeletes() throws Exception {
        login(A, PW);
        String p1 = addPerson("张一", "1", "60", "");
        addPerson("李二", "2", "70", "");
        addPerson("赵四", "1", "80", "");
        PersonListActivity a = open(PersonListActivity.class, (String) null);
        // Four rows: the user itself, then the three people added.
        await(() -> list(a).getAdapter().getItemCount() == 4);
        assertEquals(A + ",张一,李二,赵四", names(a));

        tap(row(a, 0, R.id.item));
        assertEquals("不能编辑自己哦！", toast());
        // No activity is started for the user's own row, only a toast.
        assertNull(shadowOf(a).getNextStartedActivity());
        tap(row(a, 1, R.id.item));
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(PersonEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(p1, edit.getStringExtra("id"));

        // The first press enters delete mode at a count of 0; ticking rows 1 and 2 raises it to 2,
        // and the next press asks for confirmation.
        tap(a.findViewById(R.id.login));
        assertEquals("删除(0)", label(a));
        tap(row(a, 1, R.id.checkbox));
        tap(row(a, 2, R.id.checkbox));
        assertEquals("删除(2)", label(a));
        tap(a.findViewById(R.id.login));
        confirm(true);
        // After the confirmed delete, the mode ends and only the user and 赵四 remain, on screen and
        // on the server.
        await(() -> list(a).getAdapter().getItemCount() == 2);
        assertEquals("删除", label(a));
        assertEquals(A + ",赵四", names(a));
        assertEquals(2, new JSONArray(call(ApiUtil::getGuardPerson).substring(3)).length());
        // back in delete mode the remaining row shows unticked, as its count says
        tap(a.findViewById(R.id.login));
        assertEquals("删除(0)", label(a));
        assertFalse(((CheckBox) row(a, 1, R.id.checkbox)).isChecked());
    }

    /**
     * Checks delete-mode rules: boxes are hidden outside the mode, the user's own row never gets
     * one, and the count follows ticks. With nothing ticked, a press leaves the mode without
     * asking. Cancelling the confirm keeps everyone.
     */
    @Test
    public void personListDeleteModeRules() throws Exception {
        login(A, PW);
        addPerson("张一", "1", "60", "");
        PersonListActivity a = open(PersonListActivity.class, (String) null);
        await(() -> list(a).getAdapter().getItemCount() == 2);
        // Outside delete mode the boxes are invisible, not gone.
        assertEquals(View.INVISIBLE, row(a, 1, R.id.checkbox).getVisibility());

        // delete mode: own row has no box; ticking and unticking recounts
        tap(a.findViewById(R.id.login));
        assertEquals(View.INVISIBLE, row(a, 0, R.id.checkbox).getVisibility());
        assertEquals(View.VISIBLE, row(a, 1, R.id.checkbox).getVisibility());
        tap(row(a, 1, R.id.checkbox));
        assertEquals("删除(1)", label(a));
        tap(row(a, 1, R.id.checkbox));
        assertEquals("删除(0)", label(a));
        // nothing ticked: the next press just leaves delete mode, no dialog
        tap(a.findViewById(R.id.login));
        assertEquals("删除", label(a));
        // No AlertDialog was shown at all, because nothing was ticked.
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(View.INVISIBLE, row(a, 1, R.id.checkbox).getVisibility());

        // cancelling the confirm deletes nothing
        tap(a.findViewById(R.id.login));
        tap(row(a, 1, R.id.checkbox));
        tap(a.findViewById(R.id.login));
        confirm(false);
        // The negative button leaves both entries on the server.
        assertEquals(2, new JSONArray(call(ApiUtil::getGuardPerson).substring(3)).length());
    }

    /**
     * Without a phone number the form is refused. A registered number (B) shows a dialog leading
     * to the apply screen for B's id. An unregistered one (C) opens a second form, which adds the
     * person and finishes both forms.
     */
    @Test
    public void addPersonRegisteredAppliesUnregisteredAdds() throws Exception {
        UserInfo b = login(B, PW);
        login(A, PW);
        PersonListActivity list = open(PersonListActivity.class, (String) null);
        // The list is opened first so the test can check it refreshes by itself after the add.
        await(() -> list(list).getAdapter().getItemCount() == 1);
        PersonAddActivity add = open(PersonAddActivity.class, (String) null);

        tap(add.findViewById(R.id.login));
        assertEquals("请输入服药人手机号", toast());

        type(add, R.id.et_phone, B);
        tap(add.findViewById(R.id.login));
        // The dialog is added later, so wait for tag "111" before tapping its OK.
        await(() -> add.getSupportFragmentManager().findFragmentByTag("111") != null);
        DialogFragment dialog = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag("111");
        tap(dialog.getDialog().findViewById(R.id.tv_ok));
        Intent apply = shadowOf(add).getNextStartedActivity();
        assertEquals(ApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(b.getId(), apply.getStringExtra("id"));

        type(add, R.id.et_phone, C);
        tap(add.findViewById(R.id.login));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity still
        // returns it next.
        await(() -> shadowOf(add).peekNextStartedActivity() != null);
        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(PersonAddActivity2.class.getName(), next.getComponent().getClassName());
        PersonAddActivity2 add2 = open(PersonAddActivity2.class, next);
        type(add2, R.id.et_name, "王三");
        type(add2, R.id.et_age, "66");
        // Tapping lineNv is what leads to gender "2" in the stored record.
        tap(add2.findViewById(R.id.lineNv));
        tap(add2.findViewById(R.id.login));
        await(add2::isFinishing);
        assertEquals("添加成功", toast());
        await(add::isFinishing);
        await(() -> list(list).getAdapter().getItemCount() == 2);
        assertEquals(A + ",王三", names(list));
        JSONObject p = new JSONArray(call(ApiUtil::getGuardPerson).substring(3)).getJSONObject(1);
        // An added, unregistered person is stored with is_edit 1, against 0 for a linked
        // registered account in the apply test.
        assertEquals("2|66|" + C + "|1", p.getString("gender") + "|" + p.getString("age") + "|"
                + p.getString("mobile") + "|" + p.getString("is_edit"));
    }

    /**
     * The second form refuses a blank name, then a blank age, and adds nobody.
     */
    @Test
    public void addPerson2BlanksAreHinted() throws Exception {
        login(A, PW);
        PersonAddActivity2 add2 = open(PersonAddActivity2.class, new Intent().putExtra("phone", C));
        tap(add2.findViewById(R.id.login));
        assertEquals("请输入服药人姓名", toast());
        type(add2, R.id.et_name, "王三");
        tap(add2.findViewById(R.id.login));
        assertEquals("请输入服药人年龄", toast());
        assertFalse(add2.isFinishing());
        // Only the user's own entry exists on the server.
        assertEquals(1, new JSONArray(call(ApiUtil::getGuardPerson).substring(3)).length());
    }

    /**
     * A applies to B through the screen after confirming, and a second pending application is
     * refused. B accepts through the API, and the link then shows on both sides.
     */
    @Test
    public void applyReachesOtherAccountAndAgreeLinks() throws Exception {
        UserInfo b = login(B, PW);
        login(A, PW);
        ApplyActivity a = open(ApplyActivity.class, new Intent().putExtra("id", b.getId()).putExtra("name", "TA"));
        tap(a.findViewById(R.id.apply));
        assertEquals("确认要申请成为 [ TA ] 的守护人吗？",
                shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
        confirm(true);
        await(a::isFinishing);
        assertEquals("申请成功", toast());

        // applying again while pending: the server's message, screen stays
        ApplyActivity again = open(ApplyActivity.class, new Intent().putExtra("id", b.getId()).putExtra("name", "TA"));
        // A repeat application while one is pending gets the server's message as the toast, and
        // the screen stays open.
        tap(again.findViewById(R.id.apply));
        confirm(true);
        await(() -> "已申请，请等待TA同意".equals(toast()));
        assertFalse(again.isFinishing());

        login(B, PW);
        JSONArray applies = new JSONArray(call(ApiUtil::getApplyGuardUser).substring(3));
        assertEquals(A, applies.getJSONObject(0).getString("mobile"));
        String applyId = applies.getJSONObject(0).getString("id");
        // Accepting with operation "1" gets an "ok:" reply.
        assertTrue(call(sub -> ApiUtil.operateGuardUser(applyId, "1", sub)).startsWith("ok:"));
        assertEquals(A, new JSONArray(call(ApiUtil::getGuardUserMyList).substring(3)).getJSONObject(0).getString("mobile"));

        login(A, PW);
        JSONObject p = new JSONArray(call(ApiUtil::getGuardPerson).substring(3)).getJSONObject(1);
        // From A's side, B now appears with is_edit 0.
        assertEquals(B + "|0", p.getString("mobile") + "|" + p.getString("is_edit"));
    }

    /**
     * An unregistered person's screen loads editable fields. A blank age is refused, and a valid
     * edit saves. tv_right deletes the person after confirmation.
     */
    @Test
    public void editPersonSavesAndDeletes() throws Exception {
        login(A, PW);
        String id = addPerson("张一", "2", "60", C);
        PersonEditActivity e = open(PersonEditActivity.class, id);
        await(() -> "张一".equals(((TextView) e.findViewById(R.id.et_name)).getText().toString()));
        assertEquals("60", ((TextView) e.findViewById(R.id.et_age)).getText().toString());
        assertEquals(C, ((TextView) e.findViewById(R.id.et_phone)).getText().toString());
        // Gender "2" marks the iv_nv_bg choice, and tv_change stays hidden for an unregistered
        // person.
        assertEquals(View.VISIBLE, e.findViewById(R.id.iv_nv_bg).getVisibility());
        assertEquals(View.GONE, e.findViewById(R.id.tv_change).getVisibility());
        assertTrue(e.findViewById(R.id.et_name).isEnabled());

        type(e, R.id.et_age, "");
        tap(e.findViewById(R.id.login));
        assertEquals("请输入服药人年龄", toast());
        type(e, R.id.et_name, "张二");
        type(e, R.id.et_age, "61");
        // Tapping lineNan makes the stored gender "1".
        tap(e.findViewById(R.id.lineNan));
        tap(e.findViewById(R.id.login));
        await(e::isFinishing);
        assertEquals("修改成功", toast());
        // Reads the person back by id; the reply is a single object, not an array.
        JSONObject p = new JSONObject(call(sub -> ApiUtil.getGuardUserInit(id, sub)).substring(3));
        assertEquals("张二|1|61", p.getString("nickname") + "|" + p.getString("gender") + "|" + p.getString("age"));

        PersonEditActivity d = open(PersonEditActivity.class, id);
        tap(d.findViewById(R.id.tv_right));
        confirm(true);
        await(d::isFinishing);
        assertEquals("删除成功", toast());
        assertEquals(1, new JSONArray(call(ApiUtil::getGuardPerson).substring(3)).length());
    }

    /**
     * For a linked registered account, the edit screen shows a notice, disables every field and
     * gender choice, and hides the save button.
     */
    @Test
    public void editRegisteredPersonIsLocked() throws Exception {
        UserInfo b = login(B, PW);
        link(A, b);
        String id = new JSONArray(call(ApiUtil::getGuardPerson).substring(3)).getJSONObject(1).getString("id");
        PersonEditActivity e = open(PersonEditActivity.class, id);
        TextView change = e.findViewById(R.id.tv_change);
        // The data loads later, so wait until the notice appears.
        await(() -> change.getVisibility() == View.VISIBLE);
        assertEquals(B + "已完成注册，以下信息需TA本人修改", change.getText().toString());
        assertEquals(B, ((TextView) e.findViewById(R.id.et_phone)).getText().toString());
        assertFalse(e.findViewById(R.id.et_name).isEnabled());
        assertFalse(e.findViewById(R.id.et_age).isEnabled());
        assertFalse(e.findViewById(R.id.et_phone).isEnabled());
        assertEquals(View.GONE, e.findViewById(R.id.login).getVisibility());
        assertFalse(e.findViewById(R.id.lineNan).isClickable() || e.findViewById(R.id.lineNv).isClickable());
    }

    /**
     * B, guarded by A and C, removes A with the row's del button. It then batch-deletes C, which
     * also clears C's side of the link.
     */
    @Test
    public void myGuardiansReleaseAndBatchDelete() throws Exception {
        UserInfo b = login(B, PW);
        link(A, b);
        // link ends logged in as the guardian, so B logs in again before opening the list.
        link(C, b);
        login(B, PW);
        MyGuardListActivity g = open(MyGuardListActivity.class, (String) null);
        await(() -> list(g).getAdapter().getItemCount() == 2);
        assertEquals(A + "," + C, names(g));
        assertEquals(C, ((TextView) row(g, 1, R.id.tv_mobile)).getText().toString());

        tap(row(g, 0, R.id.del));
        confirm(true);
        await(() -> "解除成功".equals(toast()));
        await(() -> list(g).getAdapter().getItemCount() == 1);
        assertEquals(C, names(g));

        // Delete mode hides each row's del button and shows its checkbox.
        tap(g.findViewById(R.id.login));
        assertEquals(View.GONE, row(g, 0, R.id.del).getVisibility());
        CheckBox box = (CheckBox) row(g, 0, R.id.checkbox);
        assertEquals(View.VISIBLE, box.getVisibility());
        tap(box);
        tap(g.findViewById(R.id.login));
        confirm(true);
        await(() -> list(g).getAdapter().getItemCount() == 0);
        assertEquals("删除", label(g));
        // B's guardian list on the server is now empty.
        assertEquals("ok:[]", call(ApiUtil::getGuardUserMyList));
        login(C, PW);
        // C's person list keeps only C itself, so the link is gone on that side too.
        assertEquals(1, new JSONArray(call(ApiUtil::getGuardPerson).substring(3)).length());

        // The add button opens the add-person screen.
        tap(g.findViewById(R.id.add));
        assertEquals(PersonAddActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
    }
}
