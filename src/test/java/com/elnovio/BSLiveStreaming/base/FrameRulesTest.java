/*
 * Robolectric tests of framework rules: how RetryWithDelay limits retries, how Page1 counts pages,
 * how MyBaseObserver turns results and errors into codes and messages, and how RxBus filters by
 * type. Each test drives the real classes and compares the calls they make against an expected
 * list. outcome() builds an observer that records every callback it gets, so one assertion can
 * check the whole sequence. The 401 case goes through the service to the server set up by
 * TestSupport.server(). That case then checks the shared token store and toast shadow, so its
 * steps must run in the order shown.
 */
package com.elnovio.BSLiveStreaming.base;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;

import android.content.Context;

import com.bisinuolan.app.frame.net.BaseHttpResult;
import com.bisinuolan.app.frame.net.exception.ServerException;
import com.bisinuolan.app.frame.net.function.RetryWithDelay;
import com.bisinuolan.app.frame.rx.RxBus;
import com.bisinuolan.app.frame.utils.page.Page1;
import com.elnovio.BSLiveStreaming.R;
import com.elnovio.BSLiveStreaming.TestSupport;
import com.elnovio.BSLiveStreaming.base.api.net.MyBaseObserver;
import com.elnovio.BSLiveStreaming.base.api.retrofit.RetrofitUtils;
import com.elnovio.BSLiveStreaming.base.util.cache.BsnlCacheSDK;
import com.google.gson.JsonParseException;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import java.io.IOException;
import java.net.ConnectException;
import java.util.*;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import okhttp3.ResponseBody;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import retrofit2.HttpException;
import retrofit2.Response;

/** Framework rules the screens rest on: retries, paging, request outcomes, the bus. */
@RunWith(RobolectricTestRunner.class)
public class FrameRulesTest {

    @Test
    public void retriesStayWithinTheirBudget() {
        // Counts subscriptions to the deferred source; a retry resubscribes, so each attempt runs
        // the defer body again.
        AtomicInteger attempts = new AtomicInteger();
        IOException down = new IOException("down");
        // Every attempt fails with this same exception instance, so assertError(down) can match
        // the error that gets through after the retries run out.
        Observable<Object> failing = Observable.defer(() -> {
            attempts.incrementAndGet();
            return Observable.error(down);
        });
        // count form: two retries, then the error; each subscription has its own budget
        Observable<Object> counted = failing.retryWhen(new RetryWithDelay(2, 1));
        // The second run subscribes afresh and must again make three attempts (1 + 2 retries),
        // bringing the total to 6. If the retry count carried over from the first subscription,
        // the second run would stop sooner.
        for (int run = 1; run <= 2; run++) {
            counted.test().awaitDone(5, SECONDS).assertError(down);
            assertEquals(3 * run, attempts.get());
        }
        // time form: delays of 2, 3, 4 ms fill the 9 ms; a 5 ms one would not fit
        attempts.set(0);
        // Four attempts expected: the first plus one retry for each of the three delays that fit.
        failing.retryWhen(new RetryWithDelay(9, 2, 1)).test().awaitDone(5, SECONDS).assertError(down);
        assertEquals(4, attempts.get());
    }

    @Test
    public void pagesAdvanceOnlyOnSuccess() {
        List<Integer> asked = new ArrayList<>();
        // Each request is recorded as number * 100 + size, so 210 means page 2 with page size 10.
        Page1 page = new Page1() {
            @Override
            public void load(int number, int size) {
                asked.add(number * 100 + size);
            }
        };
        page.loadPage(false);      // nothing loaded yet: page 1
        page.finishLoad(true);
        page.loadPage(false);      // 2
        page.finishLoad(false);
        page.loadPage(false);      // failed: 2 again
        page.finishLoad(true);
        page.loadPage(false);      // 3
        page.loadPage(true);       // refresh: 1
        page.finishLoad(true);
        page.loadPage(false);      // on from the refreshed first page: 2
        // The size part stays 10 throughout; only the page number in the hundreds changes.
        assertEquals(Arrays.asList(110, 210, 210, 310, 110, 210), asked);
    }

    /**
     * The data equals the message, so a success is recorded as "ok " followed by the message.
     */
    private static BaseHttpResult<String> result(int code, String msg) {
        BaseHttpResult<String> r = new BaseHttpResult<>();
        r.code = code;
        r.msg = msg;
        r.data = msg;
        return r;
    }

    /**
     * A Retrofit HttpException with the given status and an empty body, of the kind Retrofit
     * raises for a non-2xx response.
     */
    private static HttpException http(int status) {
        return new HttpException(Response.error(status, ResponseBody.create(null, "")));
    }

    /** What a request's observer reports: codes, messages (+" net": network error), successes. */
    private static List<String> outcome(boolean goLogin, Consumer<MyBaseObserver<String>> feed) {
        List<String> seen = new ArrayList<>();
        // The third argument is goLogin; the other two are fixed here.
        feed.accept(new MyBaseObserver<String>(null, false, goLogin) {
            @Override
            public void onSuccess(BaseHttpResult<String> value) {
                seen.add("ok " + value.getData());
            }

            @Override
            public boolean onFailure(int code, Exception e, boolean isNetWorkError) {
                seen.add(String.valueOf(code));
                // Recording the code and then calling the base class keeps its handling, which
                // goes on to report the message callback. That is why each expected list has the
                // code before the message.
                return super.onFailure(code, e, isNetWorkError);
            }

            @Override
            public void onFailure(String message, boolean isNetWorkError) {
                seen.add(message + (isNetWorkError ? " net" : ""));
            }
        });
        return seen;
    }

    @Test
    public void requestOutcomesBecomeMessages() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Code 0 counts as success and only onSuccess is called.
        assertEquals(Arrays.asList("ok d"), outcome(true, o -> o.onNext(result(0, "d"))));
        // A business code with a message reports the server's message as it is, while 5000 reports
        // its code as the message.
        assertEquals(Arrays.asList("7", "名额已满"), outcome(true, o -> o.onNext(result(7, "名额已满"))));
        assertEquals(Arrays.asList("5000", "5000"), outcome(true, o -> o.onNext(result(5000, "busy"))));
        // HTTP statuses 429 and 500 map to string resources, which are looked up from the app
        // context so the test does not depend on their text.
        assertEquals(Arrays.asList("429", app.getString(R.string.error_429)), outcome(true, o -> o.onError(http(429))));
        assertEquals(Arrays.asList("500", app.getString(R.string.error_unknow)), outcome(true, o -> o.onError(http(500))));

        // a session the server no longer knows: the token goes, the user is asked to log in
        TestSupport.server();
        BsnlCacheSDK.putTokenBySP("stale");
        // The stale token makes the server answer 401; the observer then reports the un_login
        // message.
        assertEquals(Arrays.asList("401", app.getString(R.string.un_login)),
                outcome(true, o -> RetrofitUtils.getLiveService().getLiveShareUrl().subscribe(o)));
        // After the 401 the stored token reads back as an empty string.
        assertEquals("", BsnlCacheSDK.getTokenBySP());
        assertEquals(app.getString(R.string.un_login), ShadowToast.getTextOfLatestToast());
        // not going to login: the token still goes, without a toast
        BsnlCacheSDK.putTokenBySP("stale");
        // Counting the toasts first lets the check see that this call adds none, whatever earlier
        // steps have shown.
        int toasts = ShadowToast.shownToastCount();
        outcome(false, o -> o.onError(http(401)));
        assertEquals("", BsnlCacheSDK.getTokenBySP());
        assertEquals(toasts, ShadowToast.shownToastCount());

        // no response: code 99999, network errors flagged
        assertEquals(Arrays.asList("99999", "网络连接失败，请检查网络 net"), outcome(true, o -> o.onError(new ConnectException())));
        assertEquals(Arrays.asList("99999", "网络连接超时，请稍后重试 net"), outcome(true, o -> o.onError(new TimeoutException())));
        assertEquals(Arrays.asList("99999", "数据解析错误"), outcome(true, o -> o.onError(new JsonParseException("x"))));
        assertEquals(Arrays.asList("99999", "坏了"), outcome(true, o -> o.onError(new IllegalStateException("坏了"))));
        assertEquals(Arrays.asList("99999", "未知错误"), outcome(true, o -> o.onError(new NullPointerException())));
        // A status with no mapping of its own comes back with a message of just "HTTP" and the
        // status.
        assertEquals("HTTP 404", ServerException.handleException(http(404)).getMessage());
    }

    @Test
    public void busDeliversOnlyLaterEventsOfTheAskedType() {
        // Posted before anyone subscribes, so the observer below never sees it: the bus does not
        // replay past events.
        RxBus.getDefault().post(0);
        TestObserver<Number> numbers = RxBus.getDefault().toObservable(Number.class).test();
        RxBus.getDefault().post("a");
        RxBus.getDefault().post(1);
        RxBus.getDefault().post(2L);
        // "a" is dropped because it is not a Number, while Integer and Long both pass as subtypes
        // of the asked type.
        numbers.assertValues(1, 2L);
        // Disposing ends this subscription on the shared default bus so it does not outlive the
        // test.
        numbers.dispose();
    }
}
