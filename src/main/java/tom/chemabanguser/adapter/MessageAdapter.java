/*
 * Binds notification rows showing a logo, the logistics name, the sender's nickname, the start and
 * end city, and a colored label for the notice type. The context given to the constructor serves
 * both the Glide load and the resource lookups for the label colors.
 */
package tom.chemabanguser.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.MessageBean;

public class MessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {

    private Context context;

    public MessageAdapter(@Nullable List<MessageBean> data, Context context) {
        super(R.layout.item_message, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        ImageView headIv = helper.getView(R.id.head_iv);
        Glide.with(context).load(item.getLogo()).into(headIv);
        helper.setText(R.id.logistics_name_tv, item.getName())
                .setText(R.id.nick_name_tv, item.getNickname())
                .setText(R.id.start_city_tv, item.getStart_name())
                .setText(R.id.end_city_tv, item.getEnd_name());
        TextView stateTv = helper.getView(R.id.type_tv);
        // Types 1, 2 and 3 each set both text and color; type 2, for example, shows "异常通知" in the
        // type2 color. Any other value sets neither, so the label keeps whatever the recycled view
        // showed before.
        switch (item.getNotice_type()) {
            case 1:
                stateTv.setText("订单邀请");
                stateTv.setTextColor(context.getResources().getColor(R.color.type1));
                break;
            case 2:
                stateTv.setText("异常通知");
                stateTv.setTextColor(context.getResources().getColor(R.color.type2));
                break;
            case 3:
                stateTv.setText("订单通知");
                stateTv.setTextColor(context.getResources().getColor(R.color.type3));
                break;
        }
    }
}
