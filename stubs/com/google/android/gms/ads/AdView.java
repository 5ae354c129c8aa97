/*
 * Stand-in for the ad network's AdView (no ad network here): a plain banner-sized box with the
 * word "Ad", so it can be seen and clicked. A load reports onAdLoaded() on the next turn of the
 * main loop; destroy() stops it loading and showing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable loaded = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onAdLoaded();
            }
        }
    };
    private AdListener listener;
    private boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.parseColor("#FFE082"));
        setHeight(getAdSize().getHeightInPixels(context));
    }

    public AdSize getAdSize() {
        // Always the banner here, whatever the layout sets; the real view returns its configured
        // size.
        return AdSize.BANNER;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (!destroyed) {
            // Every load succeeds here; a real load can report onAdFailedToLoad.
            handler.post(loaded);
        }
    }

    public void pause() {
        // nothing plays in this stand-in
    }

    public void resume() {
        // nothing plays in this stand-in
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacks(loaded);
        setVisibility(GONE);
    }
}
