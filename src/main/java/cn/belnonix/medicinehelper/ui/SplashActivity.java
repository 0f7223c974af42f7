/*
 * Splash screen that loads a remote launch image and counts down before opening LoginActivity. The
 * countdown lives in myHandler: initView posts the first tick, and each tick shows the remaining
 * seconds and reposts itself. A tick that finds time at zero starts login and finishes this
 * screen. Tapping the countdown text skips the wait.
 */
package cn.belnonix.medicinehelper.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.ui.base.LoginActivity;
import cn.belnonix.medicinehelper.util.GlideUtil;

public class SplashActivity extends BaseActivity
{

    TextView text;
    ImageView ivSplash;

    private int time = 3;
    private String imgPic = "https://api.app.example/app/lanuch_pic.png";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    private void enter()
    {
        // Every caller finishes this activity right after enter, so the splash does not stay
        // behind login in the back stack.
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_splash;
    }

    @Override
    public void initView()
    {
        // The first tick comes after 100 ms, not a full second. With time at 3, the text shows
        // (3), (2) and (1) at about 0.1 s, 1.1 s and 2.1 s, and login opens on the tick at about
        // 3.1 s.
        myHandler.sendEmptyMessageDelayed(1, 100);
        text.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Pending ticks are removed first so the countdown cannot also reach zero and open
                // login a second time.
                myHandler.removeCallbacksAndMessages(null);
                enter();
                finish();
            }
        });

        loadImage(imgPic);
    }

    @Override
    protected void onDestroy()
    {
        // Pending ticks would open login after the screen is gone.
        myHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void loadImage(String url)
    {
        GlideUtil.loadImageBig(this, url, ivSplash);
    }

    @Override
    public void getData()
    {

    }

    @Override
    public void addListener()
    {

    }

    // Counts down once per second, then opens the login screen
    private MyHandler myHandler = new MyHandler(this)
    {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (time == 0)
            {
                enter();
                finish();
                return;
            }
            if (text != null)
            {
                text.setText("(" + time + ")" + getString(R.string.main_text_step));
            }
            time--;
            myHandler.sendEmptyMessageDelayed(1, 1000);
        }
    };

    private static class MyHandler extends Handler
    {
        private Context context;

        public MyHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (context == null)
            {

            }
        }
    }

}
