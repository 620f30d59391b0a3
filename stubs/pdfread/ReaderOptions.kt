/* Stand-in for the PDF library's reader options; the reader here is built with the defaults only. */
package pdfread

class ReaderOptions
