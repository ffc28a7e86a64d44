package app.core;

import java.util.ArrayList;

/**
 * Library copy, left out of the build: OkHttp's OkHttpClient.Builder.certificatePinner as the
 * decompiler inlined it in NetworkModule.provideAuthRetrofit, which now calls certificatePinner.
 */
final class CertificatePinnerCopy {
    static void certificatePinner(HttpClientBuilder clientBuilder) {
        ProxyConfig proxyConfig = new ProxyConfig(JoinUtilsKt.toImmutableList(new ArrayList<>()), null);
        // A changed config invalidates the cached routes
        if (!proxyConfig.equals(clientBuilder.proxyConfig)) {
            clientBuilder.routeCache = null;
        }
        clientBuilder.proxyConfig = proxyConfig;
    }
}
