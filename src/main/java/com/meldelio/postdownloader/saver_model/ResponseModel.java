/*
 * Top-level wrapper exposing the object under the JSON key "graphql" as a GraphqlModel.
 */
package com.meldelio.postdownloader.saver_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseModel implements Serializable {
    @SerializedName("graphql")
    private GraphqlModel graphql;

    public GraphqlModel getGraphql() {
        return this.graphql;
    }
}
