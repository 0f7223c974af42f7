/*
 * Builds WeChat share requests for either an image or a web page and sends them through the WeChat
 * SDK. Both overloads fill a WXMediaMessage with title, description and a JPEG thumbnail, then
 * pass it to send. getBitmapByView renders a scroll view's content into a bitmap that the image
 * overload can share. The overloads differ in argument order: the image form ends with the bitmap,
 * while the page form puts the URL first.
 */
package cn.belnonix.medicinehelper.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.ScrollView;

import cn.belnonix.medicinehelper.R;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * 微信分享（图片 / 网页），scene 为 SendMessageToWX.Req.WXSceneSession 或 WXSceneTimeline。
 */
public class WXShare {

    // 占位：代码中没有微信开放平台的 AppID，发布前换成申请到的 AppID
    public static final String APP_ID = "wx0000000000000000";

    /**
     * Thumbnail width in pixels; the height follows the source aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * 把 ScrollView 的全部内容画成一张图
     */
    public static Bitmap getBitmapByView(ScrollView scrollView) {
        // The bitmap height is the sum of the child heights, so the view must already be laid out;
        // a zero width or height makes createBitmap throw.
        int height = 0;
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // ARGB_8888 bitmaps start transparent; the white fill gives a solid background before the
        // view draws on top.
        canvas.drawColor(Color.WHITE);
        scrollView.draw(canvas);
        return bitmap;
    }

    /**
     * 分享图片
     */
    public static void wechatShare(Context context, int scene, String title, String desc, Bitmap bitmap) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        msg.title = title;
        msg.description = desc;
        // The thumbnail is a small JPEG copy of the shared image itself.
        msg.thumbData = thumb(bitmap);
        send(context, scene, "img", msg);
    }

    /**
     * 分享网页
     */
    public static void wechatShare(Context context, int scene, String url, String title, String desc) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // Page shares have no image of their own, so the app logo becomes the thumbnail.
        msg.thumbData = thumb(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo));
        send(context, scene, "webpage", msg);
    }

    private static void send(Context context, int scene, String type, WXMediaMessage msg) {
        // The API object is created and registered with APP_ID on every send; registerApp runs
        // before sendReq.
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Prefixing the type to the current millisecond time gives each request its own
        // transaction string, such as img followed by the millisecond count.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    private static byte[] thumb(Bitmap bitmap) {
        // Example: a 1080 by 1920 bitmap scales to 150 by 266, since 150*1920/1080 = 266.6
        // truncates in integer division.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE * bitmap.getHeight() / bitmap.getWidth(), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 keeps the thumbnail bytes small.
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return out.toByteArray();
    }
}
