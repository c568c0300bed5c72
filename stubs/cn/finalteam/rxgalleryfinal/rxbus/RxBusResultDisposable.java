// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), not served by Maven Central: receives
// the result events of a pick, one onEvent each.
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

public abstract class RxBusResultDisposable<T> extends DisposableObserver<T> {

    protected abstract void onEvent(T t) throws Exception;

    @Override
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("RxGalleryFinal", "result event failed", e);
    }

    @Override
    public void onComplete() {
    }
}
