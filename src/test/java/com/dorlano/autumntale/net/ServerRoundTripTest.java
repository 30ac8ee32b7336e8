/*
 * Starts one StubServer for the whole class and points the app's network layer at it through the
 * NetUtils.SERVER_PROPERTY system property, then calls the request DAOs directly. Each call's
 * answer is caught by a Reply, whose await runs the main looper until onSuccess or onError has
 * fired, because Robolectric delivers main-looper work only when the looper is idled. login
 * performs the two-step verify-code login and writes the same SharedPreferences keys the login
 * screen writes, so later requests carry the user id and token. Each test logs in with its own
 * number, so server-side data such as scripts and folders never mixes between tests.
 */
package com.dorlano.autumntale.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dorlano.autumntale.data.model.response.CommonDataBean;
import com.dorlano.autumntale.data.model.response.DirListDataBean;
import com.dorlano.autumntale.data.model.response.LoginResultDataBean;
import com.dorlano.autumntale.data.model.response.SaveDataBean;
import com.dorlano.autumntale.data.model.response.UserInfoBean;
import com.dorlano.autumntale.data.model.response.WordsLinesDataBean;
import com.dorlano.autumntale.net.Requst.DirRequestDao;
import com.dorlano.autumntale.net.Requst.UserRequestDao;
import com.dorlano.autumntale.net.Requst.WordsRequestDao;
import com.dorlano.autumntale.net.exception.ApiException;
import com.dorlano.autumntale.ui.activity.PhoneVerifyCodeLoginActivity;
import com.dorlano.autumntale.utils.SPUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.http.GET;

import server.StubServer;

/** The DAOs' requests through the encrypting client reach the server stand-in and come back parsed. */
@RunWith(RobolectricTestRunner.class)
public class ServerRoundTripTest {
    /**
     * Shared by every test; static because it is set up once in BeforeClass.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer();
        // The address start returns is published under NetUtils.SERVER_PROPERTY before any test
        // builds a request.
        System.setProperty(NetUtils.SERVER_PROPERTY, server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping, so no later request in this JVM is pointed at a stopped server.
        System.clearProperty(NetUtils.SERVER_PROPERTY);
        server.stop();
    }

    /** The one answer a DAO hands its callback. */
    static final class Reply<T> implements RxNetCallback<T> {
        /**
         * Volatile because the DAO may fill these on another thread while await reads them on the
         * test thread.
         */
        volatile T value;
        volatile ApiException error;
        volatile boolean done;

        @Override
        public void onSuccess(T t) {
            value = t;
            // done is set after value, so once await sees done the value is already in place.
            done = true;
        }

        @Override
        public void onError(ApiException e) {
            error = e;
            // done is set after error for the same reason as in onSuccess.
            done = true;
        }

        /** Runs the main looper until the answer is in. */
        Reply<T> await() throws InterruptedException {
            // At most 3000 rounds of 10 ms, about 30 seconds, before the test fails with "no
            // answer".
            for (int i = 0; i < 3000 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer", done);
            return this;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /** Logs mobile in with the code SendCode issued and stores the login as the login screen does. */
    private LoginResultDataBean.InfoBean login(String mobile) throws InterruptedException {
        Reply<BaseResponse> sent = new Reply<>();
        UserRequestDao.getInstance().sendVerifyCode(context, mobile, "+86", sent);
        assertNull(sent.await().error);
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("type", "2");
        // The code the server issued for this number to the send call above.
        params.put("verify_code", server.lastCode(mobile));
        Reply<LoginResultDataBean> login = new Reply<>();
        UserRequestDao.getInstance().userLogin(context, params, login);
        // A code of 0 marks a successful login.
        assertEquals(0, login.await().value.getCode());
        LoginResultDataBean.InfoBean info = login.value.getInfo();
        // Stored as the login screen stores them, so the DAO calls after this one are made as this
        // user.
        SPUtils.put(context, "LOCAL_USER_ID", info.getId());
        SPUtils.put(context, "LOCAL_LOGIN_TOKEN", info.getToken());
        SPUtils.put(context, "IS_LOGIN", true);
        return info;
    }

    @Test
    public void loginThenProfile() throws Exception {
        LoginResultDataBean.InfoBean info = login("13800000001");
        Reply<UserInfoBean> profile = new Reply<>();
        UserRequestDao.getInstance().getUserInfo(context, profile);
        UserInfoBean.InfoBean user = profile.await().value.getInfo();
        assertEquals(info.getId(), user.getId());
        assertEquals("13800000001", user.getMobile());
        // A newly made account is not a VIP.
        assertEquals(0, user.getVip());
    }

    @Test
    public void savedScriptIsListed() throws Exception {
        login("13800000002");
        Reply<SaveDataBean> saved = new Reply<>();
        // The first line of the content becomes the title, as the listing checks below.
        WordsRequestDao.getInstance().editWordsPost(context, ApiManager.EDIT_TYPE.ADD, "开场白\n大家好，欢迎收看", null, saved);
        assertEquals(0, saved.await().value.getCode());
        Map<String, String> page = new HashMap<>();
        page.put("page", "1");
        page.put("rows", "20");
        Reply<WordsLinesDataBean> list = new Reply<>();
        WordsRequestDao.getInstance().getLinesList(context, page, list);
        WordsLinesDataBean.InfoBean script = list.await().value.getInfo().get(0);
        assertEquals(1, list.value.getInfo().size());
        assertEquals("开场白\n大家好，欢迎收看", script.getContent());
        assertEquals("开场白", script.getTitle());
    }

    @Test
    public void expiredLoginReachesOnErrorAndLogsOut() throws Exception {
        login("13800000003");
        // Overwrites the stored token, so the server rejects the next request with 401.
        SPUtils.put(context, "LOCAL_LOGIN_TOKEN", "expired");
        // A real activity is passed so the logout can start the login screen from it, and its
        // shadow records that intent.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Reply<WordsLinesDataBean> list = new Reply<>();
        WordsRequestDao.getInstance().getLinesList(activity, new HashMap<>(), list);
        // The request ends in onError rather than onSuccess.
        assertNull(list.await().value);
        assertEquals(401, list.error.getCode());
        // The 401 also clears the stored login flag and token.
        assertFalse((boolean) SPUtils.get(context, "IS_LOGIN", false));
        assertEquals("", SPUtils.get(context, "LOCAL_LOGIN_TOKEN", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhoneVerifyCodeLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void insertDirMakesAFolderTheListShows() throws Exception {
        login("13800000004");
        Reply<CommonDataBean> made = new Reply<>();
        WordsRequestDao.getInstance().insertDir(context, "0", "素材", made);
        assertEquals(0, made.await().value.getCode());
        Reply<DirListDataBean> dirs = new Reply<>();
        DirRequestDao.getInstance().getDirList(context, new HashMap<>(), dirs);
        // The folder made above is the only one the new account has.
        assertEquals(1, dirs.await().value.getInfo().size());
    }

    /** A page fetched through the encrypting client, with no query of its own. */
    interface Page {
        /**
         * A relative path, resolved against the base URL the service is built with.
         */
        @GET("h5/cancel.html")
        Observable<String> cancel();
    }

    @Test
    public void encryptingClientHandsOnAReplyThatIsNotJson() {
        // The reply is an HTML page, so the encrypting client must hand the body on as a String
        // rather than parse it as JSON.
        String page = NetworkRequest.getEncryNetService(context, Page.class, "https://api.lines-service.example/")
                .cancel().blockingFirst();
        // The page itself is the failure message, so a wrong reply shows what came back.
        assertTrue(page, page.contains("<title>注销账号说明</title>"));
    }

    @Test
    public void withoutNetworkTheRequestIsDroppedAfterTheNotice() throws Exception {
        login("13800000005");
        // A null active network makes the app treat the device as offline.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Reply<WordsLinesDataBean> list = new Reply<>();
        WordsRequestDao.getInstance().getLinesList(context, new HashMap<>(), list);
        // The notice is shown at once, before the looper has run at all.
        assertEquals("网络异常", ShadowToast.getTextOfLatestToast());
        // About a second of looper running, during which neither callback may fire.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse("an answer came after completion", list.done);
    }
}
