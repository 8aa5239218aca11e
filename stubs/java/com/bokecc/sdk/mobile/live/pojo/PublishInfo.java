/*
 * Stand-in for the BokeCC live SDK's PublishInfo (the SDK isn't served here): whether and how the
 * room is broadcasting, reported on login. The app reads none of it.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class PublishInfo {
}
