package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IMessageModel extends IBaseModel {

    /**
     * tag selects which group of messages to list.
     */
    void message_list(int tag, int page, Observer callBack);

    void notice_delete(int noticeId, Observer callBack);
}
