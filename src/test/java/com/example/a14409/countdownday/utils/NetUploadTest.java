/*
 * Robolectric tests drive NetUtils and MainActivity against a MockWebServer and check what reaches
 * the server and what ends up in shared preferences. setUp points the static NetUtils.BASE_URL at
 * the server and installs an OkHttpUtils client that reroutes every request there; tearDown undoes
 * both, so each test starts from the same global state. Each test queues a response with answer(),
 * then triggers the call. It then either reads the recorded request with takeRequest or waits with
 * until() for the app's callback to show its effect.
 */
package com.example.a14409.countdownday.utils;

import static java.util.concurrent.TimeUnit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;

import com.blankj.utilcode.util.SPStaticUtils;
import com.example.a14409.countdownday.AppTest;
import com.example.a14409.countdownday.entity.ui.TabBeanResult;
import com.example.a14409.countdownday.ui.activity.MainActivity;
import com.jalbedor.login.ui.bean.UserBean;
import com.jalbedor.login.ui.utils.SharedPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class NetUploadTest extends AppTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Holds the value BASE_URL had before setUp, because BASE_URL is a static field shared by
     * every test and must be put back in tearDown.
     */
    private final String base = NetUtils.BASE_URL;

    @Before
    public void setUp() throws Exception {
        server.start();
        NetUtils.BASE_URL = "http://127.0.0.1:" + server.getPort();
        // OkHttpUtils' fixed hosts go to the local server, which sees the scheme asked for.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(c -> c.proceed(c.request().newBuilder().header("X-Scheme", c.request().url().scheme()).url(c.request().url()
                .newBuilder().scheme("http").host("127.0.0.1").port(server.getPort()).build()).build())).build());
    }

    @After
    public void tearDown() throws Exception {
        // Replaces the global client so that the interceptor, which is bound to this server's
        // port, is gone once the server shuts down.
        OkHttpUtils.initClient(new OkHttpClient());
        NetUtils.BASE_URL = base;
        server.shutdown();
    }

    /**
     * MockWebServer hands out queued responses one per request, in queue order, so answers must be
     * queued in the order the app makes its calls.
     */
    private void answer(String body) {
        server.enqueue(new MockResponse().setBody(body));
    }

    /**
     * Checks the condition up to 100 times, sleeping 50 ms and calling idle() between checks, so
     * it waits about 5 s at most before the final assertTrue fails the test.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * setup() runs the activity through create, start and resume; idleFor then moves the paused
     * main looper's clock ahead and runs every task posted for that span.
     */
    private static MainActivity start(int seconds) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(seconds);
        return main;
    }

    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void uploadFiveSecondsAfterStartRetriedUntilDone() throws Exception {
        // The first upload gets code 500, which must leave the upload unmarked, so the next start
        // sends the rows again.
        answer("{\"code\":500}");
        start(4);
        // After 4 s nothing has been sent, and one more second brings the request, so the upload
        // fires 5 s after start.
        assertEquals(0, server.getRequestCount());
        idleFor(1);
        assertTrue(server.takeRequest(5, SECONDS).getPath().endsWith("BatchAddHourlyWork"));
        answer("{\"code\":200,\"data\":2}");
        start(5);
        // takeRequest without a timeout blocks until the second activity's upload arrives; its
        // body carries the row texts.
        String rows = server.takeRequest().getBody().readUtf8();
        assertTrue(rows.contains("新年") && rows.contains("您开始使用正计时"));
        // After the code 200 answer the uploadCountDown flag gets set, and with it set the third
        // start sends nothing within 500 ms.
        until(() -> SPStaticUtils.getBoolean("uploadCountDown"));
        start(5);
        assertNull(server.takeRequest(500, MILLISECONDS));
    }

    private void info(int tokenDays, String vip) {
        answer("{\"detail\":{\"TokenExpired\":\"" + inDays(tokenDays) + "\",\"VIPExpired\":\"" + vip + "\"}}");
    }

    /**
     * The long literal keeps the product in long: 30 days is 2,592,000,000 ms, past the int limit
     * of 2,147,483,647, and 7300 days is 630,720,000,000 ms.
     */
    private static String inDays(int days) {
        return new java.text.SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(System.currentTimeMillis() + days * 86400000L);
    }

    @Test
    public void userInfoRefreshesLoginAndVip() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Mode 0 is MODE_PRIVATE; the test reads is_vip_life from this file directly.
        SharedPreferences sp = ctx.getSharedPreferences("user_sp", 0);
        SharedPUtils.setUserLogin(ctx, new UserBean.User());
        SharedPUtils.setUserSuccess(ctx, true);
        // A token that expired a day ago must make the user-info call that MainActivity makes on
        // start clear the login success flag.
        info(-1, inDays(30));
        MainActivity main = start(0);
        until(() -> !SharedPUtils.getUserSuccess(ctx));
        String year = inDays(365);
        info(30, year);
        main.getUserinfo("t");
        until(() -> SharedPUtils.getVipExpire(ctx).equals(year));
        // A VIP expiry one year away makes the user VIP but not lifetime VIP, while 7300 days,
        // about twenty years, sets is_vip_life.
        assertTrue(SharedPUtils.getIsVip(ctx) && !sp.getBoolean("is_vip_life", false));
        info(30, inDays(7300));
        main.getUserinfo("t");
        until(() -> sp.getBoolean("is_vip_life", false));
        info(30, inDays(-1));
        main.getUserinfo("t");
        // The default of true in this check means that is_vip_life must be stored as false, not
        // just missing.
        until(() -> !SharedPUtils.getIsVip(ctx) && !sp.getBoolean("is_vip_life", true));
    }

    @Test
    public void pushTokenAndHomeTab() throws Exception {
        SPStaticUtils.put("KEY_IS_SHOW_PRIVACYDIALOG", true);
        answer("ok");
        NetUtils.reportPushToken();
        // takeRequest returns null if no request comes within 5 s, and getPath on null then fails
        // the test.
        RecordedRequest push = server.takeRequest(5, SECONDS);
        assertTrue(push.getPath().startsWith("/te/tk/app_tencent_token?"));
        assertEquals("https", push.getHeader("X-Scheme")); // the device ids go encrypted
        Object tab = homeTab("{\"code\":200,\"detail\":{\"bottomNavigate\":[{\"name\":\"工作\"}]}}");
        assertEquals("工作", ((TabBeanResult.BottomNavigate) tab).getName());
        // Both a non-200 code and an empty body must reach onError.
        assertEquals("onError", homeTab("{\"code\":201}"));
        assertEquals("onError", homeTab(""));
    }

    /**
     * Queues the body, calls getHomeTab and waits for either callback; the AtomicReference carries
     * the result from whatever thread runs the callback to the test thread, and onError is
     * recorded as the marker string "onError".
     */
    private Object homeTab(String body) throws InterruptedException {
        answer(body);
        AtomicReference<Object> result = new AtomicReference<>();
        NetUtils.getHomeTab(new NetUtils.ResponseCallBack() {
            public void onError(String bean) { result.set("onError"); }
            public void onSucces(Object bean) { result.set(bean); }
        });
        until(() -> result.get() != null);
        return result.get();
    }
}
