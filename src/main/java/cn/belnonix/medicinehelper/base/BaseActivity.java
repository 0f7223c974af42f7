/*
 * Base screen that runs a fixed startup order in onCreate. It sets the layout, binds the annotated
 * views, then calls initView, getData and addListener. It also subscribes to the guard notice
 * event so subclasses can override changeUi. checkBlank gives subclasses a shared empty-field
 * check. Permission results are forwarded to the PermissionsUtils singleton.
 */
package cn.belnonix.medicinehelper.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import cn.belnonix.medicinehelper.bean.event.EventTag;
import cn.belnonix.medicinehelper.util.PermissionsUtils;

import com.hjq.toast.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds the views, then runs initView, getData and
 * addListener in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views inside
        // it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // initView runs before getData and addListener, so both can use views that are already set
        // up.
        initView();
        getData();
        addListener();
        // The observer is bound to this activity's lifecycle, so changeUi runs for this screen
        // only while that lifecycle allows.
        LiveEventBus.get(EventTag.GUARD_NOTICE_N).observe(this, o -> changeUi());
    }

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void getData();

    public abstract void addListener();

    /**
     * 收到推送消息时调用
     */
    protected void changeUi() {
    }

    /**
     * Toasts msg and returns false when the field is empty.
     */
    public boolean checkBlank(EditText editText, String msg) {
        // TextUtils.isEmpty treats only empty text as blank, so a field holding spaces passes the
        // check.
        if (TextUtils.isEmpty(editText.getText())) {
            ToastUtils.show(msg);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and the grant results are forwarded. The permission names are not
        // passed on.
        PermissionsUtils.getInstance().onRequestPermissionsResult(requestCode, grantResults);
    }
}
