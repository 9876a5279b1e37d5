/*
 * Shows the picked pictures in a grid. While fewer than maxCount are picked, a trailing add tile
 * is also shown. setImages copies the list and appends a null entry as that tile. getImages strips
 * the tile again, and onBindViewHolder draws null as the add icon. A tap on the add tile reports
 * IMAGE_ITEM_ADD, while a tap on a picture reports its adapter position.
 */
package tom.chemabanguser.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.view.activity.DetailPageActivity;

/**
 * Picked pictures in a grid, followed by an add tile while fewer than maxCount are picked. The add
 * tile reports position DetailPageActivity.IMAGE_ITEM_ADD.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.ViewHolder> {

    private Context context;
    private int maxCount;
    private List<ImageItem> images;
    /**
     * True exactly when the last entry of images is the null add tile.
     */
    private boolean isAdded;
    /**
     * May stay null; taps are then ignored.
     */
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public ImagePickerAdapter(Context context, List<ImageItem> data, int maxCount) {
        this.context = context;
        // Must be set before setImages, because setImages compares against it.
        this.maxCount = maxCount;
        setImages(data);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps its own copy, so the add tile is a null entry after the pictures.
     */
    public void setImages(List<ImageItem> data) {
        // data must be non-null, or the copy throws NullPointerException. Later changes to the
        // caller's list do not reach the adapter.
        images = new ArrayList<>(data);
        // With maxCount 3, two pictures become [a, b, null] with three tiles, and three pictures
        // get no tile. With maxCount 0 the tile never appears. A list longer than maxCount is kept
        // whole.
        isAdded = images.size() < maxCount;
        if (isAdded) {
            images.add(null);
        }
        notifyDataSetChanged();
    }

    public List<ImageItem> getImages() {
        // With the tile present, a new list without the trailing null is returned. Without it, the
        // internal list itself is returned, so changes made by the caller show up here.
        return isAdded ? new ArrayList<>(images.subList(0, images.size() - 1)) : images;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // A null entry here can only be the add tile appended by setImages.
        final ImageItem item = images.get(position);
        if (item == null) {
            holder.iv.setImageResource(android.R.drawable.ic_input_add);
        } else {
            Glide.with(context).load(item.path).into(holder.iv);
        }
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition is read at tap time, so the position stays correct after
                    // items move. It can be RecyclerView.NO_POSITION (-1) while a layout change is
                    // pending.
                    listener.onItemClick(v, item == null ? DetailPageActivity.IMAGE_ITEM_ADD : holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count includes the add tile when it is present.
        return images.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            iv = itemView.findViewById(R.id.iv);
        }
    }
}
