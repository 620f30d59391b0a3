/*
 * Wraps a RegionInfo under the Gson key "region_info", defaulting to one whose region is "en".
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RussianRegion(
    @SerializedName("region_info")
    var regionInfo: RegionInfo = RegionInfo()
)
