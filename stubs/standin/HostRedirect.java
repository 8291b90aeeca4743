package standin;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the backends' hosts: the one setting that points the hosts the code names at the stand-in server.
 * When the system property {@code standin.server} holds a base URL (for example http://127.0.0.1:8080), every
 * request is sent there instead, with its path and query kept and its original host in the X-Original-Host header.
 * Without the property, requests go out unchanged.
 */
public class HostRedirect implements Interceptor {
    public static final String PROPERTY = "standin.server";
    public static final String ORIGINAL_HOST = "X-Original-Host";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(redirect(request));
    }

    /** The request as it goes out under the current setting. */
    public static Request redirect(Request request) {
        String server = System.getProperty(PROPERTY);
        HttpUrl base = server == null ? null : HttpUrl.parse(server);
        if (base == null || request.url().host().equals(base.host()) && request.url().port() == base.port()) {
            return request;
        }
        HttpUrl url = request.url().newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        return request.newBuilder().url(url).header(ORIGINAL_HOST, request.url().host()).build();
    }
}
