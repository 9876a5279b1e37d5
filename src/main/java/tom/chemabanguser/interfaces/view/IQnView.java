package tom.chemabanguser.interfaces.view;

import tom.chemabanguser.bean.QnBean;

/**
 * View that receives the token needed before an image upload.
 */
@SuppressWarnings("ALL")
public interface IQnView extends IBaseView {

    /**
     * Qn token.
     *
     * @param data the data
     */
    void qn_token(QnBean data);
}
