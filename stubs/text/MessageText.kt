/* Stand-in for the PDF library's message formatter: the same as common.Messages. (Here, not in src/main/java/text/, which stays out of the build.) */
package text

typealias MessageText = common.Messages
