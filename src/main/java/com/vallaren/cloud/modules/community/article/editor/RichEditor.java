package com.vallaren.cloud.modules.community.article.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.vallaren.cloud.common.browser.BrowserWebViewClient;
import com.vallaren.cloud.modules.community.article.bean.UploadFileBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import log.Logger2;

public class RichEditor extends WebView {
    private static final String EDITOR_URL = "file:///android_asset/editor/editor.html";

    /**
     * Both editor URLs are compared case-insensitively in onPageFinished; a finished load of any
     * other URL sets pageReady back to false.
     */
    private static final String EDITOR_URL_TYPE3 = "file:///android_asset/editor/editor.html?type=3";
    /**
     * Only URLs beginning with this exact lowercase prefix are taken as decoration state reports;
     * the check is on the raw, not decoded, URL.
     */
    private static final String STATE_SCHEME = "state://";

    /**
     * Written only by onPageFinished, and read both to skip reloading and to decide whether
     * scripts may run now.
     */
    private boolean pageReady = false;

    /**
     * FIFO of scripts waiting for the page; it is emptied only by runPendingScripts, and only once
     * pageReady is true.
     */
    private final List<String> pendingScripts = new ArrayList<>();

    /**
     * Each listener slot holds one listener, and a later setter call replaces the earlier one;
     * every callback is skipped while its slot is null.
     */
    private FocusChangeListener focusChangeListener;
    private InitialLoadListener initialLoadListener;
    private OutHandleListener outHandleListener;
    private TextLengthListener textLengthListener;
    private DecorationChangeListener decorationListener;


    /**
     * Chains through the two-argument constructor with null attributes, which in turn supplies
     * android.R.attr.webViewStyle as the default style.
     */
    public RichEditor(Context context) {
        this(context, null);
    }

    public void getHtml(){
        // Each public editor action queues RE.saveRange() before its own call; both pass through
        // the same queue, so saveRange always runs first.
        runJavascript("javascript:RE.saveRange();");
        // Nothing is returned here: evaluateScript passes a null callback, so the value of
        // RE.getHtml() is discarded on the native side.
        runJavascript("javascript:RE.getHtml();");
    }

    public void initImageList(JSONArray array){
        runJavascript("javascript:RE.saveRange();");
        // The array is sent as a JSON text inside a JS string literal, so the page receives a
        // string, not an array object.
        runJavascript("javascript:RE.initImgList("+toJsString(array.toJSONString())+");");
    }

    //更新上传进度
    public void updateUploadProgress(long id,int progress,String status){
        runJavascript("javascript:RE.saveRange();");
        // id and progress are put between single quotes, so the page receives them as strings; for
        // example id 42 and progress 80 become '42','80'.
        runJavascript("javascript:RE.changeProcess('"+id+"','"+progress+"', "+toJsString(status)+");");
    }

    //校验编辑器中的图片列表
    public void checkContentImages(List<UploadFileBean> ids){
        // An empty list still produces a call, with the text "[]"; for ids 5 and 9 the page gets
        // "[{\"id\":5},{\"id\":9}]".
        JSONArray jsonArray = new JSONArray();
        if(!ids.isEmpty()){
            for(UploadFileBean tag:ids){
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("id",tag.getId());
                jsonArray.add(jsonObject);
            }
        }

        runJavascript("javascript:RE.saveRange();");
        runJavascript("javascript:RE.checkHtml("+toJsString(jsonArray.toJSONString())+");");
    }
    /**
     * 加载 type=3 的编辑页面
     */
    public void loadEditorWithType(){
        // Once a page has finished loading as an editor URL, this does nothing, so it cannot
        // switch an already loaded default editor to type 3.
        if (!pageReady) {
            loadUrl(EDITOR_URL_TYPE3);
        }
    }

    /**
     * Before the page is ready the script is not dropped. It is queued and the queue is retried
     * every 100 ms until onPageFinished sets pageReady, so calls made early run late but in the
     * order they were queued. If the page never loads, the retries never stop.
     */
    protected void runJavascript(final String trigger) {
        // The isEmpty check keeps order: if earlier scripts are still queued, a new one joins the
        // end instead of running ahead of them.
        if (pageReady && pendingScripts.isEmpty()) {
            evaluateScript(trigger);
        } else {
            // 页面未就绪时稍后重试
            pendingScripts.add(trigger);
            // Only the script that makes the queue non-empty starts a retry chain, so at most one
            // chain of delayed checks is pending at a time.
            if (pendingScripts.size() == 1) {
                postDelayed(this::runPendingScripts, 100);
            }
        }
    }

    private void runPendingScripts() {
        // Not ready yet: schedule another check in 100 ms and leave the queue untouched.
        if (!pageReady) {
            postDelayed(this::runPendingScripts, 100);
            return;
        }
        // Runs every queued script in the order it was added, then empties the queue.
        for (String script : pendingScripts) {
            evaluateScript(script);
        }
        pendingScripts.clear();
    }



    /**
     * 加载默认页面
     */
    public void loadEditor(){
        // Same rule as loadEditorWithType: after an editor URL has finished loading, a second call
        // does not reload.
        if (!pageReady) {
            loadUrl(RichEditor.EDITOR_URL);
        }
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // In the layout preview the WebView is left unconfigured, with no bridge, no clients and
        // JavaScript off.
        if (isInEditMode()) {
            return;
        }
        final WebSettings settings = getSettings();
        settings.setDomStorageEnabled(true);
        // JavaScript must be on for evaluateJavascript calls and for the page to reach the bridge.
        settings.setJavaScriptEnabled(true);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);

        // Page script reaches JsBridge under the global name AndroidInterface.
        addJavascriptInterface(new JsBridge(), "AndroidInterface");
        // The client set here is what updates pageReady; without it queued scripts would never
        // run.
        setWebViewClient(createWebViewClient());

        setWebChromeClient(new WebChromeClient());
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalFadingEdgeEnabled(false);
        setVerticalFadingEdgeEnabled(false);


    }

    private void runJavascriptNow(String script) {
        // Despite its name this goes through runJavascript, so before the page is ready the script
        // is queued like any other.
        runJavascript(script);
    }

    private static String toJsString(String value) {
        // Turns any value into a quoted JSON string literal that JavaScript can parse; null
        // becomes the text "null", so the page gets the four-letter string "null", e.g.
        // toJsString(null) yields "\"null\"".
        return JSON.toJSONString(String.valueOf(value));
    }

    private void evaluateScript(String trigger) {
        // The null callback drops whatever value the script returns.
        evaluateJavascript(trigger, null);
    }

    protected RichWebViewClient createWebViewClient() {
        // The object returned here becomes the WebView's client in the constructor.
        return new RichWebViewClient();
    }

    /**
     * Protected, so only subclasses or same-package code can receive decoration state reports from
     * handleStateChange.
     */
    protected void setOnDecorationChangeListener(DecorationChangeListener listener) {
        decorationListener = listener;
    }

    public void setOnFocusChangeListener(FocusChangeListener onFocusChangeListener) {
        this.focusChangeListener = onFocusChangeListener;
    }

    public void setOnInitialLoadListener(InitialLoadListener listener) {
        initialLoadListener = listener;
    }

    public void setOnOutHandleListener(OutHandleListener onOutHandleListener) {
        this.outHandleListener = onOutHandleListener;
    }

    public void setOnTextLengthChangeListener(TextLengthListener onTextLengthChangeListener) {
        this.textLengthListener = onTextLengthChangeListener;
    }

    private class RichWebViewClient extends BrowserWebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // Ready only when the finished URL is one of the two editor URLs; the listener is told
            // either way, with the computed flag.
            pageReady = url.equalsIgnoreCase(EDITOR_URL) || url.equalsIgnoreCase(EDITOR_URL_TYPE3);

            if (initialLoadListener != null) {
                initialLoadListener.onInitialLoad(pageReady);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String decode;
            try {
                // The decoded form is used only for the state payload; if UTF-8 decoding throws,
                // false is returned and the WebView handles the URL itself.
                decode = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return false;
            }

            // A state URL is consumed here (true), so the WebView never navigates to it.
            if (TextUtils.indexOf(url, STATE_SCHEME) == 0) {
                handleStateChange(decode);
                return true;
            }else{
                // Any other URL is left to the shared browser client.
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

    }

    /**
     * Methods of this object are called by page script; the Android WebView runs them on a
     * background thread, so the listeners they call are not on the main thread.
     */
    private class JsBridge {

        /**
         * 是否为加粗状态,字体状态
         * */
        @JavascriptInterface
        public void isBold(boolean isBold){
            if(outHandleListener!=null)
                outHandleListener.onBoldChanged(isBold);
        }

        /**
         * 编辑器焦点变化
         * */
        @JavascriptInterface
        public void onGetFocus(boolean hasFocus){
            if(outHandleListener!=null)
                outHandleListener.onFocusChanged(hasFocus);
        }

        @JavascriptInterface
        public void clickCover(){
            if(outHandleListener!=null)
                outHandleListener.onClickCover();
        }

        @JavascriptInterface
        public void setViewEnabled(boolean enabled){
            // Unlike the other callbacks, this one goes to focusChangeListener, not
            // outHandleListener.
            if(focusChangeListener!=null)
                focusChangeListener.onEditableChanged(enabled);
        }

        @JavascriptInterface
        public void deleteCover(){
            if(outHandleListener!=null)
                outHandleListener.onDeleteCover();
        }

        @JavascriptInterface
        public void tryUploadCover(){
            if(outHandleListener!=null)
                outHandleListener.onUploadCover();
        }

        @JavascriptInterface
        public void titleLength(long max){
            if(textLengthListener!=null)
                textLengthListener.onTitleLength(max);
        }

        @JavascriptInterface
        public void outOfDescriptionLength(){
            if(outHandleListener!=null)
                outHandleListener.onDescriptionOverflow();
        }

        @JavascriptInterface
        public void onOtherLengthChange(long num,int node){
            if(textLengthListener!=null)
                textLengthListener.onOtherLengthChange2(num,node);
        }

        /**
         * 内容图片上传，upload 状态的点击
         * */
        @JavascriptInterface
        public void tryUploadContentImage(String id){
            // The page sends the id as a string; a value that is not a decimal long throws
            // NumberFormatException, but only while a listener is set.
            if(outHandleListener!=null)
                outHandleListener.onUploadContentImage(Long.parseLong(id));
        }

        /**
         * 内容图片上传，删除
         * */
        @JavascriptInterface
        public void removeContentImage(long id,int percent){
            if(outHandleListener!=null)
                outHandleListener.onRemoveContentImage(id,percent);
        }

        @JavascriptInterface
        public void callInputParams(String title,String content,String cover,String text
                ,String address,String startTime
                ,String endTime,String number){

            if(outHandleListener!=null){
                // number becomes the limit: null or empty gives 0 without parsing, and text that
                // fails to parse also gives 0, e.g. "50" gives 50 and "abc" gives 0.
                int num = 0;
                try {
                    if(!TextUtils.isEmpty(number))
                        num = Integer.parseInt(number);
                }catch (Exception e){
                    e.printStackTrace();
                    num = 0;
                }
                // The page passes content second and text fourth; they are swapped here to fit the
                // listener's order of title, text, cover, content.
                outHandleListener.onInputParams(title,text,cover,content,address,startTime,endTime,num);
            }
        }

        /**
         * 内容图片上传，index
         * */
        @JavascriptInterface
        public void contentImageIndex(String id,int percent){
            if(outHandleListener!=null)
                outHandleListener.onContentImageIndex(id,percent);
        }



        /**
         * 点击内容图片
         * */
        @JavascriptInterface
        public void clickImage(int index){
            if(outHandleListener!=null)
                outHandleListener.onClickImage(index);
        }

        @JavascriptInterface
        public void printTag(String str){
            // Only writes the string to the log; no listener is involved.
            Logger2.log("printTag","------------------"+str);
        }

        @JavascriptInterface
        public void staticWords(long staticWords){
            if(textLengthListener!=null)
                textLengthListener.onStaticWords(staticWords);
        }

    }

    public interface DecorationChangeListener {
        void onDecorationChanged(String text, List<Type> types);
    }

    public interface FocusChangeListener {
        void onEditableChanged(boolean editable);
    }

    public interface InitialLoadListener {
        void onInitialLoad(boolean isReady);
    }

    public interface OutHandleListener{
        void onFocusChanged(boolean hasFocus);

        void onClickCover();

        void onDeleteCover();

        void onUploadCover();

        void onRemoveContentImage(long id,int percent);

        void onBoldChanged(boolean isBold);

        void onUploadContentImage(long id);

        void onContentImageIndex(String id,int index);

        void onClickImage(int index);

        void onInputParams(String title,String text,String cover,String content,String address
                ,String startTime,String endTime,int limit);

        void onDescriptionOverflow();
    }

    public interface TextLengthListener{

        void onStaticWords(long num);

        void onTitleLength(long num);

        void onOtherLengthChange2(long num,int noticeLength);
    }

    public enum Type {
        BOLD,
        ITALIC,
        STRIKETHROUGH,
        BLOCKQUOTE,
        H1,
        H2,
        H3,
        H4;

        private long typeCode;

        // 类型码从 6 开始按顺序递增
        Type() {
            // Codes follow declaration order: BOLD is 6, ITALIC 7, and so on to H4 at 13, so
            // inserting or reordering constants changes the codes of later ones.
            this.typeCode = 6L + (long) this.ordinal();
        }

        public boolean matches(long num) {
            return this.typeCode == num;
        }

        public long getTypeCode() {
            return this.typeCode;
        }
    }

    public void handleStateChange(String state) {
        state = state.replaceFirst(STATE_SCHEME, "").toUpperCase(Locale.ENGLISH);
        List<Type> types = new ArrayList<>();
        for (Type type : Type.values()) {
            if (TextUtils.indexOf(state, type.name()) != -1) {
                types.add(type);
            }
        }
        // The listener gets the upper-cased text without the prefix together with the matched
        // types; an empty list still reaches it.
        if (decorationListener != null) {
            decorationListener.onDecorationChanged(state, types);
        }
    }

    public void applyBold() {
        runJavascript("javascript:RE.saveRange();");
        // Sends the command name bold to RE.exec after saving the range, in the same queue as all
        // other calls.
        runJavascript("javascript:RE.exec('" + "bold" + "');");
    }

    /**
     * 显示草稿内容
     * */
    public void showDraft(String title,String html,String coverUrl) {
        JSONObject params = new JSONObject();
        params.put("title",title);
        // The html is percent-encoded with Uri.encode before it goes into the JSON, e.g. "<p>a
        // b</p>" becomes "%3Cp%3Ea%20b%3C%2Fp%3E"; title and cover are not encoded.
        params.put("html",Uri.encode(html));
        params.put("cover",coverUrl);
        runJavascript("javascript:RE.saveRange();");
        runJavascript("javascript:RE.showData("+toJsString(params.toJSONString())+");");
    }

    /**
     * 显示活动数据
     * */
    public void showActivityData(String title, String html, String coverUrl,String startTime,String endTime,String address,String ppCount) {
        JSONObject params = new JSONObject();
        params.put("title",title);
        params.put("html",Uri.encode(html));
        params.put("cover",coverUrl);
        params.put("start_time",startTime);
        params.put("end_time",endTime);
        params.put("activity_address",address);
        // The limit goes to the page as the string passed in, not as a number.
        params.put("users_limit",ppCount);

        runJavascript("javascript:RE.saveRange();");
        runJavascript("javascript:RE.showData("+toJsString(params.toJSONString())+");");
    }
    /**
     * 展示其他类型类型处理
     * */
    public void showLineBreakDesc(){
        runJavascript("javascript:RE.saveRange();");
        runJavascript("javascript:RE.showBrAndDesc();");
    }

    /**
     * 封面上传完成回调
     * @param coverUrl
     * */
    public void uploadCoverImage(String coverUrl){
        runJavascript("javascript:RE.saveRange();");
        runJavascript("javascript:RE.uploadCover("+toJsString(coverUrl)+");");
    }

    /**
     * 标记上传失败
     * */
    public void markUploadFailure(long id) {
        runJavascript("javascript:RE.saveRange();");
        // The id is written as a bare number literal, unlike updateUploadProgress, which quotes
        // it.
        runJavascript("javascript:RE.uploadFailure("+id+");");
    }

    /**
     * 标记上传完成
     * */
    public void markUploadFinish(String succ) {
        runJavascript("javascript:RE.saveRange();");
        // succ is passed as a JS string literal through toJsString.
        runJavascript("javascript:RE.uploadFinish("+toJsString(succ)+");");
    }


}
