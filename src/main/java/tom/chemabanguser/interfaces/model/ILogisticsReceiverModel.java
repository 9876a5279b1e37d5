/*
 * Declares logistics_receiver, whose parameters travel as a String-to-String map instead of typed
 * arguments.
 */
package tom.chemabanguser.interfaces.model;

import java.util.Map;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ILogisticsReceiverModel extends IBaseModel {
    void logistics_receiver(Map<String, String> map, Observer callBack);
}
