/*
 * Hands Runnables to one cached thread pool owned by a lazily created single instance. The pool
 * reuses idle threads and starts new ones when none is free, with no upper bound.
 */
package com.dratenia.android.base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs background work on a shared cached pool.
 */
public class ThreadManager {
    private static ThreadManager instance;
    /**
     * Idle threads end after sixty seconds, so the pool shrinks when it is unused.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized ThreadManager getInstance() {
        if (instance == null) {
            instance = new ThreadManager();
        }
        return instance;
    }

    public void excute(Runnable runnable) {
        executor.execute(runnable);
    }
}
