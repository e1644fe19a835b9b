// Stands in for RongCloud CallLib's RongCallSession (plain stand-in of the RongCloud audio/video call service): one call.
package io.rong.calllib;

public class RongCallSession {
    private final String targetId;

    public RongCallSession(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetId() {
        return targetId;
    }
}
