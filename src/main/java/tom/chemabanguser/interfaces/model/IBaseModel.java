/*
 * Root model contract: every model that extends it must implement the no-argument initData().
 */
package tom.chemabanguser.interfaces.model;

public interface IBaseModel {
    void initData();
}
