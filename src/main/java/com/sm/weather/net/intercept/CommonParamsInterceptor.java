/*
 * An OkHttp interceptor that merges a fixed set of fields into POST bodies before they are sent.
 * intercept checks the request, rebuilds a form or multipart body with the stored fields placed
 * ahead of the original ones, and forwards the copy. Instances come only from the Builder, which
 * fills the field map.
 */
package com.sm.weather.net.intercept;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CommonParamsInterceptor implements Interceptor {

    Map<String,String> params = new HashMap<>();


    private FormBody addParamsToForm(FormBody body){
        FormBody.Builder builder = new FormBody.Builder();
        //新的参数
        if (params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.add(entry.getKey(), entry.getValue());
            }
        }

        //原始参数
        FormBody formBody = body;
        // Names are appended rather than replaced, so a key present in both maps is sent twice,
        // with the common value first.
        int size = formBody.size();
        if (size > 0) {
            for (int i = 0; i < size; i++){
                builder.add(formBody.name(i),formBody.value(i));
            }
        }
        return builder.build();
    }

    private MultipartBody addParamsToMultipart(MultipartBody body){
        // The new builder uses its own boundary and forces the form type, whatever the original
        // multipart type was.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();
        multipartBuilder.setType(MultipartBody.FORM);

        for (Map.Entry<String, String> entry : params.entrySet()) {
            multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
        }
        List<MultipartBody.Part> parts = body.parts();
        if (parts != null && parts.size() > 0) {
            for (MultipartBody.Part part : parts) {
                multipartBuilder.addPart(part);
            }
        }
        return multipartBuilder.build();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        RequestBody body = oldRequest.body();
        // GET requests, requests without a body, and bodies of any other type, such as raw JSON,
        // pass through unchanged.
        if ( params != null && params.size() > 0 && oldRequest.method().equals("POST") && body != null) {
            RequestBody newBody = null;
            if (body instanceof FormBody) {
                newBody = addParamsToForm((FormBody)body);
            }else if (oldRequest.body() instanceof MultipartBody ){
                newBody = addParamsToMultipart((MultipartBody)body);
            }

            if (newBody != null) {
                Request build = oldRequest.newBuilder()
                        .url(oldRequest.url())
                        .method(oldRequest.method(), newBody)
                        .build();
                return chain.proceed(build);
            }
        }
        return chain.proceed(oldRequest);
    }


    private CommonParamsInterceptor() {
    }

    public static class Builder{
        CommonParamsInterceptor interceptor = new CommonParamsInterceptor();

        public Builder addParams(Map<String,String> map){
            interceptor.params.putAll(map);
            return this;
        }
        /**
         * build returns the same instance each time, so calling addParams after build still
         * changes the fields of an interceptor already in use.
         */
        public CommonParamsInterceptor build(){
            return interceptor;
        }
    }

 }
