/*
 * Base for presenters: it holds the attached view and one CompositeDisposable that collects
 * request subscriptions so they can be cancelled together.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BasePresenter<V> {

    public V view;
    public CompositeDisposable mCompositeDisposable;

    public BasePresenter(V view) {
        this.view = view;
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * Runs only while a view is attached, so repeated calls do nothing; it drops the view
     * reference, then clears the subscriptions.
     */
    public void detattch() {
        if (view != null) {
            this.view = null;
            unSubscribe();
        }

    }

    /**
     * clear() disposes the held subscriptions but, unlike dispose(), leaves the container usable
     * for later register calls.
     */
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();//取消所有正在执行的订阅
        }
    }

    public void register(Disposable disposable) {
        mCompositeDisposable.add(disposable);//将所有disposable放入,集中处理
    }

}
