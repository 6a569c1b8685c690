/*
 * Plays the video whose path arrives under the "path" extra. A cover image sits over the player,
 * hides once the video is prepared and reappears when playback ends. Tapping that image reloads
 * the same path and starts again, and leaving by back or destroy stops any playback still running.
 */
package com.dratenia.android.ui.image;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dratenia.android.R;
import com.dratenia.android.base.BaseActivity;

public class VideoActivity extends BaseActivity {
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.image_start)
    ImageView imageView;
    String path;

    @Override
    public void initViews() {
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is set up: path stays null and no listeners are attached.
        if (bundle != null) {
            path = bundle.getString("path");
            videoView.setVideoURI(Uri.parse(path));
            MediaController controller = new MediaController(this);
            controller.setPadding(20, 0, 20, 20);
            videoView.setMediaController(controller);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    imageView.setVisibility(View.GONE);
                    videoView.start();
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    videoView.seekTo(0);
                    // stopPlayback releases the player, which is why video() sets the URI again
                    // before calling start instead of only calling start.
                    videoView.stopPlayback();
                    imageView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    @Override
    protected int createLayout() {
        return R.layout.activity_video;
    }

    @OnClick(R.id.image_start)
    public void video() {
        videoView.setVideoURI(Uri.parse(path));
        videoView.start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The check runs after super.onBackPressed, so playback is stopped even though the default
        // handling has already started closing the activity.
        if (videoView.isPlaying()) {
            videoView.stopPlayback();
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.stopPlayback();
            }
        }
        finish();
    }
}
