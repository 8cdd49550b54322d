/*
 * Watches OkHttp responses for a server message saying the access token has expired or is invalid,
 * and opens LoginActivity when one appears. intercept forwards the request first. Only for content
 * types that the isX helpers judge to be text does it read a copy of the body, through
 * getBodyString and parseBody. In every case the response is handed back as it came, and because
 * the body is read from a cloned buffer, later readers still get every byte.
 */
package com.example.android.new_nds_study.okhttp;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.example.android.new_nds_study.MyApp;
import com.example.android.new_nds_study.log_in.activity.LoginActivity;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 拦截器检测token，是否过期，从而进入login
 */

public class LoginInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request goes out unchanged; everything below looks only at the reply.
        Response response = chain.proceed(request);
        ResponseBody responseBody = response.body();
        // A missing content type, or a non-text one such as image/png, skips the check so binary
        // bodies are never decoded; application/json; charset=utf-8 passes through isJson.
        if (responseBody != null && isParseable(responseBody.contentType())) {
            String bodyString = getBodyString(response);
            Log.d("RequestUtil", bodyString);
            // Matching is a plain substring search over the raw body text, so the phrase counts
            // wherever it appears in the payload.
            if (bodyString != null && (bodyString.contains("The access token provided has expired") ||
                    bodyString.contains("The access token provided is invalid"))) {
                Log.e("RequestUtil", "token 失效!!!");
                // The application Context belongs to no activity, so Android requires
                // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                Context context=MyApp.getContext();
                Intent intent=new Intent(context, LoginActivity.class);
                intent.setClass(context,LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
            // The same response is returned whether or not the login screen was opened, so the
            // caller's call still completes with the server's reply.
            return response;
        }
        return response;
    }
    /**
     * source.request(Long.MAX_VALUE) pulls the whole body into the source's buffer, and only a
     * clone of that buffer is read, so the buffered bytes stay in place for whoever consumes the
     * response next. An IOException while buffering is printed and replaced by a short JSON-like
     * string carrying its message.
     */
    private String getBodyString(Response response) throws IOException {
        try {
            ResponseBody responseBody = response.newBuilder().build().body();
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.buffer();
            Buffer clone = buffer.clone();
            return parseBody(responseBody, clone);
        } catch (IOException e) {
            e.printStackTrace();
            return "{\"error\": \"" + e.getMessage() + "\"}";
        }
    }
    /**
     * The charset comes from the content type, with UTF-8 as the fallback: text/html; charset=gbk
     * decodes as GBK, while plain text/plain decodes as UTF-8. Reading consumes only the clone.
     */
    private String parseBody(ResponseBody body, Buffer clone) {
        Charset charset = Charset.forName("UTF-8");
        MediaType contentType = body.contentType();
        if (contentType != null) {
            charset = contentType.charset(charset);
        }
        return clone.readString(charset);
    }
    /**
     * True when the main type is text, or when the lowercased subtype contains plain, json,
     * x-www-form-urlencoded, html or xml; a null type gives false.
     */
    public static boolean isParseable(MediaType mediaType) {
        if (mediaType == null || mediaType.type() == null) {
            return false;
        }
        return isText(mediaType) || isPlain(mediaType) || isJson(mediaType) || isForm(mediaType)
                || isHtml(mediaType) || isXml(mediaType);
    }

    public static boolean isText(MediaType mediaType) {
        if (mediaType == null || mediaType.type() == null) {
            return false;
        }
        // Exact, case-sensitive match on the main type, so text/css or any other text/ subtype
        // qualifies.
        return mediaType.type().equals("text");
    }
    public static boolean isPlain(MediaType mediaType) {
        if (mediaType == null || mediaType.subtype() == null) {
            return false;
        }
        return mediaType.subtype().toLowerCase().contains("plain");
    }
    public static boolean isJson(MediaType mediaType) {
        if (mediaType == null || mediaType.subtype() == null) {
            return false;
        }
        // contains rather than equals lets suffixed subtypes match as well, e.g. vnd.api+json.
        return mediaType.subtype().toLowerCase().contains("json");
    }

    public static boolean isXml(MediaType mediaType) {
        if (mediaType == null || mediaType.subtype() == null) {
            return false;
        }
        // Catches rss+xml and xhtml+xml as well as plain xml.
        return mediaType.subtype().toLowerCase().contains("xml");
    }
    public static boolean isHtml(MediaType mediaType) {
        if (mediaType == null || mediaType.subtype() == null) {
            return false;
        }
        return mediaType.subtype().toLowerCase().contains("html");
    }

    public static boolean isForm(MediaType mediaType) {
        if (mediaType == null || mediaType.subtype() == null) {
            return false;
        }
        return mediaType.subtype().toLowerCase().contains("x-www-form-urlencoded");
    }
}
