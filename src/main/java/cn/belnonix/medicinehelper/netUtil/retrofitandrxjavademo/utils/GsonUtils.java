/*
 * Wraps one shared Gson instance for converting to and from JSON. The Type overload is for generic
 * lists built with TypeToken, as FragmentHome does.
 */
package cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON 转换
 */
public class GsonUtils {

    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
