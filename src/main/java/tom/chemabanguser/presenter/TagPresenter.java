/*
 * Loads tag lists by type for a selection screen and offers helpers over the returned TagBean
 * lists. The helpers test whether any item is checked, clear all checks, and join the checked
 * names. tagList is the main load, with a state-loading view and error messages. twoTagList loads
 * a second list by getTwoType and ignores failures.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.TagBean;
import tom.chemabanguser.interfaces.model.ITagModel;
import tom.chemabanguser.interfaces.view.ITagView;
import tom.chemabanguser.model.TagModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class TagPresenter extends BasePresenter<ITagView> {

    private ITagModel model;

    public TagPresenter(ITagView view) {
        super(view);
        model = new TagModel();
    }

    public void tagList() {
        // -1 means the view has no type, so nothing is requested and a generic error is shown.
        if (view.getType() == -1) {
            view.onFailMsg("未知错误！");
        } else {
            model.tagList(view.getType(), new Observer<List<TagBean>>() {
                @Override
                public void OnSuccess(List<TagBean> o, String message) {
                    view.tagList(o);
                }

                @Override
                public void OnFail(ExceptionHandle.ResponseThrowable e) {
                    view.onFailMsg(e.message);
                }

                @Override
                public void OnCompleted() {
                    view.highLoading();
                }

                @Override
                public void OnFailMessage(String message) {
                    view.onFailMsg(message);
                }

                @Override
                public void OnDisposable(Disposable d) {
                    register(d);
                    // Uses the state-loading display rather than showLoading; OnCompleted hides
                    // it.
                    view.showStateLoading();
                }
            });
        }
    }

    public void twoTagList() {
        // Failures and completion are silent here, and no loading state is shown.
        model.tagList(view.getTwoType(), new Observer<List<TagBean>>() {
            @Override
            public void OnSuccess(List<TagBean> o, String message) {
                view.twoTagList(o);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {

            }

            @Override
            public void OnCompleted() {

            }

            @Override
            public void OnFailMessage(String message) {

            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
            }
        });
    }

    /**
     * Scans the whole list without stopping early; an empty list, or one with nothing checked,
     * gives false.
     */
    public boolean check(List<TagBean> list) {
        boolean select = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                select = true;
            }
        }
        return select;
    }

    /**
     * Unchecks every item in place, so the caller's list itself is changed.
     */
    public void cleanSelect(List<TagBean> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(false);
        }
    }

    /**
     * Joins checked names with commas and then drops the last character. For example, A checked, B
     * unchecked and C checked gives "A,C," and then "A,C". At least one item must be checked,
     * since an empty builder makes substring(0, -1) throw; check can confirm this first.
     */
    public String getSelectStr(List<TagBean> list) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isCheck()) {
                stringBuilder.append(list.get(i).getName() + ",");
            }
        }
        return stringBuilder.toString().substring(0, stringBuilder.toString().length() - 1);
    }

}
