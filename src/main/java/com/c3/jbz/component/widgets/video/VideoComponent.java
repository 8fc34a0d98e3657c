/*
 * Shows one video inside a scrolling component list. init inflates the layout once and sizes it to
 * the screen width at 16:9. doAction then binds the first video entry's source and a cover image.
 * A tap on the play button hides the cover and the button and starts playback, and scrolling
 * closes an open media controller. init has to run before doAction or a click, because the views
 * are created there.
 */
package com.c3.jbz.component.widgets.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.c3.jbz.component.ComponentScrollView;
import com.c3.jbz.component.R;
import com.c3.jbz.component.widgets.common.IComponent;

public class VideoComponent implements IComponent<VideoBean>, View.OnClickListener {

    public static IComponent newInstance(Context context) {
        return new VideoComponent(context);
    }

    protected Context context;

    protected View componentView;

    private VideoView videoView;
    private MediaController controller;
    private ImageButton playBtn;
    private ImageView imgIView;
    private VideoBean videoBean;

    public VideoComponent(Context context) {
        this.context = context;
    }

    @Override
    public View getComponentView() {
        return componentView;
    }

    private ViewGroup.LayoutParams getLayoutParams() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        double width = displayMetrics.widthPixels;
        // Height is nine sixteenths of the screen width, cut to an int: a 1080-pixel width gives 9
        // * 1080 / 16 = 607.5, stored as 607.
        double height = (int) (9 * width / 16.0);//视频默认显示16:9的比例.

        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
    }

    @Override
    public void init(VideoBean data) {
        this.videoBean = data;
        // Views are inflated only on the first call; later calls just swap videoBean, and doAction
        // must run again to show the new data.
        if(componentView == null) {
            // No parent is given, so the layout params are set by hand on the next line.
            componentView = LayoutInflater.from(context).inflate(R.layout.component_video,null,false);
            componentView.setLayoutParams(getLayoutParams());
            videoView = componentView.findViewById(R.id.videoView);
            playBtn = componentView.findViewById(R.id.playBtn);
            imgIView = componentView.findViewById(R.id.imgIView);

            playBtn.setOnClickListener(this);
        }
    }

    @Override
    public boolean doAction() {
        // Only the first entry of the video list is used; a null bean or a null or empty list
        // leaves the view untouched.
        if (videoBean != null && videoBean.getVideo() != null && !videoBean.getVideo().isEmpty()) {

            Uri uri = Uri.parse(videoBean.getVideo().get(0).getSrc());
            videoView.setVideoURI(uri);
            // A new MediaController is made each time doAction binds, and the field keeps the
            // latest one for onComponentScrollChanged to hide.
            controller = new MediaController(context);
            videoView.setMediaController(controller);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                }
            });
            if (!TextUtils.isEmpty(videoBean.getVideo().get(0).getPoster())) {
                Glide.with(context).load(videoBean.getVideo().get(0).getPoster()).into(imgIView);
            } else {
                // Without a poster, Glide loads a frame from the video itself; frame takes
                // microseconds, so 1000000 asks for the frame at one second.
                Glide.with(context).setDefaultRequestOptions(new RequestOptions().frame(1000000)).load(videoBean.getVideo().get(0).getSrc()).into(imgIView);
            }
        }
        // Returns false whether or not anything was bound.
        return false;
    }

    @Override
    public void onClick(View v) {
        if(v == playBtn && videoView != null){
            playBtn.setVisibility(View.GONE);
            imgIView.setVisibility(View.GONE);
            videoView.start();
        }
    }

    @Override
    public boolean onComponentTouchEvent(ComponentScrollView componentScrollView, MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onComponentScrollChanged(ComponentScrollView componentScrollView, int l, int t, int oldl, int oldt) {
        if (controller != null && controller.isShowing()) {
            controller.hide();
        }
        return false;
    }

    @Override
    public int dispatchParentEvent() {
        return DISPATCH_SCROLL;
    }
}
