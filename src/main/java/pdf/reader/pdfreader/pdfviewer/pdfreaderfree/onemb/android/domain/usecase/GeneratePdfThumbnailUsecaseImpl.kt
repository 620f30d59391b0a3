/*
 * Renders page 0 of a PDF with Pdfium into a bitmap scaled down to MAX_THUMBNAIL_PX on its longer
 * side. saveImage then writes that bitmap as a JPEG under filesDir/"PDF Thumbnail" and returns the
 * absolute path. saveImage recycles the bitmap, so it can't be used after the call.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

import android.content.Context
import android.graphics.Bitmap

import androidx.core.graphics.createBitmap
import androidx.core.net.toUri

import com.shockwave.pdfium.PdfiumCore

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import javax.inject.Inject

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.model.PdfFileModel

class GeneratePdfThumbnailUsecaseImpl @Inject constructor(@ApplicationContext private val context: Context) :
    GeneratePdfThumbnailUsecase {
    override fun invoke(pdfModel: PdfFileModel): String {
        val pdfiumCore = PdfiumCore(context)
        val fileUri = File(pdfModel.path).toUri()

        // The descriptor comes from a file URI built from the model's path. use closes it when the
        // block ends, including through the early return, and a null descriptor becomes an
        // IOException.
        context.contentResolver.openFileDescriptor(fileUri, "r").use { fd ->
            if (fd == null) throw IOException("Failed to open PDF file descriptor")

            val pdfDocument = pdfiumCore.newDocument(fd, pdfModel.password)
            pdfiumCore.openPage(pdfDocument, 0)

            val originalWidth = pdfiumCore.getPageWidthPoint(pdfDocument, 0)
            val originalHeight = pdfiumCore.getPageHeightPoint(pdfDocument, 0)

            val maxDimension = GeneratePdfThumbnailUsecaseKt.MAX_THUMBNAIL_PX.toFloat()
            // Pages within the limit keep scale 1, so they are never upscaled. With a limit of
            // 400, a 600x800 point page gives scale 400/800 = 0.5 and renders at 300x400.
            val scale = if (maxOf(
                    originalWidth, originalHeight
                ) > maxDimension
            ) maxDimension / maxOf(originalWidth, originalHeight) else 1f

            // coerceAtLeast(1) stops a very thin page from rounding to a zero-size bitmap.
            val renderWidth = (originalWidth * scale).toInt().coerceAtLeast(1)
            val renderHeight = (originalHeight * scale).toInt().coerceAtLeast(1)

            val pdfBitmap = createBitmap(renderWidth, renderHeight)

            pdfiumCore.renderPageBitmap(
                pdfDocument, pdfBitmap, 0, 0, 0, renderWidth, renderHeight, false
            )

            // The page and document are closed before saving, so Pdfium resources are freed before
            // the JPEG work.
            pdfiumCore.closePage(pdfDocument, 0)
            pdfiumCore.closeDocument(pdfDocument)

            return saveImage(pdfBitmap, pdfModel)

        }
    }


    fun saveImage(bitmap: Bitmap, model: PdfFileModel): String {
        // The model's previous thumbnail is deleted whether or not its path matches the new file.
        val oldThumbFile = File(model.thumbnailPath)

        if (oldThumbFile.exists()) {
            oldThumbFile.delete()
        }

        val directory = File(context.filesDir, "PDF Thumbnail")

        if (!directory.exists()) directory.mkdirs()
        // The file name comes from pdfNameWithOutExtension, so PDFs with the same base name write
        // to the same thumbnail file.
        val imageFile = File(directory, "${model.pdfNameWithOutExtension}.jpg")

        // Convert 'Bitmap' to 'Byte Array' and Save that 'Byte Array' to local storage
        val buffer = ByteArrayOutputStream().use { bos ->
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            bos.toByteArray()
        }

        // FileOutputStream overwrites any existing file at this path.
        FileOutputStream(imageFile).use { fos -> fos.write(buffer) }

        // After recycle, the caller's bitmap can no longer be drawn or read.
        bitmap.recycle() // free memory
        return imageFile.absolutePath
    }


}
