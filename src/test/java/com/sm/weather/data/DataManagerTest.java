package com.sm.weather.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sm.weather.AppRun;
import com.sm.weather.StartApp;
import com.sm.weather.bean.VersionBean;
import com.sm.weather.bean.WeatherBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import standin.StandInServer;

/** The weather request: signed, with only its own fields, and its error path. */
@RunWith(RobolectricTestRunner.class)
public class DataManagerTest {

    @Test
    public void weatherIsSignedAndSendsOnlyItsOwnFields() throws Exception {
        StandInServer server = AppRun.server();
        StartApp.weather(server, 110100);
        Result<VersionBean.DataBean> version = new Result<>();
        DataManager.getInstance().checkVersion("token", 1, 0, version);
        version.await();
        Result<WeatherBean.DataBean> weather = new Result<>();
        DataManager.getInstance().getWeather(110100, weather);
        weather.await();

        // The server answers only a request whose sign is md5(cityid + datetime + secret + key).
        assertEquals(12, weather.value.get().getcondition().gettemp());
        StandInServer.Request request = server.requests().stream()
                .filter(r -> r.path.endsWith("/weatherv3.php")).findFirst().get();
        assertEquals("110100", request.fields.get("cityid"));
        assertFalse(request.fields.containsKey("accesstoken") || request.fields.containsKey("withtask"));
    }

    @Test
    public void cityWithoutWeatherEndsInError() throws Exception {
        StartApp.weather(AppRun.server(), 110100);
        Result<WeatherBean.DataBean> weather = new Result<>();
        DataManager.getInstance().getWeather(120100, weather);
        weather.await();
        assertNull(weather.value.get());
        assertTrue(weather.error.get() != null);
    }

    static class Result<T> implements Observer<T> {
        final AtomicReference<T> value = new AtomicReference<>();
        final AtomicReference<Throwable> error = new AtomicReference<>();
        volatile boolean done;

        void await() throws InterruptedException {
            for (int i = 0; i < 100 && !done; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertTrue("no answer", done);
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(T t) {
            value.set(t);
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error.set(e);
            done = true;
        }

        @Override
        public void onComplete() {
            done = true;
        }
    }
}
