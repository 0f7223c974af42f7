package cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netapi;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface HttpService {

    /**
     * 登录
     * @param body
     * @return
     */
    @POST("api/user/login")
    Observable<ResponseBody> login(@Body RequestBody body);

    /**
     * 忘记密码
     * @param body
     * @return
     */
    @POST("api/user/resetpwd")
    Observable<ResponseBody> resetPwd(@Body RequestBody body);

    /**
     * 检查手机号是否被注册(0普通手机号,1老人,2本地医生,3外地医生)
     * @return
     */
    @POST("api/validate/check_mobile_exist")
    Observable<ResponseBody> checkMobileExist(@Body RequestBody body);


    /**
     * 获取网站轮播图等(1banner;2热门搜索;3推荐医生;4推荐;)
     * @return
     */
    @POST("api/common/cate")
    Observable<ResponseBody> getCommonCate();

    /**
     * 获取天气
     * @param body
     * @return
     */
    @POST("api/common/weather")
    Observable<ResponseBody> getWeather(@Body RequestBody body);

    /**
     * 新闻详情页点赞 type:0赞1取消赞
     * @param body
     * @return
     */
    @POST("api/news/newspraise")
    Observable<ResponseBody> newsPraise(@Body RequestBody body);

    /**
     * 文件上传
     * @param body
     * @return
     */
    @POST("api/common/upload")
    Observable<ResponseBody> fileUpload(@Body RequestBody body);

    /**
     * 新闻详情数据 id 新闻id
     * @param body
     * @return
     */
    @POST("api/news/newsdetail")
    Observable<ResponseBody> getNewDetail(@Body RequestBody body);

    /**
     * 新闻置顶
     * @return
     */
    @POST("api/news/indextop")
    Observable<ResponseBody> getNewIndexTop();

    /**
     * 获取新闻列表 offset第几页　每页10条数据
     * p1热点新闻
     * p2名医
     * p3生活
     * p4预防
     * p5公益院区新闻
     * p6健康出行首页
     * p7一分钟科普页面
     * p8健康出行列表页面
     * @return
     */
    @POST("api/news/news")
    Observable<ResponseBody> getNews(@Body RequestBody body);

    /**
     * 获取单位列表
     * @return
     */
    @POST("api/medicine/units")
    Observable<ResponseBody> getMedicineUnits();

    /**
     * 查询药品
     * @param body
     * @return
     */
    @POST("api/medicine/search")
    Observable<ResponseBody> searchMedicine(@Body RequestBody body);

    /**
     * 集成药品界面信息
     * @return
     */
    @POST("api/notification/init")
    Observable<ResponseBody> getNotificationInfo(@Body RequestBody body);


    /**
     * 添加看药通知
     * @param body
     * @return
     */
    @POST("api/notification/add")
    Observable<ResponseBody> userNoticeAdd(@Body RequestBody body);


    /**
     * 修改通知
     * @param body
     * @return
     */
    @POST("api/notification/edit")
    Observable<ResponseBody> userNoticeEdit(@Body RequestBody body);

    /**
     * 注册
     * @param body
     * @return
     */
    @POST("api/user/register")
    Observable<ResponseBody> register(@Body RequestBody body);

    /**
     * 发送验证吗(验证码类型 0注册　1忘记密码　)
     * @param body
     * @return
     */
    @POST("api/sms/send")
    Observable<ResponseBody> getCode(@Body RequestBody body);

    /**
     * 查看历史摄药记录
     * @return
     */
    @POST("api/medicine/history")
    Observable<ResponseBody> medicineHistory();




    /**
     * 获取「从未添加」守护用户列表
     * @return
     */
    @POST("api/notification/get_guarduser")
    Observable<ResponseBody> getGuaddUserListInfo();


    /**
     * 获取当前用户的个人信息
     */
    @POST("api/user/profile")
    Observable<ResponseBody> getUserInfo();

    /**
     *
     * 获取我的通知列表（吃药、复查通知）
     * @return
     */
    @POST("api/notification/get_guard_my")
    Observable<ResponseBody> getGuardUserMyList();

    /**
     * 初始化守护用户界面信息
     * @param requestBody
     * @return
     */
    @POST("api/user/guard_user_init")
    Observable<ResponseBody> getGuardUserInit(@Body RequestBody requestBody);

    /**
     * 获取老人的通知列表
     * @return
     */
    @POST("api/notification/get_guard_user")
    Observable<ResponseBody> getGuardUserList();
    /**
     * 添加守护老人列表
     * @param requestBody
     * @return
     */
    @POST("api/user/add_guard_user")
    Observable<ResponseBody> addGuardUser(@Body RequestBody requestBody);

    /**
     * 删除守护老人列表
     * @param requestBody
     * @return
     */
    @POST("api/user/delete_guard_user")
    Observable<ResponseBody> deleteGuardUser(@Body RequestBody requestBody);

    /**
     * 编辑守护老人列表
     * @param requestBody
     * @return
     */
    @POST("api/user/edit_guard_user")
    Observable<ResponseBody> editGuardUser(@Body RequestBody requestBody);

    /**
     * 解除守护老人列表
     * @param requestBody
     * @return
     */
    @POST("api/user/release_guard_user")
    Observable<ResponseBody> releaseGuardUser(@Body RequestBody requestBody);

    /**
     * 申请成为守护用户
     * @param requestBody
     * @return
     */
    @POST("api/user/apply_guard_user")
    Observable<ResponseBody> applyGuardUser(@Body RequestBody requestBody);

    /**
     * 获取用户消息
     * @param requestBody
     * @return
     */
    @POST("api/user/msglist")
    Observable<ResponseBody> getMessageList(@Body RequestBody requestBody);

    /**
     * 删除某个消息
     * @param requestBody
     * @return
     */
    @POST("api/user/delete_msg")
    Observable<ResponseBody> deleteMessage(@Body RequestBody requestBody);

    /**
     * 获取申请守护用户列表
     * @return
     */
    @POST("api/user/get_apply_guard_user")
    Observable<ResponseBody> getApplyGuardUser();

    /**
     * 同意或拒绝申请守护用户请求
     * @return
     */
    @POST("api/user/operate_guard_user")
    Observable<ResponseBody> operateGuardUser(@Body RequestBody requestBody);

    /**
     * 添加药品
     * @return
     */
    @POST("api/medicine/add")
    Observable<ResponseBody> medicineAdd(@Body RequestBody body);

    /**
     * 稍后提醒
     * @param body
     * @return
     */
    @POST("api/notification/delay_medicine")
    Observable<ResponseBody> medicineDelay(@Body RequestBody body);

    /**
     * 标记已服用吿药品
     * @param body
     * @return
     */
    @POST("api/notification/immediatly_medicine")
    Observable<ResponseBody> medicineDo(@Body RequestBody body);

    /**
     * 获取守护人列表 数据
     * @return
     */
    @POST("api/user/get_guard_user")
    Observable<ResponseBody> getGuardPerson();

    /**
     * 意见反馈
     * @return
     */
    @POST("api/user/feedback")
    Observable<ResponseBody> feedback(@Body RequestBody body);


    /**
     * 补全用户信息
     * @return
     */
    @POST("api/user/complete_profile")
    Observable<ResponseBody> completeProfile(@Body RequestBody body);


    /**
     * 用户注销
     * @return
     */
    @POST("api/user/delete")
    Observable<ResponseBody> userDelete();


    /**
     * 更新用户信息
     * @param requestBody
     * @return
     */
    @POST("api/user/update_profile")
    Observable<ResponseBody> updateProfile(@Body RequestBody requestBody);




}
