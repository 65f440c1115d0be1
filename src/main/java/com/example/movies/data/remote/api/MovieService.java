/*
 * Retrofit description of the paged movie list request.
 */
package com.example.movies.data.remote.api;

import com.example.movies.model.MovieResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MovieService {

    /**
     * Resolved against the base URL, giving list_movies.json?page=N.
     */
    @GET("list_movies.json")
    Observable<MovieResponse> getMovies(@Query("page") int page);
}
