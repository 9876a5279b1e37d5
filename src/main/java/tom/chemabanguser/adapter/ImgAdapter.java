/*
 * Binds the products of one cargo order to a strip of pictures, one tile per product.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.MyCargoOrderBean;

/**
 * The product pictures strip inside one cargo order row.
 */
public class ImgAdapter extends BaseQuickAdapter<MyCargoOrderBean.ChildBean, BaseViewHolder> {

    public ImgAdapter(@Nullable List<MyCargoOrderBean.ChildBean> data) {
        super(R.layout.item_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCargoOrderBean.ChildBean item) {
        ImageView iv = helper.getView(R.id.iv);
        // mContext comes from the base adapter. Only the picture is shown, with no error image.
        Glide.with(mContext).load(item.getCargo_pic()).into(iv);
    }
}
