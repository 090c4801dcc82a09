/*
 * Builds an option row in code rather than from a layout: inflate makes one full-width,
 * content-height Button and wraps it as both the root and optionButton.
 */
package com.s.itembindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * View binding of one option row: the row is a single button.
 */
public final class OptionItemBinding {
  private final Button rootView;

  public final Button optionButton;

  private OptionItemBinding(Button rootView, Button optionButton) {
    this.rootView = rootView;
    this.optionButton = optionButton;
  }

  public View getRoot() {
    return rootView;
  }

  public static OptionItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    Button button = new Button(inflater.getContext());
    button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    // When attachToParent is false, parent is never touched, so it may be null and the caller adds
    // getRoot() itself.
    if (attachToParent) {
      parent.addView(button);
    }
    return new OptionItemBinding(button, button);
  }
}
