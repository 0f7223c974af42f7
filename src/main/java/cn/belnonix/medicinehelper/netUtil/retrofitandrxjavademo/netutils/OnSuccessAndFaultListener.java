/*
 * Two-method callback through which a request reports either its data text or an error message.
 */
package cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils;

/**
 * 请求结果回调：成功时收到服务器返回的 data（JSON 文本），失败时收到可读的提示
 */
public interface OnSuccessAndFaultListener {
    void onSuccess(String result);

    void onFault(String errorMsg);
}
