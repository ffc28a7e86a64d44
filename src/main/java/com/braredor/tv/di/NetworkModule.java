/*
 * Supplies the HTTP stack: a shared OkHttpClient, several Retrofit instances, the API services
 * created from them, an API key string and a MediaRepository. Three Retrofit builders take the
 * shared client, while the JustWatch and auth builders each make their own client, one with
 * RequestInterceptor(4) and one with an empty certificate pinner. Each service provider calls
 * create on whatever Retrofit it receives, so that Retrofit fixes the service's base URL. Base
 * URLs come from system properties with fixed defaults; the auth URL is decoded from stored byte
 * parts and falls back to a property only when those parts are empty.
 */
package com.braredor.tv.di;

import android.content.Context;

import com.braredor.tv.data.api.AuthApiService;
import com.braredor.tv.data.api.JustWatchApiService;
import com.braredor.tv.data.api.TmdbApiService;
import com.braredor.tv.data.api.TmdbFindApiService;
import com.braredor.tv.data.api.UpdateApiService;
import com.braredor.tv.data.api.VixSrcApiService;
import com.braredor.tv.data.repository.MediaRepository;

import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import app.core.LazyHolder;
import app.core.RequestInterceptor;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Hilt module for network-related dependencies.
 */
@InstallIn({SingletonComponent.class})
public final class NetworkModule {
    public static final NetworkModule INSTANCE = new NetworkModule();

    private NetworkModule() {
    }

    @Singleton
    public final OkHttpClient provideOkHttpClient() {
        // This is the shared client: the TMDB, VixSrc and update Retrofit builders take it as a
        // parameter, so changing its interceptor or timeouts affects all three.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Added as an application interceptor, so OkHttp runs it once per call, outside its own
        // retry and redirect handling.
        builder.addInterceptor(new RequestInterceptor(3));
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(30L, timeUnit);
        builder.readTimeout(30L, timeUnit);
        // callTimeout caps the whole call, covering connect, write, read and redirects, at 30
        // seconds, so a slow but steady download still fails at 30 s even if no single read
        // exceeds readTimeout.
        builder.callTimeout(30L, timeUnit);
        return builder.build();
    }

    @Singleton
    public final String provideApiKey() {
        // Joins the four data parts in order, part 1 first; their order matters because the loop
        // below pairs byte i with key byte i % xorKey.length.
        byte[] encrypted = ArraysKt.plus(ArraysKt.plus(ArraysKt.plus(LazyHolder.apiKeyPart1, LazyHolder.apiKeyPart2), LazyHolder.apiKeyPart3), LazyHolder.apiKeyPart4);
        // Returns before the key parts are read, so the modulo below is never reached on this
        // path.
        if (encrypted.length == 0) {
            return "";
        }
        // XOR the stored bytes with the repeating key bytes
        byte[] xorKey = ArraysKt.plus(ArraysKt.plus(ArraysKt.plus(LazyHolder.xorKeyPart1, LazyHolder.xorKeyPart2), LazyHolder.xorKeyPart3), LazyHolder.xorKeyPart4);
        byte[] decrypted = new byte[encrypted.length];
        // Example: with a 16-byte key, byte 0 uses key byte 0 and byte 17 uses key byte 1; the
        // joined key must be non-empty, or i % xorKey.length throws ArithmeticException.
        for (int i = 0; i < encrypted.length; i++) {
            // XOR is its own inverse, so the same loop both encodes and decodes; the int casts
            // only widen the values before the result is narrowed back to a byte.
            decrypted[i] = (byte) ((int) (((int) encrypted[i]) ^ xorKey[i % xorKey.length]));
        }
        // The String constructor replaces malformed UTF-8 sequences with replacement characters
        // instead of throwing.
        return new String(decrypted, Charsets.UTF_8);
    }

    @Singleton
    public final TmdbApiService provideTmdbApiService(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        // create returns a proxy for the interface, bound to this Retrofit's base URL and
        // converter; the not-null check after it guards the platform-typed result.
        Object create = retrofit.create(TmdbApiService.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return (TmdbApiService) create;
    }

    @Singleton
    public final Retrofit provideTmdbRetrofit(OkHttpClient okHttpClient) {
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Retrofit.Builder builder = new Retrofit.Builder();
        // System.getProperty returns the default only when the property is unset; an override must
        // keep the trailing slash, since Retrofit rejects a base URL whose path does not end in
        // '/'.
        builder.baseUrl(System.getProperty("braredor.tmdb.url", "https://api.themoviedb.org/3/"));
        builder.client(okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build();
    }

    @Singleton
    public final MediaRepository provideMediaRepository(TmdbApiService apiService, String apiKey, @ApplicationContext Context context) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(apiKey, "apiKey");
        Intrinsics.checkNotNullParameter(context, "context");
        return new MediaRepository(apiService, apiKey, context);
    }

    @Singleton
    public final TmdbFindApiService provideTmdbFindApiService(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object create = retrofit.create(TmdbFindApiService.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return (TmdbFindApiService) create;
    }

    @Singleton
    public final VixSrcApiService provideVixSrcApiService(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object create = retrofit.create(VixSrcApiService.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return (VixSrcApiService) create;
    }

    @Singleton
    public final Retrofit provideVixSrcRetrofit(OkHttpClient okHttpClient) {
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("braredor.vixsrc.url", "https://vixsrc.to/"));
        builder.client(okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build();
    }

    @Singleton
    public final JustWatchApiService provideJustWatchApiService(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object create = retrofit.create(JustWatchApiService.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return (JustWatchApiService) create;
    }

    @Singleton
    public final Retrofit provideJustWatchRetrofit() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new RequestInterceptor(4));
        TimeUnit timeUnit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(30L, timeUnit);
        clientBuilder.readTimeout(30L, timeUnit);
        clientBuilder.callTimeout(30L, timeUnit);
        OkHttpClient justWatchClient = clientBuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("braredor.justwatch.url", "https://apis.justwatch.com/"));
        builder.client(justWatchClient);
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build();
    }

    @Singleton
    public final AuthApiService provideAuthApiService(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object create = retrofit.create(AuthApiService.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return (AuthApiService) create;
    }

    @Singleton
    public final Retrofit provideAuthRetrofit() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        // An empty pinner: no certificate is pinned.
        clientBuilder.certificatePinner(new CertificatePinner.Builder().build());
        TimeUnit timeUnit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(30L, timeUnit);
        clientBuilder.readTimeout(30L, timeUnit);
        clientBuilder.callTimeout(30L, timeUnit);
        OkHttpClient authClient = clientBuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        // Base URL is decoded with the same key and the same rule (byte i uses key byte i %
        // xorKey.length), this time over five data parts.
        byte[] encrypted = ArraysKt.plus(ArraysKt.plus(ArraysKt.plus(ArraysKt.plus(LazyHolder.authUrlPart1, LazyHolder.authUrlPart2), LazyHolder.authUrlPart3), LazyHolder.authUrlPart4), LazyHolder.authUrlPart5);
        String baseUrl;
        // The system property, or its localhost default, decides the URL only when all five parts
        // are empty; otherwise the property is ignored.
        if (encrypted.length == 0) {
            baseUrl = System.getProperty("braredor.auth.url", "https://localhost/");
        } else {
            // XOR the stored bytes with the repeating key bytes
            byte[] xorKey = ArraysKt.plus(ArraysKt.plus(ArraysKt.plus(LazyHolder.xorKeyPart1, LazyHolder.xorKeyPart2), LazyHolder.xorKeyPart3), LazyHolder.xorKeyPart4);
            byte[] decrypted = new byte[encrypted.length];
            // Example: with a 5-byte key, URL byte 7 uses key byte 2. The decoded text must be a
            // valid URL ending in '/', or baseUrl below throws.
            for (int i = 0; i < encrypted.length; i++) {
                decrypted[i] = (byte) (encrypted[i] ^ xorKey[i % xorKey.length]);
            }
            baseUrl = new String(decrypted, Charsets.UTF_8);
        }
        builder.baseUrl(baseUrl);
        builder.client(authClient);
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build();
    }

    @Singleton
    public final UpdateApiService provideUpdateApiService(Retrofit retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object create = retrofit.create(UpdateApiService.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return (UpdateApiService) create;
    }

    @Singleton
    public final Retrofit provideUpdateRetrofit(OkHttpClient okHttpClient) {
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(System.getProperty("braredor.update.url", "https://updates.example/"));
        builder.client(okHttpClient);
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build();
    }
}
