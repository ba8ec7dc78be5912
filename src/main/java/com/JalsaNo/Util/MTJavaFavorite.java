/*
 * Mutable favorite record with public fields. The no-argument constructor sets id 0, an empty
 * name, favoriteType 2 and ordinal 0, and toString lists all four.
 */
package com.JalsaNo.Util;

public class MTJavaFavorite {
    public long id;
    public String name;
    public int favoriteType;
    public int ordinal;

    public MTJavaFavorite() {
        this.id = 0L;
        this.name = "";
        this.favoriteType = 2;
        this.ordinal = 0;
    }

    @Override
    public String toString() {
        return "MTJavaFavorite{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", favoriteType=" + favoriteType +
                ", ordinal=" + ordinal +
                '}';
    }
}
