/*
 * Sends a prepared OkHttp request asynchronously and routes the outcome to a GenericsCallback.
 * Parsing happens on OkHttp's worker thread; the parsed result or the failure is then posted to
 * the main thread through OkHttpUtils.runOnMain, tagged with the id given at build time.
 */
package com.bridarex.library.Http.request;

import com.bridarex.library.Http.OkHttpUtils;
import com.bridarex.library.Http.callback.GenericsCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request; execute sends it and hands the answer, or the failure, to the callback on the
 * main thread with the request's id.
 */
public class RequestCall {

    private final Request request;
    private final int id;

    public RequestCall(Request request, int id) {
        this.request = request;
        this.id = id;
    }

    public <T> void execute(final GenericsCallback<T> callback) {
        // enqueue returns at once; both callbacks below run on OkHttp's background thread.
        OkHttpUtils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx status, for example 404, becomes an IOException and reaches
                        // onError as "HTTP 404".
                        throw new IOException("HTTP " + response.code());
                    }
                    // Reads the whole body into a string and parses it here, so the main thread
                    // only receives the finished object.
                    final T result = callback.parseNetworkResponse(response.body().string());
                    OkHttpUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    // Catches network, status and parse failures alike, so every failure reaches
                    // onError.
                    sendError(callback, call, e);
                } finally {
                    // Closes the response on every path, releasing its connection.
                    response.close();
                }
            }
        });
    }

    private void sendError(final GenericsCallback<?> callback, final Call call, final Exception e) {
        OkHttpUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                // Uses the id stored in this RequestCall, the same one passed to onResponse.
                callback.onError(call, e, id);
            }
        });
    }
}
