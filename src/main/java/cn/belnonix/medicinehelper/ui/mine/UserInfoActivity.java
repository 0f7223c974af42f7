/*
 * Shows the stored user's profile and lets the user edit the avatar, name, sex and age on screen,
 * then save the edits. click dispatches on view id. The avatar opens a picker whose result reaches
 * onActivityResult and sets imgPath. The other rows open popups that write straight into the text
 * views. The login view starts the save, which reads the texts back from those views; a newly
 * picked local picture is uploaded and set as the avatar before the profile fields are sent.
 */
package cn.belnonix.medicinehelper.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.AppHolder;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.bean.UploadFileInfo;
import cn.belnonix.medicinehelper.bean.UserInfo;
import cn.belnonix.medicinehelper.bean.event.EventTag;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.utils.GsonUtils;
import cn.belnonix.medicinehelper.util.GlideUtil;

import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lxj.xpopup.XPopup;

import java.io.File;
import java.util.List;

public class UserInfoActivity extends BaseActivity {

    // Views are bound by UserInfoActivity$$ViewBinder
    public TextView tvTitle;
    public ImageView ivRight;
    public TextView tvName;
    public TextView tvSex;
    public TextView tvAge;
    public TextView tvPhone;
    public ImageView ivHead;

    /**
     * initView fills this with "20" through "79": index 0 holds "20" and index 59 holds "79".
     */
    private String[] ages = new String[60];
    /**
     * This is null until a picture is picked, and then holds that picture's local path. uploadData
     * checks it to decide whether a file upload is needed.
     */
    private String imgPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_userinfo;
    }

    /**
     * This only fills the views. Later edits live in the view texts, not in userInfo, and saving
     * reads them from the views.
     */
    public void userInit(UserInfo userInfo) {
        GlideUtil.loadNetHead(this, userInfo.getAvatar(), ivHead);
        tvName.setText(userInfo.getUsername());
        tvSex.setText(userInfo.getSexStr());
        tvAge.setText(userInfo.getAge());
        tvPhone.setText(userInfo.getMobile());
    }

    @Override
    public void initView() {
        tvTitle.setText("个人信息");
        userInit(AppHolder.getUserInfo());
        for (int i = 0; i < ages.length; i++) {
            ages[i] = (i + 20) + "";
        }
    }

    @Override
    public void addListener() {

    }

    @Override
    public void getData() {

    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_head:
                // The request code must match the check in onActivityResult, or the chosen
                // picture is ignored.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .glideOverride(160, 160)
                        .withAspectRatio(1, 1)
                        .rotateEnabled(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.nameLine:
                new XPopup.Builder(this)
                        .asInputConfirm("请输入名字", "", tvName.getText().toString(), "", s -> tvName.setText(s))
                        .show();
                break;
            case R.id.sexLine:
                // The chosen label becomes tvSex's text. uploadInfo later maps that text to a
                // code.
                new XPopup.Builder(this)
                        .asBottomList("请选择性别", new String[]{"男", "女"},
                                (p, s) -> tvSex.setText(s)).show();
                break;
            // Age is free text typed into the popup, not a value from ages, and uploadInfo sends
            // it exactly as typed.
            case R.id.ageLine:
                new XPopup.Builder(this)
                        .asInputConfirm("请输入年龄", "", tvAge.getText().toString(), "", s -> tvAge.setText(s))
                        .show();
                break;
            case R.id.login:
                uploadData();
                break;
        }
    }

    private void uploadData() {
        // An empty or null imgPath means no new picture, and an http path is already remote, so
        // both skip the upload. Any other path, such as a gallery pick, goes through uploadFile,
        // then updatePhoto, then uploadInfo.
        if (TextUtils.isEmpty(imgPath)) {
            uploadInfo();
        } else if (imgPath.startsWith("http")) {
            uploadInfo();
        } else {
            uploadFile();
        }
    }

    private void updatePhoto(String path) {
        // This runs after uploadFile succeeds. If it fails, the chain stops here and the profile
        // fields are not saved.
        ApiUtil.updateProfile(path, "", new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                uploadInfo();
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));
    }

    private void uploadInfo() {
        // The sex text is encoded here: the first list label gives "1", and any other text,
        // including an empty one, gives "2".
        ApiUtil.completeProfile(tvName.getText().toString(),
                "男".equals(tvSex.getText().toString()) ? "1" : "2",
                tvAge.getText().toString(), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.show("修改成功");
                        // The event is posted before the screen closes. On fault the screen stays
                        // open and the edits remain in the views.
                        LiveEventBus.get(EventTag.GUARD_USER_GET).post(EventTag.A);
                        finish();
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                }));
    }

    private void uploadFile() {
        ApiUtil.fileUpload(new File(imgPath), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // The full URL is taken from the upload response and saved as the avatar by
                // updatePhoto.
                UploadFileInfo uploadFileInfo = GsonUtils.fromJson(result, UploadFileInfo.class);
                updatePhoto(uploadFileInfo.getFullurl());
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.show(errorMsg);
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or another request code leaves imgPath unchanged. Only the first
        // selected item is used, and an empty list changes nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList.size() > 0) {
                    imgPath = selectList.get(0).getRealPath();
                    // The picture is shown at once but is uploaded only when the login view is
                    // clicked.
                    GlideUtil.loadLocalHead(this, new File(imgPath), ivHead);
                }
            }
        }
    }
}
