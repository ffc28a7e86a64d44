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

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import app.core.ByteArrays;
import app.core.Charsets;
import app.core.Durations;
import app.core.HttpClient;
import app.core.HttpClientBuilder;
import app.core.Intrinsics;
import app.core.JoinUtilsKt;
import app.core.JsonConverters;
import app.core.LazyHolder;
import app.core.Payload;
import app.core.ProxyConfig;
import app.core.RequestInterceptor;
import app.core.RestAdapter;

/**
 * Hilt module for network-related dependencies.
 */
@InstallIn({SingletonComponent.class})
public final class NetworkModule {
    public static final NetworkModule INSTANCE = new NetworkModule();

    private NetworkModule() {
    }

    @Singleton
    public final HttpClient provideOkHttpClient() {
        // Default client for the TMDB, VixSrc and update adapters, with connect, read and
        // whole-call limits all set to 30 seconds.
        RequestInterceptor interceptor = new RequestInterceptor(3);
        HttpClientBuilder builder = new HttpClientBuilder();
        builder.interceptors.add(interceptor);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        builder.connectTimeout(30L);
        builder.readTimeout(30L);
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        // Whole-call limit sits on top of the connect and read limits, so one call can never run
        // past 30 seconds in total.
        builder.callTimeout = Durations.fromSeconds(30L);
        return new HttpClient(builder);
    }

    @Singleton
    public final String provideApiKey() {
        byte[] encrypted = ByteArrays.concat(ByteArrays.concat(ByteArrays.concat(LazyHolder.apiKeyPart1, LazyHolder.apiKeyPart2), LazyHolder.apiKeyPart3), LazyHolder.apiKeyPart4);
        // Empty data returns "" before the key is read. Non-empty data needs a non-empty key,
        // because the modulo would otherwise divide by zero.
        if (encrypted.length == 0) {
            return "";
        }
        // XOR the stored bytes with the repeating key bytes
        byte[] xorKey = ByteArrays.concat(ByteArrays.concat(ByteArrays.concat(LazyHolder.xorKeyPart1, LazyHolder.xorKeyPart2), LazyHolder.xorKeyPart3), LazyHolder.xorKeyPart4);
        byte[] decrypted = new byte[encrypted.length];
        for (int i = 0; i < encrypted.length; i++) {
            decrypted[i] = (byte) ((int) (((int) encrypted[i]) ^ xorKey[i % xorKey.length]));
        }
        // Bytes that are not valid UTF-8 turn into replacement characters instead of throwing.
        return new String(decrypted, Charsets.UTF_8);
    }

    @Singleton
    public final TmdbApiService provideTmdbApiService(RestAdapter retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object create = retrofit.create(TmdbApiService.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return (TmdbApiService) create;
    }

    @Singleton
    public final RestAdapter provideTmdbRetrofit(HttpClient okHttpClient) {
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Payload.Builder builder = new Payload.Builder(8);
        builder.baseUrl("https://api.themoviedb.org/3/");
        builder.client = okHttpClient;
        builder.addConverterFactory(JsonConverters.create());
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
    public final TmdbFindApiService provideTmdbFindApiService(RestAdapter retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object create = retrofit.create(TmdbFindApiService.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return (TmdbFindApiService) create;
    }

    @Singleton
    public final VixSrcApiService provideVixSrcApiService(RestAdapter retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object create = retrofit.create(VixSrcApiService.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return (VixSrcApiService) create;
    }

    @Singleton
    public final RestAdapter provideVixSrcRetrofit(HttpClient okHttpClient) {
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Payload.Builder builder = new Payload.Builder(8);
        builder.baseUrl("https://vixsrc.to/");
        builder.client = okHttpClient;
        builder.addConverterFactory(JsonConverters.create());
        return builder.build();
    }

    @Singleton
    public final JustWatchApiService provideJustWatchApiService(RestAdapter retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object create = retrofit.create(JustWatchApiService.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return (JustWatchApiService) create;
    }

    @Singleton
    public final RestAdapter provideJustWatchRetrofit() {
        HttpClientBuilder clientBuilder = new HttpClientBuilder();
        RequestInterceptor interceptor = new RequestInterceptor(4);
        clientBuilder.interceptors.add(interceptor);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(30L);
        clientBuilder.readTimeout(30L);
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        clientBuilder.callTimeout = Durations.fromSeconds(30L);
        HttpClient justWatchClient = new HttpClient(clientBuilder);
        Payload.Builder builder = new Payload.Builder(8);
        builder.baseUrl("https://apis.justwatch.com/");
        builder.client = justWatchClient;
        builder.addConverterFactory(JsonConverters.create());
        return builder.build();
    }

    @Singleton
    public final AuthApiService provideAuthApiService(RestAdapter retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object create = retrofit.create(AuthApiService.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return (AuthApiService) create;
    }

    @Singleton
    public final RestAdapter provideAuthRetrofit() {
        HttpClientBuilder clientBuilder = new HttpClientBuilder();
        ProxyConfig proxyConfig = new ProxyConfig(JoinUtilsKt.toImmutableList(new ArrayList<>()), null);
        // A changed config invalidates the cached routes
        if (!proxyConfig.equals(clientBuilder.proxyConfig)) {
            clientBuilder.routeCache = null;
        }
        clientBuilder.proxyConfig = proxyConfig;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(30L);
        clientBuilder.readTimeout(30L);
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        clientBuilder.callTimeout = Durations.fromSeconds(30L);
        HttpClient authClient = new HttpClient(clientBuilder);
        Payload.Builder builder = new Payload.Builder(8);
        // Base URL is decoded with the same key and the same rule (byte i uses key byte i %
        // keyLength), this time over five data parts.
        byte[] encrypted = ByteArrays.concat(ByteArrays.concat(ByteArrays.concat(ByteArrays.concat(LazyHolder.authUrlPart1, LazyHolder.authUrlPart2), LazyHolder.authUrlPart3), LazyHolder.authUrlPart4), LazyHolder.authUrlPart5);
        String baseUrl;
        if (encrypted.length == 0) {
            // With no data, a localhost URL is used so that the builder still receives a base URL.
            baseUrl = "https://localhost/";
        } else {
            // XOR the stored bytes with the repeating key bytes
            byte[] xorKey = ByteArrays.concat(ByteArrays.concat(ByteArrays.concat(LazyHolder.xorKeyPart1, LazyHolder.xorKeyPart2), LazyHolder.xorKeyPart3), LazyHolder.xorKeyPart4);
            byte[] decrypted = new byte[encrypted.length];
            for (int i = 0; i < encrypted.length; i++) {
                decrypted[i] = (byte) (encrypted[i] ^ xorKey[i % xorKey.length]);
            }
            baseUrl = new String(decrypted, Charsets.UTF_8);
        }
        builder.baseUrl(baseUrl);
        builder.client = authClient;
        builder.addConverterFactory(JsonConverters.create());
        return builder.build();
    }

    @Singleton
    public final UpdateApiService provideUpdateApiService(RestAdapter retrofit) {
        Intrinsics.checkNotNullParameter(retrofit, "retrofit");
        Object create = retrofit.create(UpdateApiService.class);
        Intrinsics.checkNotNullExpressionValue(create, "create(...)");
        return (UpdateApiService) create;
    }

    @Singleton
    public final RestAdapter provideUpdateRetrofit(HttpClient okHttpClient) {
        Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
        Payload.Builder builder = new Payload.Builder(8);
        builder.baseUrl("https://updates.example/");
        builder.client = okHttpClient;
        builder.addConverterFactory(JsonConverters.create());
        return builder.build();
    }
}
