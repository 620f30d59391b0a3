package debuglog

/** The app's logger under another name. */
typealias DebugLog = logging.Logger
