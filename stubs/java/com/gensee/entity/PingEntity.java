/*
 * Stand-in for the Gensee live SDK's PingEntity (the SDK isn't served here): one server location measured for the room (OnPlayListener.onIdcList).
 * The app reads none of its contents.
 */
package com.gensee.entity;

public class PingEntity {
}
