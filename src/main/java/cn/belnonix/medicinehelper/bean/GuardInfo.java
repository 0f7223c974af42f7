/*
 * A person's id, nickname and notification list. Only id has a setter.
 */
package cn.belnonix.medicinehelper.bean;

import java.util.List;

/**
 * 服药人及其提醒
 */
public class GuardInfo {

    private String id;
    private String nickname;
    private List<NoticeInfo> notification;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Returns the list as stored, so it may be null.
     */
    public List<NoticeInfo> getNotification() {
        return notification;
    }
}
