/*
 * Stand-in for Huawei Mobile Services push's RemoteMessage (HMS is not served by Maven Central):
 * a push message delivered through Huawei's push service. The project's code only tests a message
 * against this type to pick the Huawei messaging implementation, so it has no members.
 */
package com.huawei.hms.push;

public class RemoteMessage {
}
