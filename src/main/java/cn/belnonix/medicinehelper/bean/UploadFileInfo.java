package cn.belnonix.medicinehelper.bean;

/**
 * 上传结果
 */
public class UploadFileInfo {

    private String url;
    private String fullurl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFullurl() {
        return fullurl;
    }

    public void setFullurl(String fullurl) {
        this.fullurl = fullurl;
    }
}
