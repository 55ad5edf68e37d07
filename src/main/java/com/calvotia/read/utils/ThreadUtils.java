/*
 * Runs tasks on the main thread, directly when already there, and posts short messages as toasts
 * through that path.
 */
package com.calvotia.read.utils;

import android.os.Process;

import com.calvotia.common.BaseApp;
import toast.ToastTask;

public class ThreadUtils {
    /**
     * 在主线程安全地执行任务。
     *
     * @param task 要执行的 Runnable 任务
     */
    public static void runOnMainThread(Runnable task) {
        // 判断当前线程是否为主线程
        if (Process.myTid() == BaseApp.mainThreadId) {
            task.run(); // 立即在主线程执行
        } else {
            // A posted task runs later, in the handler's queue order, after this method has
            // returned.
            BaseApp.getHandler().post(task); // 提交到主线程消息队列
        }
    }

    public static long lastRunMillis = 0L;

    public static void postToast(String message) {
        runOnMainThread(new ToastTask(message, 2));
    }
}
