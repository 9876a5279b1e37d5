/*
 * Shows each bill as a name and a picture loaded through Glide with the context passed in. The
 * picture itself is registered as a child click, so the adapter's item-child listener decides what
 * a tap on it does.
 */
package tom.chemabanguser.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.BillsBean;

/**
 * 账单
 */
public class LookOrderBillAdapter extends BaseQuickAdapter<BillsBean,BaseViewHolder> {

    private Context context;

    public LookOrderBillAdapter(@Nullable List<BillsBean> data, Context context) {
        super(R.layout.item_look_order_bill, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BillsBean item) {
        helper.setText(R.id.tv,item.getName())
                .addOnClickListener(R.id.iv);
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(context).load(item.getPic()).into(iv);
    }
}
