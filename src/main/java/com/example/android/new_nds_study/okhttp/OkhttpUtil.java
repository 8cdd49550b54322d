package com.example.android.new_nds_study.okhttp;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * OkHttp 异步请求工具（全部是静态方法）
 * 回调见 CallBackUtil：onParseResponse 在子线程，onResponse/onFailure/onProgress 在主线程。
 * 所有请求都经过 LoginInterceptor（token 失效跳登录）和日志拦截器。
 */
public class OkhttpUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static OkHttpClient okHttpClient;

    static {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger());
        logging.setLevel(HttpLoggingInterceptor.Level.HEADERS);
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new LoginInterceptor())
                .addInterceptor(logging)
                .build();
    }

    /**
     * GET请求
     */
    public static void okHttpGet(String url, CallBackUtil callBack) {
        okHttpGet(url, null, null, callBack);
    }

    /**
     * GET请求，paramsMap 拼在url后面，headerMap 加到请求头
     */
    public static void okHttpGet(String url, Map<String, String> paramsMap, Map<String, String> headerMap, CallBackUtil callBack) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (paramsMap != null) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        addHeaders(builder, headerMap);
        execute(okHttpClient, builder.build(), callBack);
    }

    /**
     * GET请求，可以关掉重定向（关掉后 onParseResponse 拿到的是 3xx 响应本身）
     */
    public static void okHttpGet(String url, boolean followRedirects, boolean followSslRedirects, CallBackUtil callBack) {
        OkHttpClient client = okHttpClient.newBuilder()
                .followRedirects(followRedirects)
                .followSslRedirects(followSslRedirects)
                .build();
        execute(client, new Request.Builder().url(url).get().build(), callBack);
    }

    /**
     * POST请求（空表单）
     */
    public static void okHttpPost(String url, CallBackUtil callBack) {
        okHttpPost(url, null, null, callBack);
    }

    /**
     * POST表单请求
     */
    public static void okHttpPost(String url, Map<String, String> paramsMap, CallBackUtil callBack) {
        okHttpPost(url, paramsMap, null, callBack);
    }

    /**
     * POST表单请求，headerMap 加到请求头
     */
    public static void okHttpPost(String url, Map<String, String> paramsMap, Map<String, String> headerMap, CallBackUtil callBack) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (paramsMap != null) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(url).post(formBuilder.build());
        addHeaders(builder, headerMap);
        execute(okHttpClient, builder.build(), callBack);
    }

    /**
     * POST请求，请求体是json字符串
     */
    public static void okHttpPostJson(String url, String jsonStr, CallBackUtil callBack) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, jsonStr)).build();
        execute(okHttpClient, request, callBack);
    }

    /**
     * 上传文件（multipart），fileKey 是文件的表单字段名，fileType 如 "image/*"，paramsMap 是其他表单字段
     */
    public static void okHttpUploadFile(String url, File file, String fileKey, String fileType, Map<String, String> paramsMap, CallBackUtil callBack) {
        okHttpUploadFile(url, file, fileKey, fileType, paramsMap, null, callBack);
    }

    /**
     * 上传文件（multipart），headerMap 加到请求头；fileKey 为 null 时字段名用 "file"
     * 上传进度通过 onProgress(0~1, 总长度) 通知
     */
    public static void okHttpUploadFile(String url, File file, String fileKey, String fileType, Map<String, String> paramsMap, Map<String, String> headerMap, final CallBackUtil callBack) {
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (paramsMap != null) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                bodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        RequestBody fileBody = RequestBody.create(MediaType.parse(fileType), file);
        bodyBuilder.addFormDataPart(fileKey != null ? fileKey : "file", file.getName(), fileBody);
        Request.Builder builder = new Request.Builder().url(url).post(new ProgressRequestBody(bodyBuilder.build(), callBack));
        addHeaders(builder, headerMap);
        execute(okHttpClient, builder.build(), callBack);
    }

    /**
     * 下载文件，CallBackFile 负责写文件和通知进度
     */
    public static void okHttpDownloadFile(String url, CallBackUtil.CallBackFile callBack) {
        execute(okHttpClient, new Request.Builder().url(url).get().build(), callBack);
    }

    private static void addHeaders(Request.Builder builder, Map<String, String> headerMap) {
        if (headerMap != null) {
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    private static void execute(OkHttpClient client, Request request, final CallBackUtil callBack) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.deliverFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callBack.deliverResponse(call, response);
            }
        });
    }

    /**
     * 写请求体时统计已写出的字节数，通知上传进度
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody requestBody;
        private final CallBackUtil callBack;

        ProgressRequestBody(RequestBody requestBody, CallBackUtil callBack) {
            this.requestBody = requestBody;
            this.callBack = callBack;
        }

        @Override
        public MediaType contentType() {
            return requestBody.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return requestBody.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            Sink countingSink = new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    callBack.postProgress((float) ((double) written / total), total);
                }
            };
            BufferedSink bufferedSink = Okio.buffer(countingSink);
            requestBody.writeTo(bufferedSink);
            bufferedSink.flush();
        }
    }
}
