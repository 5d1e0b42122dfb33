/*
 * Pairs a string payload with an integer code, both set in the constructor.
 */
package com.meldelio.postdownloader.saver_model;

public class EventDataModel {
    public String data;
    public int code;

    public EventDataModel(String data, int code) {
        this.data = data;
        this.code = code;
    }
}
