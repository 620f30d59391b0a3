/*
 * Runs one of four UI or logging actions, chosen by the kind each constructor fixes and using up
 * to three stored objects. Kind 0 forwards a query and its arguments to the database's query
 * callback. Kind 1 logs a personalization assignment only when the choice for a parameter changes.
 * Kind 2 fills a native ad layout from ad content and shows it in a container. Kind 3, handled by
 * default, scrolls the document list after a non-empty query and then clears the listener's
 * scheduled flag.
 */
package app.tasks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import adviews.MediaHierarchyListener;
import analytics.EventSink;
import analytics.EventSinkImpl;
import app.ads.client.AdLog;
import app.ads.client.AdRemoteProxy;
import app.ads.client.NativeAdImpl;
import configs.ConfigContainer;
import configs.ConfigState;
import inject.LazyValue;
import nativeads.NativeAdContent;
import personalization.PersonalizationLogger;
import progressions.IndexIterator;
import progressions.IndexProgression;
import progressions.IndexRange;
import store.SharedStore;
import text.CharChecks;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R;
import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.ui.main.MainActivity;

public final class ViewUpdateRunnable implements Runnable {
    /**
     * Picks the branch in run: 0 to 2 match their cases and 3 falls to default.
     */
    public final int kind;

    /**
     * target, payload and extra hold different types for each kind. run casts them back without
     * checks, so the constructor used must match the kind.
     */
    public final Object extra;
    public final Object payload;
    public final Object target;

    public ViewUpdateRunnable(FrameLayout target, NativeAdContent nativeAd, NativeAdView adLayout) {
        kind = 2;
        this.target = target;
        payload = nativeAd;
        extra = adLayout;
    }

    public ViewUpdateRunnable(PersonalizationLogger event, String paramName, ConfigContainer armValue) {
        kind = 1;
        target = event;
        payload = paramName;

        extra = armValue;
    }

    public ViewUpdateRunnable(final String query, MainActivity mainActivity, MainActivity.QueryTextListener onQueryChangeListener) {
        kind = 3;
        payload = query;
        target = mainActivity;
        extra = onQueryChangeListener;

    }

    public ViewUpdateRunnable(QueryLoggingDatabase database, String query, List propertyKeys) {
        this.kind = 0;
        this.target = database;
        this.payload = query;
        this.extra = propertyKeys;


    }

    @Override
    public final void run() {
        // bodyBlank marks a blank ad body. i (0) and i2 (1) are reused as the scroll offset and list
        // position in the default case.
        boolean bodyBlank = false;
        int i = 0;
        int i2 = 1;
        switch (this.kind) {
            case 0:
                ((QueryLoggingDatabase) this.target).queryCallback.onQuery((String) this.payload, (List) this.extra);
                return;
            case 1:
                PersonalizationLogger logger = (PersonalizationLogger) this.target;
                String paramName = (String) this.payload;
                ConfigContainer container = (ConfigContainer) this.extra;
                int i3 = ConfigState.code;
                SharedStore store = logger.store;
                // The sink comes from a lazy provider. If it yields null, nothing is logged.
                EventSink eventSink = (EventSink) ((LazyValue) store.provider).get();
                if (eventSink != null) {
                    JSONObject jSONObject = container.personalizationMetadata;
                    // Both the metadata and the config values must be non-empty, and paramName
                    // needs its own metadata object with a non-empty choiceId. Otherwise the
                    // branch returns without logging.
                    if (jSONObject.length() >= 1) {
                        JSONObject jSONObject2 = container.configs;
                        if (jSONObject2.length() >= 1) {
                            JSONObject optJSONObject = jSONObject.optJSONObject(paramName);
                            if (optJSONObject != null) {
                                String optString = optJSONObject.optString("choiceId");
                                if (!optString.isEmpty()) {
                                    // The check and the put share one lock on the assignment map,
                                    // so of two runs with the same choice only one logs. Example:
                                    // if the map holds color=c1, another c1 returns here, while c2
                                    // replaces it and logs.
                                    synchronized (((Map) store.assignments)) {
                                        if (optString.equals(((Map) store.assignments).get(paramName))) {
                                            return;
                                        }
                                        ((Map) store.assignments).put(paramName, optString);
                                    }
                                    // The first event describes the assignment. optInt falls back
                                    // to -1 when armIndex is missing.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("arm_key", paramName);
                                    bundle.putString("arm_value", jSONObject2.optString(paramName));
                                    bundle.putString("personalization_id", optJSONObject.optString("personalizationId"));
                                    bundle.putInt("arm_index", optJSONObject.optInt("armIndex", -1));
                                    bundle.putString("group", optJSONObject.optString("group"));
                                    EventSinkImpl sink = (EventSinkImpl) eventSink;
                                    sink.logEvent("fp", "personalization_assignment", bundle);
                                    // A second event carries only the choice id.
                                    Bundle bundle2 = new Bundle();
                                    bundle2.putString("_fpid", optString);
                                    sink.logEvent("fp", "_fpc", bundle2);
                                }
                            }
                        }
                    }
                }
                return;
            case 2:


                FrameLayout frameLayout = (FrameLayout) this.target;
                NativeAdContent nativeAd = (NativeAdContent) this.payload;
                NativeAdView adLayout = (NativeAdView) this.extra;
                Intrinsics.checkNotNullParameter(adLayout, "$adLayout");
                // Cleared first so that, after addView below, the container holds only this ad
                // layout.
                frameLayout.removeAllViews();

                Intrinsics.checkNotNullExpressionValue(nativeAd, "ad");
                // The media view is optional in the layout. When present it is cropped to fill and
                // given a hierarchy listener.
                MediaView mediaView = (MediaView) adLayout.findViewById(R.id.ad_media);
                if (mediaView != null) {
                    mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
                    mediaView.setOnHierarchyChangeListener(new MediaHierarchyListener());
                }
                // Called even when the layout has no media view, in which case null is passed.
                adLayout.setMediaView(mediaView);

                // Registers the headline, body and call-to-action views first, so the getters
                // below return these views.
                adLayout.setHeadlineView((TextView) adLayout.findViewById(R.id.ad_headline));
                adLayout.setBodyView((TextView) adLayout.findViewById(R.id.ad_body));
                adLayout.setCallToActionView((Button) adLayout.findViewById(R.id.ad_call_to_action));
                View headlineView = adLayout.getHeadlineView();
                TextView headlineText = headlineView instanceof TextView ? (TextView) headlineView : null;
                if (headlineText != null) {
                    NativeAdImpl nativeAdInti = (NativeAdImpl) nativeAd;

                    String nativeAdText = null;
                    // The headline text is the reply string of a remote call. On RemoteException
                    // the error is logged and the headline is set to null.
                    try {
                        AdRemoteProxy remote = nativeAdInti.remote;
                        Parcel reply = remote.call(2, remote.obtainParcel());
                        nativeAdText = reply.readString();
                        reply.recycle();
                    } catch (RemoteException e2) {
                        AdLog.error("", e2);
                    }
                    headlineText.setText(nativeAdText);
                }
                View bodyView = adLayout.getBodyView();
                TextView bodyText = bodyView instanceof TextView ? (TextView) bodyView : null;
                if (bodyText != null) {
                    bodyText.setText(nativeAd.getBody());
                }
                View callToActionView = adLayout.getCallToActionView();
                TextView callToActionText = callToActionView instanceof TextView ? (TextView) callToActionView : null;
                if (callToActionText != null) {
                    NativeAdImpl nativeAdInti = (NativeAdImpl) nativeAd;
                    String nativeAdText = null;
                    // Uses the same remote pattern as the headline, with a different call code.
                    // The reply parcel is recycled once read.
                    try {
                        AdRemoteProxy remote = nativeAdInti.remote;
                        Parcel reply = remote.call(6, remote.obtainParcel());
                        nativeAdText = reply.readString();
                        reply.recycle();
                    } catch (RemoteException e2) {
                        AdLog.error("", e2);
                    }
                    callToActionText.setText(nativeAdText);
                }
                // With no icon, the icon view is hidden. Otherwise its drawable is set and it is
                // made visible.
                if (((NativeAdImpl) nativeAd).icon == null) {
                    View iconView = adLayout.getIconView();
                    if (iconView != null) {
                        iconView.setVisibility(View.GONE);
                    }
                } else {
                    View iconView = adLayout.getIconView();
                    ImageView iconImage = iconView instanceof ImageView ? (ImageView) iconView : null;
                    if (iconImage != null) {
                        iconImage.setImageDrawable(((NativeAdImpl) nativeAd).icon.drawable);
                    }
                    View iconView2 = adLayout.getIconView();
                    if (iconView2 != null) {
                        iconView2.setVisibility(View.VISIBLE);
                    }
                }


                View bodyView2 = adLayout.getBodyView();
                if (bodyView2 != null) {
                    String body = nativeAd.getBody();
                    // hide the body when it is null, empty or only whitespace
                    if (body == null || body.length() == 0) {
                        bodyBlank = true;
                    } else {
                        // Scans indices 0 to length-1 and stops at the first non-whitespace
                        // character, leaving bodyBlank false. Reaching the end sets it. Example: "  \t" is
                        // hidden, " a" is shown.
                        IndexProgression indices = new IndexRange(0, body.length() - 1);
                        if (!(indices instanceof Collection) || !((Collection) indices).isEmpty()) {
                            Iterator it = indices.iterator();
                            while (true) {
                                IndexIterator indexIterator = (IndexIterator) it;
                                if (indexIterator.hasMore) {
                                    if (!CharChecks.isWhitespace(body.charAt(indexIterator.nextIndex()))) {
                                        break;
                                    }
                                } else {
                                    bodyBlank = true;
                                    break;
                                }
                            }
                        } else {
                            bodyBlank = true;
                        }
                    }
                    bodyView2.setVisibility(bodyBlank ? View.GONE : View.VISIBLE);
                }
                View bodyView3 = adLayout.getBodyView();
                TextView adBody = null;
                if (bodyView3 instanceof TextView) {
                    adBody = (TextView) bodyView3;
                }
                if (adBody != null) {
                    adBody.setText(nativeAd.getBody());
                }


                // The advertiser view follows the same rule as the icon: hidden when there is no
                // advertiser, otherwise filled and shown.
                if (nativeAd.getAdvertiser() == null) {
                    View advertiserView = adLayout.getAdvertiserView();
                    if (advertiserView != null) {
                        advertiserView.setVisibility(View.GONE);
                    }
                } else {
                    View advertiserView = adLayout.getAdvertiserView();
                    TextView advertiserText = null;
                    if (advertiserView instanceof TextView) {
                        advertiserText = (TextView) advertiserView;
                    }
                    if (advertiserText != null) {
                        advertiserText.setText(nativeAd.getAdvertiser());
                    }
                    View advertiserView2 = adLayout.getAdvertiserView();
                    if (advertiserView2 != null) {
                        advertiserView2.setVisibility(View.VISIBLE);
                    }
                }

                // Hands the ad to the layout after all asset views have been set.
                adLayout.setNativeAd(nativeAd);


                // Adds the filled layout and makes the container visible.
                frameLayout.addView(adLayout);
                frameLayout.setVisibility(View.VISIBLE);
                return;

            default:
                String query = (String) this.payload;
                MainActivity mainActivity = (MainActivity) this.target;
                MainActivity.QueryTextListener onQueryChangeListener = (MainActivity.QueryTextListener) this.extra;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Intrinsics.checkNotNullParameter(onQueryChangeListener, "this$1");
                // True only for a non-null, non-empty query. With i equal to 0, an empty query
                // makes the inner value 1 and the test false. Example: "pdf" scrolls the list so
                // position 1 sits at the top with 0 offset.
                if (!(query == null || (query.length() == 0 ? 1 : i) != 0)) {
                    ((ListView) mainActivity.findViewById(R.id.lv_all_docs)).smoothScrollToPositionFromTop(i2, i);
                }
                // Cleared on every run, even when no scroll happened, so the listener can schedule
                // another.
                onQueryChangeListener.scrollScheduled = false;
                return;

        }
    }
}
