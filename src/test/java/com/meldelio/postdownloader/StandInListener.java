package com.meldelio.postdownloader;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;
import standin.StandIn;

/** Starts the stand-in https server (stubs/standin) for the whole test run: surefire's listener and LaunchApp. */
public class StandInListener extends RunListener {
  /**
   * Runs once per test run, so servings and the server outlive every test class.
   */
  @Override public void testRunStarted(Description d) throws Exception { StandIn.start(); }
  @Override public void testRunFinished(Result r) { StandIn.stop(); }
}
