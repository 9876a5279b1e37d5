/*
 * Runs the shopping cart screen: it loads the cart, changes a quantity, deletes goods and creates
 * an order through CartListModel, and reports each outcome to ICartListView. initCartData turns
 * the fetched CartListBean into company rows (CartLevelOne), each holding its goods rows
 * (CartLevelTwo), with every check flag starting false. The check helpers then work on the
 * adapter's data: oneCheck and twoCheck pass a change along and call checkAll, which sets the
 * select-all box and then calls totalPrice. getArr and getJson read the same checked goods, giving
 * a list of gids for deletion and a JSON array for an order.
 */
package tom.chemabanguser.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tom.chemabanguser.bean.CartLevelOne;
import tom.chemabanguser.bean.CartLevelTwo;
import tom.chemabanguser.bean.CartListBean;
import tom.chemabanguser.bean.CreateOrderJsonBean;
import tom.chemabanguser.interfaces.model.ICartListModel;
import tom.chemabanguser.interfaces.view.ICartListView;
import tom.chemabanguser.model.CartListModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;
import tom.chemabanguser.util.LoginHelper;

public class CartListPresenter extends BasePresenter<ICartListView> {

    private ICartListModel model = new CartListModel();

    public CartListPresenter(ICartListView view) {
        super(view);
    }

    /**
     * isShowLoading only decides whether the loading state appears when the request subscribes.
     * Both failure callbacks switch to the error state, and OnCompleted switches to the content
     * state.
     */
    public void cart_list(final boolean isShowLoading) {
        model.cart_list(LoginHelper.getToken(), new Observer<CartListBean>() {
            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                if (isShowLoading){
                    view.showStateLoading();
                }
            }

            @Override
            public void OnSuccess(CartListBean o, String message) {
                view.cart_list(o);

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

    public void cart_num_change() {
        // Only a quantity of exactly 0 is refused, with a message saying it cannot be decreased
        // further. No request is sent in that case.
        if (view.num() == 0) {
            view.onFailMsg("不能再减啦!");
            return;
        }

        // A gid of -1 returns silently, with no message and no request.
        if (view.gid() == -1) {
            return;
        }
        // gid and num are read from the view a second time here. On success the view is only
        // notified; this method does not recompute the total.
        model.cart_num_change(view.gid(), view.num(), new Observer() {
            @Override
            public void OnDisposable(Disposable d) {
                register(d);
            }

            @Override
            public void OnSuccess(Object o, String message) {
                view.cart_num_change();
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);

            }

            // Left empty because this request never shows a loading indicator, so there is nothing
            // to hide.
            @Override
            public void OnCompleted() {

            }

            @Override
            public void OnFailMessage(String message) {
                view.onFailMsg(message);

            }
        });
    }

    public void cart_delete() {
        // An empty selection is reported with a direct toast rather than through the view, and no
        // loading is shown.
        if (view.arr().isEmpty()) {
            ToastUtils.showShort("请选择删除的条目!");
            return;
        }
        // OnSuccess does not hide the loading indicator. Only OnCompleted and the two failure
        // callbacks call highLoading.
        model.cart_delete(view.arr(), new Observer() {
            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                view.showLoading();
            }

            @Override
            public void OnSuccess(Object o, String message) {
                // The server's success message is shown through the same onFailMsg channel that is
                // used for errors.
                view.onFailMsg(message);
                view.cart_delete();

            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);
                view.highLoading();
            }

            @Override
            public void OnCompleted() {
                view.highLoading();
            }

            @Override
            public void OnFailMessage(String message) {
                view.onFailMsg(message);
                view.highLoading();

            }
        });
    }

    public void order_create(){
        // getJson returns "" when nothing is checked, so this check catches an empty selection
        // before any request is made.
        if (TextUtils.isEmpty(view.create_json())){
            ToastUtils.showShort("请选择条目!");
            return;
        }
        model.order_create(view.create_json(), new Observer() {
            @Override
            public void OnDisposable(Disposable d) {
                register(d);
                view.showLoading();
            }

            @Override
            public void OnSuccess(Object o, String message) {
                view.onFailMsg(message);
                view.order_create();
            }

            @Override
            public void OnFail(ExceptionHandle.ResponseThrowable e) {
                view.onFailMsg(e.message);
                view.highLoading();
            }

            @Override
            public void OnCompleted() {
                view.highLoading();
            }

            @Override
            public void OnFailMessage(String message) {
                view.onFailMsg(message);
                view.highLoading();
            }
        });
    }

    /**
     * Companies and their goods keep the order the server sent. The returned list holds only
     * company rows, with the goods nested as sub items. An empty cart gives an empty list.
     */
    public List<MultiItemEntity> initCartData(CartListBean cartListBean) {
        List<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < cartListBean.getCart().size(); i++) {
            CartLevelOne levelOne = new CartLevelOne();
            levelOne.setCheck(false);
            levelOne.setCompany_name(cartListBean.getCart().get(i).getCompany_name());
            for (int j = 0; j < cartListBean.getCart().get(i).getSon().size(); j++) {
                CartLevelTwo cartLevelTwo = new CartLevelTwo();
                cartLevelTwo.setCargo_name(cartListBean.getCart().get(i).getSon().get(j).getCargo_name());
                cartLevelTwo.setCargo_pic(cartListBean.getCart().get(i).getSon().get(j).getCargo_pic());
                cartLevelTwo.setCheck(false);
                cartLevelTwo.setCompany_id(cartListBean.getCart().get(i).getSon().get(j).getCompany_id());
                cartLevelTwo.setGid(cartListBean.getCart().get(i).getSon().get(j).getGid());
                cartLevelTwo.setNum(cartListBean.getCart().get(i).getSon().get(j).getNum());
                cartLevelTwo.setPrice(cartListBean.getCart().get(i).getSon().get(j).getPrice());
                levelOne.addSubItem(cartLevelTwo);
            }
            res.add(levelOne);
        }

        return res;

    }

    /**
     * 点击一级条目,需要改变所有二级条目选中状态
     */
    public void oneCheck(List<CartLevelTwo> subItems, boolean check) {

        // The company row's own flag is not set here, and checkAll reads only company flags. The
        // caller must set the company flag before calling, or select-all is computed from the old
        // value.
        for (int i = 0; i < subItems.size(); i++) {
            subItems.get(i).setCheck(check);
        }

        checkAll();
    }

    /**
     * 点击二级条目,查看一级条目是否全选
     */
    public void twoCheck(CartLevelOne cartLevelOne) {

        // The loop does not stop at the first unchecked item. A company with no goods counts as
        // fully checked.
        boolean allChecked = true;

        for (int i = 0; i < cartLevelOne.getSubItems().size(); i++) {
            CartLevelTwo cartLevelTwo = (CartLevelTwo) cartLevelOne.getSubItems().get(i);
            if (!cartLevelTwo.isCheck()) {
                allChecked = false;
            }
        }

        cartLevelOne.setCheck(allChecked);

        checkAll();
    }

    /**
     * Sets every company row and all of its goods to check. It does not call checkAll, so the
     * caller must refresh the total itself.
     */
    public void allCheck(boolean check) {
        // Only company rows match the instanceof test. Goods rows that appear in the adapter data
        // are skipped there but still updated through their parent.
        for (int i = 0; i < view.mAdapter().getData().size(); i++) {
            if (view.mAdapter().getData().get(i) instanceof CartLevelOne) {
                CartLevelOne cartLevelOne = (CartLevelOne) view.mAdapter().getData().get(i);
                cartLevelOne.setCheck(check);
                for (int j = 0; j < cartLevelOne.getSubItems().size(); j++) {
                    CartLevelTwo cartLevelTwo = (CartLevelTwo) cartLevelOne.getSubItems().get(j);
                    cartLevelTwo.setCheck(check);
                }
            }
        }
    }

    /**
     * 是否全选中
     */
    public void checkAll() {

        // Select-all is true only when every company row is checked. An adapter with no rows gives
        // true.
        boolean allChecked = true;
        for (int i = 0; i < view.mAdapter().getData().size(); i++) {
            if (view.mAdapter().getData().get(i) instanceof CartLevelOne) {
                CartLevelOne cartLevelOne = (CartLevelOne) view.mAdapter().getData().get(i);
                if (!cartLevelOne.isCheck()) {
                    allChecked = false;
                }
            }
        }

        view.allCheck(allChecked);

        // Because totalPrice runs last, every path through oneCheck or twoCheck also refreshes the
        // total.
        totalPrice();

    }

    public List<Integer> getArr() {
        // Collects the gids of checked goods, company by company in adapter order. The list is
        // empty when nothing is checked.
        List<Integer> arr = new ArrayList<>();
        for (int i = 0; i < view.mAdapter().getData().size(); i++) {
            if (view.mAdapter().getData().get(i) instanceof CartLevelOne) {
                CartLevelOne cartLevelOne = (CartLevelOne) view.mAdapter().getData().get(i);
                for (int j = 0; j < cartLevelOne.getSubItems().size(); j++) {
                    if (((CartLevelTwo)cartLevelOne.getSubItems().get(j)).isCheck()){
                        arr.add(((CartLevelTwo)cartLevelOne.getSubItems().get(j)).getGid());
                    }
                }
            }
        }
        return arr;
    }

    public String getJson() {
        // Each checked good becomes one bean holding its gid as the id and its current num. For
        // example, two checked goods give a JSON array of two objects.
        List<CreateOrderJsonBean> arr = new ArrayList<>();
        for (int i = 0; i < view.mAdapter().getData().size(); i++) {
            if (view.mAdapter().getData().get(i) instanceof CartLevelOne) {
                CartLevelOne cartLevelOne = (CartLevelOne) view.mAdapter().getData().get(i);
                for (int j = 0; j < cartLevelOne.getSubItems().size(); j++) {
                    if (((CartLevelTwo)cartLevelOne.getSubItems().get(j)).isCheck()){
                        CreateOrderJsonBean jsonBean = new CreateOrderJsonBean();
                        jsonBean.setId(((CartLevelTwo)cartLevelOne.getSubItems().get(j)).getGid());
                        jsonBean.setNum(((CartLevelTwo)cartLevelOne.getSubItems().get(j)).getNum());
                        arr.add(jsonBean);
                    }
                }
            }
        }

        // Returns "" instead of "[]" for an empty selection, so that order_create's isEmpty check
        // rejects it.
        return arr.isEmpty()?"":new Gson().toJson(arr);
    }

    /**
     * Sums price times num over the checked goods, shown to the cent: 12.5 × 2 plus 3 × 1 gives
     * "28.00".
     */
    public void totalPrice() {
        // Float.parseFloat throws NumberFormatException if a price string is not numeric, which
        // stops the sum.
        float totalPrice = 0;

        for (int i = 0; i < view.mAdapter().getData().size(); i++) {
            if (view.mAdapter().getData().get(i) instanceof CartLevelOne) {
                CartLevelOne cartLevelOne = (CartLevelOne) view.mAdapter().getData().get(i);
                for (int j = 0; j < cartLevelOne.getSubItems().size(); j++) {
                    if (((CartLevelTwo) cartLevelOne.getSubItems().get(j)).isCheck()) {
                        float price = Float.parseFloat(((CartLevelTwo) cartLevelOne.getSubItems().get(j)).getPrice());
                        totalPrice += price * ((CartLevelTwo) cartLevelOne.getSubItems().get(j)).getNum();
                    }
                }
            }
        }

        // Locale.CHINA keeps the decimal separator a dot, whatever the device locale is.
        view.setTotalPrice(String.format(Locale.CHINA, "%.2f", totalPrice));

    }
}
