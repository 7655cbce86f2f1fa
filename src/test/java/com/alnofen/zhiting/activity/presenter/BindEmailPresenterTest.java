/*
 * Checks how BindEmailPresenter reports an error envelope when it checks an email. setUp points
 * the API base URL at a MockWebServer, sets the token and Area-ID headers and saves user 5. It
 * then attaches a dynamic proxy as BindEmailContract.View that records only calls whose name
 * starts with checkBindEmail, together with their arguments. The test also registers on the
 * default EventBus to count LoginInvalidEvent posts. tearDown unregisters it and stops the server.
 */
package com.alnofen.zhiting.activity.presenter;

import static org.junit.Assert.assertEquals;

import com.alnofen.zhiting.StandInKt;
import com.alnofen.zhiting.activity.contract.BindEmailContract;
import com.alnofen.zhiting.entity.mine.UserInfoBean;
import com.alnofen.zhiting.utils.UserUtils;
import com.app.main.framework.config.HttpBaseUrl;
import com.app.main.framework.event.LoginInvalidEvent;
import com.app.main.framework.httputil.comfig.HttpConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class BindEmailPresenterTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Each entry is a method name followed by Arrays.toString of its arguments, for example
     * checkBindEmailFail[2008, login expired].
     */
    private final List<String> calls = new ArrayList<>();
    private final List<Object> events = new ArrayList<>();
    private BindEmailPresenter presenter;

    @Before
    public void setUp() throws Exception {
        server.start();
        HttpBaseUrl.baseSCUrlApi = server.url("/api").toString();
        HttpConfig.clearHeader();
        HttpConfig.addHeader("sa-token-1");
        // The area header is named Area-ID with value 7, added after the token header on a cleared
        // header set.
        HttpConfig.addAreaIdHeader("Area-ID", "7");
        UserInfoBean user = new UserInfoBean();
        user.setUser_id(5);
        UserUtils.saveUser(user);
        BindEmailContract.View view = (BindEmailContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{BindEmailContract.View.class}, (p, m, args) -> {
                    if (m.getName().startsWith("checkBindEmail")) calls.add(m.getName() + Arrays.toString(args));
                    // Every view method returns null, so the proxy only records calls and never
                    // answers them.
                    return null;
                });
        presenter = new BindEmailPresenter();
        presenter.attachView(view);
        // init runs after attachView, so the presenter is set up with its view already in place.
        presenter.init();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.shutdown();
    }

    @Subscribe
    public void onEvent(LoginInvalidEvent event) {
        events.add(event);
    }

    private void checkBindEmail(String reply) throws Exception {
        // The reply is queued before the call, so the presenter's request receives it.
        server.enqueue(new MockResponse().setBody(reply));
        presenter.checkBindEmail("a@b.c");
        // takeRequest waits up to 5 seconds for the request, and idleUntil then waits until the
        // view has recorded a call.
        server.takeRequest(5, TimeUnit.SECONDS);
        StandInKt.idleUntil("the view's call", 5000, 0, () -> !calls.isEmpty());
    }

    @Test
    public void errorEnvelope_reachesViewAsCodeAndMessage_loginInvalidAlsoPostsEvent() throws Exception {
        // Status 2008, with reason "login expired", is the login-invalid case.
        checkBindEmail("{\"status\":2008,\"reason\":\"login expired\",\"data\":null}");
        assertEquals(Arrays.asList("checkBindEmailFail[2008, login expired]"), calls);
        // Besides the view call, exactly one LoginInvalidEvent was posted.
        assertEquals(1, events.size());
    }
}
