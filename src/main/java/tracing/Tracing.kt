package tracing

import logging.Logger

/** Logs a method call with its argument, e.g. "PDFViewActivityOutside.displayPDFFromUri(/doc.pdf)". */
fun logMethod(owner: Any, method: String, argument: String) =
    Logger.logDebug("%s.%s(%s)", owner.javaClass.simpleName, method, argument)
