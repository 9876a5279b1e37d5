/*
 * Loads abnormal-order statistics for the view's date range and turns the result into chart and
 * list entries. abnormal_count subscribes through the model and maps each callback onto a view
 * state: loading on subscribe when requested, data on success, error on any failure, content on
 * completion. getPieData and getAdapterList are plain transforms. The view calls them with the
 * returned bean, a target list and a color array.
 */
package tom.chemabanguser.presenter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import tom.chemabanguser.bean.AbnormalCountBean;
import tom.chemabanguser.bean.Pie;
import tom.chemabanguser.interfaces.model.IAbnormalCountModel;
import tom.chemabanguser.interfaces.view.IAbnormalCountView;
import tom.chemabanguser.model.AbnormalCountModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class AbnormalCountPresenter extends BasePresenter<IAbnormalCountView>{
    private IAbnormalCountModel model;
    public AbnormalCountPresenter(IAbnormalCountView view) {
        super(view);
        model = new AbnormalCountModel();
    }

    //获取异常页面统计
    public void abnormal_count(final boolean isShowLoading){
        model.order_abnormal_count(view.startTime(),view.endTime(), new Observer<AbnormalCountBean>() {
            @Override
            public void OnSuccess(AbnormalCountBean o, String message) {
                view.getData(o);
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable responseThrowable) {
                view.onFailMsg(responseThrowable.message);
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

            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                if(isShowLoading){
                    view.showStateLoading();
                }
            }
        });
    }


    //得到图表数据
    public ArrayList<Pie> getPieData(AbnormalCountBean bean, ArrayList<Pie> pieArrayList, int[] color){
        // color must have at least as many entries as there are pie items, because it is indexed
        // by i directly.
        for (int i = 0; i < bean.getPie().size(); i++) {
            // The label is the company name cut to four characters plus a percentage. A num
            // starting with 1 shows as 100; otherwise the digits after the decimal point are used.
            // So name ABCDEFG with num 0.35 becomes ABCD35%.
            Pie pie = new Pie(color[i],Float.parseFloat(bean.getPie().get(i).getNum()),
                    (bean.getPie().get(i).getReceive_company_name().length()>4?
                            bean.getPie().get(i).getReceive_company_name().substring(0,4):bean.getPie().get(i).getReceive_company_name())
                            +(bean.getPie().get(i).getNum().startsWith("1")?"100":bean.getPie().get(i).getNum().split("\\.")[1])
                            +"%");
            pieArrayList.add(pie);
        }
        return pieArrayList;
    }

    //得到adapter适配器数据
    public ArrayList<Pie> getAdapterList(AbnormalCountBean bean,ArrayList<Pie> statisticsList,int[] color){
        for (int i = 0; i < bean.getCount().size(); i++) {
            Pie pie=new Pie();
            // Colors cycle through the first four entries of the array.
            pie.setPieColor(color[i%4]);
            pie.setPieString(bean.getCount().get(i).getReceive_company_name());
            pie.setPieValue(Float.parseFloat(bean.getCount().get(i).getNum()));
            statisticsList.add(pie);
        }
        // The list must hold at least one entry here. The max is taken over the whole list,
        // including entries passed in before this call, and rounded up: values 2.5, 7.2 and 3 give
        // a starting max of 3, then 8.
        int max = (int) Math.ceil(statisticsList.get(0).getPieValue());
        for (int i =0;i<statisticsList.size();i++){
            //如果有最大的
            if(statisticsList.get(i).getPieValue()>max){
                max = (int) Math.ceil(statisticsList.get(i).getPieValue());
            }
        }
        //把最大值设置进去
        for (int i = 0;i<statisticsList.size();i++){
            statisticsList.get(i).setMaxNum(max);
        }
        return statisticsList;
    }
}
