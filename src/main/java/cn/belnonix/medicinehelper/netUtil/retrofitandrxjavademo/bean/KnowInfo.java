package cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.bean;

/**
 * 健康知识文章
 */
public class KnowInfo {

    private String id;
    private String title;
    private String content;
    private String[] image;
    private String admin_name;
    private String admin_avatar;
    private String create_time_text;
    private String is_third_content;
    private String third_content;
    private String is_third_video;
    private String video;
    private String third_video;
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

    public void setContent(String content) {
        this.content = content;
    }

    public String[] getImage() {
        return image;
    }

    public void setImage(String[] image) {
        this.image = image;
    }

    public String getAdmin_name() {
        return admin_name;
    }

    public void setAdmin_name(String admin_name) {
        this.admin_name = admin_name;
    }

    public String getAdmin_avatar() {
        return admin_avatar;
    }

    public void setAdmin_avatar(String admin_avatar) {
        this.admin_avatar = admin_avatar;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }

    public String getIs_third_content() {
        return is_third_content;
    }

    public void setIs_third_content(String is_third_content) {
        this.is_third_content = is_third_content;
    }

    public String getThird_content() {
        return third_content;
    }

    public void setThird_content(String third_content) {
        this.third_content = third_content;
    }

    public String getIs_third_video() {
        return is_third_video;
    }

    public void setIs_third_video(String is_third_video) {
        this.is_third_video = is_third_video;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getThird_video() {
        return third_video;
    }

    public void setThird_video(String third_video) {
        this.third_video = third_video;
    }

    public boolean isIs_praise() {
        return is_praise;
    }

    public void setIs_praise(boolean is_praise) {
        this.is_praise = is_praise;
    }
}
