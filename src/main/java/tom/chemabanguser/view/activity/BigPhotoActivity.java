/*
 * Screen with a ViewPager whose pages are ImageViews that PhotoAdapter builds on demand and Glide
 * fills from the intent's URL list. Each page's click goes through the OnPhotoViewBackListener the
 * activity passes in, and back() finishes the screen. The pager opens at the "position" extra, or
 * 0 when it is absent.
 */
package tom.chemabanguser.view.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.interfaces.OnPhotoViewBackListener;
import tom.chemabanguser.presenter.BasePresenter;

/**
 * Full-screen viewer for the "list" of picture URLs, opened at "position"; a tap on a picture goes
 * back.
 */
public class BigPhotoActivity extends BaseActivity implements OnPhotoViewBackListener {

    @BindView(R.id.vp)
    ViewPager vp;

    @Override
    protected BasePresenter initPresenter() {
        // This screen has no presenter, and BaseActivity skips a null one on destroy.
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_big_photo;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void init() {
        // The "list" extra must be present and must be a List of String, because getCount calls
        // list.size().
        vp.setAdapter(new PhotoAdapter((List<String>) getIntent().getSerializableExtra("list"), this));
        // ViewPager clamps a position beyond the list to the last page.
        vp.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    /**
     * Left empty: this screen sets up no toolbar.
     */
    @Override
    protected void initToorbar() {

    }

    @Override
    public void back() {
        finish();
    }

    /**
     * Static, so the adapter holds no hidden reference to the activity; the listener it is given
     * is its only way back.
     */
    private static class PhotoAdapter extends PagerAdapter {
        private List<String> list;
        private OnPhotoViewBackListener listener;

        PhotoAdapter(List<String> list, OnPhotoViewBackListener listener) {
            this.list = list;
            this.listener = listener;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, since instantiateItem returns the ImageView it
            // adds.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView iv = new ImageView(container.getContext());
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Glide.with on the container's context ties the image load to that context's
            // lifecycle.
            Glide.with(container.getContext()).load(list.get(position)).into(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.back();
                }
            });
            // The page must be added to the container here, and destroyItem removes that same
            // view.
            container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
