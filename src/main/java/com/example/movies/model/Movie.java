package com.example.movies.model;

/**
 * One movie of the API reply; the grid shows its title and year.
 */
public class Movie {

    public int id;
    public String title;
    public int year;
}
