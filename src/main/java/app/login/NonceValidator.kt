/*
 * Accepts a nonce only if it is non-null, non-empty and contains no space.
 */
package app.login

internal object NonceValidator {
  @JvmStatic
  fun isValidNonce(nonce: String?): Boolean {
    return !(nonce == null || nonce.isEmpty()) &&
      nonce.indexOf(' ') < 0
  }
}
