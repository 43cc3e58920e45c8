/*
 * Shows one web page in a WebView loaded from the "url" extra, with a search bar above it, a
 * bottom bar and a pop-up menu. The listener classes and the two web clients in this package read
 * and write its package-private fields. SubChromeClient sets the title and progress,
 * SubWebViewClient records history and clears the back and forward flags, and the touch, click and
 * key listeners call back into setSearchMode, hideMenu and the keyboard helpers. The full-screen
 * choice persists in the "full_screen" preferences and swaps the bars for a floating layout.
 * Bookmarks go through CollectDao and history through HistoryDao.
 */
package com.bravavio.web177go;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.androidadvance.topsnackbar.TSnackbar;
import com.bravavio.ui.BaseActivity;
import com.bravavio.db.dao.CollectDao;
import com.bravavio.db.dao.HistoryDao;

public class SubActivity extends BaseActivity implements View.OnClickListener {

    WebView webView;
    LinearLayout menuLayout;
    View hoverView;
    private View searchHoverView;
    private Animation menuFadeIn;
    Animation menuFadeOut;
    private TranslateAnimation menuTranslateIn;
    TranslateAnimation menuTranslateOut;
    private ImageView menuIcon;
    private ImageView forwardIcon;
    ProgressBar progressBar;

    /**
     * Latest title from SubChromeClient; it is stored with url when bookmarking and when recording
     * history.
     */
    String title;
    TextView searchText;
    EditText searchInput;
    TextView searchToggleText;

    /**
     * Current address: it starts as the intent extra and is replaced by each link SubWebViewClient
     * intercepts. Bookmark lookups and the menu's collect state use it.
     */
    String url;
    private CollectDao bookmarks;
    HistoryDao historyStore;
    private RadioButton addCollectButton;
    private RelativeLayout floatLayout;

    private SharedPreferences prefs;
    private LinearLayout bottomBar;

    private LinearLayout searchBar;
    private LinearLayout searchButton;
    private LinearLayout searchToggle;
    private LinearLayout forwardLayout;

    /**
     * Values for MainActivity's "fromWhere" extra, choosing which page it opens on.
     */
    private final String historyTag = "history";
    private final String collectTag = "collect";

    /**
     * Titles received since the last finished page. onPageFinished records history only when this
     * is exactly 1.
     */
    int titleCount = 0;
    /**
     * Set by the Back and Forward buttons. When the next page finishes, SubWebViewClient shows
     * that page's title in the search text and clears the flag.
     */
    boolean goingBack = false;
    boolean goingForward = false;

    /**
     * Reads the full-screen flag from prefs, so prefs must be assigned before this runs, as
     * onCreate does.
     */
    private void init() {
        //WebView
        webView = (WebView) findViewById(R.id.sub_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webView.requestFocus();
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        //菜单动画
        menuFadeIn = AnimationUtils.loadAnimation(this, R.anim.menu_fadein);
        menuFadeOut = AnimationUtils.loadAnimation(this, R.anim.menu_fadeout);

        menuLayout = (LinearLayout) findViewById(R.id.ll_menu);
        hoverView = findViewById(R.id.hover);
        searchHoverView = findViewById(R.id.search_hover);

        //ProgressBar
        progressBar = (ProgressBar) findViewById(R.id.progressbar);

        //获取浮动布局
        floatLayout = (RelativeLayout) findViewById(R.id.rl_float);

        bottomBar = (LinearLayout) findViewById(R.id.ll_bottom);

        searchBar = (LinearLayout) findViewById(R.id.ll_search_bar);
        searchToggle = (LinearLayout) findViewById(R.id.ll_search_or_cancel);
        searchToggle.setOnClickListener(this);
        searchText = (TextView) findViewById(R.id.tv_search);
        searchInput = (EditText) findViewById(R.id.et_search);
        searchButton = (LinearLayout) findViewById(R.id.ll_search_button);
        searchToggleText = (TextView) findViewById(R.id.tv_search_or_cancel);

        // Restores the saved layout: full screen hides both bars and shows the floating layout,
        // otherwise the reverse.
        if (prefs.getBoolean("isFullScreen", false)){
            bottomBar.setVisibility(View.INVISIBLE);
            searchBar.setVisibility(View.GONE);
            floatLayout.setVisibility(View.VISIBLE);
        }else{
            floatLayout.setVisibility(View.INVISIBLE);
            searchBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }

        // The slide offsets are pixels relative to the menu and use the heights read at the moment
        // init runs. With a 1920 screen, a 150 bar and a 600 menu, the slide-in runs from y 1770
        // to 1170 and the slide-out from 750 to 1920, each over 300 ms.
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        int barHeight = bottomBar.getHeight();
        int menuHeight = menuLayout.getHeight();
        menuTranslateIn = new TranslateAnimation(0, 0,
                screenHeight - barHeight,
                screenHeight - menuHeight - barHeight);
        menuTranslateOut = new TranslateAnimation(0,
                0,
                barHeight + menuHeight,
                screenHeight);
        menuTranslateIn.setDuration(300);
        menuTranslateOut.setDuration(300);

        //Nav
        findViewById(R.id.ll_nav).setOnClickListener(this);

        //返回
        findViewById(R.id.ll_back).setOnClickListener(this);

        //前进
        forwardLayout = (LinearLayout) findViewById(R.id.ll_forward);
        forwardIcon = (ImageView) findViewById(R.id.iv_forward);
        forwardLayout.setOnClickListener(this);

        //刷新
        findViewById(R.id.ll_refresh).setOnClickListener(this);

        //回到首页
        findViewById(R.id.ll_home).setOnClickListener(this);

        //全屏
        findViewById(R.id.rb_fullscreen).setOnClickListener(this);

        //历史
        findViewById(R.id.rb_history).setOnClickListener(this);

        //收藏
        findViewById(R.id.rb_collect).setOnClickListener(this);

        addCollectButton = (RadioButton) findViewById(R.id.rb_add_collect);

        //下方菜单
        menuIcon = (ImageView) findViewById(R.id.iv_menu);

        addCollectButton.setOnClickListener(this);

        //退出全屏
        findViewById(R.id.ll_float_unfullscreen).setOnClickListener(this);

        //浮动后退
        findViewById(R.id.ll_float_back).setOnClickListener(this);

        //Listener
        //隐藏overlay
        hoverView.setOnTouchListener(new HoverTouchListener(this));

        searchHoverView.setOnClickListener(new ClearSearchListener(this));

        searchBar.setOnClickListener(new OpenSearchListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    /**
     * Shows str in a top snackbar over fl_root with a blue background and centred text; the
     * message given to make is replaced by str before showing.
     */
    private void showSnackbar(String str) {
        final TSnackbar snackBar = TSnackbar.make(findViewById(R.id.fl_root), "提示消息", -1);
        View snackbarView = snackBar.getView();
        snackbarView.setBackgroundColor(Color.parseColor("#3995f7"));
        TextView tv = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        tv.setGravity(Gravity.CENTER);
        tv.setText(str);
        snackBar.show();
    }

    /**
     * Switches the search bar between showing the title (false) and an editable input with the
     * toggle text and a fading overlay (true). ClearSearchListener, OpenSearchListener and
     * toggleSearch all go through it.
     */
    void setSearchMode(boolean isSearch) {
        if (isSearch) {
            searchText.setVisibility(View.GONE);
            searchInput.setVisibility(View.VISIBLE);
            searchInput.requestFocus();

            searchButton.setVisibility(View.GONE);
            searchToggleText.setVisibility(View.VISIBLE);

            searchHoverView.setVisibility(View.VISIBLE);
            searchHoverView.startAnimation(menuFadeIn);
        } else {
            searchText.setVisibility(View.VISIBLE);
            searchInput.setVisibility(View.GONE);

            searchButton.setVisibility(View.VISIBLE);
            searchToggleText.setVisibility(View.GONE);
            searchHoverView.setVisibility(View.GONE);

            searchHoverView.startAnimation(menuFadeOut);
        }
    }

    /**
     * Shows the normal or the disabled forward icon according to canGoForward; onClick calls it
     * after each Back and Forward step.
     */
    private void updateForwardIcon() {
        if (webView.canGoForward()) {
            forwardIcon.setBackgroundResource(R.mipmap.navbar_forward_normal);
        } else {
            forwardIcon.setBackgroundResource(R.mipmap.navbar_forward_disabled);
        }
    }

    /**
     * The toggle text is visible only in search mode, so this branch submits or cancels; outside
     * search mode the tap opens search instead.
     */
    private void toggleSearch() {
        if (searchToggleText.getVisibility() == View.VISIBLE) {
            // Only the "搜索" label submits. The trimmed input becomes the shown title and is
            // URL-encoded into a Baidu mobile search, so "a b" is sent as word=a%20b.
            if (TextUtils.equals(searchToggleText.getText(), "搜索")) {
                searchText.setText(searchInput.getText().toString().trim());
                webView.loadUrl("http://m.baidu.com/s?tn=YOUR_TN_ID&word=" + Uri.encode(searchInput.getText().toString().trim()));
            }
            // Submit and cancel both clear the input, hide the keyboard and leave search mode.
            searchInput.setText("");
            hideKeyboard();
            setSearchMode(false);
        } else {
            showKeyboard();
            setSearchMode(true);
        }
    }

    /**
     * Opens MainActivity on its history page; this activity is not finished, so it stays on the
     * back stack.
     */
    private void openHistory() {
        hideMenu();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("fromWhere", historyTag);
        startActivity(intent);
    }

    /**
     * Same as openHistory, but MainActivity lands on the collect page.
     */
    private void openCollect() {
        hideMenu();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("fromWhere", collectTag);
        startActivity(intent);
    }

    /**
     * Bookmarks are keyed by url: an existing entry is deleted, otherwise the current title and
     * url are inserted. A snackbar then reports which of the two happened.
     */
    private void toggleCollect() {
        if (bookmarks.existsByUrl(url)) {
            bookmarks.deleteByUrl(url);
            showSnackbar("取消收藏成功！");
        } else {
            bookmarks.insert(title, url, "no");
            showSnackbar("添加收藏成功！");
        }
        hideMenu();
    }

    /**
     * commit writes the flag synchronously, so init on the next SubActivity restores the choice.
     */
    private void exitFullScreen() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isFullScreen", false);
        editor.commit();

        // The bars are swapped back only while the floating layout is visible, so repeated calls
        // change nothing.
        if (floatLayout.getVisibility() == View.VISIBLE) {
            floatLayout.setVisibility(View.INVISIBLE);
            searchBar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    private void enterFullScreen() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isFullScreen", true);
        editor.commit();

        hideMenu();

        // Swaps only when both bars are visible, mirroring the check in exitFullScreen.
        if (bottomBar.getVisibility() == View.VISIBLE && searchBar.getVisibility() == View.VISIBLE) {
            bottomBar.setVisibility(View.INVISIBLE);
            searchBar.setVisibility(View.GONE);
            floatLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opening animates the backdrop and the menu in, then sets the add-collect button from whether
     * url is already bookmarked, so its label matches what toggleCollect will do. Closing plays
     * the out animations before hideMenu.
     */
    private void toggleMenu() {
        if (menuLayout.getVisibility() == View.GONE) {
            hoverView.setVisibility(View.VISIBLE);
            hoverView.startAnimation(menuFadeIn);
            menuLayout.startAnimation(menuTranslateIn);
            menuLayout.setVisibility(View.VISIBLE);
            menuIcon.setBackgroundResource(R.mipmap.navbar_menu_selected);

            if (bookmarks.existsByUrl(url)) {
                addCollectButton.setChecked(true);
                addCollectButton.setText("取消收藏");
            } else {
                addCollectButton.setChecked(false);
                addCollectButton.setText("添加收藏");
            }
        } else {
            hoverView.startAnimation(menuFadeOut);
            menuLayout.startAnimation(menuTranslateOut);
            hideMenu();
        }
    }

    /**
     * Each check acts only on a visible view, so calling this with the menu closed just resets the
     * icon.
     */
    final void hideMenu() {
        if (menuLayout.getVisibility() == View.VISIBLE)
            menuLayout.setVisibility(View.GONE);
        if (hoverView.getVisibility() == View.VISIBLE)
            hoverView.setVisibility(View.INVISIBLE);
        menuIcon.setBackgroundResource(R.mipmap.navbar_menu_normal);
    }

    /**
     * Needs a focused view, because the keyboard is hidden through that view's window token.
     */
    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Uses toggleSoftInput, which shows the keyboard when it is hidden and hides it when it is
     * shown.
     */
    final void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * After finishing, detaches every view from the window's decor view, as MainActivity does.
     */
    public void finish() {
        super.finish();
        ViewGroup view = (ViewGroup) this.getWindow().getDecorView();
        view.removeAllViews();
    }

    /**
     * Dispatches every control that init registered with this activity as its click listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search_or_cancel:
                toggleSearch();
                break;
            case R.id.rb_add_collect:
                toggleCollect();
                break;
            case R.id.rb_history:
                openHistory();
                break;
            case R.id.rb_collect:
                openCollect();
                break;
            case R.id.ll_float_unfullscreen:
                exitFullScreen();
                break;
            case R.id.rb_fullscreen:
                enterFullScreen();
                break;
            case R.id.ll_float_back:
                webView.goBack();
                break;
            // Home just finishes this activity and returns to whatever started it.
            case R.id.ll_home:
                finish();
                break;
            // With no page to go back to, Back closes the activity. goingBack lets onPageFinished
            // refresh the shown title.
            case R.id.ll_back:
                if (webView.canGoBack()) {
                    webView.goBack();
                    goingBack = true;
                    updateForwardIcon();
                } else {
                    finish();
                }
                hideMenu();
                break;
            // Forward only closes the menu when there is no forward history.
            case R.id.ll_forward:
                if (webView.canGoForward()) {
                    webView.goForward();
                    goingForward = true;
                    updateForwardIcon();
                }
                hideMenu();
                break;
            case R.id.ll_refresh:
                webView.reload();
                hideMenu();
                break;
            case R.id.ll_nav:
                toggleMenu();
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: prefs must exist before init reads the full-screen flag, and init must find
     * webView before loadUrl is called.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);

        //获取参数
        url = getIntent().getStringExtra("url");

        //网址收藏
        bookmarks = new CollectDao(this);

        //历史记录
        historyStore = new HistoryDao(this);

        //记住全屏状态
        prefs = getSharedPreferences("full_screen", MODE_PRIVATE);

        //初始化
        init();

        /**************WebView**************/
        //加载url
        webView.loadUrl(url);
        //设置客户端
        webView.setWebChromeClient(new SubChromeClient(this));
        webView.setWebViewClient(new SubWebViewClient(this));
        // The Back key steps back through web history before closing, through BackKeyListener.
        webView.setOnKeyListener(new BackKeyListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Switches off the built-in zoom controls whenever the activity is paused.
        webView.getSettings().setBuiltInZoomControls(false);
    }
}
