/** Stand-in for the life-cycle-bound call: runs off the UI thread, answers on it while the screen lives. */
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;

import com.google.gson.Gson;

import io.reactivex.rxjava3.core.Observer;

import java.util.Objects;
import java.util.concurrent.Callable;

public class ObservableLife<T> {
    private static final Gson GSON = new Gson();
    private final Callable<String> body;
    private final Class<T> type;
    private RxLife scope;

    public ObservableLife(Callable<String> body, Class<T> type) {
        this.body = body;
        this.type = type;
    }

    /** Drops the answer once the scope's owner is destroyed. */
    public ObservableLife<T> to(RxLife scope) {
        this.scope = scope;
        return this;
    }

    /** Runs the call; the observer gets onNext(model) and onComplete(), or onError(e). */
    public void subscribe(Observer<? super T> observer) {
        Handler ui = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                T model = Objects.requireNonNull(GSON.fromJson(body.call(), type));
                ui.post(() -> {
                    if (alive()) {
                        observer.onNext(model);
                        observer.onComplete();
                    }
                });
            } catch (Exception e) {
                ui.post(() -> {
                    if (alive()) {
                        observer.onError(e);
                    }
                });
            }
        }).start();
    }

    private boolean alive() {
        return scope == null || scope.owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED;
    }
}
