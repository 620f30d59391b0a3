/*
 * Holds one region string, mapped by Gson to the "region" key, defaulting to "en".
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegionInfo(
    @SerializedName("region")
    var region: String = "en"
)
