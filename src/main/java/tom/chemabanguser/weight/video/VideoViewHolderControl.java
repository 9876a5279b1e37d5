/*
 * Sets a video view up to play one URL. setup anchors a MediaController to the holder's root view,
 * registers a listener that starts playback once the player is prepared, and only then sets the
 * URI that begins preparing.
 */
package tom.chemabanguser.weight.video;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.MediaController;

/**
 * 播放控制：把视频地址交给 WylVideoView，准备好后自动播放；点视频弹出系统的播放/暂停控制条，挂在 holder 的根布局上。
 */
public class VideoViewHolderControl {
    private VideoViewHolder holder;
    private WylVideoView videoView;
    private String url;

    public VideoViewHolderControl(VideoViewHolder holder, WylVideoView videoView, String url) {
        this.holder = holder;
        this.videoView = videoView;
        this.url = url;
    }

    public void setup() {
        MediaController controller = new MediaController(videoView.getContext());
        controller.setAnchorView(holder.rootView);
        videoView.setMediaController(controller);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback begins as soon as preparation ends, with no tap needed.
                videoView.start();
            }
        });
        // This comes last so the controller and the prepared listener are already in place when
        // preparation finishes.
        videoView.setVideoURI(Uri.parse(url));
    }

    /**
     * 播放界面的根布局
     */
    public static class VideoViewHolder {
        View rootView;

        public VideoViewHolder(View rootView) {
            this.rootView = rootView;
        }
    }
}
