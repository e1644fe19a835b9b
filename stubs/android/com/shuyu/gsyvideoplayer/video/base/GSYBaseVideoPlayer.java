// Stands in for GSYVideoPlayer's player view (GSYVideoView, GSYVideoControlView and GSYBaseVideoPlayer in one):
// a plain stand-in of a video renderer. It inflates the subclass's getLayoutId() and looks up the library's ids
// (surface_container, start, thumb, progress, current, total, fullscreen, back, title, layout_top, layout_bottom,
// bottom_progressbar, lock_screen, loading); startPlayLogic moves through PREPAREING to PLAYING (or ERROR without
// a url) and calls the subclass hooks and the VideoAllCallBack, decoding nothing: no frame, no duration, no
// surface callbacks. Touches, the seek bar, the start button and window full screen follow the library's hooks.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public abstract class GSYBaseVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;
    public static final int FULLSCREEN_ID = View.generateViewId();

    protected int mCurrentState = -1;
    protected long mCurrentPosition;
    protected long mDuration;
    protected boolean mChangePosition, mChangeVolume, mBrightness, mTouchingProgressBar;
    protected boolean mIfCurrentIsFullscreen, mIsTouchWiget = true, mIsTouchWigetFull = true, mLooping, mPauseBeforePrepared;
    protected int mThreshold = 80, mEnlargeImageRes, mShrinkImageRes, mPlayPosition = -1;
    protected float mDownX, mDownY;
    protected String mUrl, mTitle = "", mPlayTag = "";
    protected View mStartButton, mLoadingProgressBar;
    protected ViewGroup mTextureViewContainer, mThumbImageViewLayout, mTopContainer, mBottomContainer;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected TextView mCurrentTimeTextView, mTotalTimeTextView, mTitleTextView;
    protected ImageView mFullscreenButton, mBackButton, mLockScreen;
    protected VideoAllCallBack mVideoAllCallBack;
    protected View.OnClickListener mBackFromFullScreenListener;
    private GSYBaseVideoPlayer mFullSource;

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        mTextureViewContainer = find("surface_container");
        mStartButton = find("start");
        mThumbImageViewLayout = find("thumb");
        mProgressBar = find("progress");
        mCurrentTimeTextView = find("current");
        mTotalTimeTextView = find("total");
        mFullscreenButton = find("fullscreen");
        mBackButton = find("back");
        mTitleTextView = find("title");
        mTopContainer = find("layout_top");
        mBottomContainer = find("layout_bottom");
        mBottomProgressBar = find("bottom_progressbar");
        mLockScreen = find("lock_screen");
        mLoadingProgressBar = find("loading");
        if (mProgressBar != null) mProgressBar.setOnSeekBarChangeListener(this);
        if (mTextureViewContainer != null) mTextureViewContainer.setOnTouchListener((v, e) -> onSurfaceTouch(e));
        if (mStartButton != null) mStartButton.setOnClickListener(v -> clickStartIcon());
        if (mIfCurrentIsFullscreen) {
            View.OnClickListener back = v -> {
                if (mBackFromFullScreenListener != null) mBackFromFullScreenListener.onClick(v);
                else GSYVideoManager.backFromWindowFull(getContext());
            };
            if (mBackButton != null) mBackButton.setOnClickListener(back);
            if (mFullscreenButton != null) mFullscreenButton.setOnClickListener(back);
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    /**
     * Keeps the url without opening anything and drops cacheWithPlay, which in the library routes
     * playback through its proxy cache.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        mCurrentState = CURRENT_STATE_NORMAL;
        if (mTitleTextView != null) mTitleTextView.setText(title);
        return true;
    }

    public void startPlayLogic() {
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        GSYVideoManager manager = GSYVideoManager.instance();
        if (manager.listener() != null && manager.listener() != this) GSYVideoManager.releaseAllVideos();
        manager.setListener(this);
        mPauseBeforePrepared = false;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        // Preparation ends on the next main-looper turn with no engine work, where the library
        // waits for the engine's prepared event instead.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (manager.listener() != this || mCurrentState != CURRENT_STATE_PREPAREING) return;
            if (mUrl == null || mUrl.isEmpty()) {
                setStateAndUi(CURRENT_STATE_ERROR);
                if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
                return;
            }
            setStateAndUi(mPauseBeforePrepared ? CURRENT_STATE_PAUSE : CURRENT_STATE_PLAYING);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        });
    }

    protected void clickStartIcon() {
        if (mCurrentState == CURRENT_STATE_PLAYING) onVideoPause();
        else if (mCurrentState == CURRENT_STATE_PAUSE) onVideoResume();
        else if (mCurrentState != CURRENT_STATE_PREPAREING) startPlayLogic();
    }

    public void onVideoPause() {
        // Unlike the library's pause, no position is read back from an engine, so mCurrentPosition
        // keeps whatever value was last stored.
        if (mCurrentState == CURRENT_STATE_PREPAREING) mPauseBeforePrepared = true;
        else if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    public void onVideoResume(boolean seek) {
        // The seek flag is unused here; in the library a true flag seeks the engine back to
        // mCurrentPosition.
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE) setStateAndUi(CURRENT_STATE_PLAYING);
    }

    /** The engine released this player (GSYVideoManager.releaseAllVideos). */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void release() {
        if (GSYVideoManager.instance().listener() == this) GSYVideoManager.releaseAllVideos();
    }

    public long getDuration() {
        // Nothing in this class sets mDuration, so this answers 0 unless a subclass sets it; the
        // library asks the engine instead.
        return mDuration;
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        boolean loading = state == CURRENT_STATE_PREPAREING || state == CURRENT_STATE_PLAYING_BUFFERING_START;
        setViewShowState(mLoadingProgressBar, loading ? VISIBLE : INVISIBLE);
        setViewShowState(mThumbImageViewLayout, state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PAUSE ? INVISIBLE : VISIBLE);
        setViewShowState(mStartButton, loading ? INVISIBLE : VISIBLE);
        updateStartImage();
    }

    protected void updateStartImage() {
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    public void initUIState() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void onSurfaceAvailable(Surface surface) {
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    public void onSeekComplete() {
    }

    private boolean onSurfaceTouch(MotionEvent e) {
        boolean changing = mChangePosition || mChangeVolume || mBrightness;
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchSurfaceDown(e.getX(), e.getY());
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (!changing && (mIfCurrentIsFullscreen ? mIsTouchWigetFull : mIsTouchWiget)) {
                // Only flags which gesture began; the library then changes the playing position,
                // volume or brightness as the finger moves, and nothing here does.
                touchSurfaceMoveFullLogic(Math.abs(e.getX() - mDownX), Math.abs(e.getY() - mDownY));
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_UP) {
            mTouchingProgressBar = false;
            if (!changing) onClickUiToggle(e);
        }
        return true;
    }

    protected void touchSurfaceDown(float x, float y) {
        mTouchingProgressBar = true;
        mDownX = x;
        mDownY = y;
        mChangePosition = mChangeVolume = mBrightness = false;
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX < mThreshold && absDeltaY < mThreshold) return;
        if (absDeltaX >= mThreshold) mChangePosition = true;
        else if (mDownX < getResources().getDisplayMetrics().widthPixels * 0.5f) mBrightness = true;
        else mChangeVolume = true;
    }

    protected void onClickUiToggle(MotionEvent e) {
        if (mBottomContainer == null) return;
        int visibility = mBottomContainer.getVisibility() == VISIBLE ? INVISIBLE : VISIBLE;
        setViewShowState(mBottomContainer, visibility);
        setViewShowState(mTopContainer, visibility);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mCurrentState != CURRENT_STATE_PLAYING && mCurrentState != CURRENT_STATE_PAUSE) return;
        // With a zero duration this stores 0, and no engine seeks; onSeekComplete is posted at
        // once rather than after the library's engine finishes seeking.
        mCurrentPosition = seekBar.getProgress() * getDuration() / 100;
        new Handler(Looper.getMainLooper()).post(this::onSeekComplete);
    }

    public ImageView getFullscreenButton() { return mFullscreenButton; }
    public ImageView getBackButton() { return mBackButton; }
    public TextView getTitleTextView() { return mTitleTextView; }
    public View getStartButton() { return mStartButton; }
    public void setIsTouchWiget(boolean isTouchWiget) { mIsTouchWiget = isTouchWiget; }
    public void setIsTouchWigetFull(boolean isTouchWigetFull) { mIsTouchWigetFull = isTouchWigetFull; }
    /**
     * Only stored: nothing here ever ends playback, so nothing restarts the way the library does
     * for a looping player.
     */
    public void setLooping(boolean looping) { mLooping = looping; }
    public void setPlayTag(String playTag) { mPlayTag = playTag; }
    public void setPlayPosition(int playPosition) { mPlayPosition = playPosition; }
    public void setVideoAllCallBack(VideoAllCallBack callBack) { mVideoAllCallBack = callBack; }
    public void setBackFromFullScreenListener(View.OnClickListener listener) { mBackFromFullScreenListener = listener; }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
        updateFullscreenImage();
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
        updateFullscreenImage();
    }

    private void updateFullscreenImage() {
        int res = mIfCurrentIsFullscreen ? mShrinkImageRes : mEnlargeImageRes;
        if (mFullscreenButton != null && res != 0) mFullscreenButton.setImageResource(res);
    }

    /** Opens a full-screen copy of this player (built with the (Context, Boolean) constructor) over the activity. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = scanForActivity(context);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View old = content.findViewById(FULLSCREEN_ID);
        if (old != null) content.removeView(old);
        GSYBaseVideoPlayer full = newFullscreenPlayer(activity);
        full.setId(FULLSCREEN_ID);
        full.mFullSource = this;
        full.mVideoAllCallBack = mVideoAllCallBack;
        full.mBackFromFullScreenListener = mBackFromFullScreenListener;
        full.mIsTouchWiget = mIsTouchWiget;
        full.mIsTouchWigetFull = mIsTouchWigetFull;
        full.mLooping = mLooping;
        full.mCurrentPosition = mCurrentPosition;
        full.mEnlargeImageRes = mEnlargeImageRes;
        full.setShrinkImageRes(mShrinkImageRes);
        full.setUp(mUrl, false, mTitle);
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // actionBar is ignored, unlike the library, which hides the activity's support action bar
        // when it is true.
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        full.setStateAndUi(mCurrentState);
        if (GSYVideoManager.instance().listener() == this) GSYVideoManager.instance().setListener(full);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        return full;
    }

    /** Closes this full-screen copy and hands its state back to the player it came from. */
    public void onBackFullscreen() {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        Activity activity = scanForActivity(getContext());
        if (activity != null) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        GSYBaseVideoPlayer small = mFullSource;
        if (small == null) return;
        small.mCurrentPosition = mCurrentPosition;
        if (GSYVideoManager.instance().listener() == this) GSYVideoManager.instance().setListener(small);
        small.setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, small);
    }

    private GSYBaseVideoPlayer newFullscreenPlayer(Context context) {
        for (Class<?> flag : new Class<?>[]{Boolean.class, boolean.class}) {
            try {
                return (GSYBaseVideoPlayer) getClass().getConstructor(Context.class, flag).newInstance(context, true);
            } catch (NoSuchMethodException ignored) {
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalStateException(getClass().getName() + " has no (Context, Boolean) constructor");
    }

    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
