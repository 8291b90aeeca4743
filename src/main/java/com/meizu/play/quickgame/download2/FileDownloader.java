/*
 * Downloads one file with Retrofit and RxJava, writes it to a local path and reports through a
 * DownloadListener. Each download call builds a fresh OkHttpClient and Retrofit instance and
 * fetches the body on an IO thread. It turns the body into an InputStream, writes it to disk on a
 * computation thread through writeStreamToFile, then passes the stream and any error to the
 * caller's observer on the main thread. The same listener also goes to ProgressInterceptor, so its
 * callbacks arrive on several threads: onStart on the caller's, onComplete and write failures on
 * the computation thread, and request errors on the main thread.
 */
package com.meizu.play.quickgame.download2;

import android.text.TextUtils;

import app.common.util.log.LogHelper;

import com.meizu.play.quickgame.utils.Utils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.TlsVersion;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class FileDownloader {
    /**
     * Replaced on every download call.
     */
    private Retrofit retrofit;
    private DownloadListener listener;
    /**
     * Set only by the constructor; download checks this field, not its own baseUrl argument,
     * before it starts.
     */
    private String baseUrl;

    public FileDownloader(String baseUrl, DownloadListener listener) {
        LogHelper.log("DownloadUtils baseUrl =", baseUrl, "DownloadUtils");
        this.baseUrl = baseUrl;
        this.listener = listener;
    }

    /**
     * Deletes any file already at path, then copies the stream in 1 KB chunks until read returns
     * -1. Failures go to listener.onFail and are swallowed, so the Rx chain goes on and the
     * observer still receives onNext.
     */
    private void writeStreamToFile(InputStream inputStream, String path) {
        File file = new File(path);
        Utils.log("DownloadUtils", "file =" + file);
        if (file.exists()) {
            Utils.log("DownloadUtils", "file is exist delete it");
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len1 = 0;
            while ((len1 = inputStream.read(buffer)) != -1) {
                fos.write(buffer, 0, len1);
            }
            inputStream.close();
            fos.close();
        } catch (FileNotFoundException e) {
            listener.onFail("FileNotFoundException e =" + e);
            return;
        } catch (IOException e) {
            listener.onFail("IOException e =" + e);
            return;
        }
        // Reached only when every chunk was written and both streams were closed.
        listener.onComplete();
    }

    /**
     * 下载baseUrl指向的文件并保存到path，结果交给observer
     */
    public void download(String baseUrl, final String path, Observer<InputStream> observer) {
        // The argument baseUrl is the file URL, and Retrofit resolves it against this base through
        // @Url, so an absolute argument replaces the base entirely.
        if(TextUtils.isEmpty(this.baseUrl)){
            Utils.log("DownloadUtils", "DownloadUtils Error,baseUrl is null");
            if (listener != null) {
                listener.onFail("baseUrl is null");
            }
            return;
        }
        if (listener !=null){
            listener.onStart();
        }
        //包装，有回调的
        Interceptor interceptor = new ProgressInterceptor(listener);
        // The cleartext spec is listed after the TLS one, so both http and https URLs are
        // accepted.
        ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT)
                .build();
        ConnectionSpec requestSpec = new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                .allEnabledCipherSuites()
                .build();
        // connectTimeout is set twice and the builder keeps the later value, so connecting times
        // out after 15 seconds while reads and writes allow 60.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(new standin.HostRedirect())
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .connectTimeout(60, TimeUnit.SECONDS)
                .connectionSpecs(Arrays.asList(requestSpec, cs))
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder().baseUrl(this.baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        DownloadService downloadService = retrofit.create(DownloadService.class);
        // The request starts at once. The observer gets the stream only after writeStreamToFile
        // has read it to the end and closed it.
        downloadService.downloadFile(baseUrl)
                .subscribeOn(Schedulers.io())//IO线程加载数据
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody responseBody) throws Exception {
                        return responseBody.byteStream();
                    }
                })//具体解析数据
                .observeOn(Schedulers.computation()).doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) throws Exception {
                        writeStreamToFile(inputStream, path);
                    }
                })//保存数据
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request never reaches writeStreamToFile, so the listener hears of it here
                        if (listener != null) {
                            listener.onFail("download error e =" + throwable);
                        }
                    }
                })
                .subscribe(observer);
    }
}
