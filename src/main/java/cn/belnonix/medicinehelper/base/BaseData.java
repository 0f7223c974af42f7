package cn.belnonix.medicinehelper.base;

/**
 * 基础配置
 */
public class BaseData {

    /**
     * 每人最多的提醒时间数
     */
    public static int maxNoticeNumber = 48;
}
