/*
 * A stored user record with one field for each column of the User table, plus hd_dp2 and
 * createdDate, which that table has no column for. convert builds one from an InstaUserModel.
 */
package com.meldelio.postdownloader.saver_dpDownload.saver_models;

public class UserModel {
    private int id;

    private String dp;
    /**
     * hd_dp2 is read only by the InstaUserModel constructor, which uses it as the HD picture URL.
     */
    private String hd_dp,hd_dp2;
    private String createdDate;
    private String name;
    private String username;
    private String description;
    private String user_id;
    private boolean is_private;
    private boolean is_verified;

    public String getDp() {
        return dp;
    }

    public void setDp(String dp) {
        this.dp = dp;
    }

    public String getHd_dp() {
        return hd_dp;
    }

    public void setHd_dp(String hd_dp) {
        this.hd_dp = hd_dp;
    }
    public String getHd_dp2() {
        return hd_dp2;
    }

    public void setHd_dp2(String hd_dp2) {
        this.hd_dp2 = hd_dp2;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }


    /**
     * pk becomes a decimal string by concatenation, e.g. 12345L gives "12345", which
     * InstaUserModel parses back. dp and hd_dp both get the same standard-size URL. id,
     * description, hd_dp2 and createdDate stay unset. Passing the result to the InstaUserModel
     * constructor therefore yields that URL as profile_pic_url and a null HD URL.
     */
    public static UserModel convert(InstaUserModel  instaUser) {

        UserModel model = new UserModel();
        model.setUsername(instaUser.getUsername());
        model.setIs_private(instaUser.isIs_private());
        model.setIs_verified(instaUser.isIs_verified());
        model.setUser_id(instaUser.getPk()+"");
        model.setName(instaUser.getFull_name());
        model.setDp(instaUser.getProfile_pic_url());
        model.setHd_dp(instaUser.getProfile_pic_url());
        return model;
    }
}
