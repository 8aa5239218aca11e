/*
 * Stand-in for the Gensee live SDK's LiveInfo (the SDK isn't served here): the live room's information, handed to OnPlayListener.onLiveInfo after a join.
 * The app reads none of its contents.
 */
package com.gensee.entity;

public class LiveInfo {
}
