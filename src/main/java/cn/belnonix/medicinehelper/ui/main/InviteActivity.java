/*
 * Shows an invite screen that sets its title and shows a QR image encoding a fixed URL, and closes
 * when the back view is clicked. initView dereferences tvTitle and ivQr, so
 * InviteActivity$$ViewBinder must have filled them first.
 */
package cn.belnonix.medicinehelper.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.util.QRCodeUtil;

public class InviteActivity extends BaseActivity {
    public TextView tvTitle;
    public ImageView ivRight;
    public ImageView ivQr;
    private String url = "https://api.app.example/api.html";

    @Override
    public void initView() {
        tvTitle.setText("邀请好友");
        // Encodes url into an 800 by 800 pixel bitmap and shows it in the QR view.
        ivQr.setImageBitmap(QRCodeUtil.createQRImage(url, 800, 800, null));
    }

    /**
     * Target of the binder's back-view listener; clicks from any other id do nothing.
     */
    public void click(View view){
        if (view.getId()==R.id.back){
            finish();
        }
    }

    @Override
    public void getData() {

    }

    @Override
    public void addListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }
}
