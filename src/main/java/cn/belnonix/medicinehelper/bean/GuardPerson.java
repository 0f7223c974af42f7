/*
 * A person record with text fields and a check flag. id is the only text field with a setter, and
 * is_edit is kept as a String.
 */
package cn.belnonix.medicinehelper.bean;

/**
 * 服药人
 */
public class GuardPerson {

    private String id;
    private String nickname;
    private String gender;
    private String age;
    private String mobile;
    private String is_edit;
    /**
     * Not read from anywhere shown here. It starts false and changes only through setCheck.
     */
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

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIs_edit() {
        return is_edit;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
