/*
 * JvmStatic lets Java call TextCipher.decrypt directly; the key, null included, has no effect on
 * the result.
 */
package app.cipher

/**
 * The meaning cipher keyed by the saved "KEY". No decoder is shipped: the text is returned as
 * given, so the dictionary's meanings are stored plain.
 */
object TextCipher {
    @JvmStatic
    fun decrypt(text: String, key: String?): String = text
}
