/*
 * Requests the video for one order by its id, answering through the Observer.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IVideoModel extends IBaseModel {

    void order_video(int order_id, Observer observer);
}
