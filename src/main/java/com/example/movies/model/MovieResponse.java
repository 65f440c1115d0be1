package com.example.movies.model;

import java.util.List;

/**
 * The API reply: a status and, under data, the movies of the page.
 */
public class MovieResponse {

    public String status;
    public Data data;

    public static class Data {
        public List<Movie> movies;
    }
}
