/*
 * Builds the Retrofit client used to call the movie API, with JSON bodies and RxJava 2 return
 * types. createRetrofit rebuilds the static Retrofit on every call and returns the shared
 * instance. getRetrofit reads that same field, so it returns null until createRetrofit has run.
 * The base URL comes from a system property, with a built-in default.
 */
package com.example.movies.data.remote;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class MovieApi {

    /**
     * Shared by all instances and overwritten on each createRetrofit call.
     */
    public static Retrofit retrofit;

    public static MovieApi instance = new MovieApi();

    public static MovieApi createRetrofit() {

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // BODY logs headers and full bodies of every request and response.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.interceptors().add(interceptor);
        OkHttpClient client = new OkHttpClient(clientBuilder);

        // Retrofit.Builder adds its built-in converters and the platform defaults
        Retrofit.Builder builder = new Retrofit.Builder();
        // Gathered here, then appended to the builder's own factory lists just before build.
        List converterFactories = new ArrayList<>();
        List callAdapterFactories = new ArrayList<>();
        // The system property movie.api.url points the app at another server, such as the stand-in
        String url = System.getProperty("movie.api.url", "https://yts.lt/api/v2/");
        HttpUrl baseUrl = HttpUrl.Companion.get(url);
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.pathSegments();
        // the base URL has to end with a slash
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        Objects.requireNonNull(client, "client == null");
        GsonConverterFactory converterFactory = GsonConverterFactory.create(new Gson());
        Objects.requireNonNull(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        RxJava2CallAdapterFactory callAdapterFactory = RxJava2CallAdapterFactory.create();
        Objects.requireNonNull(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);

        builder.client(client).baseUrl(baseUrl);
        builder.converterFactories().addAll(converterFactories);
        builder.callAdapterFactories().addAll(callAdapterFactories);
        retrofit = builder.build();

        // Callers reach the newly built client through getRetrofit on this instance.
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
