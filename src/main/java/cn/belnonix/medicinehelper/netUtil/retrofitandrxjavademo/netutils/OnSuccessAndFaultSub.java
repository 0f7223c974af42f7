package cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;

/**
 * Reads the server's envelope {"code":..,"msg":..,"data":..}: code 1 hands data on as JSON text
 * (a plain string as it is), any other code hands on msg; a failed request hands on a readable
 * message.
 */
public class OnSuccessAndFaultSub extends DisposableObserver<ResponseBody> {

    private final OnSuccessAndFaultListener listener;

    public OnSuccessAndFaultSub(OnSuccessAndFaultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        JsonObject envelope;
        try {
            envelope = JsonParser.parseString(responseBody.string()).getAsJsonObject();
        } catch (Exception e) {
            listener.onFault("数据解析错误");
            return;
        }
        if (envelope.has("code") && envelope.get("code").getAsInt() == 1) {
            JsonElement data = envelope.get("data");
            if (data == null || data.isJsonNull()) {
                listener.onSuccess("");
            } else if (data.isJsonPrimitive()) {
                listener.onSuccess(data.getAsString());
            } else {
                listener.onSuccess(data.toString());
            }
        } else {
            listener.onFault(envelope.has("msg") ? envelope.get("msg").getAsString() : "请求失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        listener.onFault("网络连接失败，请检查网络后重试");
    }

    @Override
    public void onComplete() {
    }
}
