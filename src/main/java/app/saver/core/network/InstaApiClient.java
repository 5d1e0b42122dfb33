/*
 * Builds one Retrofit service over Gson and RxJava2, and wraps three Instagram endpoints around a
 * shared subscribe step. Each fetch method passes a full URL, the caller's cookie header value and
 * the fixed mobile USER_AGENT to InterfaceServicesAPI, then hands the resulting Observable to
 * subscribe. The static instance and activity fields are set by screens such as the stories
 * screen, which creates the client once and points activity at itself before fetching. subscribe
 * reads activity to choose the main-thread executor.
 */
package app.saver.core.network;

import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.meldelio.postdownloader.saver_interfaces.InterfaceServicesAPI;
import com.meldelio.postdownloader.saver_model.FullDetailModel;
import com.meldelio.postdownloader.saver_model.StoryModel;

import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Instagram requests through InterfaceServicesAPI: a post's JSON, the logged-in user's story tray
 * and one user's stories. Requests run on the io scheduler and results come back on the main
 * thread to the caller's observer, unless that observer has been disposed.
 */
public class InstaApiClient {
    public static final String BASE_URL = "https://www.instagram.com/";
    public static final String STORY_TRAY_URL = "https://i.instagram.com/api/v1/feed/reels_tray/";
    public static final String USER_AGENT = "Instagram 155.0.0.37.107 Android (23/6.0.1; 640dpi; 1440x2560; samsung; SM-G935F; hero2lte; samsungexynos8890; en_US)";

    /**
     * Not assigned in this class; the stories screen creates it on first use and reuses it
     * afterwards.
     */
    public static InstaApiClient instance;
    /**
     * Used only to get the screen's main executor in subscribe; when it is null, a Handler on the
     * main Looper is used instead.
     */
    public static FragmentActivity activity;
    public final InterfaceServicesAPI api;

    public InstaApiClient() {
        // Built once per client: Gson turns bodies into JsonObject, StoryModel or FullDetailModel,
        // and the RxJava2 adapter makes each call an Observable.
        this.api = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(InterfaceServicesAPI.class);
    }

    public void fetchPost(DisposableObserver<JsonObject> observer, String url, String cookie) {
        subscribe(api.callResult(url, cookie, USER_AGENT), observer);
    }

    /**
     * The cookie is the whole header value, for example the stories screen's ds_user_id and
     * sessionid pair.
     */
    public void fetchStories(DisposableObserver<StoryModel> observer, String cookie) {
        subscribe(api.getStoriesApi(STORY_TRAY_URL, cookie, USER_AGENT), observer);
    }

    public void fetchStories(DisposableObserver<FullDetailModel> observer, String userId, String cookie) {
        subscribe(api.getFullDetailInfoApi("https://i.instagram.com/api/v1/users/" + userId + "/full_detail_info/", cookie, USER_AGENT), observer);
    }

    /**
     * The screens keep one observer per request kind and reuse it, so each request gets its own
     * subscription that forwards to it.
     */
    public final <T> void subscribe(Observable<T> observable, final DisposableObserver<T> observer) {
        // activity is read on each call, so the executor belongs to whichever screen set it last;
        // both branches post to the main thread.
        Executor mainThread = activity != null ? ContextCompat.getMainExecutor(activity) : new Handler(Looper.getMainLooper())::post;
        // subscribeOn puts the network call on the io pool, and observeOn moves every callback to
        // the main executor before the wrapper below runs.
        observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.from(mainThread)).subscribe(new Observer<T>() {
            // The upstream Disposable is not kept, so disposing the caller's observer does not
            // cancel the request; it only stops delivery through the checks below.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(T value) {
                // Checked for each event on the main thread, so once a screen disposes its
                // observer in onDestroy, late results are dropped instead of reaching its views.
                if (!observer.isDisposed()) {
                    observer.onNext(value);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!observer.isDisposed()) {
                    observer.onError(e);
                }
            }

            @Override
            public void onComplete() {
                if (!observer.isDisposed()) {
                    observer.onComplete();
                }
            }
        });
    }
}
