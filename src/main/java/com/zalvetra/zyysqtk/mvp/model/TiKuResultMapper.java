/*
 * RxJava map function that parses a String reply into a TiKuResult, using a new Gson instance on
 * each call.
 */
package com.zalvetra.zyysqtk.mvp.model;

import com.google.gson.Gson;
import com.zalvetra.zyysqtk.bean.result.TiKuResult;

import rx.functions.Func1;

class TiKuResultMapper implements Func1<String, TiKuResult> {

    final CorrectModel correctModel;

    TiKuResultMapper(CorrectModel correctModel) {
        this.correctModel = correctModel;
    }

    @Override
    public TiKuResult call(String s) {
        return new Gson().fromJson(s,TiKuResult.class);
    }
}
