/* Stand-in for the PDF engine's core (pdfium's, in AndroidPdfViewer) that the view hands to a document source; the sources here parse with PDFBox and need nothing from it. */
package pdfview

class PdfOpener
