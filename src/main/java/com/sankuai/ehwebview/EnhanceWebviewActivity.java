/*
 * Hosts a web page in an activity. onCreate merges the intent extras and the data URI's query into
 * args, then either loads the page at once or, when the page config has a redirect rule, first
 * sends a request and adopts any Location header as the url. initPage attaches the web container
 * and binds the client, parameter and user-agent listeners. It also builds the core module, whose
 * ConfigStore drives the title bar, progress, back handling and SPA moves. On a first launch
 * marked with the 'first' extra, the web view is built only in handleMessage after a delayed
 * message from onResume, and lifecycle state and activity results that arrive earlier are replayed
 * there.
 */
package com.sankuai.ehwebview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dianping.titansadapter.TitansWebManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.meituan.android.base.analyse.Analyzer;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.android.singleton.SingletonProvider;
import com.sankuai.ehcore.EHHelper;
import com.sankuai.ehcore.horn.HornConfig;
import com.sankuai.ehcore.module.core.CoreFactory;
import com.sankuai.ehcore.module.core.CoreModule;
import com.sankuai.ehcore.module.net.NetServiceHolder;
import com.sankuai.ehcore.tools.ConfigStore;
import com.sankuai.ehcore.tools.EHLifecycleManager;
import com.sankuai.ehcore.tools.EHLogger;
import com.sankuai.ehcore.tools.MessageHandler;
import com.sankuai.ehcore.util.AppUtils;
import com.sankuai.ehcore.util.JsonUtils;
import com.sankuai.ehcore.util.UrlUtils;
import com.sankuai.ehwebview.router.Router;
import com.sankuai.meituan.android.knb.KNBWebCompactFactory;
import com.sankuai.meituan.android.knb.KNBWebCompat;
import com.sankuai.meituan.android.knb.listener.OnAnalyzeParamsListener;
import com.sankuai.meituan.android.knb.listener.OnWebClientListenerV2;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.youxuan.R;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Implements Handler.Callback so that messageHandler, which is given this activity, can route the
 * deferred setup message to handleMessage.
 */
public class EnhanceWebviewActivity extends AppCompatActivity implements Handler.Callback {

    /**
     * Process-wide flag: only the first instance created in the process reads the 'first' extra,
     * so later instances keep firstIntent false and attach their web view right away.
     */
    public static boolean initialized;

    /**
     * onResume sends the delayed 0x0A message through this handler when the web view setup has
     * been deferred.
     */
    public MessageHandler<EnhanceWebviewActivity> messageHandler = new MessageHandler<>(this);

    /**
     * Copy of the intent extras plus the pairs parsed from the data URI. Its 'url' entry is the
     * page to load, and a redirect Location can replace it before the page is built.
     */
    public Bundle args;
    /**
     * Saved state kept for the deferred attachWebView call in handleMessage.
     */
    public Bundle savedState;
    /**
     * Store taken from coreModule, or an empty store when there is no module. It stays null until
     * setupWebTools runs, which is why reads go through getToolsOrDefault.
     */
    public ConfigStore tools;
    /**
     * Null until attachWebView runs and again after onDestroy, so every lifecycle forward checks
     * it first.
     */
    public KNBWebCompat webCompat = null;
    public CoreModule coreModule;

    /**
     * True only when the intent asked for eh_backJump and BackJumpHelper returned a container. It
     * changes the view layout, how the core module is created, and the release step in onDestroy.
     */
    public boolean backJump;
    /**
     * Set when a back press is handed to the container; onDestroy then opens Router with the page
     * store.
     */
    public boolean backPressed;
    /**
     * Marks an activity result that arrived while webCompat was null; handleMessage replays it and
     * clearPendingResult resets these four fields.
     */
    public boolean hasPendingResult;
    public int pendingRequestCode;
    public int pendingResultCode;
    public Intent pendingData;

    /**
     * Page config entry whose 'url' matched, set by hasRedirectRule. Its 'redirect' child supplies
     * the request timeout in fetch.
     */
    public Map<String, JsonElement> urlParams;
    /**
     * The url held in args before a redirect Location replaced it; recordRedirect stores it.
     */
    public String redirectFrom;
    public int pageState; // 0: created, 1: resume, 3: pause, 5: destroy

    /**
     * True while a first launch defers attaching the web view. onResume clears it when it posts
     * the deferred message.
     */
    public boolean firstIntent = false;

    /**
     * Created in bindListeners; onBackPressed and onDestroy check it for null because setup may
     * not have run.
     */
    public WebClientListener webClientListener;

    /**
     * Stores url as redirectFrom and returns it unchanged.
     */
    private static String setLastUrl(EnhanceWebviewActivity activity, String url) {
        activity.redirectFrom = url;
        return url;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        try {
            // Extras are copied into a fresh bundle, so parsed query values and a redirect url are
            // written to args and not to the intent's extras.
            args = new Bundle();
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                args.putAll(bundle);
            }
            Uri data = getIntent().getData();

            if (data != null && !TextUtils.isEmpty(data.getEncodedQuery())) {
                String query = data.getEncodedQuery();
                int index4Http = query.indexOf("url=");
                int index4Search = query.indexOf("?");
                if (index4Http == 0 && index4Search > index4Http) {
                    args.putString("url", URLDecoder.decode(query.substring(4)));
                } else {
                    if (index4Http > 0 && index4Search > index4Http) {
                        args.putString("url", URLDecoder.decode(query.substring(index4Http + 4)));
                        query = query.substring(0, index4Http);
                    }
                    // Pairs without a value, such as 'k=', are skipped. A value that contains '='
                    // keeps only its first segment, because split breaks on every '=', so 'k=a=b'
                    // stores k=a.
                    String[] params = query.split("&");
                    for (String param : params) {
                        String[] kv = param.split("=");
                        if (kv.length > 1) {
                            args.putString(kv[0], URLDecoder.decode(kv[1]));
                        }
                    }
                }
                // Every page launched with a query gets a transparent progress colour;
                // setupWebTools removes it when the config sets showProgress.
                args.putString("progresscolor", "#00000000");
            }
            applyTransitionAnim();
            setContentView(R.layout.eh_layout_main);

            // With a redirect rule, initPage runs only after the redirect request completes, from
            // either callback in fetch.
            boolean hasRedirectRule = hasRedirectRule();
            if (hasRedirectRule) {
                fetch(savedInstanceState);
            } else {
                initPage(savedInstanceState);
            }
        } catch (Exception e) {
            EHLogger.log(e);
            finish();
        }
    }

    private boolean hasRedirectRule() {
        // A rule counts only when its 'redirect' value passes AppUtils.isValid. No match, or no
        // redirect entry, returns false.
        urlParams = UrlUtils.findMatching(HornConfig.getPageConfigs(), "url", getUrl());
        return urlParams != null && urlParams.get("redirect") != null ? AppUtils.isValid(urlParams.get("redirect")) : false;
    }

    private void initPage(Bundle savedInstanceState) {
        // prepareLoad leaves webCompat null when the first launch defers the web view; listeners
        // and tools are then set up in handleMessage.
        prepareLoad(savedInstanceState);
        if (webCompat == null) {
            return;
        }
        bindListeners();
        setupWebTools();
    }

    private void setupWebTools() {
        // A back-jump container already owns a web view, so the module is created for that view
        // and bound to this activity as host. Otherwise a module is created for the activity
        // itself.
        if (backJump) {
            coreModule = CoreFactory.createForWebView(webCompat.getWebView());
            CoreFactory.bind(this, coreModule);
            if (coreModule != null) {
                coreModule.host = this;
            }
        } else {
            coreModule = CoreFactory.create(this);
        }
        // tools is non-null from here on, even when no module was created.
        tools = coreModule != null ? coreModule.getStore() : new ConfigStore();
        applyTitleBarBackground();
        // showProgress undoes the transparent progress colour that onCreate put into args.
        if (JsonUtils.getBoolean(getToolsOrDefault().getData().get("showProgress"), false)) {
            args.remove("progresscolor");
        }
        if (JsonUtils.getBoolean(getToolsOrDefault().getData().get("invisibleTitleBar"), false)) {
            webCompat.getWebSettings().invisibleTitleBar();
        }
    }

    private void bindListeners() {
        // Dereferences webCompat, so it must run after attachWebView.
        webClientListener = new WebClientListener();
        webCompat.setOnWebViewClientListener(webClientListener);
        webCompat.setOnAnalyzeParamsListener(new ParamsAnalyzer());
        webCompat.setOnAppendUAListener(UserAgentProvider.provide());
    }

    private void prepareLoad(Bundle savedInstanceState) {
        pageState = 0;
        if (!initialized) {
            initialized = true;
            if (getIntent() != null) {
                firstIntent = getIntent().getBooleanExtra("first", false);
            }
        }
        // Only a deferred first launch keeps the saved state here; its web view is built when
        // handleMessage receives the message posted from onResume.
        if (!firstIntent) {
            attachWebView(savedInstanceState);
        } else {
            savedState = savedInstanceState;
        }
    }

    private void attachWebView(Bundle savedInstanceState) {
        // The container gets onCreate with args, then onCreateView; the view is added to the
        // content frame before onActivityCreated receives the saved state.
        webCompat = createWebCompat();
        webCompat.onCreate(this, args);
        View view = webCompat.onCreateView(getLayoutInflater(), null);
        // A back-jump view fills the content frame directly (-1 is MATCH_PARENT for both sides).
        // Any other view is wrapped by EHHelper.wrapView with the url and a layout helper.
        if (backJump) {
            view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            view.setVisibility(View.VISIBLE);
        } else {
            view = EHHelper.wrapView(this, view, webCompat, getUrl(), LayoutHelper.create(this));
        }
        ((ViewGroup) findViewById(R.id.content)).addView(view);
        webCompat.onActivityCreated(savedInstanceState);
    }

    private KNBWebCompat createWebCompat() {
        // Falls back to the standard container when BackJumpHelper returns null, leaving backJump
        // false.
        if (getIntent().getBooleanExtra("eh_backJump", false)) {
            KNBWebCompat compat = BackJumpHelper.create(this, getUrl());
            if (compat != null) {
                backJump = true;
                return compat;
            }
        }
        return KNBWebCompactFactory.getKNBCompact(1, this);
    }

    private void fetch(final Bundle savedInstanceState) {
        // The request url carries the same parameters that ParamsAnalyzer appends for the
        // container.
        String url = new ParamsAnalyzer().appendAnalyzeParams(getUrl());
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "EH/7.9.3 " + TitansWebManager.ua() + " AppGroup/" + AppUtils.getAppVersion());
        headers.put("Origin", "https://eh.example");
        headers.put("Referrer", getUrl());
        headers.put("Accept", "*/*");
        // The web view's cookies for the page url are sent with the request.
        headers.put("Cookie", CookieManager.getInstance().getCookie(getUrl()));
        // The timeout comes from the redirect rule's 'timeout' child, defaulting to "1500", and is
        // sent as a header string.
        String timeout = JsonUtils.getString(JsonUtils.getChild(urlParams.get("redirect"), "timeout"), "1500");
        headers.put("retrofit-mt-request-timeout", timeout);

        EHLogger.logEvent("eh.page.redirect", new EHLogger.EventBuilder()
                .put("url", UrlUtils.stripQuery(getUrl())).put("query", UrlUtils.getQuery(getUrl())).params, null);

        // Send time is captured so that the response can store redirectTime as elapsed
        // milliseconds.
        final long sendMills = System.currentTimeMillis();
        NetServiceHolder.get().service().callDynamic(url, headers, null).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Map<String, String> newParams = null;
                if (response != null && response.headers() != null) {
                    newParams = findRedirectInfo(response.headers());
                    String location = newParams.get("Location");
                    if (!TextUtils.isEmpty(location)) {
                        setLastUrl(EnhanceWebviewActivity.this, args.getString("url"));
                        args.putString("url", location);
                        args.putLong("redirectTime", System.currentTimeMillis() - sendMills);
                    }
                }
                initPage(savedInstanceState);
                if (newParams != null) {
                    applyEhConfig(newParams);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // On failure the page loads the original url.
                initPage(savedInstanceState);
            }
        });
    }

    private void applyEhConfig(Map<String, String> newParams) {
        // Only the substrings notitlebar=1 and notitlebar=0 are checked. If both appear, the title
        // bar ends up visible because that call runs last.
        if (TextUtils.isEmpty(newParams.get("EHConfig")) || webCompat == null) {
            return;
        }
        String headerConfig = newParams.get("EHConfig");
        if (headerConfig.contains("notitlebar=1")) {
            webCompat.getWebSettings().invisibleTitleBar();
        }
        if (headerConfig.contains("notitlebar=0")) {
            webCompat.getWebSettings().visibleTitleBar();
        }
    }

    private Map<String, String> findRedirectInfo(List<Header> headers) {
        Map<String, String> result = new HashMap<>();
        if (headers != null && headers.size() > 0) {
            for (Header header : headers) {
                if ("Location".equals(header.getName())) {
                    String url = header.getValue();
                    if (TextUtils.isEmpty(url)) {
                        return result;
                    }
                    if (!url.startsWith("http")) {
                        Uri uri = UrlUtils.parseUri(getUrl());
                        url = new Uri.Builder().scheme(uri.getScheme()).authority(uri.getAuthority()).toString() + url;
                    }
                    result.put("Location", url);
                }
                if ("EHConfig".equals(header.getName())) {
                    String headerConfig = header.getValue();
                    result.put("EHConfig", headerConfig);
                }
            }
            return result;
        }
        return result;
    }

    /**
     * Writes into the store of a core module created for the instance. Both values are null when
     * no redirect happened.
     */
    public static void recordRedirect(EnhanceWebviewActivity instance) {
        ConfigStore tools = CoreFactory.create(instance).getStore();
        tools.put("redirectFrom", instance.redirectFrom);
        tools.put("redirectTime", instance.args.get("redirectTime"));
    }

    /**
     * While tools is null, each call returns a new empty store, so anything written to it is not
     * kept.
     */
    private ConfigStore getToolsOrDefault() {
        if (tools == null) {
            return new ConfigStore();
        }
        return tools;
    }

    private String getUrl() {
        if (args != null) {
            return args.getString("url");
        }
        return null;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Runs the deferred setup unless pageState shows the activity was destroyed. It then
        // brings the container up to the recorded state: paused needs onStart, resumed needs
        // onStart and onResume. A result that arrived while webCompat was null is delivered last.
        if (message.what == 0x0A && pageState != 0x05) {
            attachWebView(savedState);
            bindListeners();
            setupWebTools();
            if (pageState == 0x03) {
                webCompat.onStart();
            } else if (pageState == 0x01) {
                webCompat.onStart();
                webCompat.onResume();
            }
            if (hasPendingResult) {
                webCompat.onActivityResult(pendingRequestCode, pendingResultCode, pendingData);
                clearPendingResult();
            }
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (webCompat != null) {
            webCompat.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageState is set before the deferred branch, so handleMessage sees the resumed state and
        // also calls onResume on the container.
        pageState = 0x01;
        if (firstIntent) {
            // firstIntent is cleared, so later resumes forward straight to the container.
            messageHandler.sendEmptyMessageDelayed(0x0A, 200);
            firstIntent = false;
            return;
        }
        if (webCompat != null) {
            webCompat.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pageState = 0x03;
        if (webCompat != null) {
            webCompat.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webCompat != null) {
            webCompat.onStop();
        }
    }

    @Override
    public void onBackPressed() {
        boolean back = false;
        // check backV2
        Map<String, JsonElement> backV2 = JsonUtils.getMap(getToolsOrDefault().getData().get("backV2"));
        if (backV2.get("block") != null) {
            int limit = JsonUtils.getInt(backV2.get("block"), -1);
            int count = getToolsOrDefault().getCount("at_eh_open");
            if (count < limit) {
                getToolsOrDefault().put("block", true);
                back = true;
            } else {
                if (getToolsOrDefault().get("block") == null) {
                    getToolsOrDefault().put("block", false);
                }
            }
        }
        // A pending SPA move also swallows the press.
        if (!back && webClientListener != null) {
            back = webClientListener.isRedirectPending();
        }

        // Otherwise the container handles back; backPressed makes onDestroy open the router.
        if (!back && webCompat != null) {
            backPressed = true;
            webCompat.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after super.finish, and only when transitions are enabled.
        if (isTransitionEnabled()) {
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
        }
    }

    private void applyTransitionAnim() {
        // Back-jump pages always enter from the left; other pages enter from the right only when
        // transitions are enabled.
        if (getIntent().getBooleanExtra("eh_backJump", false)) {
            overridePendingTransition(R.anim.activity_left_in, R.anim.activity_right_out);
        } else if (isTransitionEnabled()) {
            overridePendingTransition(R.anim.activity_right_in, R.anim.activity_left_out);
        }
    }

    private boolean isTransitionEnabled() {
        // Enabled only when the remote switch is valid and the app is in the foreground.
        if (HornConfig.getSwitch() == null || !AppUtils.isValid(HornConfig.getSwitch())) {
            return false;
        }
        return EHLifecycleManager.getInstance().isForeground();
    }

    private void applyTitleBarBackground() {
        // spa.titleBackground is read as an int colour, with white as the default.
        if (webCompat.getTitleBarHost() == null) {
            return;
        }
        if (getToolsOrDefault().getData().containsKey("spa")) {
            JsonElement spa = getToolsOrDefault().getData().get("spa");
            int backgroundColor = JsonUtils.getInt(JsonUtils.getChild(spa, "titleBackground"), Color.WHITE);
            webCompat.getTitleBarHost().setBackgroundColor(backgroundColor);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webCompat != null) {
            webCompat.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        if (webCompat != null) {
            webCompat.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (BadParcelableException ignore) {
        }
    }

    @Override
    public void onDestroy() {
        // If history.upload is true and history.ab is a valid array, the visited url stack is
        // stored as JSON under visitedHistory before the container is torn down.
        super.onDestroy();
        pageState = 0x05;
        if (getToolsOrDefault().getData().containsKey("history")) {
            JsonElement history = getToolsOrDefault().getData().get("history");
            boolean upload = JsonUtils.getBoolean(JsonUtils.getChild(history, "upload"), false);
            if (upload && AppUtils.isValid(JsonUtils.asArray(JsonUtils.getChild(history, "ab")))) {
                getToolsOrDefault().put("visitedHistory", webClientListener != null ? JsonUtils.toJson(webClientListener.getHistoryStack()) : null);
            }
        }
        // webCompat is nulled, so lifecycle forwards that check it do nothing afterwards.
        if (webCompat != null) {
            webCompat.onDestroy();
            webCompat = null;
        }
        // The module bound in setupWebTools for a back-jump container is released here.
        if (backJump) {
            EHHelper.release(coreModule);
        }
        if (backPressed) {
            Router.open(this, getToolsOrDefault());
        }
    }

    /**
     * Process-wide; set after the first onPostResume of any instance.
     */
    public static boolean launched;

    @Override
    public void onPostResume() {
        super.onPostResume();
        // Until some instance has post-resumed, an activity whose task id is -1 finishes itself.
        if (!launched && getTaskId() == -1) {
            finish();
        }
        launched = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call and the forwarding sit between the PrivacyAop before and after hooks.
        PrivacyAop.beforeActivityResult();
        super.onActivityResult(requestCode, resultCode, data);
        // A result is forwarded at once when the container exists. Otherwise only the latest
        // result is kept for handleMessage, overwriting any earlier pending one.
        if (webCompat != null) {
            webCompat.onActivityResult(requestCode, resultCode, data);
            clearPendingResult();
        } else {
            hasPendingResult = true;
            pendingRequestCode = requestCode;
            pendingResultCode = resultCode;
            pendingData = data;
        }
        PrivacyAop.afterActivityResult();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (webCompat != null) {
            webCompat.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void clearPendingResult() {
        hasPendingResult = false;
        pendingRequestCode = -1;
        pendingResultCode = -1;
        pendingData = null;
    }

    /**
     * Appends parameters through the Analyzer singleton and returns the url unchanged when none is
     * available. fetch uses it as well as the container.
     */
    public static final class ParamsAnalyzer implements OnAnalyzeParamsListener {

        public Analyzer analyzer = SingletonProvider.get();

        @Override
        public final String appendAnalyzeParams(String url) {
            if (analyzer == null) {
                return url;
            }
            return analyzer.appendParams(url);
        }
    }

    /**
     * urlStack follows the current navigation path and is pruned on back moves, while historyStack
     * records every visit for upload in onDestroy. lastState holds the kind of the last callback,
     * so a history update that follows shouldOverrideUrlLoading makes no move.
     */
    final class WebClientListener implements OnWebClientListenerV2 {

        public final int stateUrlOverride = 10;
        public final int stateError = 11;
        public final int stateVisited = 12;
        public final int statePageFinished = 13;

        public final int stateNone = 0;
        public final int stateNavigate = 1;

        /**
         * -1 until the first callback.
         */
        public int lastState = -1;

        /**
         * True from a coreModule.go call until its delayed completion; onBackPressed swallows
         * presses while it is set.
         */
        public boolean redirectPending;

        public Stack<String> urlStack = new Stack<>();
        public Stack<String> historyStack = new Stack<>();

        public boolean isRedirectPending() {
            return redirectPending;
        }

        public Stack getHistoryStack() {
            return historyStack;
        }

        @Override
        public final void doUpdateVisitedHistory(WebView view, String url, boolean isForward) {
            // Every visit is appended to historyStack, repeats included.
            url = UrlUtils.normalize(url);
            String lastUrl = historyStack.isEmpty() ? "" : historyStack.peek();
            historyStack.add(url);

            // 0: back to an already visited url, 1: new url
            int type = stateNone;
            // A url already in urlStack is a back move, and the entries above it are popped:
            // [A,B,C] visiting A leaves [A]. A new url D is pushed as a forward move.
            if (urlStack.contains(url)) {
                prune(url);
            } else {
                type = stateNavigate;
                urlStack.push(url);
            }

            int lastMove = lastState;
            lastState = stateVisited;

            // A visit that follows an overridden url load is recorded in the stacks but triggers
            // no go call.
            if (lastMove == stateUrlOverride) {
                return;
            }

            ConfigStore page = getToolsOrDefault();
            if (!page.enabled) {
                return;
            }

            // lastUrl is the previous history entry, so visiting the same url again, such as a
            // reload, makes no move.
            if (lastUrl.equals(url)) {
                return;
            }
            final int duration = getSpaDuration();
            // A back move calls go(-1) only when the url being left matches the spa rule; a
            // forward move calls go(1) only when the new url matches. After spa.duration
            // milliseconds (default 100), the pending flag clears and onGoFinished reports the
            // direction.
            if (type == stateNone) {
                if (isPlainNavigation(lastUrl)) {
                    return;
                }

                redirectPending = true;

                CoreModule coreModule = EnhanceWebviewActivity.this.coreModule;
                coreModule.go(-1);

                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cancelPendingBack(WebClientListener.this);
                    }
                }, duration);
            } else {
                if (isPlainNavigation(url)) {
                    return;
                }

                redirectPending = true;

                CoreModule coreModule = EnhanceWebviewActivity.this.coreModule;
                coreModule.go(1);

                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        completePendingForward(WebClientListener.this);
                    }
                }, duration);
            }
        }

        private int getSpaDuration() {
            return JsonUtils.getInt(JsonUtils.getChild(getToolsOrDefault().getData().get("spa"), "duration"), 100);
        }

        private boolean isPlainNavigation(String url) {
            return !matchesUrlRule(url, "spa");
        }

        @Override
        public final boolean shouldOverrideUrlLoading(String url) {
            lastState = stateUrlOverride;

            ConfigStore page = getToolsOrDefault();
            if (!page.enabled) {
                return false;
            }

            String normalizedUrl = UrlUtils.normalize(url);

            boolean intercept = matchesUrlRule(normalizedUrl, "href");
            if (intercept) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String openUrl = Uri.parse(url).buildUpon().appendQueryParameter("eh_override", "1").toString();
                Uri uri = Uri.parse("exampleapp://www.app.example/web").buildUpon().appendQueryParameter("url", openUrl).build();
                intent.setPackage(getPackageName());
                intent.setData(uri);
                intent.putExtra("eh_override", true);
                startActivity(intent);
                urlStack.clear();
                return true;
            }
            return false;
        }

        @Override
        public final void onReceivedError(int errorCode, String description, String failingUrl) {
        }

        @Override
        public final void onReceivedSslError(SslErrorHandler handler, SslError error) {
        }

        @Override
        public final void onPageStarted(String url, Bitmap favicon) {
            EHHelper.preparePage(EnhanceWebviewActivity.this, webCompat);
        }

        @Override
        public final void onPageFinished(String url) {
            // Reads tools directly. When the store is disabled, the finished url is pushed to
            // urlStack, BackJumpHelper records the store, and EHHelper finishes the page.
            lastState = statePageFinished;

            ConfigStore page = tools;
            if (!page.enabled) {
                urlStack.push(UrlUtils.normalize(url));
                BackJumpHelper.record(tools);
                EHHelper.finishPage(EnhanceWebviewActivity.this);
            }
        }

        /**
         * Both delayed completions clear redirectPending and differ only in the direction passed
         * to onGoFinished.
         */
        private void cancelPendingBack(WebClientListener listener) {
            listener.redirectPending = false;
            listener.getActivity().coreModule.onGoFinished(-1, true);
        }

        private void completePendingForward(WebClientListener listener) {
            listener.redirectPending = false;
            listener.getActivity().coreModule.onGoFinished(1, true);
        }

        private void prune(String url) {
            // Pops until url is on top, keeping url itself. doUpdateVisitedHistory calls this only
            // for urls already in the stack.
            while (!urlStack.isEmpty() && !urlStack.peek().equals(url)) {
                urlStack.pop();
            }
        }

        private boolean matchesUrlRule(String url, String key) {
            // Only urls starting with http can match, and a missing or invalid rule means no
            // match.
            if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                return false;
            }

            ConfigStore page = getToolsOrDefault();
            Map<String, JsonElement> data = page.getData();
            JsonElement rule = data.get(key);
            if (!AppUtils.isValid(rule)) {
                return false;
            }

            // mode 0: whitelist, 1: blacklist, otherwise only the current url matches
            int mode = JsonUtils.getInt(JsonUtils.getChild(rule, "mode"), 0);

            JsonElement overrideList = JsonUtils.getChild(rule, "list");
            JsonArray patternList = JsonUtils.asArray(overrideList);
            // Whether url appears in the rule's list decides both the whitelist and the blacklist
            // result.
            boolean matchList = JsonUtils.containsString(patternList, url, true);

            if (mode == 0) {
                return matchList;
            } else if (mode == 1) {
                return !matchList;
            } else {
                // For any other mode, the match is against the store's currentUrl, normalized the
                // same way as url.
                String currentUrl = UrlUtils.normalize(page.currentUrl);
                return url.equals(currentUrl);
            }
        }

        private EnhanceWebviewActivity getActivity() {
            return EnhanceWebviewActivity.this;
        }
    }

    /**
     * Same prefix that fetch puts at the start of its User-Agent header.
     */
    public static String getVersion() {
        return "EH/7.9.3";
    }
}
