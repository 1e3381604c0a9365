/*
 * Rebuilds a TLS peer's certificate chain from the leaf toward a trusted root. Each step first
 * asks the trust root index for a trusted issuer of the last certificate. Failing that, it looks
 * among the remaining presented certificates for one whose subject matches that issuer and whose
 * public key verifies its signature. The walk ends at a self-signed trusted certificate, or fails
 * with SSLPeerUnverifiedException when no signer turns up before any trusted one or after nine
 * steps.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.TrustRootIndex;

public final class ChainCleaner extends CertificateChainCleaner {

    public final TrustRootIndex trustRootIndex;

    public ChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    @Override // okhttp3.internal.tls.CertificateChainCleaner
    public final List clean(List chain, String hostname) {
        try {
            ArrayDeque deque = new ArrayDeque(chain);
            List result = new ArrayList();

            // The first presented certificate is the starting point; an empty chain makes
            // removeFirst throw.
            Object first = deque.removeFirst();
            result.add(first);
            boolean foundTrusted = false;
            outer:
            for (int attempt = 0; attempt < 9; attempt++) {
                // Each iteration adds at most one certificate, so at most nine are appended after
                // the leaf.
                X509Certificate toVerify = (X509Certificate) result.get(result.size() - 1);
                X509Certificate trusted = this.trustRootIndex.findByIssuerAndSignature(toVerify);
                if (trusted == null) {
                    // look for the certificate that signed the last one among the rest of the chain
                    Iterator iterator = deque.iterator();
                    while (iterator.hasNext()) {
                        X509Certificate signingCert = (X509Certificate) iterator.next();
                        if (!Intrinsics.areEqual(toVerify.getIssuerDN(), signingCert.getSubjectDN())) {
                            continue;
                        }
                        try {
                            toVerify.verify(signingCert.getPublicKey());
                        } catch (GeneralSecurityException unused) {
                            continue;
                        }
                        iterator.remove();
                        result.add(signingCert);
                        continue outer;
                    }
                    // Once a trusted certificate has been added, running out of signers ends the
                    // walk with what was built instead of failing.
                    if (!foundTrusted) {
                        throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
                    }
                    return result;
                }
                // Skips adding the trusted certificate only when the lone leaf is itself that
                // certificate, so it is not listed twice.
                if (result.size() > 1 || !toVerify.equals(trusted)) {
                    result.add(trusted);
                }
                // A trusted certificate with matching issuer and subject whose own key verifies it
                // completes the chain; otherwise the walk continues from it.
                if (Intrinsics.areEqual(trusted.getIssuerDN(), trusted.getSubjectDN())) {
                    try {
                        trusted.verify(trusted.getPublicKey());
                        return result;
                    } catch (GeneralSecurityException unused) {
                    }
                }
                foundTrusted = true;
            }
            throw new SSLPeerUnverifiedException("Certificate chain too long: " + result);
        } catch (Throwable e) {
            // Rethrows unchanged, letting the checked SSLPeerUnverifiedException leave a method
            // that declares no exceptions.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Two cleaners are equal when their trust root indexes are equal.
        return obj == this || ((obj instanceof ChainCleaner) && Intrinsics.areEqual(((ChainCleaner) obj).trustRootIndex, this.trustRootIndex));
    }

    @Override
    public final int hashCode() {
        return this.trustRootIndex.hashCode();
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
