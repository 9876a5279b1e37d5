/*
 * Plays the video of one order. init calls Utils.setChenJinLan, reads the order id from the
 * launching intent and asks VideoPresenter for the order's video; the presenter reads the id back
 * through order_id. The page state view shows loading, content or retry as the presenter reports.
 * On success, a VideoViewHolderControl is built around the layout and video view and set up with
 * the bean's video. The close button finishes the screen.
 */
package tom.chemabanguser.view.activity;

import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.VideoBean;
import tom.chemabanguser.interfaces.view.IVideoView;
import tom.chemabanguser.presenter.VideoPresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.video.VideoViewHolderControl;
import tom.chemabanguser.weight.video.WylVideoView;

public class VideoActivity extends BaseActivity<VideoPresenter> implements IVideoView
{

    @BindView(R.id.videoView)
    WylVideoView videoView;
    @BindView(R.id.activity_video_rl)
    RelativeLayout activityVideoRl;
    private VideoViewHolderControl mVideoControl;
    private VideoViewHolderControl.VideoViewHolder mVideoHolder;
    /**
     * The order id sent to the presenter; it stays -1 when the intent carries no "id" extra.
     */
    private int orderId = -1;

    @Override
    public void showLoading()
    {

    }

    @Override
    public void highLoading()
    {

    }

    @Override
    public void onFailMsg(String message)
    {
        ToastUtils.showShort(message);
    }

    @Override
    public int order_id()
    {
        return orderId;
    }

    @Override
    public void showStateLoading() {
        mStateView.showLoading();
    }

    @Override
    public void showStateContent() {
        mStateView.showContent();
    }

    @Override
    public void showStateError() {
        mStateView.showRetry();
    }

    /**
     * Holder and control are created only once data arrives, because the control needs the video
     * from the bean.
     */
    @Override
    public void onSucceed(VideoBean bean)
    {
        mVideoHolder = new VideoViewHolderControl.VideoViewHolder(activityVideoRl);
        mVideoControl = new VideoViewHolderControl(mVideoHolder,videoView,bean.getVideo());
        mVideoControl.setup();
    }

    @Override
    protected VideoPresenter initPresenter()
    {
        presenter = new VideoPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout()
    {
        return R.layout.activity_video;
    }


    @Override
    protected void init()
    {
        Utils.setChenJinLan(this);
        if (getIntent()!=null)
        {
            // The current value, -1, is passed as the default, so a missing extra leaves it
            // unchanged.
            this.orderId = getIntent().getIntExtra("id",orderId);
        }
        presenter.order_video();
    }

    @OnClick(R.id.close)
    public void onViewClicked()
    {
        finish();
    }
}
