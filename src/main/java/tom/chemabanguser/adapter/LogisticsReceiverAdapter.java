/*
 * Lists receivers with an avatar, nickname and title. The avatar loads through Glide with the
 * context passed to the constructor and no error image, so a failed load shows no fallback
 * picture.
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
import tom.chemabanguser.bean.ReceiverBean;

public class LogisticsReceiverAdapter extends BaseQuickAdapter<ReceiverBean,BaseViewHolder>{

    private Context context;

    public LogisticsReceiverAdapter(@Nullable List<ReceiverBean> data, Context context) {
        super(R.layout.item_logistice_receiver, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ReceiverBean item) {
        ImageView icon = helper.getView(R.id.icon_iv);
        Glide.with(context).load(item.getHead()).into(icon);
        helper.setText(R.id.name_tv,item.getNickname())
                .setText(R.id.title_tv,item.getTitle());
    }
}
