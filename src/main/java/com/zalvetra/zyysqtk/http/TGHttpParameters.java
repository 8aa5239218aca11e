/*
 * Collects request parameters in insertion order and serializes them with Gson into a single JSON
 * object string.
 */
package com.zalvetra.zyysqtk.http;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 老站点网关的 req 参数：按添加顺序组成的 JSON 对象
 */
public class TGHttpParameters {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public void add(String key, Object value) {
        params.put(key, value);
    }

    public String getJson(TGHttpParameters parameters) {
        // Serializes the map of the instance passed in, not this one. Adding a key again replaces
        // its value but keeps the key's first position, as LinkedHashMap does.
        return new Gson().toJson(parameters.params);
    }
}
