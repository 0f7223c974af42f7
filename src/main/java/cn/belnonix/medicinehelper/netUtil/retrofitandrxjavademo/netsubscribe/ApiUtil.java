/*
 * Wraps each backend call as a static method. It packs the arguments into a multipart form body,
 * or sends no body for calls whose service method takes none. It then asks the shared
 * RetrofitFactory instance for the HTTP service's matching Observable and passes that to
 * toSubscribe together with the caller's DisposableObserver. The class holds no state, and every
 * method returns void, so each response or error reaches the caller only through its observer.
 * Some methods add a field only when its value is non-empty. saveRegistration and
 * clearRegistration reuse the updateProfile endpoint.
 */
package cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe;

import android.text.TextUtils;

import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.RetrofitFactory;
import cn.belnonix.medicinehelper.util.SystemUtil;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * Holds only static methods and no fields, so calls need no instance and do not affect one
 * another.
 */
public class ApiUtil {

    /**
     * Sends mobile and password as two form fields. Both are always added, so an empty string goes
     * out as an empty part instead of being dropped as in updateProfile.
     */
    public static void login(String mobile ,String password , DisposableObserver<ResponseBody> observer){
        // FORM sets the multipart subtype to form-data, which every builder in this class uses, so
        // each value travels as a named form field.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("mobile",mobile);
        builder.addFormDataPart("password",password);
        // RetrofitFactory.getInstance() is looked up again for each step; the service method
        // receives the built MultipartBody as its only argument.
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().login(builder.build());
        // Nothing is returned to the caller, so success and failure are visible only in the
        // observer's callbacks after toSubscribe.
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * Sends the same two fields as login under the same names, but to the register service method.
     */
    public static void register(String mobile ,String password, DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("mobile",mobile);
        builder.addFormDataPart("password",password);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().register(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * Sends three fields; the new password goes under "newpassword", not "password" as in login
     * and register.
     */
    public static void resetPwd(String mobile ,String newpassword, String captcha, DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("mobile",mobile);
        builder.addFormDataPart("newpassword",newpassword);
        builder.addFormDataPart("captcha",captcha);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().resetPwd(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * Sends mobile and the caller's event string unchanged, both always present.
     */
    public static void getCode(String mobile ,String event, DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("mobile",mobile);
        builder.addFormDataPart("event",event);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().getCode(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * The service method takes no argument, so no form body is built and only the observer is
     * wired up.
     */
    public static void getGuardUser( DisposableObserver<ResponseBody> observer){
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().getGuardUserList();
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }
    /**
     * Same no-body pattern as getGuardUser, against a separate service method.
     */
    public static void getGuardUserMyList( DisposableObserver<ResponseBody> observer){
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().getGuardUserMyList();
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * The page number travels as a string field, so the caller formats it; for example, page "2"
     * is sent as the text 2.
     */
    public static void getMessageList(String page , DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("page",page);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().getMessageList(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }
    /**
     * Sends a single id field for the message to delete.
     */
    public static void deleteMessage(String id , DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id",id);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().deleteMessage(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * No request body; the observable comes straight from the service.
     */
    public static void getGuardPerson( DisposableObserver<ResponseBody> observer){
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().getGuardPerson();
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }
    /**
     * No request body; same wiring as getGuardPerson.
     */
    public static void getGuaddUserListInfo( DisposableObserver<ResponseBody> observer){
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().getGuaddUserListInfo();
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * Sends one id field to deleteGuardUser.
     */
    public static void deleteGuardUser(String id , DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id",id);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().deleteGuardUser(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }
    /**
     * Sends one id field to getGuardUserInit; the field name matches deleteGuardUser's.
     */
    public static void getGuardUserInit(String id , DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id",id);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().getGuardUserInit(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }


    /**
     * Sends all five fields unconditionally, so empty values are transmitted, unlike
     * completeProfile, which skips them.
     */
    public static void editGuardUser(String id , String nickname, String gender, String age, String mobile, DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id",id);
        builder.addFormDataPart("nickname",nickname);
        builder.addFormDataPart("gender",gender);
        builder.addFormDataPart("age",age);
        builder.addFormDataPart("mobile",mobile);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().editGuardUser(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * Same fields as editGuardUser minus id, always all four.
     */
    public static void addGuardUser(String nickname , String gender, String age, String mobile, DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("nickname",nickname);
        builder.addFormDataPart("gender",gender);
        builder.addFormDataPart("age",age);
        builder.addFormDataPart("mobile",mobile);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().addGuardUser(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * Sends scene and mobile, both always added, in that order.
     */
    public static void checkMobileExist(String scene , String mobile, DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("scene",scene);
        builder.addFormDataPart("mobile",mobile);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().checkMobileExist(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }
    /**
     * Sends the gid field alone.
     */
    public static void getNotificationInfo(String gid , DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("gid",gid);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().getNotificationInfo(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * No request body is built for this call.
     */
    public static void getUserInfo( DisposableObserver<ResponseBody> observer){
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().getUserInfo();
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * Adds each field only when TextUtils.isEmpty is false, which covers both null and "". For
     * example, avatar "a.png" with subscribe "" sends only the avatar part.
     */
    public static void updateProfile( String avatar , String subscribe , DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!TextUtils.isEmpty(avatar)){
            builder.addFormDataPart("avatar",avatar);
        }
        if (!TextUtils.isEmpty(subscribe)){
            // The subscribe flag is sent under the field name is_subscribe_miniappmsg, not under
            // its parameter name.
            builder.addFormDataPart("is_subscribe_miniappmsg",subscribe);
        }
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().updateProfile(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * Sends the content field as given.
     */
    public static void feedback( String content , DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("content",content);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().feedback(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * Uploads one file as a multipart part named "file". For example, a file at /x/photo.jpg is
     * sent with the filename photo.jpg.
     */
    public static void fileUpload(File file, DisposableObserver<ResponseBody> observer) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file body is labelled multipart/form-data, and its bytes are read from the File when
        // the request body is written.
        RequestBody img = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("file", file.getName(), img);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().fileUpload(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * Each of the three fields is added only when non-empty; for example, ("", "1", null) sends
     * only gender.
     */
    public static void completeProfile( String username,  String gender, String age,  DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!TextUtils.isEmpty(username)){
            builder.addFormDataPart("username",username);
        }
        if (!TextUtils.isEmpty(gender)){
            builder.addFormDataPart("gender",gender);
        }
        if (!TextUtils.isEmpty(age)){
            builder.addFormDataPart("age",age);
        }

        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().completeProfile(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * Sends the push registration ids that are present, plus the device brand. Several go under
     * names other than their parameters: umId as "regId", hwToken as "hwtoken", oppoId as
     * "oppo_regId" and vivoId as "vivo_regId".
     */
    public static void saveRegistration(String registration_id,String cid,String umId,String hwToken,String oppoId,String vivoId,  DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // This fixed part is always added, so the form has at least one part even when every id
        // and the brand are empty; OkHttp's builder refuses to build a multipart body with no
        // parts.
        builder.addFormDataPart("text","text");
        if (!TextUtils.isEmpty(registration_id)){
            builder.addFormDataPart("registration_id",registration_id);
        }
        if (!TextUtils.isEmpty(cid)){
            builder.addFormDataPart("cid",cid);
        }
        if (!TextUtils.isEmpty(umId)){
            builder.addFormDataPart("regId",umId);
        }
        if (!TextUtils.isEmpty(hwToken)){
            builder.addFormDataPart("hwtoken",hwToken);
        }
        if (!TextUtils.isEmpty(oppoId)){
            builder.addFormDataPart("oppo_regId",oppoId);
        }
        if (!TextUtils.isEmpty(vivoId)){
            builder.addFormDataPart("vivo_regId",vivoId);
        }

        //设备名称
        String deviceBrand = SystemUtil.getDeviceBrand();
        // The brand from SystemUtil goes under "device" only when non-empty.
        if (!TextUtils.isEmpty(deviceBrand)){
            builder.addFormDataPart("device",deviceBrand);
        }

        // Posts through the updateProfile service method, the same one updateProfile and
        // clearRegistration use.
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().updateProfile(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * Mirrors saveRegistration's field names but adds every one unconditionally with an empty
     * value, so the empty strings themselves are sent. Renaming a field in saveRegistration means
     * renaming it here too.
     */
    public static void clearRegistration(  DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Keeps the same fixed part that saveRegistration always sends.
        builder.addFormDataPart("text","text");
        builder.addFormDataPart("registration_id","");
        builder.addFormDataPart("cid","");
        builder.addFormDataPart("regId","");
        builder.addFormDataPart("hwtoken","");
        // device is cleared here as well, although saveRegistration fills it from SystemUtil
        // rather than from a parameter.
        builder.addFormDataPart("device","");
        builder.addFormDataPart("oppo_regId","");
        builder.addFormDataPart("vivo_regId","");
        // Goes through updateProfile, as saveRegistration does.
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().updateProfile(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * No request body for this lookup.
     */
    public static void getCommonCate(DisposableObserver<ResponseBody> observer){
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().getCommonCate();
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * No request body for this lookup.
     */
    public static void getNewIndexTop(DisposableObserver<ResponseBody> observer){
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().getNewIndexTop();
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * Sends page, cate_id and push, all three always present, including empty values.
     */
    public static void getNews(String page,String cate_id,String push,DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("page",page);
        builder.addFormDataPart("cate_id",cate_id);
        builder.addFormDataPart("push",push);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().getNews(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }
    /**
     * Uses the same getNews service method but never sends push, and adds cate_id only when
     * non-empty. For example, ("1", null) sends only page.
     */
    public static void getNewsAll(String page,String cate_id,DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("page",page);
        if (!TextUtils.isEmpty(cate_id)){
            builder.addFormDataPart("cate_id",cate_id);
        }
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().getNews(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * The parameter news_Id is sent under the lower-case field name news_id.
     */
    public static void getNewDetail(String news_Id,DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("news_id",news_Id);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().getNewDetail(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }


    /**
     * Sends the same single news_id field as getNewDetail, to newsPraise.
     */
    public static void newsPraise(String news_Id,DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("news_id",news_Id);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().newsPraise(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * This overload sends only gid and medicine_time, with no cycle fields at all.
     */
    public static void userNoticeAdd(String gid ,String medicine_time,  DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("gid",gid);
        builder.addFormDataPart("medicine_time",medicine_time);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().userNoticeAdd(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * This overload adds cycle_type and cycle_data between gid and medicine_time, on the same
     * service method as the two-field overload.
     */
    public static void userNoticeAdd(String gid ,String cycle_type,String cycle_data,String medicine_time,  DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("gid",gid);
        builder.addFormDataPart("cycle_type",cycle_type);
        builder.addFormDataPart("cycle_data",cycle_data);
        builder.addFormDataPart("medicine_time",medicine_time);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().userNoticeAdd(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * Two-field edit, matching the shorter userNoticeAdd overload's fields.
     */
    public static void userNoticeEdit(String gid ,String medicine_time,  DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("gid",gid);
        builder.addFormDataPart("medicine_time",medicine_time);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().userNoticeEdit(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * No request body is built for this call.
     */
    public static void medicineHistory(DisposableObserver<ResponseBody> observer){
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().medicineHistory();
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }



    /**
     * Four-field edit, with the same field set as the longer userNoticeAdd overload.
     */
    public static void userNoticeEdit(String gid ,String cycle_type,String cycle_data,String medicine_time,  DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("gid",gid);
        builder.addFormDataPart("cycle_type",cycle_type);
        builder.addFormDataPart("cycle_data",cycle_data);
        builder.addFormDataPart("medicine_time",medicine_time);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().userNoticeEdit(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }
    /**
     * Sends the search text under "name".
     */
    public static void searchMedicine(String name, DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("name",name);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().searchMedicine(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }
    /**
     * No request body for this lookup.
     */
    public static void getMedicineUnits(DisposableObserver<ResponseBody> observer){
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().getMedicineUnits();
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }
    /**
     * gid is optional and dropped when null or empty, but by_uid is always sent.
     */
    public static void applyGuardUser(String gid,String by_uid,DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (!TextUtils.isEmpty(gid)){
            builder.addFormDataPart("gid",gid);
        }
        builder.addFormDataPart("by_uid",by_uid);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().applyGuardUser(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }
    /**
     * Sends one id field to releaseGuardUser.
     */
    public static void releaseGuardUser(String id ,DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id",id);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().releaseGuardUser(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * No request body for this lookup.
     */
    public static void getApplyGuardUser( DisposableObserver<ResponseBody> observer){
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().getApplyGuardUser();
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * No request body; the call carries no identifying field of its own.
     */
    public static void userDelete( DisposableObserver<ResponseBody> observer){
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().userDelete();
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * Sends the city string as given.
     */
    public static void getWeather(String city, DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("city",city);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().getWeather(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }
    /**
     * Sends one id field to medicineDo.
     */
    public static void medicineDo(String id,DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id",id);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().medicineDo(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }
    /**
     * Same single id field, sent to medicineDelay instead.
     */
    public static void medicineDelay(String id,DisposableObserver<ResponseBody> observer){
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("id",id);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().medicineDelay(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * Sends name, factory and spec, all always present.
     */
    public static void medicineAdd(String name, String factory, String spec, DisposableObserver<ResponseBody> observer) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("name",name);
        builder.addFormDataPart("factory",factory);
        builder.addFormDataPart("spec",spec);
        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().medicineAdd(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

    /**
     * applyId is sent under the field name apply_id, next to the apply value.
     */
    public static void operateGuardUser(String applyId,String apply,  DisposableObserver<ResponseBody> observer) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("apply_id",applyId);
        builder.addFormDataPart("apply",apply);

        Observable<ResponseBody> observable = RetrofitFactory.getInstance().getHttpService().operateGuardUser(builder.build());
        RetrofitFactory.getInstance().toSubscribe(observable, observer);
    }

}
