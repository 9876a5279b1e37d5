/*
 * Lists client rows with a logo, name, credit score and count; logos load through Glide using the
 * context given to the constructor, falling back to logo_round when loading fails.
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
import tom.chemabanguser.bean.ClientBean;

public class ClientAdapter extends BaseQuickAdapter<ClientBean,BaseViewHolder> {

    private Context context;

    public ClientAdapter(@Nullable List<ClientBean> data, Context context) {
        super(R.layout.item_client, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientBean item) {
        ImageView iconIv = helper.getView(R.id.icon_iv);
        Glide.with(context).load(item.getLogo()).error(R.drawable.logo_round).into(iconIv);
        // The credit value is wrapped in fixed text, so a value of 80 shows as "信用值80分"; the count
        // goes through String.valueOf so it is shown as text.
        helper.setText(R.id.name_tv,item.getName())
                .setText(R.id.credit_value_tv,"信用值" + item.getCredit_value() + "分")
                .setText(R.id.num_tv,String.valueOf(item.getNum()));
    }
}
