/*
 * Drives the abnormal report detail screen: loading the report, paging through its comments and
 * posting a new comment. Each request reads its inputs from the view, sends them through the
 * model, and maps the Observer callbacks onto view states. The comment calls depend on
 * transacations_id, where -1 means no id is available; they stop with a message before any request
 * is made. The detail request uses full-screen states (loading, error, content), while the comment
 * calls use showLoading and highLoading.
 */
package tom.chemabanguser.presenter;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

import tom.chemabanguser.bean.AbnormalCommmentBean;
import tom.chemabanguser.bean.AbnormalReportDetailBean;
import tom.chemabanguser.interfaces.model.IAbnormalReportDetailModel;
import tom.chemabanguser.interfaces.view.IAbnormalReportDetailView;
import tom.chemabanguser.model.AbnormalReportDetailModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class AbnormalReportDetailPresenter extends BasePresenter<IAbnormalReportDetailView>{
    private IAbnormalReportDetailModel model;
    public AbnormalReportDetailPresenter(IAbnormalReportDetailView view) {
        super(view);
        model = new AbnormalReportDetailModel();
    }

    //详情
    public void abnormal_report_detail(){
        // Always shows the loading state on subscribe, unlike the comment list, which takes a
        // flag.
        model.abnormal_report_detail(view.report_id(), new Observer<AbnormalReportDetailBean>() {
            @Override
            public void OnSuccess(AbnormalReportDetailBean o, String message) {
                view.detail(o);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable responseThrowable) {
                view.onFailMsg(responseThrowable.message);
                view.showStateError();
            }

            @Override
            public void OnCompleted() {
                view.showStateContent();
            }

            @Override
            public void OnFailMessage(String message) {
                view.onFailMsg(message);
                view.showStateError();
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                view.showStateLoading();
            }
        });
    }

    //评论列表
    public void abnormal_comment_list(final boolean isShowLoading){
        if(view.transacations_id()==-1){
            view.onFailMsg("评论获取失败!");
        }else {
            // Requests a page of 10 comments for the view's current page number.
            model.abnormal_comment_list(view.transacations_id(), view.page(), 10, new Observer<List<AbnormalCommmentBean>>() {
                @Override
                public void OnSuccess(List<AbnormalCommmentBean> o, String message) {
                    view.comment_list(o);
                }

                @Override
                public void OnFail(ExceptionHandle.ResponseThrowable responseThrowable) {
                    view.onFailMsg(responseThrowable.message);
                    view.highLoading();
                }

                @Override
                public void OnCompleted() {
                    view.highLoading();
                }

                @Override
                public void OnFailMessage(String message) {
                    view.onFailMsg(message);
                    view.highLoading();
                }

                @Override
                public void OnDisposable(Disposable d) {
                    register(d);
                    if (isShowLoading) {
                        view.showLoading();
                    }
                }
            });
        }
    }

    //评论
    public void abnormal_comment_add(){
        // Checks run in order, so a missing id is reported before empty content and only one
        // message is shown.
        if(view.transacations_id()==-1){
            view.onFailMsg("评论失败!");
        }else if(TextUtils.isEmpty(view.comment_content())){
            view.onFailMsg("请输入评论内容!");
        }else{
            // The raw Observer type leaves the data as Object. OnSuccess ignores both the data and
            // the message and only notifies the view.
            model.abnormal_comment_add(view.transacations_id(), view.comment_content(), new Observer() {
                @Override
                public void OnSuccess(Object o, String message) {
                    view.commentAddOnSucceed();
                }

                @Override
                public void OnFail(ExceptionHandle.ResponseThrowable responseThrowable) {
                    view.onFailMsg(responseThrowable.message);
                    view.highLoading();
                }

                @Override
                public void OnCompleted() {
                    view.highLoading();
                }

                @Override
                public void OnFailMessage(String message) {
                    view.onFailMsg(message);
                    view.highLoading();
                }

                @Override
                public void OnDisposable(Disposable d) {
                    register(d);
                    view.showLoading();
                }
            });
        }
    }
}
