/* Stand-in for the Adjust SDK's LogLevel (com.adjust.sdk:adjust-android is not on the class path here). */
package com.adjust.sdk

enum class LogLevel { VERBOSE, WARN }
