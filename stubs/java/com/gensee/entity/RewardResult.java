/*
 * Stand-in for the Gensee live SDK's RewardResult (the SDK isn't served here): a reward (red packet) notice from the room (OnPlayListener.onRedBagTip).
 * The app reads none of its contents.
 */
package com.gensee.entity;

public class RewardResult {
}
