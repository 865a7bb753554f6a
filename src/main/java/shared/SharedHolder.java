package shared;

import com.google.android.gms.ads.VideoController;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * One holder class for two users, told apart by kind: 21 is app.flags.FlagHolder's registry, whose
 * items every RegisteredObject joins; 0 is the video controller of a native ad's media content,
 * which keeps the delegate playing the video and the callbacks that hear its events.
 */
public final class SharedHolder {
    public final int kind;
    public final Collection<Object> items = Collections.synchronizedList(new ArrayList<>());
    private Object delegate;
    private VideoController.VideoLifecycleCallbacks videoCallbacks;

    public SharedHolder(int kind) {
        this.kind = kind;
    }

    public void setDelegate(Object delegate) {
        this.delegate = delegate;
    }

    public void setVideoCallbacks(VideoController.VideoLifecycleCallbacks callbacks) {
        this.videoCallbacks = callbacks;
    }
}
