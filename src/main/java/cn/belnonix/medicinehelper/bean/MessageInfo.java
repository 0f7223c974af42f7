/*
 * Carries one message from the server: its id, its text and a ready-made time string, plus a
 * boolean check flag. Only id and check have setters; content and the time text are read-only
 * here.
 */
package cn.belnonix.medicinehelper.bean;

/**
 * 消息
 */
public class MessageInfo {

    private String id;
    private String content;
    private String create_time_text;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
