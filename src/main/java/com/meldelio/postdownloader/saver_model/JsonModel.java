/*
 * Mirrors a JSON payload with an items array, where each item may carry carousel_media children as
 * well as its own image_versions2 candidates and video_versions. Every nested class is a
 * non-static inner class with public fields and getters. Reading goes top-down: items, then either
 * the carousel children or the item's own image and video lists, then each entry's url. Only items
 * has a SerializedName; every other field relies on its Java name matching the JSON key exactly.
 */
package com.meldelio.postdownloader.saver_model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JsonModel {
    @SerializedName("items")
    public ArrayList<Items> items;

    /**
     * An entry is read either through carousel_media when it has children or through its own
     * image_versions2 and video_versions; any key missing from the JSON leaves its field null.
     */
    public class Items {
        public ArrayList<Carousel_media> carousel_media;
        public ImageVersion2 image_versions2;
        public ArrayList<Videos> video_versions;

        public class Carousel_media {
            public ImageVersionMulti image_versions2;
            public ArrayList<VideoVersion> video_versions;

            /**
             * Carousel children use ImageVersionMulti and VideoVersion, which repeat the shape of
             * ImageVersion2 and Videos but are separate types, so lists of the two kinds can't be
             * mixed or passed to the same method.
             */
            public class ImageVersionMulti {
                public ArrayList<Candidates2> candidates;

                public class Candidates2 {
                    public String url;

                    public Candidates2() {
                    }

                    public String getUrl() {
                        return this.url;
                    }
                }

                public ImageVersionMulti() {
                }

                public ArrayList<Candidates2> getCandidates() {
                    return this.candidates;
                }
            }

            public class VideoVersion {
                public String url;

                public VideoVersion() {
                }

                public String getUrl() {
                    return this.url;
                }
            }

            public Carousel_media() {
            }

            public ImageVersionMulti getImage_versions2() {
                return this.image_versions2;
            }

            public ArrayList<VideoVersion> getVideo_versions() {
                return this.video_versions;
            }
        }

        public class Videos {
            public String url;

            public Videos() {
            }

            public String getUrl() {
                return this.url;
            }
        }

        /**
         * Candidates keep the order the JSON gives them, since nothing here sorts or filters them.
         */
        public class ImageVersion2 {
            public ArrayList<Candidates> candidates;

            public class Candidates {
                public String url;

                public Candidates() {
                }

                public String getUrl() {
                    return this.url;
                }
            }

            public ImageVersion2() {
            }

            public ArrayList<Candidates> getCandidates() {
                return this.candidates;
            }
        }

        public Items() {
        }

        public ArrayList<Carousel_media> getCarousel_media() {
            return this.carousel_media;
        }

        public ImageVersion2 getImage_versions2() {
            return this.image_versions2;
        }

        public ArrayList<Videos> getVideo_versions() {
            return this.video_versions;
        }
    }

    public ArrayList<Items> getItems() {
        return this.items;
    }
}
