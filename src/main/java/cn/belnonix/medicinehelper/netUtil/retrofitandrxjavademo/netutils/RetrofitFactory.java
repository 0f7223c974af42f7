/*
 * Keeps one shared OkHttpClient with 15-second timeouts. On each getHttpService call it derives a
 * client that adds the token header to every request, then builds a Retrofit service with RxJava 2
 * call adapters on top of it. toSubscribe runs an Observable from that service on the IO scheduler
 * and delivers results on the Android main thread, so observers such as OnSuccessAndFaultSub can
 * update views directly.
 */
package cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils;

import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.app.BaseConstant;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netapi.HttpService;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netapi.URLConstant;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the HttpService on URLConstant.BASE_URL. The token header is the one current when the
 * service is taken, so a call made before the token is cleared still carries it.
 */
public class RetrofitFactory {

    private static final RetrofitFactory instance = new RetrofitFactory();

    /**
     * Built once. newBuilder in getHttpService shares this client's connection pool and
     * dispatcher, rather than opening a fresh pool for each call.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    public static RetrofitFactory getInstance() {
        return instance;
    }

    public HttpService getHttpService() {
        // Copied into a local so the interceptor lambda captures this exact value.
        String token = BaseConstant.TOKEN;
        OkHttpClient tokenClient = client.newBuilder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("token", token).build()))
                .build();
        // A new Retrofit instance and service proxy are built on every call, so a service taken
        // before a token change keeps sending the old token.
        return new Retrofit.Builder()
                .baseUrl(URLConstant.BASE_URL)
                .client(tokenClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HttpService.class);
    }

    /**
     * 子线程请求，主线程回调
     */
    public <T> void toSubscribe(Observable<T> observable, DisposableObserver<T> observer) {
        // Nothing is returned here; the caller keeps the observer, which is itself the Disposable
        // used to cancel the request.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
