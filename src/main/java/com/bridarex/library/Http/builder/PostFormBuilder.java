/*
 * Collects a url, an id and form fields, and optionally file parts, then builds an OkHttp POST
 * wrapped in a RequestCall. build chooses the body type: URL-encoded form fields when no file was
 * added, otherwise multipart/form-data carrying the same fields followed by the files.
 */
package com.bridarex.library.Http.builder;

import com.bridarex.library.Http.request.RequestCall;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds a POST: form fields, or a multipart body once a file is added.
 */
public class PostFormBuilder {

    private String url;
    private int id;
    /**
     * Insertion-ordered, so fields are sent in the order they were added; adding a key again
     * replaces its earlier value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * Each entry holds {part name, file name, file}, read back in that order and cast in build.
     */
    private final List<Object[]> files = new ArrayList<>();

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * A null value is left out.
     */
    public PostFormBuilder addParams(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        files.add(new Object[]{name, filename, file});
        return this;
    }

    public PostFormBuilder id(int id) {
        this.id = id;
        return this;
    }

    public RequestCall build() {
        RequestBody body;
        // For example, addParams("a","1") with no file gives the body a=1; adding one file
        // switches to multipart with part a and then the file part.
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue());
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.entrySet()) {
                multipart.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Object[] file : files) {
                multipart.addFormDataPart((String) file[0], (String) file[1],
                        RequestBody.create(MediaType.parse("application/octet-stream"), (File) file[2]));
            }
            body = multipart.build();
        }
        // url must be set before this point; OkHttp's Request.Builder rejects a missing or
        // malformed URL. The id defaults to 0 when id() was not called.
        return new RequestCall(new Request.Builder().url(url).post(body).build(), id);
    }
}
