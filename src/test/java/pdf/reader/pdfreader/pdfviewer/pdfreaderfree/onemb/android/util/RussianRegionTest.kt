package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.util

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class RussianRegionTest {
    @Test
    fun missingKeysKeepTheirDefaults() {
        val gson = Gson()
        assertEquals("en", gson.fromJson("{}", RussianRegion::class.java).regionInfo.region)
        assertEquals("en", gson.fromJson("""{"region_info":{}}""", RussianRegion::class.java).regionInfo.region)
        assertEquals("ru", gson.fromJson("""{"region_info":{"region":"ru"}}""", RussianRegion::class.java).regionInfo.region)
    }
}
