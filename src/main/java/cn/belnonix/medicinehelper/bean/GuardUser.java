/*
 * A guardian's id, nickname and mobile, plus a check flag that starts false. GuardAdapter flips
 * that flag when the row's checkbox is tapped.
 */
package cn.belnonix.medicinehelper.bean;

/**
 * 守护人
 */
public class GuardUser {

    private String id;
    private String nickname;
    private String mobile;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
