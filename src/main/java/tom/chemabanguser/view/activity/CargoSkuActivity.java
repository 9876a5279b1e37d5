/*
 * Edits a list of name/value parameter rows and hands the finished list back to whoever listens.
 * init takes the list from the "sku" intent extra and passes that same list instance to
 * CargoSkuAdapter. The add button appends a blank row and notifies the adapter. Save first runs
 * check(), then initData drops fully blank rows, posts a SkuEvent carrying both a Gson JSON string
 * and the list over EventBus, and closes the screen.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.CargoSkuAdapter;
import tom.chemabanguser.bean.CargoDetailBean;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.MyLinearLayoutManager;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class CargoSkuActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private CargoSkuAdapter mAdapter;
    /**
     * Starts as an empty list, so a missing "sku" extra still gives the adapter and check() a
     * non-null list.
     */
    private List<CargoDetailBean.SkuBean> skuBeans=new ArrayList<>();

    @Override
    protected BasePresenter initPresenter() {
        // This screen has no presenter and returns null.
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_cargo_sku;
    }

    @Override
    protected void init() {
        if(getIntent()!=null&&getIntent().getSerializableExtra("sku")!=null){
            // Unchecked cast: the extra is assumed to be a List of SkuBean.
            skuBeans=(List<CargoDetailBean.SkuBean>) getIntent().getSerializableExtra("sku");
        }
        mAdapter =new CargoSkuAdapter(skuBeans);
        recycler.setLayoutManager(new MyLinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(SizeUtils.dp2px(5)));
        recycler.setAdapter(mAdapter);
    }

    @Override
    protected void initToorbar() {
        helper= new CustomToolbarHelper(this,toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("参数编辑");
        helper.showToolBarRightText("保存", new CustomToolbarHelper.RightClick() {
            @Override
            public void rightClick() {
                // Save does nothing beyond the toasts unless every row passes check().
                if(check()){
                    initData();
                }
            }
        });
    }

    /**
     * Returns false when the list is empty or when any row has exactly one of name and value
     * filled. The loop keeps going after a failure, so several toasts can queue. A row with both
     * fields empty passes; for example, name "color" with an empty value fails, while two blank
     * fields pass and are removed later in initData.
     */
    private boolean check() {
        boolean flag=true;
        if(skuBeans.isEmpty()){
            ToastUtils.showShort("请新增参数!");
            flag=false;
        }
        for(int i=0;i<skuBeans.size();i++){
            // This is an exclusive-or: at least one field is filled but not both.
            if((!TextUtils.isEmpty(skuBeans.get(i).getName())||!TextUtils.isEmpty(skuBeans.get(i).getValue()))
                    &&!(!TextUtils.isEmpty(skuBeans.get(i).getName())&&!TextUtils.isEmpty(skuBeans.get(i).getValue()))
            ){
                ToastUtils.showShort("同一行的参数输入不完整!");
                flag=false;
            }
        }
        return flag;
    }

    private void initData() {
        // Removal goes through the iterator so the list can shrink during the loop without a
        // ConcurrentModificationException.
        Iterator<CargoDetailBean.SkuBean> iterator=skuBeans.iterator();
        while(iterator.hasNext()){
            CargoDetailBean.SkuBean next=iterator.next();
            if(TextUtils.isEmpty(next.getName())&&TextUtils.isEmpty(next.getValue())){
                iterator.remove();
            }
        }
        // Both the JSON and the list are built after blank rows are removed, so they describe the
        // same rows.
        EventBus.getDefault().post(new EventClass.SkuEvent(new Gson().toJson(skuBeans),skuBeans));
        finish();
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // Appends to the list that was handed to the adapter, then refreshes it so the new empty
        // row appears.
        skuBeans.add(new CargoDetailBean.SkuBean());
        mAdapter.notifyDataSetChanged();
    }
}
