/*
 * One reminder as the server returns it, read by FragmentHome: the time text, a repeat rule split
 * into cycle_type and cycle_data, a status string and the medicines to take. Only id and the two
 * cycle fields have setters; the rest are filled when the JSON is parsed.
 */
package cn.belnonix.medicinehelper.bean;

import java.util.List;

/**
 * 一条提醒：时间、周期、状态（0 待服 / 1 已服）与药品
 */
public class NoticeInfo {

    private String id;
    private String medicine_time;
    private String cycle_type;
    private String cycle_data;
    private String create_time_text;
    /**
     * FragmentHome shows "1" as taken and shows the take and delay buttons only for "0"; any other
     * value reads as pending, with those buttons hidden.
     */
    private String status;
    /**
     * May be null after parsing; FragmentHome uses an empty list in that case.
     */
    private List<MedicineInfo> medicine;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMedicine_time() {
        return medicine_time;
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

    public String getCreate_time_text() {
        return create_time_text;
    }

    public String getStatus() {
        return status;
    }

    public List<MedicineInfo> getMedicine() {
        return medicine;
    }
}
