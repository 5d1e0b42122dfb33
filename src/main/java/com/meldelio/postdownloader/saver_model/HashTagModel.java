/*
 * Mirrors a response of grouped hashtags: a status flag and a list of Data groups, each with an
 * id, a name and a list of HashTag entries holding a category, a tag name and a detail string.
 * Only getters are declared, so values arrive through the public fields.
 */
package com.meldelio.postdownloader.saver_model;

import java.util.ArrayList;

public class HashTagModel {
    public ArrayList<Data> data;
    public boolean status;

    public class Data {
        public ArrayList<HashTag> hashtag;
        public int id;
        public String name;

        /**
         * HashTag is nested inside the inner class Data, so every HashTag instance needs an
         * enclosing Data instance.
         */
        public class HashTag {
            public String category;
            public String tag_name;
            public String tag_name_detail;

            public HashTag() {
            }

            public String getCategory() {
                return this.category;
            }

            public String getTag_name() {
                return this.tag_name;
            }

            public String getTag_name_detail() {
                return this.tag_name_detail;
            }
        }

        public Data() {
        }

        public ArrayList<HashTag> getHashtag() {
            return this.hashtag;
        }

        public int getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }
    }

    public ArrayList<Data> getData() {
        return this.data;
    }

    public boolean isStatus() {
        return this.status;
    }
}
