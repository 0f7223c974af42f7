/*
 * One health-knowledge article parsed from JSON. It holds the title, the body, image URLs, the
 * author's name and avatar, the time text, an optional third-party body and video, and whether the
 * user has praised the article. Only id, title and the praise flag can be changed after parsing.
 */
package cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.bean;

/**
 * 健康知识文章
 */
public class KnowInfo {

    private String id;
    private String title;
    private String content;
    /**
     * This array stays null if the JSON has no image key.
     */
    private String[] image;
    private String admin_name;
    private String admin_avatar;
    private String create_time_text;
    /**
     * The is_third_content and is_third_video flags are strings, and this class does not interpret
     * them.
     */
    private String is_third_content;
    private String third_content;
    private String is_third_video;
    private String video;
    private String third_video;
    /**
     * Gson maps fields by name, so the JSON key is_praise fills this field; the odd getter name
     * isIs_praise has no effect on parsing.
     */
    private boolean is_praise;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String[] getImage() {
        return image;
    }

    public String getAdmin_name() {
        return admin_name;
    }

    public String getAdmin_avatar() {
        return admin_avatar;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public String getIs_third_content() {
        return is_third_content;
    }

    public String getThird_content() {
        return third_content;
    }

    public String getIs_third_video() {
        return is_third_video;
    }

    public String getVideo() {
        return video;
    }

    public String getThird_video() {
        return third_video;
    }

    public boolean isIs_praise() {
        return is_praise;
    }

    public void setIs_praise(boolean is_praise) {
        this.is_praise = is_praise;
    }
}
