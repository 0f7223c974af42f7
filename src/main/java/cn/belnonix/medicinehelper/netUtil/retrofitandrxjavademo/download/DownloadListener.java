/*
 * Callbacks a download reports through: start with total length, progress, failure text.
 */
package cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.download;

public interface  DownloadListener {

    void onStartDownload(long length);//开始下载

    void onProgress(int currentLength);//下载进度

    void onFail(String error);//下载失败
}
