package jp.co.privonia.gnadgooglebannermediationadapter;

import android.content.Context;
import android.view.View;

import jp.co.privonia.gnadsdk.banner.GNAdSize;
import jp.co.privonia.gnadsdk.banner.GNAdView;
import jp.co.privonia.gnadsdk.banner.GNTouchType;

/**
 * A class used to connect GNAdSDK with Google mediation
 *
 *
 */
public class GNAdGoogleBannerMediationView extends GNAdView {
    /** You can record the defined size of GNAdSize */
    private GNAdSize adSize;

    /**
     * Constructor
     *
     * @param context
     *            Context
     * @param size
     *            Layout size
     * @param touchType
     *            touch type
     */
    public GNAdGoogleBannerMediationView(Context context, GNAdSize size, GNTouchType touchType) {
        super(context, size, touchType);
        adSize = size;
    }

    /**
     * @see android.view.View#onMeasure(int, int)
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measurement runs first and is then overridden by the dimensions set below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        float density = getResources().getDisplayMetrics().density;
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);

        // For AT_MOST and UNSPECIFIED, the recorded ad size in dp is converted to pixels, and the
        // parent's bound is not applied. For example, 320x50 at density 2.0 gives 640x100 px.
        if (heightMode != View.MeasureSpec.EXACTLY) {
            heightSize = (int) (adSize.getHeight() * density);
        }

        if (widthMode != View.MeasureSpec.EXACTLY) {
            widthSize = (int) (adSize.getWidth() * density);
        }
        setMeasuredDimension(widthSize, heightSize);
        // A redraw is requested after every measure pass.
        invalidate();
    }

}
