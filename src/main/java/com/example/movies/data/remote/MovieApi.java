package com.example.movies.data.remote;

import retrofit2.BuiltInConverters;
import retrofit2.Platform;
import retrofit2.Retrofit;
import retrofit2.Utils;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class MovieApi {

    public static Retrofit retrofit;

    public static MovieApi instance = new MovieApi();

    /**
     * Every call builds a new client and Retrofit and overwrites the shared retrofit field, yet
     * always returns the same instance.
     */
    public static MovieApi createRetrofit() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY logs headers and bodies of every request and response.
        interceptor.level = HttpLoggingInterceptor.Level.BODY;
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.plSMGgsKHQqeolxle.add(interceptor);
        OkHttpClient client = new OkHttpClient(clientBuilder);

        // Retrofit is put together by hand from its platform defaults
        Platform platform = Platform.PLATFORM;
        List converterFactories = new ArrayList<>();
        List callAdapterFactories = new ArrayList<>();
        Utils.checkNotNull("https://yts.lt/api/v2/", "baseUrl == null");
        HttpUrl baseUrl = HttpUrl.Companion.get("https://yts.lt/api/v2/");
        Utils.checkNotNull(baseUrl, "baseUrl == null");
        // For this base URL the segments are api, v2 and an empty last one, so the check passes.
        List<String> pathSegments = baseUrl.pathSegments;
        // the base URL has to end with a slash
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            String message = "baseUrl must end in /: " + baseUrl;
            throw new IllegalArgumentException(message);
        }
        Utils.checkNotNull(client, "client == null");
        Utils.checkNotNull(client, "factory == null");
        GsonConverterFactory converterFactory = new GsonConverterFactory(new Gson());
        Utils.checkNotNull(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        RxJava2CallAdapterFactory callAdapterFactory = new RxJava2CallAdapterFactory(null, false);
        Utils.checkNotNull(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);
        Executor callbackExecutor = platform.defaultCallbackExecutor();
        List allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
        allCallAdapterFactories.addAll(platform.defaultCallAdapterFactories(callbackExecutor));
        // Room for the built-in converters, the Gson factory and the platform defaults.
        int capacity = converterFactories.size() + 1;
        capacity = platform.defaultConverterFactoriesSize() + capacity;
        List allConverterFactories = new ArrayList<>(capacity);
        // Retrofit asks converter factories in list order, so the built-in converters come first,
        // then Gson, then the platform defaults.
        allConverterFactories.add(new BuiltInConverters());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.defaultConverterFactories());

        retrofit = new Retrofit(client, baseUrl,
                Collections.unmodifiableList(allConverterFactories),
                Collections.unmodifiableList(allCallAdapterFactories),
                callbackExecutor, false);

        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
