/*
 * Holds the medicine_time list, returned as stored and possibly null.
 */
package cn.belnonix.medicinehelper.bean;

import java.util.List;

/**
 * 编辑提醒时读取的提醒列表
 */
public class GuardInfoV2 {

    private List<NoticeInfoV2> medicine_time;

    public List<NoticeInfoV2> getMedicine_time() {
        return medicine_time;
    }
}
