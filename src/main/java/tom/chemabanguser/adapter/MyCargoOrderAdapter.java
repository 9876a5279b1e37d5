/*
 * Lists cargo orders with number, creation time, product and item counts, a state label, and a
 * horizontal strip of pictures built from the order's child list. Each bind makes a new ImgAdapter
 * and layout manager for the nested RecyclerView, so the strip always matches the bound order.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.MyCargoOrderBean;

public class MyCargoOrderAdapter extends BaseQuickAdapter<MyCargoOrderBean, BaseViewHolder> {

    public MyCargoOrderAdapter(@Nullable List<MyCargoOrderBean> data) {
        super(R.layout.item_my_cargo_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCargoOrderBean item) {
        // add_time is in seconds; multiplying by 1000L makes the product a long, so 1,700,000,000
        // seconds becomes 1,700,000,000,000 ms without int overflow before it is formatted in the
        // device time zone.
        helper.setText(R.id.order_num_tv, item.getOrder_num())
                .setText(R.id.add_time_tv, TimeUtils.millis2String(item.getAdd_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")))
                .setText(R.id.classify_num_tv, "共" + item.getClassify_count() + "种产品")
                .setText(R.id.amount_tv, "数量" + item.getAmount() + "件");
        TextView stateTv = helper.getView(R.id.state_tv);
        // States 0, 1 and 2 map to three labels; any other value sets no text, so the label keeps
        // what the view showed for its earlier binding.
        switch (item.getState()) {
            case 0:
                stateTv.setText("待接单");
                break;
            case 1:
                stateTv.setText("已接单");
                break;
            case 2:
                stateTv.setText("已拒单");
                break;
        }
        RecyclerView recyclerView = helper.getView(R.id.recycler);
        // The nested list is made non-focusable so it does not take focus inside the outer row.
        recyclerView.setFocusable(false);
        ImgAdapter imgAdapter = new ImgAdapter(item.get_child());
        LinearLayoutManager manager = new LinearLayoutManager(mContext);

        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(imgAdapter);
    }
}
