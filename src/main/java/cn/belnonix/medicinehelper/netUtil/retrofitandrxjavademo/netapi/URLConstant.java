/*
 * Holds the server base URL; its trailing slash lets relative paths such as api/user/login be
 * appended.
 */
package cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netapi;

public class URLConstant {
    /**
     * Static but not final, so any code may reassign it at runtime.
     */
    public static String BASE_URL = "https://api.pillhelper.example/";
}
