/* Stand-in for Adjust's `LogLevel` (adjust-android). */
package com.adjust.sdk

enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, ASSERT, SUPPRESS }
