package com.example.android.new_nds_study.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.android.new_nds_study.AppTest;
import com.example.android.new_nds_study.R;
import com.example.android.new_nds_study.condition.activity.MainActivity;
import com.example.android.new_nds_study.find.activity.FindWebActivity;
import com.example.android.new_nds_study.find.fragment.NDFoundFragment;
import com.example.android.new_nds_study.log_in.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The discover tab: news by category from the stand-in server, and an article shared to WeChat. */
public class FindTest extends AppTest {

    /** Logs in on the launcher screen and opens the main screen it starts, on its discover tab. */
    private MainActivity openDiscoverTab() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account_edittext)).setText("13800000001");
        ((EditText) login.findViewById(R.id.login_password_edittext)).setText("123456");
        ((CheckBox) login.findViewById(R.id.checkBox)).setChecked(true);
        login.findViewById(R.id.login_btn).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent start = shadowOf(login).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        ((TabLayout) main.findViewById(R.id.main_tab)).getTabAt(2).select();
        return main;
    }

    /** The list of the page showing the given category. */
    private static RecyclerView page(MainActivity main, int categoryId) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NDFoundFragment) {
                for (Fragment p : f.getChildFragmentManager().getFragments()) {
                    if (p.getArguments().getInt("category_Id") == categoryId && p.getView() != null) {
                        return p.getView().findViewById(R.id.find_recy);
                    }
                }
            }
        }
        return null;
    }

    private static View emptyView(MainActivity main, int categoryId) {
        return ((View) page(main, categoryId).getParent().getParent()).findViewById(R.id.line_no);
    }

    private static int rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void categoriesBecomeTabsAndEachPageListsItsArticles() throws Exception {
        MainActivity main = openDiscoverTab();
        waitFor(() -> rows(page(main, 1)) == 2);
        TabLayout tabs = main.findViewById(R.id.tab_find);
        assertEquals(3, tabs.getTabCount());
        assertEquals("校园新闻", tabs.getTabAt(0).getText());
        assertEquals("活动通知", tabs.getTabAt(2).getText());
        RecyclerView first = page(main, 1);
        View row = first.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("我校学生在全市科技创新大赛中获奖", ((TextView) row.findViewById(R.id.tv_zeroTitle)).getText());
        assertEquals("2019-05-20", ((TextView) row.findViewById(R.id.tv_zeroTime)).getText());

        // 全部分类弹窗里点第三个分类（没有文章）：翻到它，显示空页
        main.findViewById(R.id.img_find).performClick();
        PopupWindow grid = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor(() -> ((RecyclerView) grid.getContentView().findViewById(R.id.recy_button)).getChildCount() == 3);
        assertEquals("全部分类(3)", ((TextView) grid.getContentView().findViewById(R.id.tv_num)).getText());
        ((RecyclerView) grid.getContentView().findViewById(R.id.recy_button)).getChildAt(2).performClick();
        waitFor(() -> page(main, 3) != null && emptyView(main, 3).getVisibility() == View.VISIBLE);
        assertFalse(grid.isShowing());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.find_viewpager)).getCurrentItem());
        assertEquals(View.VISIBLE, emptyView(main, 3).getVisibility());
    }

    @Test
    public void articleOpensInWebViewAndSharesToWechat() throws Exception {
        MainActivity main = openDiscoverTab();
        waitFor(() -> rows(page(main, 1)) == 2);
        page(main, 1).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FindWebActivity.class.getName(), open.getComponent().getClassName());

        FindWebActivity web = Robolectric.buildActivity(FindWebActivity.class, open).setup().get();
        String url = server.url() + "h5/news/1002.html";
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("新图书馆正式开放", ((TextView) web.findViewById(R.id.find_web_title)).getText());

        web.findViewById(R.id.not_share).performClick();
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.getContentView().findViewById(R.id.sharetoWeixin).performClick();
        assertFalse(sheet.isShowing());
        String shared = ShadowLog.getLogsForTag("ShareSDK").get(0).msg;
        assertTrue(shared, shared.startsWith("share to Wechat ") && shared.contains("url=" + url)
                && shared.contains("imageUrl=" + server.url() + "h5/news/img/1002.png"));
    }
}
