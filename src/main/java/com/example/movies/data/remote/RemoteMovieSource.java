package com.example.movies.data.remote;

import android.util.Log;

import com.example.movies.data.remote.api.MovieService;
import com.example.movies.model.Movie;
import com.example.movies.model.MovieResponse;

import java.util.List;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

public class RemoteMovieSource implements com.example.movies.data.DataSource {

    public String tag = "Remote";

    /**
     * Nothing is kept from the holder.
     */
    public void attach(com.example.movies.data.SourceHolder sourceHolder){

    }
    /**
     * Each call builds a new Retrofit and service, and page is sent as the query parameter "page".
     */
    public Observable<List<Movie>> fetchMovies(int page) {
        return MovieApi.createRetrofit().getRetrofit().create(MovieService.class).getMovies(page).map(
                new Function<MovieResponse,List<Movie>>(){
                    @Override
                    public List<Movie> apply(MovieResponse responseMovie) {
                        // The whole response is logged through toString before its movies are handed on.
                        Log.d(tag, "responseMovie "+ responseMovie.toString());
                        return responseMovie.data.movies;
                    }
                }
        );
    }

}
