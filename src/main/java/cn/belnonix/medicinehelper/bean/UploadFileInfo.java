/*
 * Parsed upload result; fullurl is the only value exposed through a getter.
 */
package cn.belnonix.medicinehelper.bean;

/**
 * 上传结果
 */
public class UploadFileInfo {

    private String url;
    private String fullurl;

    public String getFullurl() {
        return fullurl;
    }
}
