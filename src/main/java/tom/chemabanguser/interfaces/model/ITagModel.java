/*
 * Declares tagList, which loads tags for an int type.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ITagModel extends IBaseModel {
    void tagList(int type, Observer callBack);
}
