/*
 * View contract that supplies an order id, receives a VideoBean, and switches between loading,
 * error and content states.
 */
package tom.chemabanguser.interfaces.view;

import tom.chemabanguser.bean.VideoBean;

public interface IVideoView extends IBaseView {
    int order_id();

    void onSucceed(VideoBean bean);

    void showStateLoading();

    void showStateError();

    void showStateContent();
}
