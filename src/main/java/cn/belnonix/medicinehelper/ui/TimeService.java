/*
 * Runs in the background as a started service that, once a minute, reads the saved guardian data
 * and posts medicine reminders. On creation it registers an inner receiver for the system time
 * tick and sets up a high-importance notification channel. Each tick calls loadData, which parses
 * the JSON stored under "mineData" into a GuardInfo and tests every NoticeInfo with status "0"
 * against three moments: the current minute, 15 minutes ahead and 30 minutes back. The isRightDay
 * variants decide a match by cycle type (daily, weekly or every n days, the last using
 * getGapCount), and each match goes to noticeStart, which records the guard id and shows a
 * notification. The receiver is unregistered in onDestroy, and a separate static helper,
 * showMessage, posts an ongoing notification for any caller.
 */
package cn.belnonix.medicinehelper.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.bean.GuardInfo;
import cn.belnonix.medicinehelper.bean.NoticeInfo;
import cn.belnonix.medicinehelper.ui.main.MainActivity;
import cn.belnonix.medicinehelper.util.SharedPreferencesUtils;

import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeService extends Service {
    private final String TAG = "TimeService";
    private final DataChangeReceiver receiver = new DataChangeReceiver();
    /**
     * Formats to a zero-padded 24-hour hour and minute such as "08:05"; every schedule test
     * compares this string with NoticeInfo.getMedicine_time, so a match needs that field in the
     * same form.
     */
    private final SimpleDateFormat simpleDateFormatTime = new SimpleDateFormat("HH:mm");// 时间格式化
    /**
     * Parses the first ten characters of a notice's creation time into that day at midnight, the
     * start point of the every-n-days cycle.
     */
    private final SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("yyyy-MM-dd");// 时间格式化
    /**
     * Used only to log the shifted dates in the check methods.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 时间格式化

    private NotificationManager manager;
    private Notification notification;
    /**
     * Cycle type codes compared with NoticeInfo.getCycle_type in each switch; a value matching
     * none of them leaves the result false.
     */
    private final String TYPE_1 = "1";// 每天
    private final String TYPE_2 = "2";// 每周
    private final String TYPE_3 = "3";// 每间隔 n 天

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "后台进程被创建。。。");
        // ACTION_TIME_TICK is sent once per minute and reaches only receivers registered in code,
        // so it is registered here and must be undone in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        registerReceiver(receiver, intentFilter);
        // manager has to be assigned before createNotificationChannel runs, because that method
        // registers the channel through it.
        manager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0 (O) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel("Push", "Push", NotificationManager.IMPORTANCE_HIGH);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createNotificationChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        Uri audioUri = Uri.parse("android.resource://" + getPackageName() + "/raw/notice");
        channel.setSound(audioUri, null);
        // Values alternate wait and vibrate in milliseconds, starting with a wait: a 2 s pause
        // then a 1 s buzz, four times, ending on a 2 s pause.
        channel.setVibrationPattern(new long[]{2000, 1000, 2000, 1000, 2000, 1000, 2000, 1000, 2000});
        channel.canBypassDnd();//可否绕过，免打扰模式
        // VISIBILITY_SECRET keeps these notifications off a secure lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);//锁屏不显示通知
        channel.canShowBadge();//桌面launcher消息角标
        channel.enableVibration(true);//开启震动
        channel.getAudioAttributes();//获取系统通知响铃声音配置
        channel.getGroup();//获取通知渠道组
        channel.setBypassDnd(true);//设置可以绕过，免打扰模式
        manager.createNotificationChannel(channel);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "后台进程。。。");
        // Returns the base Service default, which controls how the system restarts the service
        // after killing it.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Non-static so it can call loadData and use the formatters of the service instance that
     * registered it.
     */
    public class DataChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Runs once per minute, so every check in loadData works at minute granularity and a
            // reminder fires only in the tick whose HH:mm matches.
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                Log.i(TAG, "当前时间" + simpleDateFormatTime.format(new Date()));
                loadData();
            }
        }

    }

    @Override
    public void onDestroy() {
        // Pairs with registerReceiver in onCreate; a receiver still registered when the service is
        // destroyed is reported by the system as leaked.
        unregisterReceiver(receiver);
        Log.i(TAG, "后台进程被销毁了。。。");
        super.onDestroy();
    }

    /**
     * 开始服药的提示
     *
     * @param content
     */
    private void noticeStart(String content, String guardId) {
        // Stores the guard id under "noticeIdDATA" before notifying, so the guard a reminder
        // belongs to can be read back from preferences.
        SharedPreferencesUtils.put("noticeIdDATA", guardId, this);
        Intent intent = new Intent(TimeService.this, MainActivity.class);
        // Tapping the notification opens MainActivity; request code 100 with flags 0.
        PendingIntent pendingIntent = PendingIntent.getActivity(TimeService.this, 100, intent, 0);
        // Chooses a builder by API level: 22 to 25 use the compat builder without a channel, 16 to
        // 21 fall to the framework builder (22 is already taken by the first branch), and 26 and
        // up build with the "Push" channel. Below 16 no branch assigns notification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            notification = new NotificationCompat.Builder(TimeService.this).
                    setContentTitle("服药提醒").
                    setContentText(content).
                    setAutoCancel(true).
                    setSmallIcon(R.drawable.app_logo).
                    setContentIntent(pendingIntent).
                    build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            notification = new Notification.Builder(this).
                    setAutoCancel(true).
                    setContentTitle("服药提醒").
                    setContentText(content).
                    setContentIntent(pendingIntent).
                    setSmallIcon(R.drawable.app_logo).
                    setWhen(System.currentTimeMillis()).
                    build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling this again with the existing id "Push" updates the channel's visible name to
            // "服药提醒"; the sound and vibration set in onCreate remain.
            createNotificationChannel("Push", "服药提醒", NotificationManager.IMPORTANCE_HIGH);
            notification = new NotificationCompat.Builder(this, "Push").
                    setAutoCancel(true).
                    setContentTitle("服药提醒").
                    setContentText(content).
                    setContentIntent(pendingIntent).
                    setSmallIcon(R.drawable.app_logo).
                    setWhen(System.currentTimeMillis()).
                    build();
        }
        // Every reminder uses id 100, so a new one replaces the one already shown; when several
        // match in one tick only the last posted stays visible.
        manager.notify(100, notification);
    }

    private int noticeId = 100;

    /**
     * 检查通知列表，并开启提醒
     */
    private void loadData() {
        // One Calendar yields three reference points: now as HH:mm, then now plus 15 minutes, then
        // minus 45 from that, leaving now minus 30.
        Calendar calendar = Calendar.getInstance();
        String dateTime = simpleDateFormatTime.format(calendar.getTime());
        // Example for medicine time "08:00": at 07:45 date15 formats to "08:00" and gives the
        // early notice, at 08:00 dateTime matches and gives the due notice, and at 08:30
        // dateAfter30 formats to "08:00" and gives the delayed notice.
        calendar.add(Calendar.MINUTE, 15);
        Date date15 = calendar.getTime();
        calendar.add(Calendar.MINUTE, -45);
        Date dateAfter30 = calendar.getTime();
        // Nothing happens until guardian data has been saved under "mineData".
        if (!TextUtils.isEmpty(SharedPreferencesUtils.get("mineData", getApplicationContext()))) {
            // The JSON must map onto GuardInfo with a notification list, which the loop below
            // iterates directly.
            GuardInfo guardInfo = new Gson().fromJson(SharedPreferencesUtils.get("mineData", getApplicationContext()), GuardInfo.class);
            if (guardInfo != null && guardInfo != null) {
                for (NoticeInfo noticeInfo : guardInfo.getNotification()) {
                    // Only status "0" notices are reminded; the three checks are independent, so
                    // one notice can trigger up to three reminders at different minutes around its
                    // time.
                    if (isRightDay(noticeInfo, dateTime) && "0".equals(noticeInfo.getStatus())) {
                        noticeStart("您的服药时间到了，请及时服药。", guardInfo.getId());
                    }
                    if (isRightDayBefore15(noticeInfo, date15) && "0".equals(noticeInfo.getStatus())) {
                        noticeStart("15分钟后您需要服药，请提前做好服药准备", guardInfo.getId());
                    }
                    if (isRightDayAfter30(noticeInfo, dateAfter30) && "0".equals(noticeInfo.getStatus())) {
                        noticeStart("您延迟后的服药时间到了，请及时服药", guardInfo.getId());
                    }
                }
            }
        }
    }

    /**
     * 延迟30分钟
     *
     * @param noticeInfo
     * @return
     */
    private boolean isRightDayAfter30(NoticeInfo noticeInfo, Date date) {
        // Tests whether the given date, which loadData passes as now minus 30 minutes, lies on the
        // notice's schedule at its medicine time, so a match means the dose time passed 30 minutes
        // ago. A missing creation time, or one shorter than ten characters, returns false for
        // every cycle type.
        boolean isRightDay = false;
        Calendar calendar;
        String dateTime = simpleDateFormatTime.format(date);
        if (!TextUtils.isEmpty(noticeInfo.getCreate_time_text()) && noticeInfo.getCreate_time_text().length() >= 10) {
            String dayTime = noticeInfo.getCreate_time_text().substring(0, 10);
            Log.i(TAG, "date:After" + dateFormat.format(date));
            switch (noticeInfo.getCycle_type()) {
                case TYPE_1:// 每天
                    isRightDay = dateTime.equals(noticeInfo.getMedicine_time());
                    break;
                case TYPE_2:// 每周
                    calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // DAY_OF_WEEK runs Sunday=1 to Saturday=7; subtracting 1 and turning 0 into 7
                    // gives Monday=1 through Sunday=7, so Wednesday's 4 becomes 3. The weekday
                    // comes from the shifted date, so a shift across midnight checks the correct
                    // day.
                    int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    if (dayOfWeek == 0) {
                        dayOfWeek = dayOfWeek + 7;
                    }
                    // A substring test on cycle_data: "1,3,5" matches day 3, and any text
                    // containing that digit counts.
                    isRightDay = noticeInfo.getCycle_data().contains(String.valueOf(dayOfWeek)) && dateTime.equals(noticeInfo.getMedicine_time());// 每周几提醒用药
                    break;
                case TYPE_3:
                    // cycle_data must hold a decimal integer here; 0 returns false before the
                    // modulo below, which would otherwise divide by zero.
                    int everyDay = Integer.parseInt(noticeInfo.getCycle_data());// 间隔n天
                    if (everyDay == 0) {
                        return false;
                    }
                    try {
                        Date createDate = simpleDateFormatDay.parse(dayTime);
                        int gapCount = getGapCount(date, createDate);
                        // getGapCount gives creation day minus checked day, zero or negative after
                        // creation; a multiple of everyDay still leaves remainder 0, so with
                        // everyDay 3 a gap of -6 matches and -7 (remainder -1) does not. The
                        // creation day itself, gap 0, always matches.
                        isRightDay = gapCount % everyDay == 0 && dateTime.equals(noticeInfo.getMedicine_time());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        return isRightDay;
    }

    /**
     * 提前15分钟
     *
     * @param noticeInfo
     * @return
     */
    private boolean isRightDayBefore15(NoticeInfo noticeInfo, Date date) {
        // Same rules as isRightDayAfter30, but loadData passes now plus 15 minutes, so a match
        // means the dose is due in 15 minutes; weekday and day gap both come from that shifted
        // date.
        boolean isRightDay = false;
        Calendar calendar;
        String dateTime = simpleDateFormatTime.format(date);
        if (!TextUtils.isEmpty(noticeInfo.getCreate_time_text()) && noticeInfo.getCreate_time_text().length() >= 10) {
            String dayTime = noticeInfo.getCreate_time_text().substring(0, 10);
            Log.i(TAG, "date" + dateFormat.format(date));
            switch (noticeInfo.getCycle_type()) {
                case TYPE_1:// 每天
                    isRightDay = dateTime.equals(noticeInfo.getMedicine_time());
                    break;
                case TYPE_2:// 每周
                    calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    if (dayOfWeek == 0) {
                        dayOfWeek = dayOfWeek + 7;
                    }
                    isRightDay = noticeInfo.getCycle_data().contains(String.valueOf(dayOfWeek)) && dateTime.equals(noticeInfo.getMedicine_time());// 每周几提醒用药
                    break;
                case TYPE_3:
                    int everyDay = Integer.parseInt(noticeInfo.getCycle_data());// 间隔n天
                    if (everyDay == 0) {
                        return false;
                    }
                    try {
                        Date createDate = simpleDateFormatDay.parse(dayTime);
                        int gapCount = getGapCount(date, createDate);
                        isRightDay = gapCount % everyDay == 0 && dateTime.equals(noticeInfo.getMedicine_time());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        return isRightDay;
    }

    /**
     * 提醒用药
     *
     * @param noticeInfo
     * @return
     */
    private boolean isRightDay(NoticeInfo noticeInfo, String dateTime) {
        // Unlike the shifted variants, takes the current HH:mm already formatted and reads weekday
        // and day gap from the real clock, so it matches when the dose is due this minute.
        boolean isRightDay = false;
        Calendar calendar;
        if (!TextUtils.isEmpty(noticeInfo.getCreate_time_text()) && noticeInfo.getCreate_time_text().length() >= 10) {
            String dayTime = noticeInfo.getCreate_time_text().substring(0, 10);
            Log.i(TAG, "date" );
            switch (noticeInfo.getCycle_type()) {
                case TYPE_1:// 每天
                    isRightDay = dateTime.equals(noticeInfo.getMedicine_time());
                    break;
                case TYPE_2:// 每周
                    // Today's weekday as Monday=1 to Sunday=7, by the same mapping as the shifted
                    // checks.
                    int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;// 今天
                    if (dayOfWeek == 0) {
                        dayOfWeek = dayOfWeek + 7;
                    }
                    isRightDay = noticeInfo.getCycle_data().contains(String.valueOf(dayOfWeek)) && dateTime.equals(noticeInfo.getMedicine_time());// 每周几提醒用药
                    break;
                case TYPE_3:
                    int everyDay = Integer.parseInt(noticeInfo.getCycle_data());// 间隔n天
                    if (everyDay == 0) {
                        return false;
                    }
                    try {
                        Date createDate = simpleDateFormatDay.parse(dayTime);
                        int gapCount = getGapCount(new Date(), createDate);
                        isRightDay = gapCount % everyDay == 0 && dateTime.equals(noticeInfo.getMedicine_time());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
        return isRightDay;
    }

    /**
     * 计算日期之间的间隔天数
     *
     * @param date
     * @param oldDate
     * @return
     */
    public static int getGapCount(Date date, Date oldDate) {
        Calendar fromCalendar = Calendar.getInstance();
        fromCalendar.setTime(date);
        fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
        fromCalendar.set(Calendar.MINUTE, 0);
        fromCalendar.set(Calendar.SECOND, 0);
        fromCalendar.set(Calendar.MILLISECOND, 0);

        Calendar toCalendar = Calendar.getInstance();
        toCalendar.setTime(oldDate);
        toCalendar.set(Calendar.HOUR_OF_DAY, 0);
        toCalendar.set(Calendar.MINUTE, 0);
        toCalendar.set(Calendar.SECOND, 0);
        toCalendar.set(Calendar.MILLISECOND, 0);

        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }

    /**
     * Posts a notification with the caller's id that opens openActivity when tapped and stays in
     * the shade as ongoing and not auto-cancelled. It uses a low-importance channel whose id is
     * the package name and whose name is the app name. Reusing an id replaces the earlier
     * notification with that id.
     */
    public static void showMessage(Context context, Class openActivity, String title, String msg, int id) {
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                new Intent(context, openActivity), 0);
        String channelId = context.getPackageName();
        String channelName = context.getString(R.string.app_name);
        Notification notification;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // On 8.0 and later the channel is created on every call; an existing channel with that id
        // is kept rather than duplicated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(mChannel);
            notification = new Notification.Builder(context)
                    .setChannelId(channelId)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setSmallIcon(R.drawable.app_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo))
                    .setContentIntent(contentIntent)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .build();
        } else {
            // Before 8.0 there is no channel, and setChannelId on the compat builder has no effect
            // on those versions.
            notification = new NotificationCompat.Builder(context)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setSmallIcon(R.drawable.app_logo)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo))
                    .setContentIntent(contentIntent)
                    .setAutoCancel(false)
                    .setOngoing(true)
                    .setVisibility(Notification.VISIBILITY_PUBLIC)
                    .setOngoing(true)
                    .setChannelId(channelId)
                    .build();
        }
        // Uses the caller's id, unlike noticeStart's fixed 100, so these notifications replace
        // only one another when ids match.
        manager.notify(id, notification);
    }


}
