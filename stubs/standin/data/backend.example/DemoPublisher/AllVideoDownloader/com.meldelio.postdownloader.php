{
  "insta_top": 1, "fb_top": 1, "twitter_top": 1,
  "Home_Bottom_Banner_on": 1, "Second_Home_Bottom_Banner_on": 1, "Hashtag_Banner_on": 1,
  "Whatsapp_Banner_on": 1, "DPsaver_Banner_on": 1, "DPFinder_Banner_on": 1, "DPView_Banner_on": 1,
  "OnlineHashtag_Banner_on": 1, "WADirectChat_Bottom_Banner_on": 1,
  "all_bottom_native_on": 1, "all_bottom_banner_ad_view_show_on": 1,
  "Second_Back_ADS_Every_Time": 1, "Back_Ads_on_off": 1, "Inter_In_Click": 3, "Inter_Back_Click": 3,
  "Appopen_Ads_1": "appopen-unit-1", "Banner_ADS": "banner-unit-1", "Bottom_Banner_ADS": "bottom-banner-unit-1",
  "Bottom_Native_ADS": "bottom-native-unit-1", "Native_ADS_1": "native-unit-1", "Inetr_Ads_1": "interstitial-unit-1",
  "Back_Inetr_Ads_1": "back-interstitial-unit-1", "Second_Back_Inetr_Ads_1": "second-back-interstitial-unit-1",
  "more_app": "https://play.google.com/store/search?q=pub:Meldelio",
  "Privacy_Policy": "https://backend.example/privacy.html"
}
