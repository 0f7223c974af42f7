/*
 * Screen where the user confirms a request to become the guardian of another user. initView reads
 * the id and name from the launching intent. A tap on apply shows a confirm dialog naming that
 * user, and only confirming it sends the request through ApiUtil. On success the screen closes; on
 * a fault the returned message is shown and the screen stays open.
 */
package cn.belnonix.medicinehelper.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;

import com.hjq.toast.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;

public class ApplyActivity extends BaseActivity
{

    public TextView tvTitle;
    public ImageView ivRight;

    private String id;
    private String name;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply;
    }

    @Override
    public void initView() {
        tvTitle.setText("使用说明");
        // Either extra may be absent and read as null; the name then appears as "null" in the
        // dialog text, and the id is passed on unchanged.
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.apply:
                new XPopup.Builder(this)
                        .asConfirm("提醒", "确认要申请成为 [ " + name + " ] 的守护人吗？",
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm()
                                    {
                                        confirm();
                                    }
                                })
                        .show();
                break;
        }
    }

    private void confirm()
    {
        // finish is called only in onSuccess, so after a fault the screen stays and apply can be
        // tapped again to repeat the request.
        ApiUtil.applyGuardUser("", id, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener()
        {
            @Override
            public void onSuccess(String result)
            {
                ToastUtils.show("申请成功");
                finish();
            }

            @Override
            public void onFault(String errorMsg)
            {
                ToastUtils.show(errorMsg);
            }
        }));
    }

    @Override
    public void getData() {

    }

    @Override
    public void addListener() {

    }
}
