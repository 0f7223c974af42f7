/*
 * Holds the string keys that name LiveEventBus channels; a sender and its receivers must use the
 * same key.
 */
package cn.belnonix.medicinehelper.bean.event;

public class EventTag {
    public static String A            = "A";
    /**
     * HandleDataUtil posts every GUARD_NOTICE it builds on this channel.
     */
    public static String GUARD_NOTICE_N = "GUARD_NOTICE_N";   // 消息
    public static String GUARD_USER_CHANGE = "GUARD_USER_CHANGE";   // 守护用户相关
    public static String GUARD_USER_LOGOUT = "GUARD_USER_LOGOUT";   // 退出登录
    public static String GUARD_PERSON_CHANGE = "GUARD_PERSON_CHANGE";   // 守护联系人切换
    public static String GUARD_PERSON_CHANGE_DATA = "GUARD_PERSON_CHANGE_DATA";   // 守护数据
    public static String GUARD_USER_GET = "GUARD_USER_GET";
    public static String GUARD_RESET_PASSWORD = "GUARD_RESET_PASSWORD";   // 重新设定密码
    public static String GUARD_MEDICINE_ADD = "GUARD_MEDICINE_ADD";   // 药物添加

}
