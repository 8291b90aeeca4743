/*
 * Lazily builds a single Retrofit client for the native-ad campaign endpoint. The Holder class
 * creates the one instance on first getInstance call. The constructor configures OkHttp connection
 * specs, timeouts and two interceptors. It then wraps them in Retrofit with the shared Gson
 * converter and an RxJava2 call adapter, and creates the OnewayApi proxy once.
 */
package app.ads.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient {
    public static ApiClient getInstance() {
        return Holder.instance;
    }

    /**
     * Created once in the constructor and shared by every caller of getApi.
     */
    final OnewayApi api;

    private static final String BASE_URL = "https://ads.oneway.mobi/";

    /**
     * Serializes nulls as JSON null in request bodies and uses this date pattern for Date fields
     * in both directions.
     */
    static final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").serializeNulls().create();

    public OnewayApi getApi() {
        return api;
    }

    private final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();


    /**
     * Holder创建单例，实现类加载的时候才加载单例
     * 即调用到的时候才调用构造函数实例化，而不是进入应用就初始化
     */
    private static class Holder {
        /**
         * The tag is only there to pick this constructor, so null is passed.
         */
        private static final ApiClient instance = new ApiClient(null);
    }

    /**
     * Package-private with a ConstructorTag parameter, so only code in this package can build an
     * instance; everyone else goes through getInstance.
     */
    ApiClient(ConstructorTag type){
        // 请求地址中带有token，不输出请求日志
        this.loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // Two connection specs let the client use TLS 1.2 down to 1.0 or plain HTTP. Connect and
        // write time out after 10 seconds and reads after 30. The logging interceptor runs before
        // HostRedirect.
        final OkHttpClient client = new OkHttpClient().newBuilder()
                .connectionSpecs(
                        Arrays.asList(
                                new ConnectionSpec.Builder(ConnectionSpec.COMPATIBLE_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2, TlsVersion.TLS_1_1, TlsVersion.TLS_1_0)
                        .allEnabledCipherSuites()
                        .build(),
                        new ConnectionSpec.Builder(ConnectionSpec.CLEARTEXT)
                        .build())
        )
                        .connectTimeout(10, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(10, TimeUnit.SECONDS)
                        .addInterceptor(loggingInterceptor)
                        .addInterceptor(new standin.HostRedirect())
                        .build();
        // Relative paths in OnewayApi resolve against BASE_URL, and responses are parsed with the
        // shared gson instance.
        Retrofit adapter = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        api = adapter.create(OnewayApi.class);
    }

}
