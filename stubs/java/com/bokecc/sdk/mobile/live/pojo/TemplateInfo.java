/*
 * Stand-in for the BokeCC live SDK's TemplateInfo (the SDK isn't served here): the room's screen
 * template, reported on login. The app reads none of it.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
}
