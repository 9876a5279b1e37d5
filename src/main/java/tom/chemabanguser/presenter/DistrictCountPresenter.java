/*
 * Fetches order statistics by district between the view's start and end times and passes them to
 * view.getData. The screen switches between loading, error and content states. The view then turns
 * that result into chart data through two helpers. getPieData builds labelled pie slices from the
 * pie section. getAdapterList builds list rows from the order section, all sharing one maximum so
 * their bars can be compared.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import tom.chemabanguser.bean.DistrictCountBean;
import tom.chemabanguser.bean.Pie;
import tom.chemabanguser.interfaces.model.IDistrictCountModel;
import tom.chemabanguser.interfaces.view.IDistrictCountView;
import tom.chemabanguser.model.DistrictCountModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class DistrictCountPresenter extends BasePresenter<IDistrictCountView> {

    private IDistrictCountModel model = new DistrictCountModel();

    public DistrictCountPresenter(IDistrictCountView view) {
        super(view);
    }

    /**
     * isShowLoading only controls the loading state when the request subscribes. Failures show the
     * error state, and completion shows the content state.
     */
    public void district_count(final boolean isShowLoading) {
        model.order_district_count(view.startTime(), view.endTime(), new Observer<DistrictCountBean>() {
            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                if (isShowLoading) {
                    view.showStateLoading();
                }
            }

            @Override
            public void OnSuccess(DistrictCountBean o, String message) {
                view.getData(o);

            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);
                view.showStateError();
            }

            @Override
            public void OnCompleted() {
                view.showStateContent();
            }

            @Override
            public void OnFailMessage(String message) {
                view.onFailMsg(message);
                view.showStateError();

            }
        });
    }

    /**
     * colors is indexed by i without wrapping, so it needs at least as many entries as there are
     * pie items. Slices are appended to the passed list, and that same list is returned.
     */
    public ArrayList<Pie> getPieData(DistrictCountBean districtCountBean, ArrayList<Pie> list, int[] colors) {

        for (int i = 0; i < districtCountBean.getPie().size(); i++) {
            // The label is the city name cut to four characters plus the digits after the decimal
            // point and "%". For "Shanghaishi" with num "0.35" the label is "Shan35%"; the whole
            // pie "1.00" is "100%". A num without a '.' throws ArrayIndexOutOfBoundsException.
            Pie pie = new Pie(
                    colors[i],
                    Float.parseFloat(districtCountBean.getPie().get(i).getNum()),
                    (districtCountBean.getPie().get(i).getCity_name().length() > 4 ? districtCountBean.getPie().get(i).getCity_name().substring(0, 4) : districtCountBean.getPie().get(i).getCity_name())
                            + (districtCountBean.getPie().get(i).getNum().startsWith("1") ? "100" : districtCountBean.getPie().get(i).getNum().split("\\.")[1]) + "%"
            );

            list.add(pie);
        }

        return list;
    }

    public ArrayList<Pie> getAdapterList(DistrictCountBean districtCountBean, ArrayList<Pie> list, int[] dountColors) {

        // Colors cycle through the first four entries of dountColors. For example, the sixth row
        // (i = 5) takes dountColors[1].
        for (int i = 0; i < districtCountBean.getOrder().size(); i++) {
            Pie pie = new Pie();
            pie.setPieColor(dountColors[i % 4]);
            pie.setPieString(districtCountBean.getOrder().get(i).getCity_name());
            pie.setPieValue(Float.parseFloat(districtCountBean.getOrder().get(i).getNum()));

            list.add(pie);
        }

        // An empty order list throws here (the fragment calls this only with orders). The maximum
        // is rounded up to an int, so a top value of 9.7 gives 10 and no row is above maxNum.
        int maxNum = (int) Math.ceil(list.get(0).getPieValue());
        // The maximum covers every row in list, including any that were already in it before this
        // call.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPieValue() > maxNum) {
                maxNum = (int) Math.ceil(list.get(i).getPieValue());
            }
        }

        // Every row gets the same maxNum, so bar lengths in the list share one scale.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setMaxNum(maxNum);
        }

        return list;
    }
}
