package com.example.android.new_nds_study.network;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Retrofit 返回的是字符串（ScalarsConverter），这里按子类写的泛型用Gson解析后交给success；
 * 不写泛型（new BaseObserver()）时直接把字符串交给success。
 * 网络错误交给failure：HTTP错误给状态码，其他错误（包括解析失败）给 -1。
 */
public abstract class BaseObserver<T> implements Observer<String> {
    private static final String TAG = "BaseObserver";

    public abstract void success(T t);

    public abstract void failure(int code);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(String s) {
        T t;
        try {
            t = parse(s);
        } catch (JsonParseException e) {
            Log.e(TAG, "onNext: 解析失败 " + e.getMessage());
            failure(-1);
            return;
        }
        success(t);
    }

    @SuppressWarnings("unchecked")
    private T parse(String s) {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            return (T) s;
        }
        Type type = ((ParameterizedType) superclass).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) s;
        }
        return new Gson().fromJson(s, type);
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "onError: " + e);
        if (e instanceof HttpException) {
            failure(((HttpException) e).code());
        } else {
            failure(-1);
        }
    }

    @Override
    public void onComplete() {
    }
}
