/*
 * Lets the user pick one of three repeat modes and returns that mode together with its data as the
 * activity result. Tapping an option image marks it as chosen and records the mode in type. The
 * confirm view checks that an interval has been entered for mode 3, then returns "type" and
 * "data", where getDataByType builds "data" from the current mode.
 */
package cn.belnonix.medicinehelper.ui.notice;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.BaseActivity;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class RepeatActivity extends BaseActivity {

    public TextView tvTitle;
    public ImageView ivRight;
    public CheckBox rb0;
    public CheckBox rb1;
    public CheckBox rb2;
    public CheckBox rb3;
    public CheckBox rb4;
    public CheckBox rb5;
    public CheckBox rb6;
    public ImageView checkDay1;
    public ImageView checkDay2;
    public ImageView checkDay3;
    public EditText etTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repeat;
    }

    @Override
    public void addListener() {

    }

    @Override
    public void getData() {

    }

    /**
     * Holds the chosen repeat mode, which is 1, 2 or 3 after any option tap and starts at 1.
     * Confirming without tapping any option therefore returns type "1" with data "0".
     */
    private int type = 1;

    @Override
    public void initView() {
        tvTitle.setText("重复设置");
    }

    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.check_day1:
                // Each option case marks its own image as checked and resets the other two, so
                // only one option looks selected at a time.
                checkDay1.setImageResource(R.drawable.icon_check_ok);
                checkDay2.setImageResource(R.drawable.shape_gray_20);
                checkDay3.setImageResource(R.drawable.shape_gray_20);
                type = 1;
                break;
            case R.id.check_day2:
                checkDay1.setImageResource(R.drawable.shape_gray_20);
                checkDay2.setImageResource(R.drawable.icon_check_ok);
                checkDay3.setImageResource(R.drawable.shape_gray_20);
                type = 2;
                break;
            case R.id.check_day3:
                checkDay1.setImageResource(R.drawable.shape_gray_20);
                checkDay2.setImageResource(R.drawable.shape_gray_20);
                checkDay3.setImageResource(R.drawable.icon_check_ok);
                type = 3;
                break;
            case R.id.login:
                // Only mode 3 is validated; an empty time field blocks the result and shows a
                // toast.
                if (type == 3) {
                    if (TextUtils.isEmpty(etTime.getText().toString())) {
                        ToastUtils.show("请输入间隔天数");
                        return;
                    }
                }
                // type is sent as a string, for example "2", and data comes from getDataByType for
                // the same mode.
                setResult(RESULT_OK, new Intent().putExtra("type", "" + type).putExtra("data", getDataByType()));
                finish();
                break;
        }
    }

    /**
     * Mode 1 gives "0" and mode 3 gives the raw text of the time field. Mode 2 joins the numbers
     * of the checked boxes, where rb0 through rb6 map to 1 through 7, so rb0 and rb2 checked give
     * "1,3". With no box checked, mode 2 gives an empty string.
     */
    private String getDataByType() {
        switch (type) {
            case 0:
                return "";
            case 1:
                return "0";
            case 2:
                List<String> list = new ArrayList<>();
                if (rb0.isChecked()) {
                    list.add("1");
                }
                if (rb1.isChecked()) {
                    list.add("2");
                }
                if (rb2.isChecked()) {
                    list.add("3");
                }
                if (rb3.isChecked()) {
                    list.add("4");
                }
                if (rb4.isChecked()) {
                    list.add("5");
                }
                if (rb5.isChecked()) {
                    list.add("6");
                }
                if (rb6.isChecked()) {
                    list.add("7");
                }
                return TextUtils.join(",", list);
            case 3:
                return etTime.getText().toString();
        }
        // Any mode outside the switch cases also produces an empty string.
        return "";
    }
}
