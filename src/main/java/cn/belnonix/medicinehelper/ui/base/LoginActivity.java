/*
 * Login screen. It prefills phone and password from SharedPreferences, gates everything on a
 * consent flag stored under "yinsi", and signs in through ApiUtil.login. If the flag is anything
 * other than "1", a non-cancelable dialog with a WebView is shown. Accepting stores "1", ticks the
 * checkbox and, 500 ms later, runs the permission check that may log in automatically; refusing
 * stores "0" and finishes. With the flag already "1", the same check and automatic login run only
 * when the "now" extra is true. A successful login stores the token and user in AppHolder, saves
 * the credentials, and routes to MainActivity or UserInitActivity.
 */
package cn.belnonix.medicinehelper.ui.base;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.base.AppHolder;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.bean.UserInfo;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.utils.GsonUtils;
import cn.belnonix.medicinehelper.ui.main.MainActivity;
import cn.belnonix.medicinehelper.util.PermissionsUtils;
import cn.belnonix.medicinehelper.util.SharedPreferencesUtils;

import com.hjq.toast.ToastUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    /**
     * These public fields are assigned by LoginActivity$$ViewBinder and set back to null by its
     * unbind, so they must stay non-private.
     */
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_password)
    public EditText etPassword;
    @BindView(R.id.eye)
    public ImageView eye;
    /**
     * Starts false, so the first tap on the eye reveals the password; every eye tap flips it.
     */
    private boolean showPassword;

    /**
     * Passed to PermissionsUtils before any automatic login; a refusal finishes the activity.
     */
    String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,};

    @BindView(R.id.checkBox)
    public CheckBox checkBox;
    @BindView(R.id.checkText)
    public TextView checkText;

    /**
     * initView overwrites this from the "now" extra, which defaults to true when the caller sends
     * none. False suppresses the automatic login on start, even when credentials are saved.
     */
    private Boolean now = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        now =    getIntent().getBooleanExtra("now",true);

        // login() writes these values after a successful sign-in, so a returning user sees the
        // last credentials that worked.
        etPhone.setText(SharedPreferencesUtils.get("phone", getApplicationContext()));
        etPassword.setText(SharedPreferencesUtils.get("password", getApplicationContext()));

        Log.i("TAGTAG", "S:" + SharedPreferencesUtils.get("yinsi", getApplicationContext()));

        // Any stored value other than "1" counts as not agreed. The checkbox is set here before
        // its listener is attached below, so these setChecked calls do not write the flag.
        if (!"1".equals(SharedPreferencesUtils.get("yinsi", getApplicationContext()))) {
            showYinsi();
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
            if (now) {
                // Automatic login needs both fields non-empty, so a run with nothing saved stops
                // after the permission check.
                PermissionsUtils.getInstance().chekPermissions(LoginActivity.this, permissions, new PermissionsUtils.IPermissionsResult() {
                    @Override
                    public void passPermissons() {
                        if (!TextUtils.isEmpty(etPhone.getText().toString()) && !TextUtils.isEmpty(etPassword.getText().toString())) {
                            login();
                        }

                    }

                    @Override
                    public void forbitPermissons() {
                        ToastUtils.show(getString(R.string.main_text_permissons_failure));
                        finish();
                    }
                });
            }


        }

        // Keeps the flag in step with the checkbox: unticking stores "0", so the next start shows
        // the agreement dialog again.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    SharedPreferencesUtils.put("yinsi", "1", getApplicationContext());
                } else {
                    SharedPreferencesUtils.put("yinsi", "0", getApplicationContext());
                }
            }
        });

        initShowViewClick();
    }

    private void initShowViewClick() {
        // Span offsets count characters of this string. The range [7,13) covers the first
        // bracketed title including its brackets, [14,20) covers the second, and the character at
        // 13 stays plain. Editing the text means recomputing both ranges.
        String str = "我已阅读并同意《用户协议》及《隐私政策》";

        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(new LoginActivity.MyClickableSpan("1"), 7, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new LoginActivity.MyClickableSpan("2"), 14, 20, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what routes taps to the spans' onClick. The transparent highlight
        // hides the colour a tapped span would otherwise show.
        checkText.setMovementMethod(new LinkMovementMethod());
        checkText.setHighlightColor(Color.TRANSPARENT);
        checkText.setText(spannableString);
    }

    // "1" opens the user agreement, "2" the privacy policy
    class MyClickableSpan extends ClickableSpan {

        /**
         * Picks the screen opened in onClick; any other value makes a click do nothing.
         */
        public String content;

        public MyClickableSpan(String content) {
            super();
            this.content = content;
        }

        /**
         * Keeps the default link colour but removes the underline.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View view) {

            switch (content) {
                case "1":
                    startActivity(new Intent(getApplicationContext(), UserYinActivity.class));
                    break;
                case "2":
                    startActivity(new Intent(getApplicationContext(), YinActivity.class));
                    break;
            }
        }
    }

    private void showYinsi() {
        // Inflated with a null parent because AlertDialog supplies the container through setView.
        View inflate = LayoutInflater.from(LoginActivity.this).inflate(R.layout.dialog_xieyi_yinsi_style, null);
        TextView tv = inflate.findViewById(R.id.tv_title);
        tv.setText(R.string.main_text_yinsi);
        WebView webView = inflate.findViewById(R.id.webView);

        initWevView(webView, "https://api.app-host.example/index/index/privacyprotocal");
        // setCancelable(false) means the back key and outside taps cannot close the dialog, so the
        // user must press cancel or ok.
        AlertDialog alertDialog = new AlertDialog.Builder(LoginActivity.this).setCancelable(false).setView(inflate).show();
        View cancle = inflate.findViewById(R.id.tv_cancle);
        View ok = inflate.findViewById(R.id.tv_ok);

        // Refusing closes the login screen outright. The flag and checkbox are still reset to "0"
        // and unticked.
        cancle.setOnClickListener(v -> {
            finish();
            SharedPreferencesUtils.put("yinsi", "0", getApplicationContext());
            checkBox.setChecked(false);
        });
        ok.setOnClickListener(v -> {
            SharedPreferencesUtils.put("yinsi", "1", getApplicationContext());
            alertDialog.dismiss();
            checkBox.setChecked(true);
            // The permission check is posted on this thread's Handler 500 ms after the dialog is
            // dismissed. Unlike the path in initView, it runs without consulting now.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PermissionsUtils.getInstance().chekPermissions(LoginActivity.this, permissions, new PermissionsUtils.IPermissionsResult() {
                        @Override
                        public void passPermissons() {
                            if (!TextUtils.isEmpty(etPhone.getText().toString()) && !TextUtils.isEmpty(etPassword.getText().toString())) {
                                login();
                            }

                        }

                        @Override
                        public void forbitPermissons() {
                            ToastUtils.show(getString(R.string.main_text_permissons_failure));
                            finish();
                        }
                    });
                }
            }, 500);

        });
        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        alertDialog.getWindow().setAttributes(params);
        // A transparent window background leaves only the inflated layout's own drawing visible.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }


    /**
     * LOAD_NO_CACHE makes each load fetch the page from the network. The plain WebViewClient keeps
     * link navigation inside this WebView instead of handing it to another app. TEXT_AUTOSIZING
     * exists only from KITKAT on, so older devices fall back to SINGLE_COLUMN.
     */
    private void initWevView(WebView wevView, String url) {
        WebSettings s = wevView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        s.setSupportZoom(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            s.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        s.setAllowFileAccess(true);
        s.setLoadsImagesAutomatically(true);
        s.setDefaultTextEncodingName("utf-8");
        s.setDomStorageEnabled(true);
        s.setCacheMode(WebSettings.LOAD_NO_CACHE);
        s.setAppCacheEnabled(true);
        s.setJavaScriptCanOpenWindowsAutomatically(true);
        s.setSupportMultipleWindows(true);
        wevView.setWebViewClient(new WebViewClient());
        //水平滚动条
        wevView.setHorizontalScrollBarEnabled(false);
        //竖直滚动条
        wevView.setVerticalScrollBarEnabled(false);
        wevView.loadUrl(url);
    }

    /**
     * Returns the asset's text via getString, or null when opening the asset throws IOException.
     */
    public String initAssets(String name) {
        String text = null;
        try {
            InputStream stream = getAssets().open(name);
            text = getString(stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Reads the stream as UTF-8 line by line and appends "\n" after every line, so line endings
     * are normalised and a trailing newline is added: "a\r\nb" gives "a\nb\n", and an empty stream
     * gives "". A read error is printed, and the text read so far is returned.
     */
    public static String getString(InputStream input) {
        InputStreamReader isr = null;
        try {
            isr = new InputStreamReader(input, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(isr);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    @Override
    public void addListener() {
    }

    @Override
    public void getData() {
    }

    @OnClick({
            R.id.tv_rigister_right,
            R.id.tv_login1,
            R.id.eye,
            R.id.loseCode,
            R.id.login})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.login:
                // Login requires the agreement checkbox first, then both checkBlank calls. The &&
                // skips the password check when the phone check returns false.
                if (!checkBox.isChecked()) {
                    ToastUtils.show("请阅读用户协议和隐私政策");
                    return;
                }
                if (checkBlank(etPhone, etPhone.getHint().toString()) && checkBlank(etPassword, etPassword.getHint().toString())) {
                    login();
                }
                break;
            case R.id.tv_rigister_right:
                startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
                break;
            // Opens MainActivity without logging in and without finishing this screen.
            case R.id.tv_login1:
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                break;
            case R.id.eye:
                showPassword = !showPassword;
                if (showPassword) {
                    // The icon and input type change together: the open eye goes with
                    // VISIBLE_PASSWORD and the closed eye with PASSWORD.
                    eye.setImageResource(R.drawable.icon_eye_open1);
                    //让文本框密码可见。
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    eye.setImageResource(R.drawable.icon_eye_close);
                    //让文本框密码不可见
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }

                break;
            case R.id.loseCode:
                startActivity(new Intent(getApplicationContext(), LoseCodeActivity1.class));
                break;
        }
    }

    final void login() {

        // Sends the current field text, not the saved values, so any edits made since the prefill
        // are what get checked.
        ApiUtil.login(etPhone.getText().toString(), etPassword.getText().toString(), new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Expects a JSON object whose "userinfo" string holds the user JSON. A missing
                    // key throws JSONException, which is only printed, so the user stays on this
                    // screen with nothing saved.
                    UserInfo userInfo = GsonUtils.fromJson(jsonObject.getString("userinfo"), UserInfo.class);
                    AppHolder.setTOKEN(userInfo.getToken());
                    AppHolder.setUserInfo(userInfo);
                    // Saving here is what feeds the prefill and automatic login in initView on the
                    // next start.
                    SharedPreferencesUtils.put("phone", etPhone.getText().toString(), getApplicationContext());
                    SharedPreferencesUtils.put("password", etPassword.getText().toString(), getApplicationContext());
                    AppHolder.saveRegistration();

                    // Only "1" counts as a complete profile. MainActivity replaces this screen,
                    // while the UserInitActivity branch leaves LoginActivity on the back stack.
                    if ("1".equals(userInfo.getIs_complete_self_info())) {
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        finish();
                    } else {
                        startActivity(new Intent(getApplicationContext(), UserInitActivity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Failures only show errorMsg; fields and stored state are left unchanged.
                ToastUtils.show(errorMsg);
            }
        }));
    }

}
