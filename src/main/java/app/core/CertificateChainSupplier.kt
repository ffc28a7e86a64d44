/*
 * Builds an X509 certificate chain for a host, taking it from a list or from handshake data
 * depending on variant.
 */
package app.core

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class CertificateChainSupplier(
    val owner: PinningPolicy,
    val chain: Any?,
    val host: Any?,
    val variant: Int,
) : () -> Any {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any =
        when (variant) {
            // Variant 0 cleans the list only when the policy has a chainCleaner, then casts every
            // entry to X509Certificate.
            0 -> {
                var certificates = chain as List<Certificate>
                val cleaner = owner.chainCleaner
                if (cleaner != null) {
                    certificates = cleaner.cleanChain(host as String, certificates)
                }
                certificates.map { it as X509Certificate }
            }

            else -> {
                // Other variants need a chainCleaner, and !! throws when it is null. The host name
                // comes from the address URL.
                val cleaner = owner.chainCleaner!!
                val certificates = (chain as HandshakeInfo).peerCertificates()
                cleaner.cleanChain((host as ConnectionAddress).url.host, certificates)
            }
        }
}
