/*
 * Sends blocking OkHttp GET and POST requests and returns each response body as a string. Every
 * request carries a "device" header and an Authorization header read from
 * YszpConstant.TOKEN_USERTOKEN. The Context-taking methods reuse one lazily built shared client
 * and tag the request with the Context; the others build a new client with a five-second read
 * timeout on each call. When tokenFlag is "1", an Authorization header in the response replaces
 * the stored token, so later calls send the new value. An IOException is printed and the caller
 * gets an empty string.
 */
package com.valvodex.yszp.util;

import android.content.Context;

import com.valvodex.yszp.enumartion.YszpConstant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ZpHttpUtil {
    /**
     * Null until OkHttpInstance first runs; after that, both Context-based methods send through
     * this same instance.
     */
    public static OkHttpClient okHttpClient;

    /**
     * The interceptor adds the given value as an Authorization header to every request this client
     * sends. addHeader appends, so a request that already has one ends up with both.
     */
    public static OkHttpClient genericClient(final String head) {
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("Authorization", head)
                                .build();
                        return chain.proceed(request);
                    }
                }).build();
    }

    // tokenFlag用来判断是否需要更新token,1更新,否则不更新
    public static String getToken(String tokenFlag) {
        // The flag is not read here; callers check it only after the response arrives, to decide
        // whether to store a new token.
        String token = YszpConstant.TOKEN_USERTOKEN;
        return token;
    }

    public static String getDataFromNetworkWithContext(String urlPath, Context context, String tokenFlag) {
        String data = "";
        String userToken = getToken(tokenFlag);

        Request qingqiu = new Request.Builder().url(urlPath).tag(context)
                .addHeader("device", "android").addHeader("Authorization", userToken)
                .get().build();
        Call call = ZpHttpUtil.OkHttpInstance().newCall(qingqiu);
        try {
            Response response = call.execute();
            // Only the exact string "1" triggers the update; null or any other value keeps the
            // current token.
            if (tokenFlag != null && tokenFlag.equals("1")) {
                updateToken(response.headers());
            }
            // string() reads the whole body and closes the response, so headers must be read
            // before this line.
            data = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    private static void updateToken(Headers headers) {
        // If the header repeats, OkHttp returns its last value. For example, a header value of
        // "abc" is stored as "Bearer abc".
        String newToken = headers.get("Authorization");
        if (newToken != null) {
            YszpConstant.TOKEN_USERTOKEN = "Bearer " + newToken;
        }
    }

    public static String getDataFromNetwork(String urlPath) {
        String data = "";
        String userToken = getToken("0");

        // This client is separate from the shared one, so its connections are not pooled with the
        // Context-based calls.
        OkHttpClient build = new OkHttpClient().newBuilder()
                .readTimeout(5, TimeUnit.SECONDS).build();

        Request qingqiu = new Request.Builder().url(urlPath)
                .addHeader("device", "android").addHeader("Authorization", userToken)
                .get().build();
        Call call = build.newCall(qingqiu);
        try {
            Response response = call.execute();
            data = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static OkHttpClient OkHttpInstance() {
        // Built on first use and returned on every later call.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient().newBuilder()
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build();
        }
        return okHttpClient;
    }

    public static String postDataFromNetworkWithContext(String urlPath, Map<String, String> map, Context context, String tokenFlag) {
        String data = "";
        FormBody.Builder builder = new FormBody.Builder();
        // A null map gives an empty form, and the POST is still sent.
        if (map != null) {
            Set<Map.Entry<String, String>> entries = map.entrySet();
            for (Map.Entry<String, String> field : entries) {
                builder.add(field.getKey(), field.getValue());
            }
        }
        FormBody formBody = builder.build();
        String userToken = getToken(tokenFlag);

        Request build = new Request.Builder().url(urlPath).tag(context)
                .addHeader("device", "android").addHeader("Authorization", userToken)
                .post(formBody).build();
        Call call = ZpHttpUtil.OkHttpInstance().newCall(build);
        try {
            Response response = call.execute();
            if (tokenFlag != null && tokenFlag.equals("1")) {
                updateToken(response.headers());
            }
            data = response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static String postDataFromNetwork(String urlPath, Map<String, String> map, Map<String, File> map2,
                                             String tokenFlag) {
        String data = "";
        OkHttpClient build = new OkHttpClient().newBuilder().readTimeout(5, TimeUnit.SECONDS).build();
        FormBody.Builder builder = new FormBody.Builder();
        if (map != null) {
            Set<Map.Entry<String, String>> entries = map.entrySet();
            for (Map.Entry<String, String> field : entries) {
                builder.add(field.getKey(), field.getValue());
            }
        }
        FormBody formBody = builder.build();
        // Stays a URL-encoded form unless at least one file is given.
        RequestBody requestBody = formBody;
        if (map2 != null && map2.size() > 0) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // A form body cannot be combined with file parts, so its fields are copied into the
            // multipart body. For example, fields {a=1} and files {img=photo.jpg} give two parts:
            // a=1, and img with filename photo.jpg.
            for (int i = 0; i < formBody.size(); i++) {
                multipart.addFormDataPart(formBody.name(i), formBody.value(i));
            }
            for (Map.Entry<String, File> file : map2.entrySet()) {
                // Each part takes the file's own name as its filename and is sent as
                // application/octet-stream.
                multipart.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file.getValue()));
            }
            requestBody = multipart.build();
        }
        String userToken = getToken(tokenFlag);

        Request build2 = new Request.Builder().url(urlPath)
                .addHeader("device", "android").addHeader("Authorization", userToken)
                .post(requestBody).build();
        Call call2 = build.newCall(build2);
        try {
            Response execute = call2.execute();
            if (tokenFlag != null && tokenFlag.equals("1")) {
                updateToken(execute.headers());
            }
            data = execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    // 解析响应内容
    public static String dealResponseResult(InputStream inputStream) {
        String respString = "";

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        try {
            // Only len bytes are written each time, so a short final read adds no stale bytes from
            // the buffer.
            while ((len = inputStream.read(buffer)) != -1) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
        } catch (IOException e) {
            // The bytes read before the failure are still decoded and returned.
            e.printStackTrace();
        }

        // Decodes with the platform default charset. The stream is not closed here, so the caller
        // stays responsible for it.
        respString = new String(byteArrayOutputStream.toByteArray());
        return respString;
    }
}
