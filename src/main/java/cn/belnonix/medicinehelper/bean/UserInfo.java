/*
 * The logged-in user as parsed from the server. The profile fields, the token and two flags are
 * all kept as strings. getSexStr turns the gender code into a label for display. Only id and the
 * subscribe flag can be changed after parsing.
 */
package cn.belnonix.medicinehelper.bean;

/**
 * 登录用户
 */
public class UserInfo {

    private String id;
    private String username;
    private String mobile;
    private String avatar;
    private String gender;
    private String age;
    private String token;
    private String is_complete_self_info;
    private String is_subscribe_miniappmsg;

    /**
     * "1" 男，"2" 女
     */
    public String getSexStr() {
        // Calling equals on the literal means a null gender simply gives the empty string, as does
        // any code other than "1" or "2".
        if ("1".equals(gender)) {
            return "男";
        } else if ("2".equals(gender)) {
            return "女";
        }
        return "";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getToken() {
        return token;
    }

    public String getIs_complete_self_info() {
        return is_complete_self_info;
    }

    public String getIs_subscribe_miniappmsg() {
        return is_subscribe_miniappmsg;
    }

    public void setIs_subscribe_miniappmsg(String is_subscribe_miniappmsg) {
        this.is_subscribe_miniappmsg = is_subscribe_miniappmsg;
    }
}
