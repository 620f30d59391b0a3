/*
 * Declares an invocable contract that turns an IAP entry point and an optional user-flow string
 * into a list of strings.
 */
package pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.usecase

import pdf.reader.pdfreader.pdfviewer.pdfreaderfree.onemb.android.domain.iap.IapEntryPoint

interface GetPaywallSkusUseCase {
    operator fun invoke(entryPoint: IapEntryPoint, userFlow: String? = null): List<String>
}
