package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.TagBean;

/**
 * View for a two-level tag list: first level by type, second level by the second type.
 */
public interface ITagView extends IBaseView {

    /**
     * Get type int.
     *
     * @return the int
     */
    int getType();

    /**
     * Get two type int.
     *
     * @return the int
     */
    int getTwoType();

    /**
     * Show state loading.
     */
    void showStateLoading();

    /**
     * Tag list.
     *
     * @param data the data
     */
    void tagList(List<TagBean> data);

    /**
     * Two tag list.
     *
     * @param tagBeans the tag beans
     */
    void twoTagList(List<TagBean> tagBeans);
}
