/*
 * Turns a response body into the bean type named by the subclass's type argument; RequestCall
 * calls parseNetworkResponse off the main thread and then onResponse or onError on it.
 */
package com.bridarex.library.Http.callback;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

/**
 * Parses the answer with Gson into the bean type the subclass names, e.g.
 * new GenericsCallback&lt;LoginBean&gt;() {...}.
 */
public abstract class GenericsCallback<T> {

    private static final Gson gson = new Gson();

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    public T parseNetworkResponse(String body) {
        // Works only when the callback is a direct subclass with a concrete type argument; for new
        // GenericsCallback<List<Foo>>(){}, this reads List<Foo>.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        T result = gson.fromJson(body, type);
        if (result == null) {
            // Gson gives null for an empty body; throwing here makes RequestCall report onError.
            throw new JsonParseException("empty answer");
        }
        return result;
    }
}
