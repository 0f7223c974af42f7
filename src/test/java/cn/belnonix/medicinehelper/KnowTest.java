/*
 * Tests the knowledge screens against a local StubServer: the know tab on the main screen, one
 * category's paged list with its pull gestures, and the article detail with its like button and
 * its text, picture and video branches. Each test builds activities with Robolectric and then uses
 * await to run the main looper until the server's replies have filled the views. Only after that
 * does it assert. The private helpers do four jobs: open a detail screen and wait for its title,
 * read the HTML handed to the WebView, read which drawable resource an ImageView shows, and lay
 * out a RecyclerView row so it can be clicked or read.
 */
package cn.belnonix.medicinehelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.belnonix.medicinehelper.adapter.PicAdapter;
import cn.belnonix.medicinehelper.netUtil.retrofitandrxjavademo.netsubscribe.ApiUtil;
import cn.belnonix.medicinehelper.ui.fragment.FragmentKnow;
import cn.belnonix.medicinehelper.ui.know.KnowActivity;
import cn.belnonix.medicinehelper.ui.know.KnowDetailActivity;
import cn.belnonix.medicinehelper.ui.main.MainActivity;
import cn.jzvd.JZVideoPlayerStandard;

import com.donkingliang.labels.LabelsView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Inherits the per-test setup: a fresh StubServer on a free port, BASE_URL pointed at it, and an
 * empty token and user in AppHolder.
 */
public class KnowTest extends AppTestSupport {

    /** The know tab shows the categories and the pinned articles; they open their screens. */
    @Test
    public void knowTab() throws Exception {
        // The main screen is built only after login has stored the token and user in AppHolder, so
        // the tab's requests run as that user.
        login("13800000025", "pass25");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab's view is found by fragment type through the fragment manager; get() throws if
        // no FragmentKnow is attached, which fails the test.
        View tab = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentKnow).findFirst().get().getView();
        LabelsView labels = tab.findViewById(R.id.labels);
        RecyclerView pinned = tab.findViewById(R.id.rv_list);
        // Both lists fill from separate replies, so the test waits for both counts; 3 labels and 3
        // pinned rows come from StubServer's seed data.
        await(() -> labels.getChildCount() == 3 && pinned.getAdapter().getItemCount() == 3);
        assertEquals("慢病管理", ((TextView) labels.getChildAt(1)).getText().toString());

        // Robolectric records the started intent instead of launching it; the recorded intent is
        // then used to build KnowActivity itself.
        labels.getChildAt(1).performClick();
        Intent cate = shadowOf(main).getNextStartedActivity();
        assertEquals(KnowActivity.class.getName(), cate.getComponent().getClassName());
        // The extra is the category id sent by the server ("2" for the label at index 1), not the
        // label's position.
        assertEquals("2", cate.getStringExtra("cate"));
        KnowActivity know = Robolectric.buildActivity(KnowActivity.class, cate).setup().get();
        assertEquals("慢病管理", know.tvTitle.getText().toString());

        // row() scrolls to the position and lays the list out first, because
        // findViewHolderForAdapterPosition returns nothing for a row that has not been laid out.
        row(pinned, 0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(KnowDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("15", detail.getStringExtra("id"));
        assertEquals("春季养生小贴士", ((TextView) row(pinned, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    /** Page 1, load more appends page 2, refresh goes back to page 1 (pull gestures). */
    @Test
    public void categoryPages() {
        // Built straight from the extras the know tab sends (title and cate); no login is needed
        // for the category list.
        KnowActivity know = Robolectric.buildActivity(KnowActivity.class,
                new Intent().putExtra("title", "用药常识").putExtra("cate", "1")).setup().get();
        RecyclerView.Adapter<?> adapter = know.rvList.getAdapter();
        // The first page holds 10 articles.
        await(() -> adapter.getItemCount() == 10);
        assertEquals("漏服了一次药怎么办", ((TextView) row(know.rvList, 9).findViewById(R.id.tv_title)).getText().toString());

        // A negative dy moves the finger upward, the load-more gesture; growing from 10 to 12
        // shows that page 2 is appended and holds 2 articles.
        pull(know.srf_mine, -60);
        await(() -> adapter.getItemCount() == 12);
        assertEquals("按时服药为什么重要", ((TextView) row(know.rvList, 11).findViewById(R.id.tv_title)).getText().toString());

        // The list returns to its start before the downward drag (positive dy) that refreshes;
        // falling back to 10 items shows the refresh replaces the list rather than appending.
        know.rvList.scrollToPosition(0);
        pull(know.srf_mine, 60);
        await(() -> adapter.getItemCount() == 10);
        assertEquals("老人用药的几个误区", ((TextView) row(know.rvList, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    /** Title, author, time, HTML content, the video; a like is counted once and shown on a second open. */
    @Test
    public void articleAndLike() throws Exception {
        // The like is recorded for the logged-in user, which is why a second praise for the same
        // article is refused.
        login("13800000027", "pass27");
        KnowDetailActivity detail = open("14");
        assertEquals("糖尿病患者的日常管理", detail.tvTitleContent.getText().toString());
        assertEquals("健康小助手", detail.tvName.getText().toString());
        assertEquals("2024-03-14 09:00:00", detail.tvTime.getText().toString());
        assertTrue(html(detail).contains("规律服药、监测血糖"));
        assertEquals(View.VISIBLE, detail.videoLine.getVisibility());
        // The player gets an absolute URL built on the server address, so the relative upload path
        // is joined to BASE_URL.
        assertEquals(host() + "uploads/seed_video.mp4", detail.player.getCurrentUrl());
        assertEquals(R.drawable.icon_zan_no, res(detail.ivZan));

        // AppTestSupport.click idles the looper after the click; the praise reply still arrives
        // later, hence the await on the toast.
        click(detail, R.id.iv_zan);
        await(() -> "点赞成功".equals(toast()));
        assertEquals(R.drawable.icon_zan_ok, res(detail.ivZan));
        // Server-side check: a fresh detail reply reports is_praise true, and a second praise
        // fails, so the like was counted once.
        assertTrue(call(sub -> ApiUtil.getNewDetail("14", sub)).contains("\"is_praise\":true"));
        assertEquals("fault:您已点过赞", call(sub -> ApiUtil.newsPraise("14", sub)));
        // A new detail instance shows the liked icon, taken from the server's reply rather than
        // from the first screen.
        assertEquals(R.drawable.icon_zan_ok, res(open("14").ivZan));
    }

    /** Rule: is_third_content / is_third_video "0", "1", "-1" pick the WebView text, the pictures and the video. */
    @Test
    public void contentAndVideoBranches() {
        // This article has its own text in the WebView and no video, so the video line is hidden.
        KnowDetailActivity own = open("1");
        assertTrue(html(own).contains("按医嘱的时间服药"));
        assertEquals(View.GONE, own.videoLine.getVisibility());

        // This article shows third-party text and also shows the video.
        KnowDetailActivity third = open("15");
        assertTrue(html(third).contains("（转载）春季早睡早起"));
        assertEquals(View.VISIBLE, third.videoLine.getVisibility());
        assertEquals(host() + "uploads/seed_video.mp4", third.player.getCurrentUrl());

        // This article shows its content as pictures: the WebView is never loaded (no last load
        // data), and the three pictures go to a PicAdapter.
        KnowDetailActivity pics = open("13");
        assertNull(shadowOf(pics.webView).getLastLoadDataWithBaseURL());
        assertEquals(View.VISIBLE, pics.rvPics.getVisibility());
        assertTrue(pics.rvPics.getAdapter() instanceof PicAdapter);
        assertEquals(3, pics.rvPics.getAdapter().getItemCount());
        assertEquals(View.GONE, pics.videoLine.getVisibility());
    }

    /**
     * Rebuilt from the live port, which changes with every test, so it matches the
     * URLConstant.BASE_URL set in setup.
     */
    private String host() {
        return "http://127.0.0.1:" + server.port() + "/";
    }

    /**
     * The title text becoming non-empty is the sign that the detail reply has been applied to the
     * screen.
     */
    private static KnowDetailActivity open(String id) {
        KnowDetailActivity detail = Robolectric.buildActivity(KnowDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        await(() -> detail.tvTitleContent.getText().length() > 0);
        return detail;
    }

    private static String html(KnowDetailActivity detail) {
        // Reads the string passed to loadDataWithBaseURL; this throws if the WebView was never
        // loaded, so it is only used where the article has text.
        return shadowOf(detail.webView).getLastLoadDataWithBaseURL().data;
    }

    private static int res(ImageView view) {
        // getCreatedFromResId only gives the id for drawables created from a resource, which lets
        // the test compare against R.drawable values.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The laid-out row at that adapter position. */
    private static View row(RecyclerView list, int position) {
        // The first idle lets pending adapter changes lay out. The idle after the scroll runs the
        // scroll's layout, so the holder exists; otherwise itemView would throw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
