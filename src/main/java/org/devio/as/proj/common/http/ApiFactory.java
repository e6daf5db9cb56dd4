package org.devio.as.proj.common.http;

import android.os.Handler;
import android.os.Looper;

import org.devio.hi.library.restful.HiCall;
import org.devio.hi.library.restful.HiCallback;
import org.devio.hi.library.restful.HiResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Makes the app's HTTP API interfaces (org.devio.as.proj.biz_login.api) for the server.
 * Their methods return HiCall; a call's answer is read by GsonConvert into a HiResponse, which
 * the HiCallback receives on the main thread.
 */
public class ApiFactory {

    /** The system property that sets the server's address, e.g. "http://127.0.0.1:8080". */
    public static final String SERVER_PROPERTY = "batteryonline.server";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * The server's address: scheme, host and port, without a trailing "/" (callers append paths
     * that start with "/"). It is read at each call, so a run can point it at another server.
     */
    public static String getHTTP_FANKUI_URL() {
        return System.getProperty(SERVER_PROPERTY, "http://www.vendor.example");
    }

    public static <T> T create2(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(getHTTP_FANKUI_URL() + "/")
                .client(CLIENT)
                .addCallAdapterFactory(new HiCallAdapterFactory())
                .build()
                .create(service);
    }

    private static final class HiCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != HiCall.class) {
                return null;
            }
            Class<?> dataType = getRawType(getParameterUpperBound(0, (ParameterizedType) returnType));
            return new CallAdapter<ResponseBody, HiCall<?>>() {
                @Override
                public Type responseType() {
                    return ResponseBody.class;
                }

                @Override
                public HiCall<?> adapt(Call<ResponseBody> call) {
                    return new RetrofitHiCall<>(call, dataType);
                }
            };
        }
    }

    private static final class RetrofitHiCall<T> implements HiCall<T> {
        private final Call<ResponseBody> call;
        private final Class<T> dataType;

        RetrofitHiCall(Call<ResponseBody> call, Class<T> dataType) {
            this.call = call;
            this.dataType = dataType;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void enqueue(HiCallback<? super T> callback) {
            Handler main = new Handler(Looper.getMainLooper());
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> c, Response<ResponseBody> r) {
                    final HiResponse<T> response;
                    try {
                        if (r.isSuccessful() && r.body() != null) {
                            response = new GsonConvert().convert(r.body().string(), dataType);
                        } else {
                            // an HTTP error: no answer of the API's own, so rawData stays null
                            response = new HiResponse<>();
                            response.setCode(r.code());
                        }
                    } catch (Exception e) {
                        main.post(() -> callback.onFailed(e));
                        return;
                    }
                    main.post(() -> ((HiCallback<T>) callback).onSuccess(response));
                }

                @Override
                public void onFailure(Call<ResponseBody> c, Throwable t) {
                    main.post(() -> callback.onFailed(t));
                }
            });
        }
    }
}
