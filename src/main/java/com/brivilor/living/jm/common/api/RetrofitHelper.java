/*
 * Builds Retrofit service proxies on one shared OkHttpClient. That client's interceptor adds the
 * stored token header to each request, and when a 200 response body carries code B0201 it
 * refreshes the token once and retries. The client is built in the static initializer, so
 * createApi finds it set. When several requests hit an expired token together, the first calls the
 * refresh endpoint synchronously while the rest wait on latches kept in a shared listener list,
 * and triggerRefreshListener releases them all. A B0201 from the refresh endpoint itself posts a
 * LogoutEvent instead. getRetrofit and createApiToDownload use separate clients without the token
 * interceptor.
 */
package com.brivilor.living.jm.common.api;

import android.util.Log;

import com.app.lib_common.net.BaseResult;
import com.brivilor.living.jm.common.constant.UrlConstant;
import com.brivilor.living.jm.entity.common.AuthBean;
import com.brivilor.living.jm.entity.event.LogoutEvent;
import com.brivilor.living.jm.utils.sp.UserSPUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @description Retrofit网络请求工具类
 */
public class RetrofitHelper {

    public static final String TAG = "RetrofitHelper";

    /**
     * Shared client with the logging and token interceptors and 20-second connect, write and read
     * timeouts; assigned once by initOkHttpClient.
     */
    private static OkHttpClient mOkHttpClient;

    /**
     *  描述：OkHttp请求token拦截器
     */
    private static class TokenInterceptor implements Interceptor {

        /**
         * Waiters registered while a refresh runs; guarded by the TokenInterceptor class lock and
         * emptied after each notification.
         */
        private static ArrayList<OnRefreshTokenListener> onRefreshTokenListenerList = new ArrayList<>();
        /**
         * True while one thread is refreshing; read and written under the class lock.
         */
        private static volatile boolean isRefreshToken = false;

        public interface OnRefreshTokenListener {
            /**
             * token刷新完毕回掉
             *
             * @param isSuccess true刷新成功，false刷新失败
             */
            void onRefreshToken(boolean isSuccess);
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            //获取本地存储的token
            String token = UserSPUtils.getUserToken();
            //添加新的请求
            Request request = chain.request();
            // Kept from the incoming request so refreshToken can tell whether the failing call was
            // the refresh endpoint itself.
            String url = request.url().toString();

            Request.Builder newBuilder = request.newBuilder();
            Request newRequest = newBuilder
                    .addHeader("token",  token)
                    .method(request.method(), request.body())
                    .build();
            //获取请求结果
            Response response = chain.proceed(newRequest);
            // proceed sends the tokened request down the chain; the reply is checked for the
            // expired-token code before it is returned.
            return refreshToken(chain, response, url);
        }

        /**
         * 描述：Token刷新判断
         */
        private Response refreshToken(Chain chain, Response response, String url) throws IOException {

            if (response.body() != null) {
                MediaType mt = response.body().contentType();
                // string() consumes the body, so a copy is rebuilt from the text read here; every
                // return inside this branch hands back this copy or a fresh response, never the
                // spent original.
                String content = response.body().string();
                Response newResponse = response.newBuilder()
                        .body(ResponseBody.create(mt, content))
                        .build();

                int status = response.code();
                Log.e(TAG, "当前请求HTTP状态码:" + status);

                // Only 200 replies are parsed; a 401 or 500, for example, is passed back as is
                // with no refresh.
                if (status != 200) {
                    return newResponse;
                }
                // The body is parsed only to read its code; an empty body parses to null and is
                // passed through below.
                BaseResult baseResult = new Gson().fromJson(content, BaseResult.class);
                if (baseResult == null) {
                    return newResponse;
                }
                String code = baseResult.getCode();
                //判断code,如果不是token过期的code,直接返回结果
                if (code == null || !code.equals("B0201")) {
                    return newResponse;
                }

                //如果是刷新token的接口，说明refresh_token也过期了
                if (url.contains("PER/U/AC/TOKEN/V1/REFRESH")) {
                    Log.e(TAG, "RefreshToken过期，重新登录!!!");
                    //发出重新登录广播
                    EventBus.getDefault().post(new LogoutEvent());
                    return newResponse;
                } else {
                    //其他接口导致的token过期, refresh_token未过期，先判断是申请刷新token是不是在执行，如果不在，执行去刷新，如果正在，则进入等待状态
                    // Checking and setting the flag, or else joining the waiters, is one step.
                    CountDownLatch countDownLatch = new CountDownLatch(1);
                    // Example: threads A and B both get B0201. Whichever enters the lock first
                    // sees the flag false, sets it and refreshes; the other sees true, registers
                    // its latch listener and waits. Registering under the same lock that
                    // triggerRefreshListener holds means each added listener is notified by the
                    // refresh that is still running.
                    boolean first;
                    synchronized (TokenInterceptor.class) {
                        first = !isRefreshToken;
                        isRefreshToken = true;
                        if (!first) {
                            //等待token刷新完毕，继续执行重新请求
                            onRefreshTokenListenerList.add(new OnRefreshTokenListener() {
                                @Override
                                public void onRefreshToken(boolean isSuccess) {
                                    countDownLatch.countDown();
                                }
                            });
                        }
                    }
                    if (first) {     //说明没有线程执行刷新，我为第一个
                        // This thread becomes the refresher. The flag is cleared once the new
                        // token is saved, as waiting threads are notified.
                        //同步刷新Token
                        Log.e(TAG, "token过期！！！同步请求RefreshToken...");
                        Map<String, Object> map = new HashMap<>();
                        // The refresh body is a JSON object with the single key REFRESH_TOKEN
                        // holding the stored refresh token.
                        map.put("REFRESH_TOKEN", UserSPUtils.getRefreshToken());
                        RequestBody bodyRequest = convertObjToBody(map);
                        BaseResult<AuthBean> tokenResult;
                        try {
                            // execute() runs the refresh call on this thread and blocks until it
                            // answers, so the original request is held until then.
                            tokenResult = LoginApiHelper.getLoginApi().refreshToken(bodyRequest).execute().body();
                        } catch (IOException e) {
                            //通知其他线程刷新失败
                            triggerRefreshListener(false);
                            // Waiters are released before the exception is rethrown, so none stays
                            // blocked on its latch.
                            throw e;
                        }
                        // A code of "0" means success; a null body or any other code counts as
                        // failure.
                        if (tokenResult != null && "0".equals(tokenResult.getCode())) {
                            //如果返回的是成功，保存新的Token，重新请求接口
                            Log.e(TAG, "同步请求刷新token接口：成功...");
                            //保存新的token
                            UserSPUtils.saveUserAuthBean(tokenResult.getResult());
                            //重新执行失败的接口请求
                            Request request = chain.request().newBuilder()
                                    .addHeader("token", UserSPUtils.getUserToken())
                                    .build();
                            // The new token is saved before waiters are notified, so their retries
                            // read it from UserSPUtils; the unused copy of the expired response is
                            // closed first.
                            newResponse.close();
                            //通知其他线程刷新完毕
                            triggerRefreshListener(true);
                            // chain.request() is the request as it entered this interceptor,
                            // without the header added above, so the retry carries only the new
                            // token header.
                            return chain.proceed(request);
                        } else {
                            //通知其他线程刷新失败
                            triggerRefreshListener(false);
                            Log.e(TAG, "同步请求刷新token接口：失败！！！");
                            // On failure the expired-token response itself goes back to the
                            // caller.
                            return newResponse;
                        }

                    } else {
                        // 说明第一个Token刷新线程触发了刷新，我进入了等待，所以等待刷新完毕，重新请求
                        try {
                            Log.e(TAG, "token过期！！！有线程正在刷新，等待...");
                            // Returns once triggerRefreshListener counts the latch down, whether
                            // the refresh worked or not; after a failed refresh the retry below
                            // sends the old stored token.
                            countDownLatch.await();
                            Log.e(TAG, "线程等待结束，执行重新请求！！！");
                            //执行之前失败的请求
                            Request request = chain.request().newBuilder()
                                    .addHeader("token", UserSPUtils.getUserToken())
                                    .build();
                            newResponse.close();
                            return chain.proceed(request);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                            // The interrupt flag is restored and the wait is reported as an
                            // InterruptedIOException, so OkHttp treats it as an I/O failure.
                            Thread.currentThread().interrupt();
                            throw new InterruptedIOException("token refresh wait interrupted");
                        }

                    }
                }
            }
            // Reached only when the response has no body; it is returned untouched.
            return response;
        }

        //通知等待中的线程，token刷新完毕
        private void triggerRefreshListener(boolean isSuccess) {
            synchronized (TokenInterceptor.class) {
                // Clearing the flag and the list in one locked block lets the next expired token
                // start a new refresh.
                isRefreshToken = false;
                for (OnRefreshTokenListener listener : onRefreshTokenListenerList) {
                    listener.onRefreshToken(isSuccess);
                }
                onRefreshTokenListenerList.clear();
            }
        }
    }


    /**
     * 得到Retrofit对象
     */
    public static Retrofit getRetrofit() {
        // Each call builds a new Retrofit with its own client carrying only the logging
        // interceptor, so these requests get no token header and no refresh handling.
        return new Retrofit.Builder()
                .baseUrl(UrlConstant.BASE_URL)
                .client(new OkHttpClient.Builder().addInterceptor(getLoggingInterceptor()).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * 构造api
     */
    public static <T> T createApi(Class<T> serviceClass) {
        // A new Retrofit is built per call, but all of them share mOkHttpClient and with it the
        // token handling and connection pool.
        return new Retrofit.Builder()
                .baseUrl(UrlConstant.BASE_URL)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(serviceClass);
    }

    /**
     * 构造api
     */
    public static <T> T createApi(Class<T> serviceClass, String baseUrl) {
        // Retrofit accepts baseUrl only as a valid URL ending in "/".
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mOkHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build().create(serviceClass);
    }

    public static <T> T createApiToDownload(Class<T> serviceClass) {
        // No converter is added, so services made here must use types Retrofit handles without
        // one, such as ResponseBody; the client has no interceptors and default timeouts.
        return new Retrofit.Builder()
                .baseUrl(UrlConstant.BASE_URL)
                .client(new OkHttpClient.Builder().build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(serviceClass);
    }

    /**
     * 日志拦截器
     */
    private static HttpLoggingInterceptor getLoggingInterceptor() {

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.e("RetrofitHelper", message);
            }
        });
        // At level NONE the logger above receives nothing; at a higher level each log line would
        // go to Log.e.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        return loggingInterceptor;
    }

    /**
     * 初始化OkHttpClient
     */
    private static void initOkHttpClient() {
        // Double-checked locking on the class; the static initializer is the only caller.
        if (mOkHttpClient == null) {
            synchronized (RetrofitHelper.class) {
                if (mOkHttpClient == null) {
                    mOkHttpClient = new OkHttpClient.Builder()
                            .addInterceptor(getLoggingInterceptor())
                            .addInterceptor(new TokenInterceptor())
                            .retryOnConnectionFailure(true)
                            .connectTimeout(20, TimeUnit.SECONDS)
                            .writeTimeout(20, TimeUnit.SECONDS)
                            .readTimeout(20, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
    }

    //首次加载调用首次进行初始化
    static {
        initOkHttpClient();
    }


    /**
     * 把任意对象转换为 RequestBody
     */
    public static RequestBody convertObjToBody(Object obj) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(obj);
        // Any object Gson can serialize becomes a UTF-8 JSON body, and null becomes the text null.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
    }
}
