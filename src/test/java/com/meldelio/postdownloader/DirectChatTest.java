package com.meldelio.postdownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import com.hbb20.CountryCodePicker;
import com.meldelio.postdownloader.saver_activity.Saver_DirectChatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/** J11: home "Direct Chat", a number with its country code and a message go to WhatsApp. */
@RunWith(RobolectricTestRunner.class)
public class DirectChatTest {
  private static ShadowApplication app() {
    return shadowOf(RuntimeEnvironment.getApplication());
  }

  private static Activity openChat() throws Exception {
    Activity home = LaunchApp.start(false);
    home.findViewById(R.id.imgwachat).performClick();
    Activity chat = LaunchApp.next();
    assertEquals(Saver_DirectChatActivity.class, chat.getClass());
    return chat;
  }

  private static void type(Activity chat, String number, String message) {
    ((CountryCodePicker) chat.findViewById(R.id.CodePicker)).setCountryForNameCode("GB");
    ((EditText) chat.findViewById(R.id.number)).setText(number);
    ((EditText) chat.findViewById(R.id.messagetxt)).setText(message);
    chat.findViewById(R.id.sendWhatsapp).performClick();
  }

  @Test
  public void numberWithCountryCodeAndMessageOpenWhatsAppChat() throws Exception {
    Activity chat = openChat();
    type(chat, "7911 123456", "Hi there & bye");
    Intent sent = app().getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, sent.getAction());
    assertEquals("whatsapp://send/?text=Hi+there+%26+bye&phone=447911123456", sent.getDataString());
  }

  @Test
  public void emptyNumberIsRefusedAndMissingWhatsAppIsToldToTheUser() throws Exception {
    Activity chat = openChat();
    type(chat, "", "Hi");
    assertEquals("Please enter number", ((EditText) chat.findViewById(R.id.number)).getError().toString());
    assertNull(app().getNextStartedActivity());

    app().checkActivities(true); // no app on this device handles whatsapp://
    type(chat, "7911123456", "Hi");
    assertEquals("Please install WhatsApp", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void clearButtonEmptiesTheMessageAndBackClosesTheChat() throws Exception {
    Activity chat = openChat();
    ((EditText) chat.findViewById(R.id.messagetxt)).setText("Hi");
    chat.findViewById(R.id.removemsg).performClick();
    assertEquals("", ((EditText) chat.findViewById(R.id.messagetxt)).getText().toString());
    chat.findViewById(R.id.im_back).performClick();
    LaunchApp.next(); // lets the back interstitial's gate run out
    assertEquals(true, chat.isFinishing());
  }
}
