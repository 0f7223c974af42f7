/*
 * Shows one KnowInfo item, chosen by the id in the intent, and lets the user praise it. initView
 * reads the id. getData fetches the item, parses the reply into knowInfo and calls setData, which
 * fills the title, author, time and praise state. setData puts the body either in the WebView as
 * HTML or, for other content kinds, in a three-column image grid, and sets up the video player
 * according to the video kind. Activity resume, pause and destroy are passed on to the static
 * JZVideoPlayer controls. A tap on the praise view sends a praise request and, on success, locks
 * the button.
 */
package cn.belnonix.medicinehelper.ui.know;

import android.os.Build;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;
import cn.belnonix.medicinehelper.R;
import cn.belnonix.medicinehelper.adapter.PicAdapter;
import cn.belnonix.medicinehelper.base.BaseActivity;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.bean.KnowInfo;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultListener;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netutils.OnSuccessAndFaultSub;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.utils.GsonUtils;
import cn.belnonix.medicinehelper.util.GlideUtil;

import com.hjq.toast.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KnowDetailActivity extends BaseActivity {
    public TextView tvTitle;
    public ImageView ivRight;
    public WebView webView;
    public ImageView ivZan;
    public ImageView ivLogo;
    public TextView tvName;
    public TextView tvTime;
    public View videoLine;
    public JZVideoPlayerStandard player;
    public TextView tvTitleContent;
    public RecyclerView rvPics;
    private String id;
    private KnowInfo knowInfo;
    private PicAdapter picAdapter;
    /**
     * Image URLs shown by picAdapter. setData appends to this list without clearing it.
     */
    private List<String> list = new ArrayList<>();

    @Override
    public void getData() {
        ApiUtil.getNewDetail(id,
                new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        // The whole reply body is parsed as one KnowInfo, not a "rows" field as in
                        // the list screen.
                        knowInfo = GsonUtils.fromJson(result, KnowInfo.class);
                        setData();
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                }));
    }
    private void setData(){
        // No views are touched until a detail has been parsed.
        if(knowInfo==null){
            return;
        }
        tvTitleContent.setText(knowInfo.getTitle());
        // The string comparisons put the literal first, so a null flag is allowed. "0" shows
        // content in the WebView, "1" shows third_content, and any other value, including null,
        // falls to the image grid.
        if ("0".equals(knowInfo.getIs_third_content())){
            initWevView(webView,knowInfo.getContent());
        }else if ("1".equals(knowInfo.getIs_third_content())){
            initWevView(webView,knowInfo.getThird_content());
        }else{
            // With no images the grid is hidden. Otherwise the image array is appended to list and
            // shown in a new GridLayoutManager and PicAdapter.
            if (knowInfo.getImage()==null){
                rvPics.setVisibility(View.GONE);
            }else{
                rvPics.setVisibility(View.VISIBLE);
                list.addAll(Arrays.asList(knowInfo.getImage()));
                rvPics.setLayoutManager(new GridLayoutManager(KnowDetailActivity.this,3));
                picAdapter  = new PicAdapter(KnowDetailActivity.this, list);
                rvPics.setAdapter(picAdapter);
            }
        }
        GlideUtil.loadNetHead(KnowDetailActivity.this,knowInfo.getAdmin_avatar(),ivLogo);
        tvName.setText(knowInfo.getAdmin_name());
        tvTime.setText(knowInfo.getCreate_time_text());
        // "-1" hides the video area, and "0" or "1" shows it with video or third_video. Any other
        // value leaves the area as the layout has it.
        if ("-1".equals(knowInfo.getIs_third_video())){
            videoLine.setVisibility(View.GONE);
        }else if ("0".equals(knowInfo.getIs_third_video())){
            videoLine.setVisibility(View.VISIBLE);
            setVideo(knowInfo.getVideo());
        }else if ("1".equals(knowInfo.getIs_third_video())){
            videoLine.setVisibility(View.VISIBLE);
            setVideo(knowInfo.getThird_video());
        }
        // An item that is already praised locks the button. The else branch only sets the icon and
        // leaves clickability unchanged.
        if (knowInfo.isIs_praise()){
            ivZan.setImageResource(R.drawable.icon_zan_ok);
            ivZan.setClickable(false);
        }else{
            ivZan.setImageResource(R.drawable.icon_zan_no);
        }
    }
    private void setVideo(String vide) {
        // The player gets the URL in normal window mode with an empty title.
        player.setUp(vide, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");

    }
    /**
     * Sets up JavaScript, wide viewport, zoom, DOM storage and a plain WebViewClient, then loads
     * content as an HTML string. It does not load a URL.
     */
    private void initWevView(WebView wevView, String content) {
        WebSettings webSettings =wevView.getSettings();
        webSettings.setJavaScriptEnabled(true); // 支持js
        webSettings.setUseWideViewPort(true); // 将图片调整到适合WebView的大小
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(true); // 设置出现缩放工具
        // TEXT_AUTOSIZING is chosen from KitKat onward, and SINGLE_COLUMN before it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        }
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");// 设置编码格式
        webSettings.setDomStorageEnabled(true);
        // 缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true); //允许多窗口
        wevView.setWebViewClient(new WebViewClient());

        wevView.setHorizontalScrollBarEnabled(false);
        wevView.setVerticalScrollBarEnabled(false);
        // A null base URL is passed, and the body is wrapped in the page skeleton from
        // getHtmlData.
        wevView.loadDataWithBaseURL(null, getHtmlData(content), "text/html", "utf-8", null);
    }
    private String getHtmlData(String bodyHTML) {
        // The viewport is fixed to the device width with user scaling off. The style stretches
        // every img to the full width with automatic height and sets all margins to zero.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}" +
                "</style></head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Lets the video player continue its paused playback when the screen returns.
        JZVideoPlayer.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video player once the activity is destroyed.
        JZVideoPlayer.releaseAllVideos();
    }
    @Override
    public void initView() {
        // getData depends on this id, so initView must run first.
        id = getIntent().getStringExtra("id");
        // A single space keeps the header title blank.
        tvTitle.setText(" ");
    }

    @Override
    public void addListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_knowdetail;
    }
    public void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_zan:
                // The praise request uses the id from the intent. On failure the button stays
                // clickable, so the user can tap again.
                ApiUtil.newsPraise(id, new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
                    @Override
                    public void onSuccess(String result) {
                        // knowInfo is null if the detail has not loaded yet. The icon still
                        // changes.
                        if (knowInfo != null) {
                            knowInfo.setIs_praise(true);
                        }
                        ivZan.setImageResource(R.drawable.icon_zan_ok);
                        ivZan.setClickable(false);
                        ToastUtils.show("点赞成功");
                    }

                    @Override
                    public void onFault(String errorMsg) {
                        ToastUtils.show(errorMsg);
                    }
                }));
                break;

        }
    }
}
