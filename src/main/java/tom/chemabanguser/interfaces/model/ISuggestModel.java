/*
 * Declares suggest, which sends one free-text content string.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ISuggestModel extends IBaseModel {

    void suggest(String content, Observer callBack);
}
