/*
 * Holds a mutable static token string, empty until some code assigns it.
 */
package cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.app;

/**
 * 基础数据
 */

public class BaseConstant {


    public static  String TOKEN="";
}
