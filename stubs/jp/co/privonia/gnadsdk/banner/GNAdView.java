/* Stand-in for the GNAd SDK, which no registry serves: it answers from GNAdInventory, filled by its caller. */
package jp.co.privonia.gnadsdk.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import jp.co.privonia.gnadsdk.common.GNAdInventory;
import jp.co.privonia.gnadsdk.common.GNSException;

/**
 * A banner: while its ad loop runs it loads the app id's ad now and again every REFRESH_MILLIS, and
 * shows it as one solid colour. A click on a shown ad reports the browser that the listener picks
 * for the ad's click URL; the stand-in opens none.
 */
public class GNAdView extends View {
    static final long REFRESH_MILLIS = 30_000;

    private int width;
    private int height;
    private String appId;
    private GNAdEventListener listener;
    private GNAdInventory.Ad ad;
    private final Runnable loop = this::loadAd;

    public GNAdView(Context context, GNAdSize size, GNTouchType touchType) {
        super(context);
        width = size.getWidth();
        height = size.getHeight();
        setOnClickListener(v -> click());
    }

    public GNAdView(Context context, GNAdSize size) {
        this(context, size, GNTouchType.TAP);
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setListener(GNAdEventListener listener) {
        this.listener = listener;
    }

    /** Sizes the view, in dp. */
    public void showBannerWithSize(int width, int height) {
        this.width = width;
        this.height = height;
        requestLayout();
    }

    public void startAdLoop() {
        removeCallbacks(loop);
        loadAd();
    }

    public void stopAdLoop() {
        removeCallbacks(loop);
    }

    public void clearAdView() {
        ad = null;
        setBackground(null);
    }

    private void loadAd() {
        // The next load is queued first, so a listener may stop the loop from its callback.
        postDelayed(loop, REFRESH_MILLIS);
        try {
            ad = GNAdInventory.request(appId);
        } catch (GNSException e) {
            listener.onFaildToReceiveAd(this);
            return;
        }
        setBackgroundColor(Color.rgb(0x1e, 0x88, 0xe5));
        listener.onReceiveAd(this);
    }

    private void click() {
        if (ad == null) {
            return;
        }
        if (listener.onShouldStartInternalBrowserWithClick(ad.clickUrl)) {
            listener.onStartInternalBrowser(this);
        } else {
            listener.onStartExternalBrowser(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (width * density), widthMeasureSpec),
                resolveSize((int) (height * density), heightMeasureSpec));
    }
}
