/*
 * Builds and shows native ads. loadNativeAd hides the container and skips loading when a VPN is
 * active or the device is offline. Otherwise it builds an AdLoader from the placement's ad unit,
 * media aspect ratio and AdChoices position. When an ad arrives, createAdView inflates the given
 * layout inside a NativeAdView, bindNativeAd fills its child views from the ad, and the result
 * replaces the container's contents.
 */
package nativeads

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView

import callbacks.SplashCallback

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.R

/**
 * Tạo một NativeAdView (wrapper) chứa view quảng cáo.
 * Trả về null nếu layoutId là -1 hoặc context không phải Activity.
 * @param context Context hiện tại.
 * @param layoutId ID layout chứa cấu trúc native ad
 */
fun createAdView(context: Context, layoutId: Int): NativeAdView? {
    // loadNativeAd also passes -1 when no layoutId is given, so a missing layout yields no view.
    if (layoutId == -1) return null

    val activity = context as? Activity ?: return null
    val inflater: LayoutInflater = activity.layoutInflater ?: return null
    // Inflating with a null parent means the layout's root layout parameters are not applied; the
    // root is then added to the wrapper.
    val adView  = inflater.inflate(layoutId, null)?: return null

    return NativeAdView(context).apply {
        addView(adView)
    }
}

/**
 * Load native ad:
 * - Nếu đang dùng VPN hoặc không có mạng thì ẩn container
 * - Ngược lại tạo AdLoader theo AdPlacement và tải quảng cáo
 */
fun loadNativeAd(
    context: Context,
    adContainer: FrameLayout? = null,
    layoutId: Int? = null,
    placement: AdPlacement,
    callback: SplashCallback? = null
) {
    if (ConnectivityChecks.isVpnConnected(context) || !ConnectivityChecks.isOnline(context)) {
        adContainer?.apply {
            visibility = View.GONE
            // The container is hidden at once, and its views are removed only after a 300 ms
            // delay.
            postDelayed({ removeAllViews() }, 300)
        }
        return
    }

    val adRequest = AdRequest.Builder().build()
    val adLoader = AdLoader.Builder(context, context.getString(placement.adUnitResId))
        .withNativeAdOptions(
            NativeAdOptions.Builder()
                .setMediaAspectRatio(placement.mediaAspectRatio)
                .setAdChoicesPlacement(placement.adChoicesPlacement)
                .build()
        )
        .forNativeAd { ad ->
            createAdView(context, layoutId ?: -1)?.let { adView ->
                bindNativeAd(ad, adView)
                // If createAdView returns null, the container is left unchanged, yet onAdLoaded
                // below still runs.
                adContainer?.apply { removeAllViews(); addView(adView); visibility = View.VISIBLE }
            }
            callback?.onAdLoaded()
        }
        .withAdListener(LoadAdListener(context, null, adContainer))
        .build()

    adLoader.loadAd(adRequest)
}

/**
 * Gán dữ liệu của native ad vào các view trong NativeAdView:
 * - View nào không có trong layout thì bỏ qua
 * - Icon, body và tên nhà quảng cáo bị ẩn (GONE) khi không có dữ liệu
 */
fun bindNativeAd(ad: NativeAd, view: NativeAdView) {
    // Hiển thị MediaView nếu layout có
    view.findViewById<MediaView?>(R.id.ad_media)?.let {
        it.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
        it.setOnHierarchyChangeListener(MediaHierarchyListener())
        // Registering the MediaView with the NativeAdView lets the SDK render the ad's media into
        // it.
        view.mediaView = it
        it.visibility = View.VISIBLE
    }

    // Tiêu đề quảng cáo (headline) – luôn phải có
    view.headlineView = view.findViewById<TextView>(R.id.ad_headline)
    (view.headlineView as TextView).text = ad.headline

    // Mô tả quảng cáo (body)
    view.bodyView = view.findViewById<TextView>(R.id.ad_body)
    (view.bodyView as? TextView)?.text = ad.body

    // CTA
    view.callToActionView = view.findViewById<Button>(R.id.ad_call_to_action)
    (view.callToActionView as? TextView)?.text = ad.callToAction

    // Icon của nhà quảng cáo
    view.iconView = view.findViewById<ImageView>(R.id.ad_icon)
    // For example, an ad with no icon leaves ad_icon set to GONE.
    ad.icon?.let {
        (view.iconView as? ImageView)?.setImageDrawable(it.drawable)
        view.iconView?.visibility = View.VISIBLE
    } ?: run { view.iconView?.visibility = View.GONE }

    // Gán mô tả quảng cáo
    view.bodyView?.visibility = if (!ad.body.isNullOrBlank()) View.VISIBLE else View.GONE
    (view.bodyView as? TextView)?.text = ad.body

    // Hiển thị tên nhà quảng cáo
    view.advertiserView = view.findViewById<TextView>(R.id.ad_advertiser)
    // A null advertiser hides the view, but an empty string still shows it, unlike body, which is
    // hidden whenever it is blank.
    ad.advertiser?.let {
        (view.advertiserView as? TextView)?.text = it
        view.advertiserView?.visibility = View.VISIBLE
    } ?: run {view.advertiserView?.visibility = View.GONE
    }

    // The ad is assigned last, after every asset view above has been registered on the
    // NativeAdView.
    view.nativeAd = ad
}
