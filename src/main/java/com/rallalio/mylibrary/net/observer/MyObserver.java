package com.rallalio.mylibrary.net.observer;

import com.rallalio.mylibrary.base.BaseActivity;

import io.reactivex.disposables.Disposable;

/**
 * A BaseObserver that shows the activity's loading dialog while the request runs: shown on
 * subscribe, hidden on completion or after an error.
 */
public abstract class MyObserver<T> extends BaseObserver<T> {

    private final BaseActivity<?> activity;

    public MyObserver(BaseActivity<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        activity.showLoading(true);
    }

    @Override
    public void onComplete() {
        super.onComplete();
        hideLoading();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        hideLoading();
    }

    private void hideLoading() {
        // A destroyed activity's window is gone, and dismissing its dialog would throw.
        if (!activity.isDestroyed()) {
            activity.showLoading(false);
        }
    }
}
