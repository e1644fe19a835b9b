// Stands in for GSYVideoPlayer's GSYVideoOptionBuilder (plain stand-in of a video renderer): collects player options
// and applies them to a player in build(); options about effects the stand-in does not render are accepted.
package com.shuyu.gsyvideoplayer.builder;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoOptionBuilder {
    private int enlargeImageRes, shrinkImageRes, playPosition = -1;
    private boolean looping, cacheWithPlay, isTouchWiget = true, isTouchWigetFull = true;
    private String url, playTag = "";

    public GSYVideoOptionBuilder setEnlargeImageRes(int res) { enlargeImageRes = res; return this; }
    public GSYVideoOptionBuilder setShrinkImageRes(int res) { shrinkImageRes = res; return this; }
    public GSYVideoOptionBuilder setLooping(boolean looping) { this.looping = looping; return this; }
    public GSYVideoOptionBuilder setIsTouchWiget(boolean touch) { isTouchWiget = touch; return this; }
    public GSYVideoOptionBuilder setIsTouchWigetFull(boolean touch) { isTouchWigetFull = touch; return this; }
    public GSYVideoOptionBuilder setPlayTag(String tag) { playTag = tag; return this; }
    public GSYVideoOptionBuilder setPlayPosition(int position) { playPosition = position; return this; }
    public GSYVideoOptionBuilder setUrl(String url) { this.url = url; return this; }
    public GSYVideoOptionBuilder setCacheWithPlay(boolean cache) { cacheWithPlay = cache; return this; }
    /**
     * This and the next seven setters drop their argument, unlike GSYVideoPlayer's builder, whose
     * build() passes each of them on to the player.
     */
    public GSYVideoOptionBuilder setReleaseWhenLossAudio(boolean release) { return this; }
    public GSYVideoOptionBuilder setShowFullAnimation(boolean show) { return this; }
    public GSYVideoOptionBuilder setLockLand(boolean lockLand) { return this; }
    public GSYVideoOptionBuilder setDismissControlTime(int millis) { return this; }
    public GSYVideoOptionBuilder setAutoFullWithSize(boolean auto) { return this; }
    public GSYVideoOptionBuilder setShowDragProgressTextOnSeekBar(boolean show) { return this; }
    public GSYVideoOptionBuilder setNeedLockFull(boolean need) { return this; }
    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean show) { return this; }

    public void build(GSYBaseVideoPlayer player) {
        if (enlargeImageRes != 0) player.setEnlargeImageRes(enlargeImageRes);
        if (shrinkImageRes != 0) player.setShrinkImageRes(shrinkImageRes);
        player.setIsTouchWiget(isTouchWiget);
        player.setIsTouchWigetFull(isTouchWigetFull);
        player.setLooping(looping);
        player.setPlayTag(playTag);
        player.setPlayPosition(playPosition);
        if (url != null && !url.isEmpty()) player.setUp(url, cacheWithPlay, "");
    }
}
