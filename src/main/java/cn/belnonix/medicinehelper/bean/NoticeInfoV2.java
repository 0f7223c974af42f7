/*
 * Holds one reminder time while it is being edited, with its repeat rule and a medicine list. The
 * list starts empty and has no setter, so callers add to it in place. getRepeatTime turns the rule
 * into display text.
 */
package cn.belnonix.medicinehelper.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑中的一个提醒时间
 */
public class NoticeInfoV2 {

    private String time;
    private String cycle_type;
    private String cycle_data;
    private List<MedicineInfo> medicine = new ArrayList<>();

    private static final String[] WEEK_DAYS = {"一", "二", "三", "四", "五", "六", "日"};

    /**
     * 重复规则的文字：1 每天，2 每周几（cycle_data 如 "1,3"），3 每隔 n 天
     */
    public String getRepeatTime() {
        // cycle_type must be set before this is called, because a switch on a null String throws
        // NullPointerException. An unknown type falls through and returns the empty string.
        switch (cycle_type) {
            case "1":
                return "每天";
            case "2":
                StringBuilder days = new StringBuilder("每周");
                // Example: cycle_data "1,3" gives 每周一三. Each piece must be a number from 1 to 7,
                // since 1 maps to index 0 (一) and 7 to index 6 (日); any other number or text
                // throws. Empty pieces, such as from a leading or doubled comma, are skipped.
                for (String day : cycle_data.split(",")) {
                    if (!day.isEmpty()) {
                        days.append(WEEK_DAYS[Integer.parseInt(day) - 1]);
                    }
                }
                return days.toString();
            case "3":
                // Example: cycle_data "2" gives 每2天. The text is used as it is, without any check.
                return "每" + cycle_data + "天";
        }
        return "";
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCycle_type() {
        return cycle_type;
    }

    public void setCycle_type(String cycle_type) {
        this.cycle_type = cycle_type;
    }

    public String getCycle_data() {
        return cycle_data;
    }

    public void setCycle_data(String cycle_data) {
        this.cycle_data = cycle_data;
    }

    public List<MedicineInfo> getMedicine() {
        return medicine;
    }
}
