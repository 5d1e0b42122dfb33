/*
 * Shows one hashtag set passed in by intent extras, counts its '#' characters, and lets the user
 * copy the set or copy it and then open another app. onCreate reads "tag_name" for the title and
 * "tag_name_detail" for the tags. It sends the four buttons' clicks to onClick and fills the count
 * and text views. The search menu highlights each match of the typed query in the same txtTags
 * view that onClick reads for copying.
 */
package com.meldelio.postdownloader.saver_hashtag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import app.hashtag.ClipboardHelper;
import app.hashtag.CloseDetailsClickListener;

import com.meldelio.postdownloader.R;

public class Saver_TagDetailsActivity extends Activity implements View.OnClickListener {

    /**
     * Both views are assigned in onCreate, and txtTags holds the text that all four buttons put on
     * the clipboard.
     */
    public TextView txtTagCount, txtTags;
    public LinearLayout btnCopyTag, btnInstagram, btnFacebook, btnTwitter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.postsaver_fastsaver_activity_tag_details);
        // The theme has no action bar: the layout's toolbar carries the search menu.
        setActionBar(findViewById(R.id.toolbar));
        getActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) findViewById(R.id.text)).setText(getIntent().getStringExtra("tag_name"));

        findViewById(R.id.back).setOnClickListener(new CloseDetailsClickListener(Saver_TagDetailsActivity.this));

        txtTagCount = findViewById(R.id.txtTagCount);
        txtTags = findViewById(R.id.txtTags);
        btnCopyTag = findViewById(R.id.btn_copy_tag);
        btnInstagram = findViewById(R.id.btn_instagram);
        btnFacebook = findViewById(R.id.btn_facebook);
        btnTwitter = findViewById(R.id.btn_twitter);

        btnCopyTag.setOnClickListener(this);
        btnInstagram.setOnClickListener(this);
        btnFacebook.setOnClickListener(this);
        btnTwitter.setOnClickListener(this);

        // The count and the shown text come from the same extra, and getHashTagCount calls
        // length() on it, so that extra must be present.
        txtTagCount.setText(getString(R.string.hashtag_count, getHashTagCount(getIntent().getStringExtra("tag_name_detail"))));
        txtTags.setText(getIntent().getStringExtra("tag_name_detail"));
    }

    /**
     * Checks the characters one by one, so "#a #b c#" gives 3, returned as the string that the
     * hashtag_count format receives; an empty string gives "0".
     */
    private String getHashTagCount(String message) {
        int count = 0;
        for (int i = 0, len = message.length(); i < len; i++) {
            if (message.charAt(i) == '#') {
                count++;
            }
        }
        return String.valueOf(count);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {

        // One ClipboardHelper serves each click, and every branch copies the current tag text
        // before anything else.
        int id = v.getId();
        ClipboardHelper clipboardHelper = new ClipboardHelper();
        if (id == btnCopyTag.getId()) {
            // call copy method
            clipboardHelper.copyTag(this, txtTags.getText().toString());
        } else if (id == btnInstagram.getId()) {
            clipboardHelper.copyTag(this, txtTags.getText().toString());
            // Any exception from looking up or starting the launch intent shows a toast instead,
            // and by then the tag text is already on the clipboard.
            try {
                getApplicationContext().startActivity(getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.instagram.android"));
            } catch (Exception e) {
                try {
                    Toast.makeText(this, "Sorry, Instagram App Not Found", Toast.LENGTH_LONG).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        } else if (id == btnFacebook.getId()) {
            // Here the copy is inside the try, so a failure while copying also ends in the toast.
            try {
                clipboardHelper.copyTag(this, txtTags.getText().toString());
                // A null launch intent (app not installed) makes startActivity throw, which falls
                // to the toast.
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, "Sorry, Facebook App Not Found", Toast.LENGTH_LONG).show();

                e.printStackTrace();
            }

        } else if (id == btnTwitter.getId()) {
            try {
                clipboardHelper.copyTag(this, txtTags.getText().toString());
                Intent twitterIntent = getPackageManager().getLaunchIntentForPackage("com.twitter.android");
                twitterIntent.putExtra("WHAT_TO_PUT_HERE?", "USER_ID");
                startActivity(twitterIntent);
            } catch (Exception e) {
                Toast.makeText(this, "Sorry, Twitter App Not Found", Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }
        }

    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.hashtag_menu_main, menu);
        // The menuSearch item's action view is cast to the framework SearchView, so the menu
        // resource must supply that class.
        SearchView searchView = (SearchView) menu.findItem(R.id.menuSearch).getActionView();
        //TAGS SEARCH

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            public boolean onQueryTextChange(String query) {
                // Each change rebuilds the spannable from the view's current text and removes
                // every earlier background span, so only matches of the latest query stay marked.
                SpannableString spannableString = new SpannableString(txtTags.getText());
                for (BackgroundColorSpan span : spannableString.getSpans(0, spannableString.length(), BackgroundColorSpan.class)) {
                    spannableString.removeSpan(span);
                }
                // an empty query would match at every position, so nothing is highlighted for it
                int matchStart = query.isEmpty() ? -1 : spannableString.toString().indexOf(query);
                // The search does not overlap and is case-sensitive: after a hit at p it resumes
                // at p plus the query length, so "aa" in "aaaa" marks 0-2 and 2-4 only.
                while (matchStart >= 0) {
                    spannableString.setSpan(new BackgroundColorSpan(Color.YELLOW), matchStart, query.length() + matchStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    matchStart = spannableString.toString().indexOf(query, query.length() + matchStart);
                }
                txtTags.setText(spannableString);
                // Returning false from both callbacks leaves the SearchView's default handling in
                // place.
                return false;
            }
        });

        return true;
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes the activity, and every item still goes on to the base
        // implementation.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getTitle().toString().equals("Share")) {
        }
        return super.onOptionsItemSelected(item);
    }
}
