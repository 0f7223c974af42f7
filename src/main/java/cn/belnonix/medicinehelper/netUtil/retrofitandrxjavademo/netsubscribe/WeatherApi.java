/*
 * Declares one static login method that accepts two strings and a response observer.
 */
package cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe;

import io.reactivex.observers.DisposableObserver;

import okhttp3.ResponseBody;

public class WeatherApi {
    public static void login(String pushId , String token , DisposableObserver<ResponseBody> observer){
    }

}
