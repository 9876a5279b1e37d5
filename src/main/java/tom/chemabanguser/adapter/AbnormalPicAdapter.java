/*
 * Shows each picture URL of an abnormal report as one tile. Each tile is loaded by Glide into the
 * row's image view.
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

/**
 * The picture URLs of an abnormal report, in a grid.
 */
public class AbnormalPicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public AbnormalPicAdapter(@Nullable List<String> data, Context context) {
        super(R.layout.item_abnormal_pic, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv);
        // The string is handed to Glide as is, with no error image, unlike the comment and contact
        // rows.
        Glide.with(context).load(item).into(iv);
    }
}
