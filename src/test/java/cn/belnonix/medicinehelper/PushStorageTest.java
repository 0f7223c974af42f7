/*
 * Robolectric tests, built on AppTestSupport's login, await, call and server, that cover three
 * areas: vendor push callbacks, ApiUtil requests that no screen sends, and DBFlow table adapters.
 * The push test feeds the vivo, Meizu and OPPO receivers directly, then reads their output from
 * ShadowLog, SharedPreferences and the server's stored push id. It then resolves each SDK action
 * against the app's own manifest. The database test writes rows through each adapter's insert
 * query and reads them back by uuid through raw SQL.
 */
package cn.belnonix.medicinehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.belnonix.medicinehelper.bean.GuardInfo;
import cn.belnonix.medicinehelper.bean.MedicineInfo;
import cn.belnonix.medicinehelper.bean.MedicineInfo$Adapter;
import cn.belnonix.medicinehelper.bean.NoticeInfo;
import cn.belnonix.medicinehelper.db.UserModel;
import cn.belnonix.medicinehelper.db.UserModel$Adapter;
import cn.belnonix.medicinehelper.jpush.mz.MyPushMsgReceiver;
import cn.belnonix.medicinehelper.jpush.oppo.PushMessageService;
import cn.belnonix.medicinehelper.jpush.vivo.DemoVivoPushMessageService;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.utils.GsonUtils;
import cn.belnonix.medicinehelper.util.SharedPreferencesUtils;

import com.google.gson.reflect.TypeToken;
import com.heytap.msp.push.mode.DataMessage;
import com.meizu.cloud.pushsdk.handler.MzPushMessage;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;
import com.raizlabs.android.dbflow.config.BaseDatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.vivo.push.model.UPSNotificationMessage;

import java.lang.reflect.Method;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class PushStorageTest extends AppTestSupport {

    /**
     * The Robolectric application, shared by the push callbacks, the package-manager lookups and
     * the database file check.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The vivo id is stored and reaches the server; vivo click, Meizu and OPPO callbacks log; all are declared. */
    @Test
    public void pushCallbacks() throws Exception {
        login("13800000035", "pass35");
        DemoVivoPushMessageService vivo = new DemoVivoPushMessageService();
        vivo.onReceiveRegId(context, "vivo-35");
        assertEquals("vivo-35", SharedPreferencesUtils.get("vivoRegId", context));
        // The server must end up holding the same id under vivo_regId for this mobile number; the
        // condition goes to await as a lambda so it can be checked again.
        await(() -> "vivo-35".equals(server.pushId("13800000035", "vivo_regId")));
        // An empty id must leave the stored vivo-35 in place and log the error line instead.
        vivo.onReceiveRegId(context, "");
        assertEquals("vivo-35", SharedPreferencesUtils.get("vivoRegId", context));
        assertTrue(logs("PushMessageReceiver").contains("VV onReceiveRegId  = error"));

        // A default-constructed message is enough; only the log line that the click writes is
        // checked.
        vivo.onNotificationMessageClicked(context, new UPSNotificationMessage());
        assertTrue(logs("PushMessageReceiver").stream().anyMatch(m -> m.startsWith("VV onTransmissionMessage")));
        MyPushMsgReceiver meizu = new MyPushMsgReceiver();
        // Each Meizu callback gets an empty status object; only its log line under
        // DemoIntentService is checked below.
        meizu.onRegisterStatus(context, new RegisterStatus());
        meizu.onUnRegisterStatus(context, new UnRegisterStatus());
        meizu.onPushStatus(context, new PushSwitchStatus());
        meizu.onSubTagsStatus(context, new SubTagsStatus());
        meizu.onSubAliasStatus(context, new SubAliasStatus());
        meizu.onNotificationClicked(context, new MzPushMessage());
        meizu.onNotificationArrived(context, new MzPushMessage());
        DataMessage message = new DataMessage();
        message.setContent("{\"type\":\"11\"}");
        // Built through Robolectric's service controller so that create() runs before
        // processMessage is called by hand with the type-11 JSON content.
        Robolectric.buildService(PushMessageService.class).create().get().processMessage(context, message);
        List<String> logged = logs("DemoIntentService");
        for (String callback : new String[]{"[onRegisterStatus]:", "[onUnRegisterStatus]:", "[onPushStatus]:",
                "[onSubTagsStatus]:", "[onSubAliasStatus]:", "[onNotificationClicked]:", "[onNotificationArrived]:",
                "Receive SptDataMessage:"}) {
            // The expected prefix doubles as the failure message, so a missing callback names
            // itself.
            assertTrue(callback, logged.stream().anyMatch(m -> m.startsWith(callback)));
        }

        PackageManager pm = context.getPackageManager();
        // Each action is limited to this package, must resolve to exactly one component, and that
        // component must be the expected receiver or service class.
        assertEquals(DemoVivoPushMessageService.class.getName(),
                only(pm.queryBroadcastReceivers(sdk("com.vivo.pushclient.action.RECEIVE"), 0)).activityInfo.name);
        assertEquals(MyPushMsgReceiver.class.getName(),
                only(pm.queryBroadcastReceivers(sdk("com.meizu.flyme.push.intent.MESSAGE"), 0)).activityInfo.name);
        assertEquals(PushMessageService.class.getName(),
                only(pm.queryIntentServices(sdk("com.heytap.mcs.action.RECEIVE_MCS_MESSAGE"), 0)).serviceInfo.name);
    }

    /** The ApiUtil calls that no screen makes answer from the server; an unknown city fails. */
    @Test
    public void callsWithoutScreen() throws Exception {
        login("13800000036", "pass36");
        // Results come back as "ok:" plus the JSON body, or "fault:" plus the server's message, as
        // the unknown city on the next line shows.
        assertEquals("ok:{\"city\":\"北京\",\"weather\":\"晴\",\"temperature\":\"8~21℃\"}",
                call(sub -> ApiUtil.getWeather("北京", sub)));
        assertEquals("fault:暂无该城市天气", call(sub -> ApiUtil.getWeather("纽约", sub)));
        assertTrue(call(sub -> ApiUtil.getNews("1", "", "1", sub)).startsWith("ok:{\"total\":3,"));
        assertTrue(call(sub -> ApiUtil.getMedicineUnits(sub)).startsWith("ok:[\"片\",\"粒\""));
        assertTrue(call(sub -> ApiUtil.getUserInfo(sub)).contains("\"mobile\":\"13800000036\""));

        // A freshly logged-in user has no medicine history before any notice is added.
        assertEquals("ok:[]", call(sub -> ApiUtil.medicineHistory(sub)));
        // the row holds no cycle of its own, so the set's cycle fields stand
        call(sub -> ApiUtil.userNoticeAdd("0", "3", "2", "[{\"time\":\"08:00\","
                + "\"medicine\":[{\"id\":\"1\",\"name\":\"阿司匹林肠溶片\",\"number\":\"1\",\"units\":\"片\"}]}]", sub));
        assertTrue(call(sub -> ApiUtil.medicineHistory(sub)).contains("\"name\":\"阿司匹林肠溶片\""));
        // substring(3) drops the "ok:" prefix so that only the JSON array is parsed into GuardInfo
        // objects.
        List<GuardInfo> people = GsonUtils.fromJson(call(sub -> ApiUtil.getGuardUser(sub)).substring(3),
                new TypeToken<List<GuardInfo>>() {
                }.getType());
        NoticeInfo stored = people.get(0).getNotification().get(0);
        // The time 08:00 comes from the row, while cycle_type 3 and cycle_data 2 are
        // userNoticeAdd's second and third arguments.
        assertEquals("08:00|3|2", stored.getMedicine_time() + "|" + stored.getCycle_type() + "|" + stored.getCycle_data());
        assertEquals("阿司匹林肠溶片", people.get(0).getNotification().get(0).getMedicine().get(0).getName());
    }

    /** Rows written through the adapters' insert statements are found by exists and read back. */
    @Test
    public void dbFlowTables() throws Exception {
        BaseDatabaseDefinition database = FlowManager.getDatabaseForTable(UserModel.class);
        // Both models map to the same definition, so one writable database serves both adapters
        // below.
        assertSame(database, FlowManager.getDatabaseForTable(MedicineInfo.class));
        UserModel$Adapter users = (UserModel$Adapter) database.getModelAdapterForTable(UserModel.class);
        UserModel user = new UserModel();
        user.uuid = "u-37";
        user.name = "张三";
        user.sex = 2;
        // False before the insert, which shows that no earlier row with this uuid exists.
        assertFalse(users.exists(user));
        SQLiteStatement insert = insertStatement(database, users);
        // The adapter binds the model's fields to the compiled insert query in its own column
        // order.
        users.bindToStatement(insert, user);
        insert.executeInsert();
        assertTrue(users.exists(user));
        UserModel userBack = new UserModel();
        // row leaves the cursor on the matching row, and loadFromCursor fills a fresh model so
        // that nothing is carried over from user.
        users.loadFromCursor(row(database, "UserModel", "u-37"), userBack);
        assertEquals("u-37 张三 2", userBack.uuid + " " + userBack.name + " " + userBack.sex);

        MedicineInfo$Adapter medicines = (MedicineInfo$Adapter) database.getModelAdapterForTable(MedicineInfo.class);
        MedicineInfo medicine = new MedicineInfo();
        medicine.setUuid("m-37");
        medicine.setId("3");
        medicine.setName("盐酸二甲双胍片");
        medicine.setSpec("0.5g*20片");
        medicine.setUnits("片");
        medicine.setNumber("2");
        assertFalse(medicines.exists(medicine));
        insert = insertStatement(database, medicines);
        medicines.bindToStatement(insert, medicine);
        insert.executeInsert();
        assertTrue(medicines.exists(medicine));
        MedicineInfo back = new MedicineInfo();
        medicines.loadFromCursor(row(database, "MedicineInfo", "m-37"), back);
        // Factory was never set, so it reads back as null and String.join writes it as "null".
        assertEquals("m-37 3 盐酸二甲双胍片 null 0.5g*20片 片 2", String.join(" ", back.getUuid(), back.getId(),
                back.getName(), back.getFactory(), back.getSpec(), back.getUnits(), back.getNumber()));
        // The file name is the definition's database name plus ".db", created on first use of the
        // writable database.
        assertTrue(context.getDatabasePath("DBFlowDatabase.db").exists());
    }

    /**
     * Looks up getInsertStatementQuery with getDeclaredMethod on the concrete adapter class, so
     * that class must declare the method itself. It is made accessible and invoked, and its SQL is
     * compiled on the writable database, which opens or creates the file on first call.
     */
    private static SQLiteStatement insertStatement(BaseDatabaseDefinition database, Object adapter) throws Exception {
        Method query = adapter.getClass().getDeclaredMethod("getInsertStatementQuery");
        query.setAccessible(true);
        return database.getWritableDatabase().compileStatement((String) query.invoke(adapter));
    }

    private static Cursor row(BaseDatabaseDefinition database, String table, String uuid) {
        // The table name is spliced in between backquotes, while the uuid is bound as a parameter.
        Cursor cursor = database.getWritableDatabase().rawQuery("SELECT * FROM `" + table + "` WHERE `uuid`=?", new String[]{uuid});
        // Fails the test when no row matches; otherwise the caller gets the cursor already on the
        // first match.
        assertTrue(cursor.moveToFirst());
        return cursor;
    }

    private static List<String> logs(String tag) {
        // Only the message texts for one tag are returned, in the order ShadowLog recorded them.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private Intent sdk(String action) {
        // Setting the package keeps the lookup to components declared in this app's manifest.
        return new Intent(action).setPackage(context.getPackageName());
    }

    private static ResolveInfo only(List<ResolveInfo> found) {
        // Both a missing declaration and a duplicate one fail here.
        assertEquals(1, found.size());
        return found.get(0);
    }
}
