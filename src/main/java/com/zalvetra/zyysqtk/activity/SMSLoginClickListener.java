/*
 * A debounced click listener that passes each accepted click to SMSLoginActivity's onClick and
 * keeps references to the activity and its binding.
 */
package com.zalvetra.zyysqtk.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SMSLoginClickListener extends DebouncingOnClickListener {
  final SMSLoginActivity_ViewBinding binding;

  final SMSLoginActivity target;

  SMSLoginClickListener(SMSLoginActivity_ViewBinding binding, SMSLoginActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View clicked) {
    target.onClick(clicked);
  }
}
