// Stand-in for okhttputils' StringCallback (not served by any registry).
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/** Both methods run on the main thread; id is the request id (no caller sets one: 0). */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}
