/*
 * Base for the app's request classes. A subclass supplies the path, the GET or POST choice, the
 * parameters, and the login and loading-dialog flags, and execute assembles them into a request
 * handed to RequestManager. Chainable setters store the id, page and callback that subclasses read
 * when building parameters. execute returns without sending when the path is empty or no callback
 * is available, so a callback must come from setCallback or an overridden getCallback. The current
 * user is loaded lazily from UserInfoDBHelper and then kept on the object.
 */
package com.lanledor.letgotips.api;

import android.content.Context;
import android.text.TextUtils;

import com.dorreTia.utils.SPUtil;
import com.lanledor.letgotips.bean.UserInfoBean;
import com.lanledor.letgotips.helper.UserInfoDBHelper;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

//所有Api的基类 封装最常用的快捷方式 其他使用者需要在对应Api中重写对应的方法
//继承了BaseApi的api请求类 使用范式为 new TestApi(this).execute();和.setCallback(Callback);
public abstract class BaseApi {
    /**
     * Marker instances only: execute compares getRequestBuiler's result to them by reference and
     * then builds a fresh builder for each request.
     */
    public static final OkHttpRequestBuilder GET = new GetBuilder();//GET请求
    public static final OkHttpRequestBuilder POST = new PostFormBuilder();//POST请求
    protected Map<String, Object> mParams;//参数集合
    /**
     * The id set through setId, which subclasses put into their parameters as the target of the
     * request; it is 0 until set.
     */
    protected int mId;
    protected Context mContext;
    /***分页查询请求时使用***/
    protected int mPage = 1;
    protected UserInfoBean mUserInfoBean;
    public final String TAG = getClass().getSimpleName();
    private RequestCall mCall = null;
    /**
     * This field has no setter here; subclasses in this document change caching by overriding
     * getIsNeedCache instead.
     */
    private boolean mIsNeedCache = true;//是否需要缓存
    private Callback mCallBack;
    /**
     * Created only for requests that need login; otherwise it stays null and is passed to the
     * builders as null headers.
     */
    private Map<String, String> mHeaderParams;
    private OkHttpRequestBuilder builder;

    public BaseApi(Context context) {
        mParams = new HashMap<>();//初始化参数
        mContext = context;
    }

    /***获取请求路径*/
    public abstract String getUrl();

    /***获取请求所用的builder(POST or GET)*/
    public abstract OkHttpRequestBuilder getRequestBuiler();

    /***获取请求参数
     * 所有请求参数在此设置
     * */
    public abstract Map<String, Object> getParams();

    /***获取请求是否需要登录*/
    public abstract boolean getIsNeedLogin();

    /***获取是否需要显示加载Dialog*/
    public abstract boolean getIsNeedShowLoadingDialog();

    /***设置请求所用的id*/
    public BaseApi setId(int id) {
        mId = id;
        return this;
    }

    /***设置页数*/
    public BaseApi setPage(int page) {
        mPage = page;
        return this;
    }

    /***下一共页数*/
    public BaseApi nextPage() {
        mPage++;
        return this;
    }

    /***重置分页数*/
    public BaseApi firstPage() {
        mPage = 1;
        return this;
    }

    /**
     * Queried once and then kept; a null result leaves the field null, so the next call queries
     * again.
     */
    private void initUserInfoBean() {
        if (mUserInfoBean == null) {
            mUserInfoBean = UserInfoDBHelper.getInstance(mContext).getUserInfoBean();
        }
    }

    /***获取当前用户UserInfoBean*/
    protected UserInfoBean getUserInfoBean() {
        initUserInfoBean();
        return mUserInfoBean;
    }

    /***获取当前用户id*/
    protected int getUserId() {
        initUserInfoBean();
        // Yields 0 when no user is stored.
        return mUserInfoBean != null ? mUserInfoBean.realmGet$id() : 0;
    }

    /***如果是分页查询 返回当前页*/
    public int getCurrentPage() {
        return mPage;
    }

    /***获取是否需要缓存否则默认需要缓存*/
    public boolean getIsNeedCache() {
        return mIsNeedCache;
    }

    /***获取请求回调*/
    public Callback getCallback() {
        return mCallBack;
    }

    /***设置请求回调*/
    public BaseApi setCallback(Callback callback) {
        mCallBack = callback;
        return this;
    }

    public void execute() {
        String url = getUrl();
        // Going through getCallback lets subclasses that override it supply their own callback,
        // which replaces any value given to setCallback; with the base version this just rereads
        // mCallBack.
        mCallBack = getCallback();
        if (TextUtils.isEmpty(url) || mCallBack == null) {
            return;
        }

        // The base address comes from the letgotips.api system property, falling back to the
        // default when it is unset, and the path from getUrl is appended to it.
        url = System.getProperty("letgotips.api", "https://api.app.example/") + url;
        if (getIsNeedLogin()) {
            if (mHeaderParams == null) {
                mHeaderParams = new HashMap<>();
            }
            // The session id is read from SPUtil on every execute, so a login made after this
            // object was created is picked up.
            mHeaderParams.put("sessionid", SPUtil.getInstance(mContext).getSession());
        }
        // getRequestBuiler is compared by reference with GET and POST. Any other result builds
        // nothing new here, and the current value of builder is what gets passed on.
        if (GET == getRequestBuiler()) {
            builder = new GetBuilder().url(url).tag(mContext).id(0);
            builder = ((GetBuilder) builder).params(getParams())
                    .headers(mHeaderParams);
        } else if (POST == getRequestBuiler()) {
            builder = new PostFormBuilder().url(url).tag(mContext).id(0);
            builder = ((PostFormBuilder) builder).params(getParams())
                    .headers(mHeaderParams);
        }
        // RequestManager also receives the login, cache and dialog flags, and handles the request
        // from here on.
        RequestManager.getInstance(mContext)
                .addRequest(builder,
                        mCallBack, getIsNeedLogin(), getIsNeedCache(), getIsNeedShowLoadingDialog());
    }

}
