/*
 * Holds two strings, c_user and xs, both set by the constructor.
 */
package com.meldelio.postdownloader.saver_model;

public class User {
    public String c_user;
    public String xs;

    public User(String c_user, String xs) {
        this.c_user = c_user;
        this.xs = xs;
    }

    /**
     * Joins both values with " + ", so c_user "a" and xs "b" give "a + b".
     */
    @Override
    public String toString() {
        return this.c_user + " + " + this.xs;
    }
}
