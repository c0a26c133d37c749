/*
 * Builds recording doubles of Google Mobile Ads callback interfaces for adapter tests. Each double
 * is a dynamic proxy that adds the called method and its described arguments to the host's events
 * list, may print them, and keeps the first argument of a load success in ad. A load callback
 * answers with a further recording proxy of the ad-callback type, so an adapter's later ad events
 * land in the same list, in call order.
 */
package jp.co.privonia;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.VersionInfo;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Google Mobile Ads' part, for the tests and the example: an Activity, the server parameters, and
 * callbacks that record, and may print, each call that an adapter makes on them.
 */
public class MediationHost {
    /**
     * One Activity per host, brought up by Robolectric's setup(); tests pass it wherever an
     * adapter needs an Activity context.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Shared by every proxy this host makes, including those handed back from a load callback.
     */
    public final List<String> events = new ArrayList<>();
    /** The last ad, or custom-event banner view, that an adapter handed to the host. */
    public Object ad;
    private final boolean print;

    public MediationHost(boolean print) {
        this.print = print;
    }

    /**
     * Puts the zone id under the parameter key, the only server parameter the tests send.
     */
    public static Bundle server(String zoneId) {
        Bundle parameters = new Bundle();
        parameters.putString("parameter", zoneId);
        return parameters;
    }

    /**
     * Joins the three parts with dots, so VersionInfo(8, 7, 3) gives 8.7.3.
     */
    public static String version(VersionInfo info) {
        return info.getMajorVersion() + "." + info.getMinorVersion() + "." + info.getMicroVersion();
    }

    /**
     * Every method of this proxy returns null, so type should declare only void or
     * reference-returning methods.
     */
    public <T> T callback(Class<T> type) {
        return callback(type, null);
    }

    /** A load callback whose onSuccess keeps the ad and answers with a recording callbackType. */
    @SuppressWarnings("unchecked")
    public <AdT, CallbackT> MediationAdLoadCallback<AdT, CallbackT> load(Class<CallbackT> callbackType) {
        return callback(MediationAdLoadCallback.class, callbackType);
    }

    private <T> T callback(Class<T> type, Class<?> adCallbackType) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            // equals, hashCode and toString go to the host itself, so they record nothing.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            // A zero-argument method gets a null args array and records its bare name; an int code
            // 1 records as onAdFailedToLoad(1).
            String event = method.getName() + (args == null ? ""
                    : Arrays.stream(args).map(MediationHost::describe).collect(Collectors.joining(", ", "(", ")")));
            events.add(event);
            if (print) {
                System.out.println("  " + type.getSimpleName() + "." + event);
            }
            // && binds tighter than ||, so onSuccess always stores its ad, while onAdLoaded stores
            // only when it has arguments; the interstitial listener's argument-less onAdLoaded
            // leaves ad alone.
            if (method.getName().equals("onSuccess") || method.getName().equals("onAdLoaded") && args != null) {
                ad = args[0];
            }
            // Only a load callback carries adCallbackType, so each call on it, onSuccess included,
            // answers with a new recording proxy that returns null itself.
            return adCallbackType == null ? null : callback(adCallbackType, null);
        }));
    }

    private static String describe(Object arg) {
        if (arg instanceof AdError) {
            return ((AdError) arg).getCode() + " " + ((AdError) arg).getMessage();
        }
        if (arg instanceof RewardItem) {
            return ((RewardItem) arg).getType() + " " + ((RewardItem) arg).getAmount();
        }
        if (arg instanceof MediationBannerAd) {
            arg = ((MediationBannerAd) arg).getView();
        }
        if (arg instanceof View) {
            View view = (View) arg;
            // Raw UNSPECIFIED specs leave the view free to choose, so the text carries its own
            // preferred size, such as 320x50.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            return view.getClass().getSimpleName() + " " + view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
        }
        return arg instanceof String || arg instanceof Number ? arg.toString() : arg.getClass().getSimpleName();
    }
}
