/*
 * Marker type with no members; the remote movie source implements it.
 */
package com.example.movies.data;

public interface DataSource {

}
