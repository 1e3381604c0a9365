/*
 * Checks that ChainCleaner rebuilds a certificate path from the leaf to a trusted root, using
 * OkHttp's HeldCertificate to build small CA hierarchies in memory.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Arrays;
import java.util.List;
import javax.net.ssl.SSLPeerUnverifiedException;
import okhttp3.internal.tls.BasicTrustRootIndex;
import okhttp3.tls.HeldCertificate;
import org.junit.Test;

public class ChainCleanerTest {
    private static HeldCertificate cert(String cn, HeldCertificate signer) {
        HeldCertificate.Builder b = new HeldCertificate.Builder().commonName(cn).certificateAuthority(1);
        // A null signer makes the certificate self-signed.
        return (signer == null ? b : b.signedBy(signer)).build();
    }

    @Test
    public void rebuildsTheChainFromLeafToTrustedRoot() throws Exception {
        HeldCertificate root = cert("root", null);
        HeldCertificate middle = cert("middle", root);
        HeldCertificate leaf = cert("leaf", middle);
        HeldCertificate other = cert("other", null);
        ChainCleaner cleaner = new ChainCleaner(new BasicTrustRootIndex(root.certificate()));
        // The input holds the leaf, an unrelated self-signed certificate and the intermediate, out
        // of order. The result drops the unrelated one and ends with the trusted root, which was
        // never in the input.
        List cleaned = cleaner.clean(Arrays.asList(leaf.certificate(), other.certificate(), middle.certificate()), "h");
        assertEquals(Arrays.asList(leaf.certificate(), middle.certificate(), root.certificate()), cleaned);
    }

    @Test
    public void refusesAChainNoTrustedCertificateSigns() {
        HeldCertificate root = cert("root", null);
        HeldCertificate leaf = cert("leaf", cert("middle", cert("stranger", null)));
        ChainCleaner cleaner = new ChainCleaner(new BasicTrustRootIndex(root.certificate()));
        // The leaf's chain ends at a self-signed root that is absent from the index, so cleaning
        // throws.
        assertThrows(SSLPeerUnverifiedException.class, () -> cleaner.clean(Arrays.asList(leaf.certificate()), "h"));
    }
}
