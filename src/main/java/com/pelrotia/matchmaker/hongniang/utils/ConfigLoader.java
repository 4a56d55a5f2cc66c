/*
 * Fetches the new-task info from the API under the method name getNewTaskInfo. Every public load
 * method funnels into the same request, which delivers the result on the schedulers TheadHelper
 * applies and swallows errors.
 */
package com.pelrotia.matchmaker.hongniang.utils;

import android.annotation.SuppressLint;

import com.pelrotia.matchmaker.bean.NewTaskRe;
import com.pelrotia.matchmaker.net.ApiHelper;
import com.pelrotia.matchmaker.net.response.ResponseTransformer;
import com.pelrotia.matchmaker.net.schedulers.TheadHelper;

import io.reactivex.functions.Consumer;

public class ConfigLoader {

    /**
     * Both methods default to no-ops, so callers override only what they need;
     * loadNewTask(NewTaskCallback) calls onNewTask, then onResult, with the same object.
     */
    public interface NewTaskCallback {
        default void onNewTask(NewTaskRe newTaskRe) {
        }

        default void onResult(NewTaskRe newTaskRe) {
        }
    }

    private ConfigLoader() {
    }

    public static void load(Consumer<NewTaskRe> consumer) {
        request(consumer);
    }

    public static void loadTaskInfo(Consumer<NewTaskRe> consumer) {
        request(consumer);
    }

    public static void loadNewTask(Consumer<NewTaskRe> consumer) {
        request(consumer);
    }

    public static void loadNewTask(NewTaskCallback callback) {
        request(newTaskRe -> {
            callback.onNewTask(newTaskRe);
            callback.onResult(newTaskRe);
        });
    }

    @SuppressLint("CheckResult")
    private static void request(Consumer<NewTaskRe> consumer) {
        ApiHelper.getApiService().getNewTaskInfo("getNewTaskInfo")
                .compose(ResponseTransformer.<NewTaskRe>handleNoToast())
                .compose(TheadHelper.<NewTaskRe>applySchedulers())
                .subscribe(consumer, throwable -> {
                });
    }
}
