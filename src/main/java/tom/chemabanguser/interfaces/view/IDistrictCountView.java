/*
 * District statistics screen that supplies a start and end time, receives the counts and switches
 * between loading, content and error states.
 */
package tom.chemabanguser.interfaces.view;

import tom.chemabanguser.bean.DistrictCountBean;

public interface IDistrictCountView extends IBaseView {

    void getData(DistrictCountBean data);

    void showStateContent();

    void showStateLoading();

    void showStateError();

    String startTime();

    String endTime();
}
