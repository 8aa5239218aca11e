/*
 * Stand-in for the Gensee live SDK's PayInfo (the SDK isn't served here): a payment request from the room (OnPlayListener.onGotoPay).
 * The app reads none of its contents.
 */
package com.gensee.entity;

public class PayInfo {
}
