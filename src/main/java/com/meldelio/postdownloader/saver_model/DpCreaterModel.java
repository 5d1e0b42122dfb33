/*
 * Mirrors a response with a status flag and a list of Data entries, each holding a category name,
 * an id and a list of Image entries with their own id, a category id and a preview string. Only
 * getters are declared, so values arrive through the public fields.
 */
package com.meldelio.postdownloader.saver_model;

import java.util.ArrayList;

public class DpCreaterModel {
    public ArrayList<Data> data;
    public boolean status;

    /**
     * Data is a non-static inner class, so each Data instance needs an enclosing DpCreaterModel
     * instance, and Image in turn needs a Data.
     */
    public class Data {
        public String cat_name;
        public int id;
        public ArrayList<Image> image;

        public class Image {
            public int cat_id;
            public int id;
            public String preview;

            public Image() {
            }

            public int getCat_id() {
                return this.cat_id;
            }

            public int getId() {
                return this.id;
            }

            public String getPreview() {
                return this.preview;
            }
        }

        public Data() {
        }

        public String getCat_name() {
            return this.cat_name;
        }

        public int getId() {
            return this.id;
        }

        public ArrayList<Image> getImage() {
            return this.image;
        }
    }

    public ArrayList<Data> getData() {
        return this.data;
    }

    public boolean isStatus() {
        return this.status;
    }
}
