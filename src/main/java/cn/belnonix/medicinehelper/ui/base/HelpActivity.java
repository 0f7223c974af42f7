/*
 * Static help screen that only sets its title and finishes when the back view is tapped; getData
 * is left empty because there is nothing to load.
 */
package cn.belnonix.medicinehelper.ui.base;

import android.widget.TextView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.BaseActivity;

/**
 * 帮助
 */
public class HelpActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("帮助");
    }

    @Override
    public void getData() {
    }

    @Override
    public void addListener() {
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
