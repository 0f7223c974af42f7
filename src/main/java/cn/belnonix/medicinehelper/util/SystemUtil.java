/*
 * Returns the device brand from the platform's build constants.
 */
package cn.belnonix.medicinehelper.util;

import android.os.Build;

/**
 * 设备信息
 */
public class SystemUtil {

    /**
     * 手机厂商
     */
    public static String getDeviceBrand() {
        return Build.BRAND;
    }
}
