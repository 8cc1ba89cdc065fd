/*
 * Splits text into one string per Unicode code point, once, at construction, so surrogate pairs
 * stay joined; empty text gives an empty array.
 */
package privacy

/**
 * 将文本按Unicode码点拆分为数组
 */
class CodePointSplitter(text: String) {
    var parts: Array<String> = arrayOf()

    init {
        val codePointCount = text.codePointCount(0, text.length)
        val result = mutableListOf<String>()
        var index = 0
        for (i in 0 until codePointCount) {
            val codePoint = text.codePointAt(index)
            val charCount = Character.charCount(codePoint)
            result.add(String(Character.toChars(codePoint)))
            // A surrogate pair takes two chars, so the index skips both.
            index += charCount
        }
        parts = result.toTypedArray()
    }
}
