/*
 * Invitation screen that shows a QR code for a fixed URL and shares a snapshot of the page.
 * initView renders the code, with the app logo, into ivQrcode. Tapping the right icon turns the
 * whole mainView into a bitmap and hands it to WXShare for a chat-session share; back closes the
 * screen.
 */
package cn.belnonix.medicinehelper.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.util.QRCodeUtil;
import cn.belnonix.medicinehelper.view.WXShare;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

public class InviteActivity extends BaseActivity
{

    public TextView tvTitle;
    public ImageView ivRight;
    public ScrollView mainView;

    public View bgInvite;
    public ImageView ivQrcode;

    private String url = "https://api.app.example/api.html";
    private String phone;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_invite;
    }

    @Override
    public void initView()
    {
        tvTitle.setText("邀请");
        ivRight.setImageResource(R.drawable.icon_fenxiang);

        // The code is requested at 1200 by 1200 pixels, and the app_logo drawable is decoded to a
        // bitmap and passed to QRCodeUtil with it.
        ivQrcode.setImageBitmap(QRCodeUtil.createQRImage(url, 1200, 1200,
                BitmapFactory.decodeResource(getResources(), R.drawable.app_logo)));
    }

    @Override
    public void getData()
    {

    }

    public void click(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                finish();
                break;
            case R.id.iv_right:
                // The snapshot is taken at tap time, so it includes the QR code set in initView.
                // The share uses the app name as title and an empty description.
                Bitmap bitmap = WXShare.getBitmapByView(mainView);
                WXShare.wechatShare(this, SendMessageToWX.Req.WXSceneSession, getString(R.string.app_name), "", bitmap);
                break;
        }
    }

    @Override
    public void addListener()
    {

    }
}
