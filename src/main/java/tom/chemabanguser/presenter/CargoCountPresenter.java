package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import tom.chemabanguser.bean.CargoCountBean;
import tom.chemabanguser.bean.Pie;
import tom.chemabanguser.interfaces.model.ICargoCountModel;
import tom.chemabanguser.interfaces.view.ICargoCountView;
import tom.chemabanguser.model.CargoCountModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class CargoCountPresenter extends BasePresenter<ICargoCountView> {

    private ICargoCountModel model = new CargoCountModel();

    public CargoCountPresenter(ICargoCountView v) {
        super(v);
    }

    /**
    * Function:货源统计
     */
    public void cargo_count(final boolean isShowLoading) {
        // The start and end times are read from the view once, when the request is made.
        model.order_cargo_count(view.startTime(), view.endTime(), new Observer<CargoCountBean>() {
            @Override
            public void OnSuccess(CargoCountBean o, String message) {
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
            public void OnFailMessage(String msg) {
                view.onFailMsg(msg);
                view.showStateError();
            }

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                // Registering the disposable always happens; only the loading state is optional,
                // so a silent refresh still gets cancelled with the presenter.
                if (isShowLoading) {
                    view.showStateLoading();
                }
            }
        });


    }


    /*
     * 饼图显示
     *
     * @param pieColor 颜色
     */
    public ArrayList<Pie> getPieData(CargoCountBean bean, ArrayList<Pie> data, int[] pieColor) {
        Pie pieBean;
        // Entries are appended to the caller's list, so pass an empty list to avoid duplicate
        // slices on a reload.
        for (int i = 0; i < bean.getPie().size(); i++) {
            // Each slice's label is its name cut to at most four characters plus the part of num
            // after the first dot and a percent sign, so "0.38" gives "38%", and the whole pie
            // "1.00" gives "100%". A num with no dot throws, and pieColor needs at least as many
            // entries as the pie list.
            pieBean = new Pie(pieColor[i], Float.parseFloat(bean.getPie().get(i).getNum()), (bean.getPie().get(i).getCargo_name().length() > 4 ? bean.getPie().get(i).getCargo_name().substring(0, 4) : bean.getPie().get(i).getCargo_name()) + (bean.getPie().get(i).getNum().startsWith("1") ? "100" : bean.getPie().get(i).getNum().split("\\.")[1]) + "%");
            data.add(pieBean);
        }
        return data;
    }

    /**
     * 获取要显示在下面的数据
     */
    public ArrayList<Pie> getAdapterList(CargoCountBean bean, ArrayList<Pie> list, int[] pieColor) {
        for (int i = 0; i < bean.getSell().size(); i++) {
            Pie pie = new Pie();
            // Colours cycle through the first four entries of pieColor, so the array must hold at
            // least four and sell rows after the fourth reuse colours.
            pie.setPieColor(pieColor[i % 4]);
            pie.setPieString(bean.getSell().get(i).getCargo_name());
            pie.setPieValue(Float.parseFloat(bean.getSell().get(i).getNum()));
            list.add(pie);
        }
        // With no sell rows, no maximum is computed and the empty list is returned as it is.
        if (list.isEmpty()) {
            return list;
        }
        // The largest value is rounded up to an int before it is stored as each row's maximum, so a
        // top value of 7.8 gives 8 and no row is above it.
        int max = (int) Math.ceil(list.get(0).getPieValue());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPieValue() > max) {
                max = (int) Math.ceil(list.get(i).getPieValue());
            }
        }
        // Every row, including rows already in the list before this call, gets the same maximum.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setMaxNum(max);
        }
        return list;
    }
}
