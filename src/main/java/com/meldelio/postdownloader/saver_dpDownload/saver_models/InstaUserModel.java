/*
 * A profile record whose public snake_case fields let Gson fill it by field name, e.g. from the
 * activity's "user" extra. It is built from a stored UserModel in two ways. The constructor copies
 * hd_dp and hd_dp2 as the two picture URLs plus the biography. convert copies dp as the picture
 * and also the private and verified flags. Both parse user_id into the numeric pk.
 */
package com.meldelio.postdownloader.saver_dpDownload.saver_models;

public class InstaUserModel extends BannerModel {

    public String profile_pic_id, full_name, username,  biography, profile_pic_url,profile_pic_url_hd;;
    public boolean is_private=false, is_verified=false;
    /**
     * Numeric id; UserModel keeps the same value as a decimal string.
     */
    public long pk;
    /**
     * Private, but Gson fills private fields by reflection as well.
     */
    private Friendship_status friendship_status;

    public InstaUserModel() {
    }


    /**
     * Long.parseLong throws NumberFormatException when user_id is null or not a decimal number,
     * e.g. "12345" gives 12345. The flags keep their false defaults here, and display_type stays
     * 0.
     */
    public InstaUserModel(UserModel model){
        setPk(Long.parseLong(model.getUser_id()));

        setProfile_pic_url(model.getHd_dp());
        setProfile_pic_url_hd(model.getHd_dp2());
        setUsername(model.getUsername());
        setFull_name(model.getName());
        setBiography(model.getDescription());

    }

    /**
     * Unlike the constructor, this copies both flags and uses the standard-size dp as the picture
     * URL. The HD URL, biography and picture id stay null. It throws the same
     * NumberFormatException on a bad user_id.
     */
    public static InstaUserModel convert(UserModel userModel ){
        InstaUserModel model = new InstaUserModel();
        model.setUsername(userModel.getUsername());
        model.setIs_private(userModel.isIs_private());
        model.setIs_verified(userModel.isIs_verified());
        model.setPk(Long.parseLong(  userModel.getUser_id()));
        model.setFull_name(userModel.getName());
        model.setProfile_pic_url(userModel.getDp());
        return model;
    }


    public String getProfile_pic_id() {
        return profile_pic_id;
    }

    public void setProfile_pic_id(String profile_pic_id) {
        this.profile_pic_id = profile_pic_id;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBiography() {
        return biography;
    }

    public void setBiography(String biography) {
        this.biography = biography;
    }

    public String getProfile_pic_url() {
        return profile_pic_url;
    }

    public void setProfile_pic_url(String profile_pic_url) {
        this.profile_pic_url = profile_pic_url;
    }

    public String getProfile_pic_url_hd() {
        return profile_pic_url_hd;
    }

    public void setProfile_pic_url_hd(String profile_pic_url_hd) {
        this.profile_pic_url_hd = profile_pic_url_hd;
    }

    public boolean isIs_private() {
        return is_private;
    }

    public void setIs_private(boolean is_private) {
        this.is_private = is_private;
    }

    public boolean isIs_verified() {
        return is_verified;
    }

    public void setIs_verified(boolean is_verified) {
        this.is_verified = is_verified;
    }

    public long getPk() {
        return pk;
    }

    public void setPk(long pk) {
        this.pk = pk;
    }

    public Friendship_status getFriendship_status() {
        return friendship_status;
    }

    public void setFriendship_status(Friendship_status friendship_status) {
        this.friendship_status = friendship_status;
    }

    /**
     * Relationship flags between the viewer and this user. Every flag is false until set,
     * including when the JSON omits it.
     */
    public static class Friendship_status {
        private boolean following, is_private, incoming_request, outgoing_request, is_bestie;

        public boolean isFollowing() {
            return following;
        }

        public void setFollowing(boolean following) {
            this.following = following;
        }

        public boolean isIs_private() {
            return is_private;
        }

        public void setIs_private(boolean is_private) {
            this.is_private = is_private;
        }

        public boolean isIncoming_request() {
            return incoming_request;
        }

        public void setIncoming_request(boolean incoming_request) {
            this.incoming_request = incoming_request;
        }

        public boolean isOutgoing_request() {
            return outgoing_request;
        }

        public void setOutgoing_request(boolean outgoing_request) {
            this.outgoing_request = outgoing_request;
        }

        public boolean isIs_bestie() {
            return is_bestie;
        }

        public void setIs_bestie(boolean is_bestie) {
            this.is_bestie = is_bestie;
        }
    }
}
