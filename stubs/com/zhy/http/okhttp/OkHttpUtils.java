// Stand-in for okhttputils' OkHttpUtils (not served by any registry), a GET helper over okhttp3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpUtils {

    private static OkHttpClient CLIENT = new OkHttpClient();

    /** Replaces the client every request goes through (the library's own setting). */
    public static void initClient(OkHttpClient client) {
        CLIENT = client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        /** Appended to the url as a query parameter. */
        public GetBuilder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestCall build() {
            HttpUrl.Builder httpUrl = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                httpUrl.addQueryParameter(param.getKey(), param.getValue());
            }
            return new RequestCall(new Request.Builder().url(httpUrl.build()).get().build());
        }
    }

    public static class RequestCall {
        private static final int ID = 0;
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        /** Synchronous; the caller closes the response. */
        public Response execute() throws IOException {
            return CLIENT.newCall(request).execute();
        }

        /** Asynchronous; the answer (2xx body, or onError for anything else) arrives on the main thread. */
        public void execute(final StringCallback callback) {
            // A null callback throws a NullPointerException here on the main thread, whereas
            // okhttputils swaps in a default callback. The library's onBefore and onAfter hooks
            // have no counterpart in this stub.
            final Handler main = new Handler(Looper.getMainLooper());
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    main.post(() -> callback.onError(call, e, ID));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (ResponseBody body = response.body()) {
                        if (!response.isSuccessful()) {
                            IOException e = new IOException("HTTP " + response.code());
                            main.post(() -> callback.onError(call, e, ID));
                            return;
                        }
                        String text = body.string();
                        main.post(() -> callback.onResponse(text, ID));
                    } catch (IOException e) {
                        main.post(() -> callback.onError(call, e, ID));
                    }
                }
            });
        }
    }
}
