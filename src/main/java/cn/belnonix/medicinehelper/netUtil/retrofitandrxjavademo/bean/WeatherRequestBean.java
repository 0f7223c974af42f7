/*
 * Request bean holding only a city name, set through its one setter.
 */
package cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.bean;

public class WeatherRequestBean {

    private String city;

    public void setCity(String city) {
        this.city = city;
    }
}
